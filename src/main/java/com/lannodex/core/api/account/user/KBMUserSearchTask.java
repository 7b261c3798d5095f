/*
 * Searches contacts matching a text query off the main thread through UserService and reports the
 * list or the failure to an AlUserSearchHandler. doInBackground either returns the list or returns
 * null with an exception recorded, and onPostExecute treats null as the failure signal.
 */
package com.lannodex.core.api.account.user;

import android.content.Context;
import android.text.TextUtils;

import com.lannodex.commons.people.contact.Contact;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.exception.LannoDexException;

import java.lang.ref.WeakReference;
import java.util.List;

public class KBMUserSearchTask extends KBMAsyncTask<Void, List<Contact>> {
    private WeakReference<Context> context;
    private UserService userService;
    private String searchString;
    private Exception exception;
    private AlUserSearchHandler listener;

    public KBMUserSearchTask(Context context, String searchString, AlUserSearchHandler listener) {
        this.context = new WeakReference<>(context);
        this.searchString = searchString;
        this.listener = listener;
        this.userService = UserService.getInstance(context);
    }

    /**
     * Replaces the service obtained in the constructor; call it before the task runs.
     */
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    @Override
    protected List<Contact> doInBackground() {
        // A null or empty search string is rejected before any service call, and the handler gets
        // a LannoDexException.
        if (TextUtils.isEmpty(this.searchString)) {
            exception = new LannoDexException("Empty search string");
            return null;
        }
        try {
            // A null list from the service also counts as failure, and then exception stays null.
            return userService.getUserListBySearch(searchString);
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Contact> result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result != null) {
                // context.get() may be null if the Context was collected, so handlers must accept
                // a null Context.
                listener.onSuccess(result, context.get());
            } else {
                listener.onFailure(exception, context.get());
            }
        }
    }

    /**
     * Exactly one of these methods is called per run, and only when a handler was given.
     */
    public interface AlUserSearchHandler {
        void onSuccess(List<Contact> contactList, Context context);

        void onFailure(Exception e, Context context);
    }
}
