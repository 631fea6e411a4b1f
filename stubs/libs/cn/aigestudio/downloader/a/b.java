// A stand-in for the AigeStudio downloader (its download manager), which no registry here serves.
package cn.aigestudio.downloader.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files over HTTP, each on its own background thread, and reports to its listener on the main thread.
 */
public final class b {
    private static final String TAG = "DLManager";
    private static b instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Task> tasks = new HashMap<>();

    private b() {
    }

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /**
     * Starts downloading the url into the file fileName of the directory dirPath.
     */
    public void a(String url, String dirPath, cn.aigestudio.downloader.c.b listener, String fileName) {
        Task task = new Task(url, new File(dirPath, fileName), listener);
        synchronized (tasks) {
            tasks.put(url, task);
        }
        new Thread(task, TAG + " " + fileName).start();
    }

    /**
     * Cancels the download of the url, if one is running.
     */
    public void b(String url) {
        synchronized (tasks) {
            Task task = tasks.remove(url);
            if (task != null) {
                task.cancelled = true;
            }
        }
    }

    private void finish(Task task) {
        synchronized (tasks) {
            if (tasks.get(task.url) == task) {
                tasks.remove(task.url);
            }
        }
    }

    private final class Task implements Runnable {
        final String url;
        final File file;
        final cn.aigestudio.downloader.c.b listener;
        volatile boolean cancelled;

        Task(String url, File file, cn.aigestudio.downloader.c.b listener) {
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status + " for " + url);
                }
                long length = connection.getContentLength();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (length > 0) {
                            final int progress = (int) (done * 100 / length);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!cancelled) {
                                            listener.a(progress);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (cancelled) {
                    file.delete();
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(file);
                    }
                });
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + url, e);
                file.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                finish(this);
            }
        }
    }
}
