/*
 * Sends an updated User to the server through UserService in the background and turns the
 * ApiResponse into a KBMCallback result. The callback gets the response payload on success, its
 * error response on failure, or the string "error" when no response came back.
 */
package com.lannodex.core.api.account.user;

import android.content.Context;

import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.feed.ApiResponse;
import com.lannodex.core.listeners.KBMCallback;

import java.lang.ref.WeakReference;

public class KBMUserUpdateTask extends KBMAsyncTask<Void, ApiResponse> {
    private UserService userService;
    private User user;
    private WeakReference<Context> context;
    private KBMCallback callback;

    public KBMUserUpdateTask(Context context, User user, KBMCallback callback) {
        this.context = new WeakReference<>(context);
        this.user = user;
        this.callback = callback;
        userService = UserService.getInstance(context);
    }

    /**
     * Replaces the service set up in the constructor; it takes effect only if called before the
     * task runs.
     */
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    @Override
    protected ApiResponse doInBackground() {
        return userService.updateUserWithResponse(user);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        if(callback != null) {
            if(response != null) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getResponse());
                } else {
                    callback.onError(response.getErrorResponse());
                }
            }else{
                // A null response yields a fixed "error" string, not an exception object.
                callback.onError("error");
            }
        }
    }
}
