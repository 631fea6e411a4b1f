/*
 * AsyncTask behind QuickSearchApi.search. doInBackground blocks in load for the reply, and
 * onPostExecute, on the main thread, hands the reply or null to parseResponse.
 */
package net.alrebex.nhacso.api;

import android.os.AsyncTask;

import org.json.JSONObject;

class QuickSearchTask extends AsyncTask<JSONObject, Void, JSONObject> {

    final QuickSearchApi owner;

    QuickSearchTask(QuickSearchApi owner) {
        this.owner = owner;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        return owner.load(params[0]);
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        owner.parseResponse(response);
    }
}
