/*
 * Maps a string to a single index letter taken from its first character. ASCII and full-width
 * letters map to themselves in upper case, and a few listed characters map to fixed letters. Other
 * characters above 128 use pinyin4j's first reading, and everything else gives "#".
 */
package com.tallenor.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音首字母
 */
public class CnToSpell {

	/** 非字母、非汉字（或为空）时返回的索引 */
	static final String OTHER_SPELL = "#";

	/**
	 * These strings are parallel: the character at index i of POLYPHONE_CHARS maps to the letter
	 * at the same index of POLYPHONE_SPELLS, so both must stay the same length.
	 */
	private static final String POLYPHONE_CHARS = "长重厦";
	private static final String POLYPHONE_SPELLS = "CCX";

	/**
	 * One shared upper-case, toneless format, so the first character of a reading is already an
	 * index letter.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * 取字符串第一个字的拼音首字母（大写）。英文字母直接转大写，
	 * 其他字符、null 或空串返回 "#"，所以结果总是一个非空的字符。
	 * 例如 "大连港" 返回 "D"，"cosco" 返回 "C"，"123" 返回 "#"。
	 */
	public static String getFirstSpell(String chinese) {
		if (chinese == null) {
			return OTHER_SPELL;
		}
		String text = chinese.trim();
		if ("".equals(text)) {
			return OTHER_SPELL;
		}
		char c = text.charAt(0);
		// 全角字母转半角
		if (c >= '\uFF21' && c <= '\uFF5A') {
			// Subtracting 0xFEE0 maps full-width U+FF21 to 'A'. The punctuation inside this range
			// becomes ASCII symbols, which fall through to "#".
			c = (char) (c - 0xFEE0);
		}
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
			return String.valueOf(Character.toUpperCase(c));
		}
		// 多音字在公司名、地名中的常见读音（长荣、长江、重庆、厦门），pinyin4j 的第一个读音不是它
		int special = POLYPHONE_CHARS.indexOf(c);
		if (special >= 0) {
			return String.valueOf(POLYPHONE_SPELLS.charAt(special));
		}
		// ASCII non-letters such as digits skip the pinyin lookup and return "#".
		if (c > 128) {
			try {
				// 其他多音字取第一个读音
				String[] spells = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
				if (spells != null && spells.length > 0 && spells[0].length() > 0) {
					char first = spells[0].charAt(0);
					if (first >= 'A' && first <= 'Z') {
						return String.valueOf(first);
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return OTHER_SPELL;
	}
}
