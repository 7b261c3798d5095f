/*
 * Application subclass whose onCreate only runs the platform's default start-up.
 */
package com.melvetro.socialwebanalytics;

import android.app.Application;

public class LSWAnalyticsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
