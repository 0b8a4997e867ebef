/*
 * Replaces the body of each successful HTTP response with the bytes the injected
 * EncryptionStrategy decrypts from it. The new body keeps the response's Content-Type, or uses
 * application/json when that header is absent or empty. Unsuccessful responses pass through
 * unchanged.
 */
package com.tapsdk.tapad.internal.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DecryptInterceptor implements Interceptor {
    /**
     * Strategy whose decrypt(String) turns the whole response text into plain bytes.
     */
    private final EncryptionStrategy cipher;

    public DecryptInterceptor(EncryptionStrategy cipher) {
        this.cipher = cipher;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        Response rsp = chain.proceed(request);
        // isSuccessful covers codes 200 to 299, so a 404 or 500 is returned exactly as received.
        if (rsp.isSuccessful()) {
            Response.Builder builder = rsp.newBuilder();
            String contentType = rsp.header("Content-Type");
            if (contentType == null || contentType.length() == 0) {
                contentType = "application/json";
            }

            if (null == rsp.body()) {
                return rsp;
            }
            String encryptedBody = rsp.body().string();

            if (cipher == null) {
                throw new IllegalArgumentException("No encryption strategy");
            }
            byte[] decryptedBytes = null;
            try {
                decryptedBytes = cipher.decrypt(encryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
                // Any decryption failure reaches the OkHttp caller as an IOException that carries
                // the original cause.
                throw new IOException("decryptedStr fail", e);
            }

            // A null result from decrypt returns rsp instead of building a new response.
            if (decryptedBytes == null) {
                return rsp;
            }
            // The rebuilt response wraps the decrypted bytes with the original or default media
            // type, so code further down sees plain content.
            ResponseBody body = ResponseBody.create(MediaType.parse(contentType), decryptedBytes);
            builder.body(body);
            return builder.build();
        }

        return rsp;
    }
}
