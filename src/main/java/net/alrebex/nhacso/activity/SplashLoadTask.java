/*
 * doInBackground delegates to runInBackground, which returns null, and onPostExecute delegates to
 * postResult, which calls the base onPostExecute.
 */
package net.alrebex.nhacso.activity;

import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask<String, Void, String> {
    final SplashActivity activity;

    SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    protected String runInBackground(String... args) {
        return null;
    }

    protected void postResult(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... args) {
        return runInBackground(args);
    }

    @Override
    protected void onPostExecute(String result) {
        postResult(result);
    }
}
