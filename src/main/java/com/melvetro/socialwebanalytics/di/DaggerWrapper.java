/*
 * Builds the library component from a common module bound to the given Context plus a new
 * analytics module, and stores the latest one for lookup.
 */
package com.melvetro.socialwebanalytics.di;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule;

public class DaggerWrapper {
    private DaggerWrapper(){}

    private static LibAppComponent component;

    public static LibAppComponent buildLibComponent(Context context){
        return component=
            DaggerLibAppComponent
                .builder()
                .lSWCommonInjectModule(new LSWCommonInjectModule(context))
                .analyticsAppInjectModule(new AnalyticsAppInjectModule())
                .build();
    }

    /**
     * Returns null until buildLibComponent has run; a rebuild replaces the stored component only.
     */
    public static LibAppComponent getComponent(){
        return component;
    }
}
