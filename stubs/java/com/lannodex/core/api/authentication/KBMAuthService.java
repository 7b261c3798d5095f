package com.lannodex.core.api.authentication;

import android.content.Context;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.account.register.RegisterUserClientService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.listeners.KBMCallback;

/**
 * Stand-in for the support-chat SDK's token check (SDK core not served): the token passes while the
 * user's auth token is valid or the chat server renews it.
 */
public class KBMAuthService {

    public static void verifyToken(Context context, final String token, final KBMCallback callback) {
        final Context appContext = LannoDexService.getContext(context);
        KBMTask.execute(new KBMAsyncTask<Void, Boolean>() {
            @Override
            protected Boolean doInBackground() {
                return new RegisterUserClientService(appContext).refreshAuthToken(LannoDex.getInstance(appContext).getApplicationKey(),
                        LannoDexUserPreference.getInstance(appContext).getUserId(), false);
            }

            @Override
            protected void onPostExecute(Boolean valid) {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess(token);
                } else {
                    callback.onError("Auth token could not be verified.");
                }
            }
        });
    }
}
