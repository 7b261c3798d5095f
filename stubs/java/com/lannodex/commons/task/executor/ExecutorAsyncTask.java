package com.lannodex.commons.task.executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lannodex.commons.task.BaseAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the support-chat SDK's executor task (SDK core not served): onPreExecute runs on the
 * caller's thread, doInBackground on a worker thread, onProgress and onPostExecute on the main
 * thread. A doInBackground that throws skips onPostExecute and reaches the listener's onFailed.
 */
public class ExecutorAsyncTask<Progress, Result> extends BaseAsyncTask<Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "lannodex-task");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    protected void publishProgress(final Progress progress) {
        MAIN.post(() -> onProgress(progress));
    }

    @Override
    public void execute(final AsyncListener<Result> listener) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            try {
                final Result result = doInBackground();
                MAIN.post(() -> {
                    onPostExecute(result);
                    if (listener != null) {
                        listener.onComplete(result);
                    }
                });
            } catch (final Throwable e) {
                Log.e("ExecutorAsyncTask", "Background work failed", e);
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onFailed(e);
                    }
                });
            }
        });
    }
}
