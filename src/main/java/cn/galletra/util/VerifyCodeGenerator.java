package cn.galletra.util;

import java.util.Random;

/**
 * Makes the check code shown as plain text on the feedback screen, which the user types back.
 */
public class VerifyCodeGenerator {

	private static final char[] CHARS = "0123456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int LENGTH = 4;
	private static VerifyCodeGenerator instance;

	private final Random random = new Random();

	public static VerifyCodeGenerator getInstance() {
		if (instance == null) {
			instance = new VerifyCodeGenerator();
		}
		return instance;
	}

	public String createCode() {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			code.append(CHARS[random.nextInt(CHARS.length)]);
		}
		return code.toString();
	}
}
