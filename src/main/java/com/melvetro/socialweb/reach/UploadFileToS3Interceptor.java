/*
 * An OkHttp interceptor that adds Accept, Content-Type, Host and xhrFields headers to every
 * request passing through it, using the content type and host given at construction.
 */
package com.melvetro.socialweb.reach;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class UploadFileToS3Interceptor implements Interceptor {

    private final String contentType;
    private final String host;

    public UploadFileToS3Interceptor(String contentType, String host) {
        this.contentType = contentType;
        this.host = host;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // addHeader appends, so any existing header with the same name stays alongside it.
        Request request = chain.request()
                .newBuilder()
                .addHeader("Accept", "*/*")
                .addHeader("Content-Type", contentType)
                .addHeader("Host", host)
                .addHeader("xhrFields", "{ withCredentials: false }")
                .build();
        return chain.proceed(request);
    }
}
