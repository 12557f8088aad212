/*
 * Parses an XML stream with the DOM parser and flattens it into a map from each leaf element's
 * name to its trimmed text. parseXml builds the document and closes the stream, and
 * putLeafElements walks the tree depth first.
 */
package com.tallenor.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析版本升级 XML，例如：
 * <pre>
 * &lt;update&gt;
 *     &lt;codeversion&gt;2&lt;/codeversion&gt;
 *     &lt;name&gt;DalianPortnet&lt;/name&gt;
 *     &lt;url&gt;http://.../DalianPortnet.apk&lt;/url&gt;
 * &lt;/update&gt;
 * </pre>
 * 每个不含子元素的元素按 元素名 -&gt; 文本(去掉首尾空白) 放进 HashMap。
 */
public class ParseXmlService {

	/**
	 * @param inStream XML 输入流，解析后关闭
	 * @throws Exception 输入流为 null 或不是 XML
	 */
	public HashMap<String, String> parseXml(InputStream inStream)
			throws Exception {
		if (inStream == null) {
			throw new IOException("no xml input");
		}
		HashMap<String, String> hashMap = new HashMap<String, String>();
		try {
			Element root = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(inStream).getDocumentElement();
			putLeafElements(root, hashMap);
		} finally {
			// The stream is closed even when parsing throws, so callers must not reuse it.
			inStream.close();
		}
		return hashMap;
	}

	private void putLeafElements(Element element, HashMap<String, String> hashMap) {
		boolean hasChildElement = false;
		NodeList childNodes = element.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node child = childNodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				hasChildElement = true;
				// Nested leaves land in the same flat map, so a repeated element name keeps the
				// text of the last one visited.
				putLeafElements((Element) child, hashMap);
			}
		}
		// A root with no child elements is itself a leaf; for example, <update>2</update> yields
		// {update=2}.
		if (!hasChildElement) {
			hashMap.put(element.getNodeName(), element.getTextContent().trim());
		}
	}
}
