/*
 * Turns a response body string into plain bytes, and may throw when the body cannot be decrypted.
 */
package com.tapsdk.tapad.internal.net;

public interface EncryptionStrategy {
    byte[] decrypt(String body) throws Exception;
}
