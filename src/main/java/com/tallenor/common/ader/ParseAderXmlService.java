/*
 * Wraps the generic XML-to-map parser and then back-fills the twelve advertisement keys.
 */
package com.tallenor.common.ader;

import com.tallenor.common.ParseXmlService;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 解析广告配置 XML（元素 adverUrl1..adverUrl6 为广告图片地址，adverText1..adverText6 为点击后打开的链接），
 * 解析方式同 ParseXmlService。缺少的广告元素取 ""，调用方可直接 trim()。
 */
public class ParseAderXmlService {

	/**
	 * @throws Exception 输入流为 null 或不是 XML
	 */
	public HashMap<String, String> parseXml(InputStream inStream)
			throws Exception {
		HashMap<String, String> hashMap = new ParseXmlService()
				.parseXml(inStream);
		// Only slots 1 to 6 are filled in, and other parsed keys are left as they are; with only
		// adverUrl1 present, the other eleven keys are added as "".
		for (int i = 1; i <= 6; i++) {
			if (hashMap.get("adverUrl" + i) == null) {
				hashMap.put("adverUrl" + i, "");
			}
			if (hashMap.get("adverText" + i) == null) {
				hashMap.put("adverText" + i, "");
			}
		}
		return hashMap;
	}
}
