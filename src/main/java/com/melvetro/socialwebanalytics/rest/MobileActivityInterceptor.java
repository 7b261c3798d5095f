/*
 * OkHttp interceptor that adds updateMobileActivity=true to at most one request per minute and
 * forwards every other request with its URL unchanged. The time of the last tagged request lives
 * in the instance, so the throttle covers all calls through the client it is installed on.
 */
package com.melvetro.socialwebanalytics.rest;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MobileActivityInterceptor implements Interceptor {

    private static final String UPDATE_ACTIVITY_PARM_KEY = "updateMobileActivity";
    /**
     * Holds 60000 milliseconds, matching the millisecond clock it is compared against.
     */
    private static final long UPDATE_ACITVITY_INTERVAL_SECONDS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Starting at zero makes the very first request tagged.
     */
    private long lastUpdatedUTC = 0;

    private boolean shouldUpdateActivity() {
        Date now = new Date();
        boolean shouldUpdate = false;

        // The test is strictly greater: with the last tag at 1,000,000 ms, a request at 1,060,000
        // passes untagged and one at 1,060,001 is tagged.
        if (now.getTime() - lastUpdatedUTC > UPDATE_ACITVITY_INTERVAL_SECONDS) {
            lastUpdatedUTC = now.getTime();
            shouldUpdate = true;
        }
        return shouldUpdate;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        HttpUrl url = originalRequest.url();

        HttpUrl.Builder builder = url.newBuilder();

        if (shouldUpdateActivity()) {
            builder.addQueryParameter(UPDATE_ACTIVITY_PARM_KEY, "true");
        }

        url = builder.build();

        Request request = originalRequest.newBuilder().url(url).build();
        return chain.proceed(request);
    }
}
