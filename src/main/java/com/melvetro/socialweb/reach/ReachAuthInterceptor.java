/*
 * Adds fixed session headers to each outgoing OkHttp request. The constructor keeps a credential,
 * a company key and a user id, and intercept copies the request with five headers added before
 * passing it down the chain. The credential goes out under two header names, and the session-type
 * header always carries the MOBILE constant.
 */
package com.melvetro.socialweb.reach;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class ReachAuthInterceptor implements Interceptor {
    private final String encodedBasicAuthCredential;
    private final String companyKey;
    private final String userId;

    public static final String HEADER_METHOD = "TOCOMA-CID";
    public static final String HEADER_METHOD_1 = "X-TOCOMA-LSW-SESSION-ID";
    public static final String HEADER_METHOD_2 = "X-TOCOMA-LSW-SESSION-TYPE";
    public static final String HEADER_METHOD_3 = "X-TOCOMA-LSW-SESSION-COMPANY-KEY";
    public static final String HEADER_METHOD_4 = "MOBILE-USER-ID";
    public static final String MOBILE_REQUEST_HEADER = "MOBILE";

    public ReachAuthInterceptor(String encodedBasicAuthCredential, String key, String userId) {
        this.encodedBasicAuthCredential = encodedBasicAuthCredential;
        this.companyKey = key;
        this.userId = userId;
    }

    /**
     * addHeader appends rather than replaces, so a request that already has one of these header
     * names is sent with two values for it.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Add session headers to the original request and execute it
        return chain.proceed(chain.request().newBuilder()
                .addHeader(HEADER_METHOD_1, encodedBasicAuthCredential)
                .addHeader(HEADER_METHOD_2, MOBILE_REQUEST_HEADER)
                .addHeader(HEADER_METHOD_3, companyKey)
                .addHeader(HEADER_METHOD_4, userId)
                .addHeader(HEADER_METHOD, encodedBasicAuthCredential)
                .build());
    }
}
