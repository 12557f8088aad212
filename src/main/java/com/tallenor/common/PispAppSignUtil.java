/*
 * Turns a string into a signature: its MD5 digest is encrypted with an RSA private key under
 * PKCS#1 padding and returned as lowercase hex. The static initializer first builds the Base64 and
 * hex tables, then uses the Base64 decoder to load a PKCS#8 key into PRIVATE_KEY, leaving it null
 * if any step throws.
 */
package com.tallenor.common;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * APP签名计算工具类
 * MD5摘要后使用RSA私钥加密
 */
public final class PispAppSignUtil {
	
	/**
	 * Maps a character code to its 6-bit Base64 value; codes outside the alphabet hold -1, and '='
	 * holds 0 so padding adds no bits.
	 */
	private static final int[] BASE64_INDEX;
	private static final char[] DIGITS;
	
	private static final PrivateKey PRIVATE_KEY;
	
	static {
		// base64编码基准字符库
		final char[] base64KeyChars = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toCharArray();

		BASE64_INDEX = new int[256];
		Arrays.fill(BASE64_INDEX, -1);
		int base64KeyCharsLen = base64KeyChars.length;
		for (int i=0; i<base64KeyCharsLen; i++) {
			BASE64_INDEX[base64KeyChars[i]] = i;
		}
		BASE64_INDEX['='] = 0;

		// 用于字节数组转化为十六进制字符串
		DIGITS = "0123456789abcdef".toCharArray();
		
		// A temporary lets the final field be assigned exactly once, whether loading succeeds or
		// fails.
		PrivateKey keyTemp = null;
		try {
			// PKCS8格式的RSA私钥（base64编码）
			char[] privateKeyChar = "YOUR_PKCS8_PRIVATE_KEY_BASE64".toCharArray();
			keyTemp = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode2ByteByBase64(privateKeyChar)));
		} catch (Exception e) {
			keyTemp = null;
		}
		PRIVATE_KEY = keyTemp;
	}
	
	/**
	 * Throws even when called through reflection, so no instance can exist and every member is
	 * used statically.
	 */
	private PispAppSignUtil() {
		throw new AssertionError("ERROR : CAN NOT create instance{class=" + PispAppSignUtil.class.getName() + "} by its constructor.");
	}
	
	/**
	 * 对字符串做MD5摘要，再用RSA私钥加密摘要，返回十六进制字符串。
	 * 
	 * @param strSignObj   
	 * @return String
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public static final String sign(String strSignObj) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		// 待签数据Hash
		byte[] byteStrSignObj = strSignObj.getBytes();
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(byteStrSignObj);

		// 签名
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, PispAppSignUtil.PRIVATE_KEY);
		// The ciphertext is as long as the key modulus: a 2048-bit key gives 256 bytes, which
		// become a 512-character hex string.
		byte[] byteDoFinal = cipher.doFinal(messageDigest.digest());
		return new String(encode2CharByHex(byteDoFinal));
	}
	
	private static char[] encode2CharByHex(byte[] data) {
		int len = data.length;
		char[] hex = new char[len << 1];
		for (int i=0, j=0; i<len; ++i) {
		    // Masking before the unsigned shift stops sign extension: byte -85 (0xAB) gives 0xA0
		    // >>> 4 = 10, 'a', then 0x0F & -85 = 11, 'b'.
		    hex[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
		    hex[j++] = DIGITS[0x0F & data[i]];
		}
		return hex;
	}

	/* -------------------------
	 * base64 解码方法Start
	 */
	private static byte[] decode2ByteByBase64(char[] input) {
		int iLen = (input != null ? input.length : 0);
		if (iLen == 0) {
			return null;
		}

		int iEnd = iLen - 1;
		// padding 位数
		int pad = 0;
		if (input[iEnd] == '=') {
			if (input[iEnd - 1] == '=') {
				pad = 2;
			} else {
				pad = 1;
			}
		}

		// 每76个字符后跟"\r\n"分隔符时，分隔符的总字符数
		int sepCnt = 0;
		if (iLen > 76) {
			// Line breaks count only if the 77th character is '\r'; each full 78-character line
			// (76 data characters plus \r\n) then adds two separator characters.
			sepCnt = (input[76] == '\r' ? iLen / 78 : 0) << 1;
		}
		// 解码后的字节数
		int oLen = ((iLen - sepCnt) * 6 >> 3) - pad;
		// Four characters carry three bytes: for "TWE=", 4 * 6 >> 3 = 3, and subtracting one pad
		// gives 2 bytes.
		byte[] out = new byte[oLen];

		int i = 0;
		int outindex = 0;
		int eLen = oLen / 3 * 3;
		int lineCnt = 0;
		// 每4个字符解码为3个字节
		while (outindex < eLen) {
			int temp = (BASE64_INDEX[input[i++]] << 18)
					| (BASE64_INDEX[input[i++]] << 12)
					| (BASE64_INDEX[input[i++]] << 6)
					| (BASE64_INDEX[input[i++]]);
			out[outindex++] = (byte) (temp >> 16);
			out[outindex++] = (byte) (temp >> 8);
			out[outindex++] = (byte) temp;
			// 每行19组后跳过分隔符
			if (sepCnt > 0 && ++lineCnt == 19) {
				// 19 groups of 4 fill a 76-character line, so the index steps over the \r\n after
				// it.
				i += 2;
				lineCnt = 0;
			}
		}
		// 处理末尾不足3字节的部分
		if (outindex < oLen) {
			int temp = 0;
			// For "TWE=" this loop reads T, W and E at shifts 18, 12 and 6; the next loop then
			// takes bits 16 and 8 as the two tail bytes.
			for (int j = 0; i <= iEnd - pad; j++) {
				temp |= BASE64_INDEX[input[i++]] << 18 - j * 6;
			}

			for (int r = 16; outindex < oLen; r -= 8) {
				out[outindex++] = (byte) (temp >> r);
			}
		}
		return out;
	}
	// base64 解码方法End
	/* ---------------------- */
}
