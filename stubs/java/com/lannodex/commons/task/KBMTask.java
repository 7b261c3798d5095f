package com.lannodex.commons.task;

/**
 * Stand-in for the support-chat SDK's task runner (SDK core not served): starts a task with no
 * listener; its own hooks report the result.
 */
public class KBMTask {

    public static <Progress, Result> void execute(BaseAsyncTask<Progress, Result> task) {
        task.execute(null);
    }
}
