/*
 * Stand-in for the port's notice, company directory and feedback services (part of the stand-in PortServer):
 * - work notices of the three container terminals (stubs/data/notice_work.json, type 1 DCT, 2 DPCM, 3 DICT), newest
 *   first, paged by cursor: the rows of the type whose id is below "id", at most "size" of them;
 * - the port's public notices (notice_cms.json), pinned ones (popId 4 and 5) first; each is dated back from now by
 *   its ageDays, so the client's 7-day new mark keeps its meaning; their pages are the files of
 *   stubs/data/files/news/kagg/<saveNewsPath>/<fileName>.<fileExtName>, served by the news host;
 * - the company directory (notice_company_category.json, notice_company.json): by keyword, by category, by name;
 * - the feedback it receives, kept in memory.
 */
package stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class NoticeCalls {

	private static final String[] COMPANY_KEYS = { "companyName", "mainBusiness", "address", "phone", "departDesc", "catName" };
	private static final JSONArray FEEDBACK = new JSONArray();

	static void register() {
		PortServer.register("/other/querytwmmsg", NoticeCalls::workNotices);
		PortServer.register("/other/querycms", params -> publicNotices(""));
		PortServer.register("/other/querycmsby", params -> publicNotices(value(params, "newstitle")));
		PortServer.register("/other/querycompanycategory", params -> PortServer.ok(PortServer.data("notice_company_category")));
		PortServer.register("/other/querycompany", NoticeCalls::companies);
		PortServer.register("/other/querycompanydetail", NoticeCalls::companyDetail);
		PortServer.register("/smg/feedbacksmg", NoticeCalls::feedback);
	}

	/** What the stand-in received through /smg/feedbacksmg, oldest first. */
	public static synchronized JSONArray feedback() {
		return JSONArray.fromObject(FEEDBACK);
	}

	private static String value(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	private static PortServer.Answer workNotices(Map<String, String> params) {
		long cursor;
		int size;
		try {
			cursor = Long.parseLong(value(params, "id"));
			size = Integer.parseInt(value(params, "size"));
		} catch (NumberFormatException e) {
			return PortServer.fail("查询参数错误");
		}
		String type = value(params, "type");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray notices = PortServer.data("notice_work");
		for (int i = 0; i < notices.size(); i++) {
			JSONObject notice = notices.getJSONObject(i);
			if (type.equals(notice.getString("type")) && notice.getLong("id") < cursor) {
				JSONObject row = JSONObject.fromObject(notice);
				row.remove("type");
				rows.add(row);
			}
		}
		// newest first, as the app pages: each page below the last row's id
		rows.sort((a, b) -> Long.compare(b.getLong("id"), a.getLong("id")));
		JSONArray page = new JSONArray();
		page.addAll(rows.subList(0, Math.min(size, rows.size())));
		return PortServer.ok(page);
	}

	private static PortServer.Answer publicNotices(String title) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
		long now = System.currentTimeMillis();
		List<JSONObject> pinned = new ArrayList<JSONObject>();
		List<JSONObject> others = new ArrayList<JSONObject>();
		JSONArray notices = PortServer.data("notice_cms");
		for (int i = 0; i < notices.size(); i++) {
			JSONObject notice = notices.getJSONObject(i);
			if (notice.getString("newsTitle").contains(title)) {
				JSONObject row = JSONObject.fromObject(notice);
				row.put("addtime", format.format(new Date(now - row.getLong("ageDays") * 24 * 60 * 60 * 1000)));
				row.remove("ageDays");
				String popId = row.getString("popId");
				("4".equals(popId) || "5".equals(popId) ? pinned : others).add(row);
			}
		}
		others.sort((a, b) -> b.getString("addtime").compareTo(a.getString("addtime")));
		pinned.addAll(others);
		if (pinned.isEmpty()) {
			return PortServer.fail("没有找到相关公告");
		}
		return PortServer.ok(JSONArray.fromObject(pinned));
	}

	/** A company as the directory answers it: the six keys, with its category's name. */
	private static JSONObject company(JSONObject company) {
		String catName = "";
		JSONArray categories = PortServer.data("notice_company_category");
		for (int i = 0; i < categories.size(); i++) {
			if (categories.getJSONObject(i).getString("catId").equals(company.getString("catId"))) {
				catName = categories.getJSONObject(i).getString("catName");
			}
		}
		JSONObject row = new JSONObject();
		for (String key : COMPANY_KEYS) {
			row.put(key, "catName".equals(key) ? catName : company.getString(key));
		}
		return row;
	}

	private static PortServer.Answer companies(Map<String, String> params) {
		String keyword = value(params, "keyword");
		String catId = value(params, "catId");
		if ("".equals(keyword) && "".equals(catId)) {
			return PortServer.fail("请输入搜索关键字或选择分类");
		}
		JSONArray found = new JSONArray();
		JSONArray companies = PortServer.data("notice_company");
		for (int i = 0; i < companies.size(); i++) {
			JSONObject company = companies.getJSONObject(i);
			boolean match = "".equals(keyword) ? catId.equals(company.getString("catId"))
					: company.getString("companyName").contains(keyword) || company.getString("mainBusiness").contains(keyword);
			if (match) {
				found.add(company(company));
			}
		}
		if (found.isEmpty()) {
			return PortServer.fail("没有找到相关企业");
		}
		return PortServer.ok(found);
	}

	private static PortServer.Answer companyDetail(Map<String, String> params) {
		String name = value(params, "companyName");
		JSONArray companies = PortServer.data("notice_company");
		for (int i = 0; i < companies.size(); i++) {
			if (companies.getJSONObject(i).getString("companyName").equals(name)) {
				return PortServer.ok(company(companies.getJSONObject(i)));
			}
		}
		return PortServer.fail("没有找到该企业");
	}

	private static PortServer.Answer feedback(Map<String, String> params) {
		if ("".equals(value(params, "content"))) {
			return PortServer.fail("建议内容不能为空");
		}
		JSONObject received = new JSONObject();
		for (String key : new String[] { "sourcename", "sourcecontact", "content", "sourcetype" }) {
			received.put(key, value(params, key));
		}
		received.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		synchronized (NoticeCalls.class) {
			FEEDBACK.add(received);
		}
		return PortServer.ok("提交成功");
	}
}
