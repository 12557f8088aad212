/*
 * Stand-in for the port's mobile office server (手机办公, part of the stand-in PortServer): an office user logs in and
 * gets a session id; the office calls carry it in the path (";jsessionid=<id>", passed on as the param jsessionid),
 * check that it is known and not idle too long, and work on that user's reduction declarations (减免申报: containers
 * that a known truck carries out, one declaration per box). Users with their passwords, names, organisation codes and
 * the products they may use, and the known car numbers come from stubs/data/office_*.json; the sessions and the
 * declarations (seeded from office_declarations.json) are kept here.
 */
package stubs;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import stubs.PortServer.Answer;

public class OfficeCalls {

	/** A session ends after this long without a call. */
	static final long SESSION_IDLE_MILLIS = 30 * 60 * 1000L;
	static final String EXPIRED = "登录已超时，请重新登录";
	static final String NONE = "无符合条件的记录";
	static final String NO_DECLARATION = "申报记录不存在。";

	/** One logged-in user. */
	static class Session {
		final String userId;
		long used = System.currentTimeMillis();

		Session(String userId) {
			this.userId = userId;
		}
	}

	static final Map<String, Session> SESSIONS = new HashMap<String, Session>();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
	/** {dec_id, crt_dt, dec_org, dec_user, pass_flag, out_event_time, cntr_n, pm_pn, city_id} */
	static JSONArray declarations;
	private static int nextDecId = 2001;

	static void register() {
		declarations = PortServer.data("office_declarations");
		PortServer.register("/user/login", OfficeCalls::login);
		PortServer.register("/ship/checkauthority", OfficeCalls::checkAuthority);
		PortServer.register("/ship/orderexportdec", OfficeCalls::orderExportDec);
		PortServer.register("/ship/queryexportpm", OfficeCalls::queryExportPm);
		PortServer.register("/ship/updateexcntr", OfficeCalls::updateExCntr);
		PortServer.register("/ship/cancelexcntrpm", OfficeCalls::cancelExCntrPm);
	}

	/** userId, password -> {userId, loginId (the new session id), code, cnName}. */
	static synchronized Answer login(Map<String, String> params) {
		JSONObject user = user(params.get("userId"));
		if (user == null || !user.getString("password").equals(params.get("password"))) {
			return PortServer.fail("用户名或密码错误");
		}
		String session = new BigInteger(128, RANDOM).toString(16).toUpperCase();
		SESSIONS.put(session, new Session(user.getString("userId")));
		JSONObject results = new JSONObject();
		results.put("userId", user.getString("userId"));
		results.put("loginId", session);
		results.put("code", user.getString("code"));
		results.put("cnName", user.getString("cnName"));
		return PortServer.ok(results);
	}

	/** userId, prodId: may the session's user (who must be userId) use the product? */
	static synchronized Answer checkAuthority(Map<String, String> params) {
		JSONObject user = sessionUser(params);
		if (user == null || !user.getString("userId").equals(params.get("userId"))) {
			return PortServer.fail(EXPIRED);
		}
		if (!user.getJSONArray("products").contains(params.get("prodId"))) {
			return PortServer.fail("您未订购系统，请致电客服热线咨询！");
		}
		return PortServer.ok("验证通过");
	}

	/** pmpn, cntrn1, cntrn2 (may be empty), cityid: one declaration per box, by the session's user. */
	static synchronized Answer orderExportDec(Map<String, String> params) {
		JSONObject user = sessionUser(params);
		if (user == null) {
			return PortServer.fail(EXPIRED);
		}
		boolean known = false;
		for (Object car : PortServer.data("office_cars")) {
			known |= ((JSONObject) car).getString("pmpn").equals(params.get("pmpn"));
		}
		if (!known) {
			return PortServer.fail("车号不存在。");
		}
		String box1 = params.getOrDefault("cntrn1", "").trim().toUpperCase();
		String box2 = params.getOrDefault("cntrn2", "").trim().toUpperCase();
		if (box1.isEmpty()) {
			return PortServer.fail("箱号不能为空。");
		}
		if (find("cntr_n", box1) >= 0 || !box2.isEmpty() && find("cntr_n", box2) >= 0 || box1.equals(box2)) {
			return PortServer.fail("箱号已存在。");
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (String box : box2.isEmpty() ? new String[] { box1 } : new String[] { box1, box2 }) {
			JSONObject declaration = new JSONObject();
			declaration.put("dec_id", String.valueOf(nextDecId++));
			declaration.put("crt_dt", now);
			declaration.put("dec_org", user.getString("code"));
			declaration.put("dec_user", user.getString("userId"));
			declaration.put("pass_flag", "0");
			declaration.put("out_event_time", "");
			declaration.put("cntr_n", box);
			declaration.put("pm_pn", params.get("pmpn"));
			declaration.put("city_id", params.get("cityid"));
			declarations.add(declaration);
		}
		return PortServer.ok("申报成功，共申报" + (box2.isEmpty() ? 1 : 2) + "个箱号。");
	}

	/**
	 * The session's declarations (decuser, when given, must be that user) made from strDate to endDate ("YYYY-M-D"),
	 * or whose box number (cntrn) or car number (pmpn) contains the text.
	 */
	static synchronized Answer queryExportPm(Map<String, String> params) {
		JSONObject user = sessionUser(params);
		if (user == null) {
			// the client takes this answer, not FAIL (which means "nothing found"), for a lost session
			return new Answer("ERROR", "处理失败");
		}
		String userId = user.getString("userId");
		String decuser = params.getOrDefault("decuser", "");
		JSONArray rows = new JSONArray();
		for (Object item : declarations) {
			JSONObject declaration = (JSONObject) item;
			LocalDate day = LocalDate.parse(declaration.getString("crt_dt").substring(0, 10));
			if (declaration.getString("dec_user").equals(userId) && (decuser.isEmpty() || decuser.equals(userId))
					&& (!params.containsKey("strDate") || !day.isBefore(LocalDate.parse(params.get("strDate"), DAY)))
					&& (!params.containsKey("endDate") || !day.isAfter(LocalDate.parse(params.get("endDate"), DAY)))
					&& contains(declaration.getString("cntr_n"), params.get("cntrn"))
					&& contains(declaration.getString("pm_pn"), params.get("pmpn"))) {
				rows.add(declaration);
			}
		}
		return rows.isEmpty() ? PortServer.fail(NONE) : PortServer.ok(rows);
	}

	/** decid, cntrn: the session's declaration gets the new box number. */
	static synchronized Answer updateExCntr(Map<String, String> params) {
		JSONObject user = sessionUser(params);
		if (user == null) {
			return PortServer.fail(EXPIRED);
		}
		int index = own(user, params.get("decid"));
		if (index < 0) {
			return PortServer.fail(NO_DECLARATION);
		}
		String box = params.getOrDefault("cntrn", "").trim().toUpperCase();
		if (box.isEmpty()) {
			return PortServer.fail("箱号不能为空。");
		}
		if (find("cntr_n", box) >= 0) {
			return PortServer.fail("箱号已存在。");
		}
		declarations.getJSONObject(index).put("cntr_n", box);
		return PortServer.ok("箱号修改成功！");
	}

	/** decid: the session's declaration is cancelled. */
	static synchronized Answer cancelExCntrPm(Map<String, String> params) {
		JSONObject user = sessionUser(params);
		if (user == null) {
			return PortServer.fail(EXPIRED);
		}
		int index = own(user, params.get("decid"));
		if (index < 0) {
			return PortServer.fail(NO_DECLARATION);
		}
		declarations.remove(index);
		return PortServer.ok("申报已撤销！");
	}

	private static JSONObject user(String userId) {
		for (Object user : PortServer.data("office_users")) {
			if (((JSONObject) user).getString("userId").equals(userId)) {
				return (JSONObject) user;
			}
		}
		return null;
	}

	/** The user of the call's session, or null when the session is unknown or idle too long (it ends). */
	private static JSONObject sessionUser(Map<String, String> params) {
		Session session = SESSIONS.get(params.get("jsessionid"));
		long now = System.currentTimeMillis();
		if (session == null || now - session.used > SESSION_IDLE_MILLIS) {
			SESSIONS.remove(params.get("jsessionid"));
			return null;
		}
		session.used = now;
		return user(session.userId);
	}

	/** Index of the first declaration whose key has that value, or -1. */
	private static int find(String key, String value) {
		for (int i = 0; i < declarations.size(); i++) {
			if (declarations.getJSONObject(i).getString(key).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	/** Index of the user's declaration with that id, or -1. */
	private static int own(JSONObject user, String decId) {
		int index = find("dec_id", decId);
		return index >= 0 && declarations.getJSONObject(index).getString("dec_user").equals(user.getString("userId"))
				? index : -1;
	}

	/** True when no text is given or the value contains it (ignoring case). */
	private static boolean contains(String value, String text) {
		return text == null || value.toUpperCase().contains(text.trim().toUpperCase());
	}
}
