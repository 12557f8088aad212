/*
 * Stand-in for the port's dangerous-goods declaration service and its sea-rail container tracking service (part of
 * the stand-in PortServer):
 * - /cargo/querydcdcargo: the declarations of a bill of lading (billN), a container (cntrN) or a receipt (rtrnRcptCd),
 *   newest submission first;
 * - /cargo/querydcdcargodetail: one declaration (formNo) with its containers and tanks;
 * - /cntr/querympcdynamic: a container's sea-rail movements (cntrN) between two dates (startDt, endDt, inclusive).
 * Data: stubs/data/dangerrail_declarations.json, stubs/data/dangerrail_movements.json.
 */
package stubs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DangerRailCalls {

	/** The keys of a declaration that the result list shows. */
	private static final String[] LIST_KEYS = { "formNo", "shipNameEn", "shipNameCn", "voyage", "goodsFlow",
			"operTerminal", "billN", "submitDt", "auditStatus" };
	/** Dates as the app sends them: "2024-4-2" (its defaults) or "2024-04-02" (picked). */
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

	static void register() {
		PortServer.register("/cargo/querydcdcargo", DangerRailCalls::declarations);
		PortServer.register("/cargo/querydcdcargodetail", DangerRailCalls::declaration);
		PortServer.register("/cntr/querympcdynamic", DangerRailCalls::movements);
	}

	static PortServer.Answer declarations(Map<String, String> params) {
		String key = null;
		for (String k : new String[] { "billN", "cntrN", "rtrnRcptCd" }) {
			if (params.containsKey(k) && !params.get(k).trim().isEmpty()) {
				key = k;
			}
		}
		if (key == null) {
			return PortServer.fail("查询条件不能为空");
		}
		String value = params.get(key).trim().toUpperCase();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object o : PortServer.data("dangerrail_declarations")) {
			JSONObject form = (JSONObject) o;
			if ("cntrN".equals(key) ? hasContainer(form, value) : value.equals(form.optString(key))) {
				JSONObject row = new JSONObject();
				for (String k : LIST_KEYS) {
					row.put(k, form.optString(k));
				}
				found.add(row);
			}
		}
		if (found.isEmpty()) {
			return PortServer.fail("没有查到相关的危险货物申报信息");
		}
		// newest submission first; one not yet submitted goes last
		found.sort((a, b) -> b.optString("submitDt").compareTo(a.optString("submitDt")));
		return PortServer.ok(JSONArray.fromObject(found));
	}

	private static boolean hasContainer(JSONObject form, String cntrN) {
		JSONArray cntrs = form.optJSONArray("cntrs");
		for (int i = 0; cntrs != null && i < cntrs.size(); i++) {
			if (cntrN.equals(cntrs.getJSONObject(i).optString("cntrN"))) {
				return true;
			}
		}
		return false;
	}

	static PortServer.Answer declaration(Map<String, String> params) {
		String formNo = params.get("formNo");
		for (Object o : PortServer.data("dangerrail_declarations")) {
			JSONObject form = (JSONObject) o;
			if (form.optString("formNo").equals(formNo)) {
				return PortServer.ok(form);
			}
		}
		return PortServer.fail("该申报单不存在");
	}

	static PortServer.Answer movements(Map<String, String> params) {
		String cntrN = params.get("cntrN");
		if (cntrN == null || cntrN.trim().isEmpty()) {
			return PortServer.fail("箱号不能为空");
		}
		LocalDate start;
		LocalDate end;
		try {
			start = LocalDate.parse(params.get("startDt"), DAY);
			end = LocalDate.parse(params.get("endDt"), DAY);
		} catch (DateTimeParseException | NullPointerException e) {
			return PortServer.fail("日期格式不正确");
		}
		if (start.isAfter(end)) {
			return PortServer.fail("截止日期必须大于等于起始日期");
		}
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("dangerrail_movements")) {
			JSONObject move = (JSONObject) o;
			// operDt is "yyyy-MM-dd HH:mm"
			LocalDate day = LocalDate.parse(move.getString("operDt").substring(0, 10));
			if (move.getString("cntrN").equals(cntrN.trim().toUpperCase()) && !day.isBefore(start) && !day.isAfter(end)) {
				JSONObject row = new JSONObject();
				row.put("operPlace", move.getString("operPlace"));
				row.put("operDt", move.getString("operDt"));
				row.put("operStatus", move.getString("operStatus"));
				found.add(row);
			}
		}
		if (found.isEmpty()) {
			return PortServer.fail("该箱在此期间没有海铁联运动态");
		}
		return PortServer.ok(found);
	}
}
