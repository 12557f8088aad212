/*
 * Stand-in for the port's SMS subscription server (/smg calls of the 私人订制 screens): it sends a verification code
 * to a phone (here: keeps it for Orders.sms; the reply does not carry it), binds the phone with that code, and keeps
 * per bound phone the work-notice and grain-price subscriptions and the ship and container alerts (state in Orders).
 * The phones bound at start come from stubs/data/orders.json; an alert's validDay there is given as validIn, days
 * from the start day.
 */
package stubs;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;
import java.util.Random;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class OrderCalls {

	private static final Random RANDOM = new SecureRandom();

	static void register() {
		load();
		PortServer.register("/smg/genvalidatecode", OrderCalls::genValidateCode);
		PortServer.register("/smg/submitphoneno", OrderCalls::submitPhoneNo);
		PortServer.register("/smg/queryallstatusnew", OrderCalls::queryAllStatus);
		PortServer.register("/smg/ordertwm", params -> order(params, "1", true, "码头停复工短信订制成功！"));
		PortServer.register("/smg/orderfoodprice", params -> order(params, "2", true, "粮食价格短信订制成功！"));
		PortServer.register("/smg/cancelorder", params -> order(params, params.get("type"), false, null));
	}

	private static void load() {
		JSONArray rows = PortServer.data("orders");
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			synchronized (Orders.class) {
				Orders.Phone phone = Orders.phone(row.getString("phoneNo"));
				phone.code = row.getString("code");
				phone.bound = true;
				phone.terminalWork = "1".equals(row.getString("terminalWork"));
				phone.foodPrice = "1".equals(row.getString("foodPrice"));
				JSONArray ships = row.getJSONArray("shipDynamic");
				for (int j = 0; j < ships.size(); j++) {
					JSONObject ship = ships.getJSONObject(j);
					JSONObject alert = new JSONObject();
					alert.put("baId", ship.getString("baId"));
					alert.put("shipName", ship.getString("shipName"));
					alert.put("voyage", ship.getString("voyage"));
					alert.put("validDay", LocalDate.now().plusDays(ship.getInt("validIn")).toString());
					alert.put("eventtype", ship.getString("eventtype"));
					phone.shipDynamic.add(alert);
				}
			}
		}
	}

	/** A fresh random code per request, sent by SMS only; the binding checks the typed code against it. */
	private static PortServer.Answer genValidateCode(Map<String, String> params) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		synchronized (Orders.class) {
			Orders.phone(params.get("phoneNo")).sent = code;
		}
		return PortServer.ok("验证码已发送，请查收短信！");
	}

	/**
	 * Binds the phone when valiCode is the code sent to it last. The update form also names the number bound so far
	 * (oldPhoneNo, oldValiCode): its subscriptions move to the new number, which replaces it.
	 */
	private static PortServer.Answer submitPhoneNo(Map<String, String> params) {
		String phoneNo = params.get("phoneNo");
		String oldPhoneNo = params.get("oldPhoneNo");
		synchronized (Orders.class) {
			Orders.Phone phone = Orders.phone(phoneNo);
			if (phone.sent == null || !phone.sent.equals(params.get("valiCode"))) {
				return PortServer.fail("验证码错误，请重新获取验证码！");
			}
			if (oldPhoneNo != null && !Orders.bound(oldPhoneNo, params.get("oldValiCode"))) {
				return PortServer.fail("原手机号码验证信息有误，请重新绑定！");
			}
			if (oldPhoneNo != null && !oldPhoneNo.equals(phoneNo)) {
				Orders.Phone old = Orders.phone(oldPhoneNo);
				phone.terminalWork |= old.terminalWork;
				phone.foodPrice |= old.foodPrice;
				phone.shipDynamic.addAll(old.shipDynamic);
				phone.cntrImport.addAll(old.cntrImport);
				Orders.PHONES.remove(oldPhoneNo);
			}
			phone.code = phone.sent;
			phone.sent = null;
			phone.bound = true;
		}
		return PortServer.ok(oldPhoneNo == null ? "手机号码绑定成功！" : "手机号码更换成功！");
	}

	private static PortServer.Answer queryAllStatus(Map<String, String> params) {
		synchronized (Orders.class) {
			if (!Orders.bound(params.get("phoneNo"), params.get("valiCode"))) {
				return PortServer.fail("手机号码未验证，请重新验证！");
			}
			Orders.Phone phone = Orders.phone(params.get("phoneNo"));
			JSONObject status = new JSONObject();
			status.put("terminalWork", phone.terminalWork ? "1" : "0");
			status.put("foodPrice", phone.foodPrice ? "1" : "0");
			status.put("shipDynamic", phone.shipDynamic.isEmpty() ? "" : phone.shipDynamic);
			status.put("cntrImport", phone.cntrImport.isEmpty() ? "" : phone.cntrImport);
			return PortServer.ok(status);
		}
	}

	/** Orders (on) or cancels a service of a bound phone: type "1" work notices, "2" grain prices. */
	private static PortServer.Answer order(Map<String, String> params, String type, boolean on, String message) {
		synchronized (Orders.class) {
			if (!Orders.bound(params.get("phoneNo"), params.get("valiCode"))) {
				return PortServer.fail("手机号码验证信息有误，请重新验证！");
			}
			Orders.Phone phone = Orders.phone(params.get("phoneNo"));
			if ("1".equals(type)) {
				phone.terminalWork = on;
				return PortServer.ok(on ? message : "码头停复工短信退订成功！");
			} else if ("2".equals(type)) {
				phone.foodPrice = on;
				return PortServer.ok(on ? message : "粮食价格短信退订成功！");
			}
			return PortServer.fail("退订类型有误！");
		}
	}
}
