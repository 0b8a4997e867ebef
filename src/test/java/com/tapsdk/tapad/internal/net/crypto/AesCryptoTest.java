/*
 * Checks AesCrypto's sealing and reading helpers. Text and raw bytes must survive a round trip,
 * and a different key must fail. Request bodies must read back as text or parse as a protobuf
 * RequestMessage.
 */
package com.tapsdk.tapad.internal.net.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.tapsdk.tapad.model.entities.TapAdReq;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

public class AesCryptoTest {
    /**
     * Sixteen characters long; the wrong key below has the same length, so that test fails on the
     * key's value and not on its size.
     */
    static final String KEY = "0123456789abcdef";

    @Test
    public void textAndBytesRoundTrip() throws Exception {
        // Non-ASCII characters check that the multi-byte UTF-8 text comes back intact.
        String sealed = AesCrypto.encryptString("{\"ad\":\"奖励\"}", KEY);
        assertNotEquals("{\"ad\":\"奖励\"}", sealed);
        assertEquals("{\"ad\":\"奖励\"}", new String(AesCrypto.decryptString(sealed, KEY), StandardCharsets.UTF_8));
        // 0 and 255 are included so that a lossy text conversion would change the bytes.
        // encryptBytes output is opened with decryptString, so both encrypt methods must produce
        // the same sealed format.
        byte[] bytes = {0, 1, 2, (byte) 255, 16, 32};
        assertArrayEquals(bytes, AesCrypto.decryptString(AesCrypto.encryptBytes(bytes, KEY), KEY));
    }

    @Test
    public void wrongKeyFails() throws Exception {
        String sealed = AesCrypto.encryptString("secret reward", KEY);
        // Any Exception passes; the test does not pin the kind of failure a wrong key gives.
        assertThrows(Exception.class, () -> AesCrypto.decryptString(sealed, "fedcba9876543210"));
    }

    @Test
    public void requestBodiesAreRead() throws Exception {
        assertEquals("{\"a\":1}", AesCrypto.readBody(RequestBody.create(MediaType.parse("application/json"), "{\"a\":1}")));
        // The message is serialized to protobuf bytes, so parseRequest must decode the binary
        // body; readString would not recover the request id.
        byte[] message = TapAdReq.RequestMessage.newBuilder().setRequestId("r-1").build().toByteArray();
        RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), message);
        assertEquals("r-1", AesCrypto.parseRequest(body).getRequestId());
    }
}
