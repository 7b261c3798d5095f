package com.giphy.sdk.core.threading;

import com.giphy.sdk.core.network.api.CompletionHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): a request that runs at once on the
 * caller's thread, or in the background with its result handed to a completion executor.
 */
public class ApiTask<V> {
    private final Callable<V> callable;
    private final ExecutorService networkRequestExecutor;
    private final Executor completionExecutor;

    public ApiTask(Callable<V> callable, ExecutorService networkRequestExecutor, Executor completionExecutor) {
        this.callable = callable;
        this.networkRequestExecutor = networkRequestExecutor;
        this.completionExecutor = completionExecutor;
    }

    public V executeImmediately() throws Exception {
        return callable.call();
    }

    public Future<?> executeAsync(final CompletionHandler<? super V> completionHandler) {
        return networkRequestExecutor.submit(new Runnable() {
            @Override
            public void run() {
                V result = null;
                Throwable error = null;
                try {
                    result = callable.call();
                } catch (Throwable e) {
                    error = e;
                }
                final V finalResult = result;
                final Throwable finalError = error;
                if (completionHandler != null) {
                    completionExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            completionHandler.onComplete(finalResult, finalError);
                        }
                    });
                }
            }
        });
    }
}
