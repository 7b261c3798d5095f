package com.lannodex.commons.task;

/**
 * Base for background work. Subclasses override the hooks, and each implementation of execute
 * reports to the listener.
 */
public abstract class BaseAsyncTask<Progress, Result> {

    public interface AsyncListener<Result> {

        void onComplete(Result result);

        void onFailed(Throwable e);

    }

    /**
     * The default produces null, so a subclass that overrides nothing completes with a null
     * result.
     */
    protected Result doInBackground() throws Exception {
        return null;
    }

    protected void onPreExecute() {
        // Override in subclass if needed
    }

    protected void publishProgress(Progress progress) {
    }

    protected void onProgress(Progress progress) {
        // Override in subclass if needed
    }

    protected void onPostExecute(Result result) {
        // Override in subclass if needed
    }

    protected void onCancelled() {
        // Override in subclass if needed
    }

    public abstract void execute(final AsyncListener<Result> listener);
}
