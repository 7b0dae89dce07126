/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and converts
 * between bytes and uppercase hex. encrypt and decrypt use GCM with a random IV written before the
 * ciphertext, while encryptOld and decryptOld use the provider's default AES transformation with
 * no IV. Both pairs choose the key the same way: deriveKey's seeded SHA1PRNG before Android N, and
 * InsecureSHA1PRNGKeyDerivator with length 32 from N on. Both also share one text format:
 * encrypted bytes go to hex, then the hex string's bytes go to Base64, and decryption undoes these
 * steps in reverse order.
 */
package com.alvolor.sharedlibs.android.lib.aes;

import android.os.Build;
import android.util.Base64;

import com.alvolor.sharedlibs.android.lib.savefilehelper.InsecureSHA1PRNGKeyDerivator;
import com.alvolor.sharedlibs.kaErrorLog.KaErrorLog;

import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	// /////////////////////////////////////////////////
	// ////// Variables
	// /////////////////////////////////////////////////

	public final static byte[] keyBuffer = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// /////////////////////////////////////////////////
	// ////// Helper methods
	// /////////////////////////////////////////////////

	public static void appendHexByte(StringBuffer strbuf, byte b) {

		final String digits = "0123456789ABCDEF";

		// Masking after the shift drops sign extension. For b = -1 (0xFF), (b >> 4) & 0x0f is 15
		// and b & 0x0f is 15, giving "FF".
		strbuf.append(digits.charAt((b >> 4) & 0x0f));
		strbuf.append(digits.charAt(b & 0x0f));
	}

	/**
	 * Expects the layout encryptGcm writes: the first 12 bytes are the IV and the rest is
	 * ciphertext with its tag. Input shorter than 12 bytes gives a negative array size and throws,
	 * and doFinal throws when the tag does not match the key or data.
	 */
	public static byte[] decryptGcm(byte[] key, byte[] cipherText) throws Exception {
		SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

		byte[] iv = new byte[12];
		byte[] cipherBytes = new byte[cipherText.length-iv.length];
		System.arraycopy(cipherText, 0, iv, 0, iv.length);
		System.arraycopy(cipherText, iv.length, cipherBytes, 0, cipherBytes.length);

		cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
		return cipher.doFinal(cipherBytes);
	}

	public static byte[] decryptAes(byte[] key, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// The bare name "AES" leaves mode and padding to the provider's default, and no IV is
		// passed.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		return cipher.doFinal(clear);
	}

	public static byte[] encryptGcm(byte[] key, byte[] clear) throws Exception {
		SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

		SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
		// No IV is supplied, so the cipher generates one from secureRandom. It is read back after
		// doFinal and prepended because decryption needs it.
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
		byte[] encryptedBytes = cipher.doFinal(clear);
		byte[] iv = cipher.getIV();

		// A length other than 12 is only logged; the output is still built with the actual IV
		// length.
		if(iv.length != 12){
			KaErrorLog.getSharedInstance().logError("encrypt error ", "iv length" + iv.length);
		}

		byte[] ivAndCipherText = new byte[iv.length + encryptedBytes.length];
		System.arraycopy(iv, 0, ivAndCipherText, 0, iv.length);
		System.arraycopy(encryptedBytes, 0, ivAndCipherText, iv.length, encryptedBytes.length);

		return ivAndCipherText;
	}

	// /////////////////////////////////////////////////
	// ////// Public methods
	// /////////////////////////////////////////////////

	// Converts string to hex format
	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	// Converts string from hex format
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	public static byte[] toByte(String hexString) {
		// Two hex digits make one byte; for example "3CFF" gives {60, -1}, because byteValue wraps
		// 255 to -1. A trailing odd digit is ignored, and a pair that is not hex throws
		// NumberFormatException.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		return result;
	}

	public static String toHex(byte[] buf) {

		if (buf == null)
			return "";

		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHexByte(result, buf[i]);
		}

		return result.toString();
	}

	// Derives an AES key from a seeded SHA1PRNG, trying 256, 192 and then 128 bit keys
	public static byte[] deriveKey(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = null;
		// Before Android N the "Crypto" provider's SHA1PRNG is preferred, with the default
		// provider's SHA1PRNG used if that provider is absent.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			try {
				sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			} catch (NoSuchProviderException e) {
				sr = SecureRandom.getInstance("SHA1PRNG");
			}
		} else {
			sr = SecureRandom.getInstance("SHA1PRNG");
		}
		// The seed is set before any output is drawn; decryption depends on the same seed giving
		// the same key here.
		sr.setSeed(seed);
		// Falls back to 192 and then 128 bits when a larger size is rejected, so the key is 32, 24
		// or 16 bytes long.
		try {
			kgen.init(256, sr);
		} catch (Exception e) {
			try {
				kgen.init(192, sr);
			} catch (Exception e1) {
				kgen.init(128, sr);
			}
		}
		byte[] key = kgen.generateKey().getEncoded();
		return key;
	}

	// /////////////////////////////////////////////////
	// ////// Old encryption algo
	// /////////////////////////////////////////////////

	public static byte[] encryptAes(byte[] key, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		return cipher.doFinal(clear);
	}

	public static String encryptOld(String seed, String cleartext) throws Exception {
		deriveKey(seed.getBytes());
		byte[] result ;

		byte[] seedBytes = seed.getBytes();
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			 result = encryptAes(deriveKey(seedBytes), cleartext.getBytes());

		} else {
			result = encryptAes(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seedBytes, 32), cleartext.getBytes());

		}

		// Seed and cleartext are encoded with the platform default charset. The hex text is then
		// Base64-encoded with DEFAULT flags, which insert line breaks into long output.
		StringBuffer result2 = new StringBuffer(2 * result.length);
		for (int i = 0; i < result.length; i++) {
			 appendHexByte(result2, result[i]);

		}

		String data = result2.toString();
		return new String(Base64.encodeToString(data.getBytes(), Base64.DEFAULT));
	}

	public static String decryptOld(String seed, String encrypted) throws Exception {
		byte[] tempKey = seed.getBytes();
		// Copies at most the first 16 seed bytes into the shared static keyBuffer. The array
		// reference is final, but its contents change on every call.
		System.arraycopy(tempKey, 0, keyBuffer, 0, tempKey.length < 16 ? tempKey.length : 16);
		deriveKey(tempKey);

		// Reverses encryptOld's encoding: Base64 back to hex text, then hex back to bytes through
		// toByte.
		String decoded = new String(Base64.decode(encrypted, Base64.DEFAULT));
		byte[] enc = toByte(decoded);
		byte[] result;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			 result = decryptAes(deriveKey(tempKey), enc);
		} else {
			 result = decryptAes(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(tempKey, 32), enc);
		}



		return new String(result);

	}



	// /////////////////////////////////////////////////
	// ////// New encryption algo
	// /////////////////////////////////////////////////

	public static String encrypt(String seed, String cleartext) throws Exception {

		byte[] seedBytes = seed.getBytes();
		deriveKey(seed.getBytes());
		byte[] result ;

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			result = encryptGcm(deriveKey(seedBytes), cleartext.getBytes());

		} else {

			result = encryptGcm(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seedBytes, 32),
					cleartext.getBytes());
		}

		StringBuffer result2 = new StringBuffer(2 * result.length);
		for (int i = 0; i < result.length; i++) {
			 appendHexByte(result2, result[i]);
		}

		String data = result2.toString();

		return new String(Base64.encodeToString(data.getBytes(), Base64.DEFAULT));
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		byte[] tempKey = seed.getBytes();
		System.arraycopy(tempKey, 0, keyBuffer, 0, tempKey.length < 16 ? tempKey.length : 16);
		deriveKey(tempKey);

		String decoded = new String(Base64.decode(encrypted, Base64.DEFAULT));
		byte[] enc = toByte(decoded);
		byte[] result ;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
			result = decryptGcm(deriveKey(tempKey), enc);

		} else {
			result = decryptGcm(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(tempKey, 32), enc);
		}
		// The GCM tag check in decryptGcm makes a wrong seed or altered input throw rather than
		// return wrong text; the bytes are decoded with the platform default charset.
		return new String(result);
	}
}
