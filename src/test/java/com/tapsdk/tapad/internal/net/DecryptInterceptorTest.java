/*
 * Tests DecryptInterceptor through a real OkHttp client whose last interceptor makes up the
 * server's answer, so no request leaves the process. A body sealed by AesCrypto must come back
 * decrypted, keeping its Content-Type or else getting application/json. A non-2xx response must
 * pass through untouched. A missing strategy or an undecryptable body must fail, and on an async
 * call that failure must reach the caller's onFailure.
 */
package com.tapsdk.tapad.internal.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tapsdk.tapad.internal.net.crypto.AesCrypto;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class DecryptInterceptorTest {
    /**
     * Same value as AesCryptoTest.KEY; every strategy here decrypts with it.
     */
    static final String KEY = "0123456789abcdef";

    /** A client whose last interceptor answers in place of the ad server. */
    static Response fetch(EncryptionStrategy strategy, int code, String contentType, String body) throws Exception {
        // execute() runs the chain on the calling thread, so an exception from an interceptor is
        // thrown straight out of fetch.
        return call(strategy, code, contentType, body).execute();
    }

    /**
     * A new client is built for each call, so no state is carried between requests.
     */
    static Call call(EncryptionStrategy strategy, int code, String contentType, String body) {
        // Interceptors run in the order they are added, so DecryptInterceptor wraps the fake
        // server and sees its response. The lambda never calls chain.proceed, so nothing is sent
        // to the URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DecryptInterceptor(strategy))
                .addInterceptor(chain -> {
                    // ResponseBody.create(null, ...) gives a body with no media type, so any
                    // content type the test sees comes from the header or from the interceptor.
                    Response.Builder builder = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(code).message("status " + code).body(ResponseBody.create(null, body));
                    // The Content-Type header is set only when the caller passes one; a null here
                    // tests the interceptor's default.
                    return contentType == null ? builder.build() : builder.header("Content-Type", contentType).build();
                })
                .build();
        return client.newCall(new Request.Builder().url("http://localhost/ad").build());
    }

    @Test
    public void successfulBodyIsDecryptedWithItsContentType() throws Exception {
        String sealed = AesCrypto.encryptString("{\"ok\":1}", KEY);
        Response typed = fetch(body -> AesCrypto.decryptString(body, KEY), 200, "text/plain", sealed);
        assertEquals("{\"ok\":1}", typed.body().string());
        assertEquals(MediaType.parse("text/plain"), typed.body().contentType());
        // Without a Content-Type header, the decrypted body is typed application/json.
        Response untyped = fetch(body -> AesCrypto.decryptString(body, KEY), 200, null, sealed);
        assertEquals(MediaType.parse("application/json"), untyped.body().contentType());
    }

    @Test
    public void unsuccessfulResponsePassesUnchanged() throws Exception {
        // "plain error" is not sealed, so decrypting it would fail; an unchanged body therefore
        // shows that the strategy is skipped for a 500.
        Response response = fetch(body -> AesCrypto.decryptString(body, KEY), 500, null, "plain error");
        assertEquals(500, response.code());
        assertEquals("plain error", response.body().string());
    }

    @Test
    public void missingStrategyOrUndecryptableBodyFails() throws Exception {
        // assertThrows wraps the whole fetch, so this does not fix whether the
        // IllegalArgumentException comes from the constructor or from intercept.
        assertThrows(IllegalArgumentException.class, () -> fetch(null, 200, null, "x"));
        // A decryption failure must surface as an IOException with this exact message, not as the
        // strategy's own exception.
        IOException e = assertThrows(IOException.class,
                () -> fetch(body -> AesCrypto.decryptString(body, KEY), 200, null, "not sealed"));
        assertEquals("decryptedStr fail", e.getMessage());

        // On an async call the failure reaches the caller's callback instead of the dispatcher thread.
        CountDownLatch failed = new CountDownLatch(1);
        // enqueue runs the chain on OkHttp's dispatcher thread. The same undecryptable body must
        // arrive at onFailure there rather than escape on that thread.
        call(body -> AesCrypto.decryptString(body, KEY), 200, null, "not sealed").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
        // onResponse does nothing, so a response that wrongly succeeded would leave the latch at
        // 1, and this would fail after five seconds.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }
}
