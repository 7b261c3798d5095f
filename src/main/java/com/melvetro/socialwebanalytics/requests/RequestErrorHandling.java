/*
 * Posts request-completion events on the injected Otto Bus, creating each event from its class
 * through CreateInstanceUtil. postErrorEvent attaches the throwable and status to the event before
 * posting it. The two postEvent overloads post a bare event, and one of them logs a message first.
 * When the utility returns null for a class, nothing is posted.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class RequestErrorHandling {

    /**
     * Status value for failures with no HTTP response; callers in this package pass the literal 0,
     * which equals it.
     */
    public static final int NO_STATUS = 0;

    @Inject
    protected Bus bus;

    public RequestErrorHandling(Context context) {
        DaggerWrapper.getComponent().inject(this);
    }

    public void postErrorEvent(Throwable e, int status, Class<? extends CacheResponseEvent> eventCls, String errorMessage) {
        CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
        if (event != null) {
            Log.e("LSW_ANALYTICS", errorMessage);
            event.setError(e, status);
            bus.post(event);
        }
    }

    public void postEvent(Class<? extends CacheResponseEvent> eventCls) {
        CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
        if (event != null) {
            bus.post(event);
        }
    }

    public void postEvent(Class<? extends CacheResponseEvent> eventCls, String errorMessage) {
        // Logs even when no event can be created, unlike postErrorEvent, which logs only after
        // creation succeeds.
        Log.e("LSW_ANALYTICS", errorMessage);
        CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
        if (event != null) {
            bus.post(event);
        }
    }
}
