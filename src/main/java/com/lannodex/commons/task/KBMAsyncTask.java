/*
 * Wraps ExecutorAsyncTask with two entry points: executeAsync delegates to execute, while
 * executeSync runs doInBackground on the caller's thread and returns null if it throws.
 */
package com.lannodex.commons.task;

import com.lannodex.commons.task.executor.ExecutorAsyncTask;

public class KBMAsyncTask<Progress, Result> extends ExecutorAsyncTask<Progress, Result> {

    public void executeAsync(final AsyncListener<Result> listener) {
        execute(listener);
    }

    public Result executeSync() {
        Result result = null;
        try {
            result = doInBackground();
        } catch (Exception e) {
        }
        return result;
    }

}
