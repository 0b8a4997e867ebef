/*
 * Helpers for AES in CBC mode with PKCS5 padding, where the key string's bytes serve both as the
 * key and, through their first 16 bytes, as the IV. Ciphertext travels as text through
 * Base64Codec. Two other helpers drain an OkHttp RequestBody into an in-memory okio Buffer, then
 * either parse it as a TapAdReq.RequestMessage or read it as UTF-8 text.
 */
package com.tapsdk.tapad.internal.net.crypto;

import com.tapsdk.tapad.internal.net.Base64Codec;
import com.tapsdk.tapad.model.entities.TapAdReq;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.RequestBody;

import okio.Buffer;

public class AesCrypto {
	/**
	 * The body is first written into memory because parseFrom reads from an InputStream.
	 */
	public static TapAdReq.RequestMessage parseRequest(RequestBody requestBody) throws IOException {
		Buffer buffer = new Buffer();
		requestBody.writeTo(buffer);
		return TapAdReq.RequestMessage.parseFrom(buffer.inputStream());
	}

	/**
	 * The key's bytes, taken in the platform default charset, must be 16, 24 or 32 long for AES;
	 * any other length fails at cipher.init with InvalidKeyException.
	 */
	public static String encryptBytes(byte[] input, String key) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
		//key加密算法AES
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		// The IV is the first 16 key bytes, so the same key string always yields the same IV and
		// the same input always encrypts to the same output.
		byte[] iv = Arrays.copyOfRange(key.getBytes(), 0, 16);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));

		byte[] encrypted = cipher.doFinal(input);
		return Base64Codec.getInstance().encode(encrypted);
	}

	/**
	 * Mirrors the encrypt helpers: Base64-decode, then decrypt with the same key-derived IV; a
	 * different key or damaged text throws, typically BadPaddingException.
	 */
	public static byte[] decryptString(String encryptedString, String key) throws Exception {
		SecretKey secKey = new SecretKeySpec(key.getBytes(), "AES");

		byte[] iv = Arrays.copyOfRange(key.getBytes(), 0, 16);

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(iv));

		// Decryption
		return cipher.doFinal(Base64Codec
				.getInstance().decode(encryptedString));
	}

	public static String encryptString(String content, String key) throws Exception {
		SecretKey secKey = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		byte[] iv = Arrays.copyOfRange(key.getBytes(), 0, 16);
		cipher.init(Cipher.ENCRYPT_MODE, secKey, new IvParameterSpec(iv));
		// content.getBytes uses the platform default charset, so both sides must agree on it for
		// the decrypted text to match.
		byte[] encrypted = cipher.doFinal(content.getBytes());
		return Base64Codec.getInstance().encode(encrypted);
	}

	/**
	 * Reads the whole body as UTF-8 text; writeTo serialises the body into the buffer first.
	 */
	public static String readBody(RequestBody requestBody) throws IOException {
		Buffer buffer = new Buffer();
		requestBody.writeTo(buffer);
		return buffer.readUtf8();
	}
}
