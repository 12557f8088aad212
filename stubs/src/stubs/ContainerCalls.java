/*
 * Stand-in for the port's container services (part of the stand-in PortServer): import and export look-ups by bill
 * of lading or container number, the customs receipts of a bill or container, the full names of manifest senders,
 * and the gate-in SMS alerts of import containers at the DCTL and YiDu yards. Data: stubs/data/container_import.json
 * and container_export.json (bills with their containers), container_receipts.json, container_senders.json; the
 * alerts join the phone's subscriptions in Orders.
 */
package stubs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ContainerCalls {

	/** The keys of an import container row in a bill's container list. */
	private static final String[] IMPORT_LIST = { "cntrN", "exitTerminalDt", "dctlInDt", "yiduInDt", "cntrSize",
			"cntrType", "cntrStatus" };
	/** The keys of an export container row in a bill's container list. */
	private static final String[] EXPORT_LIST = { "cntrN", "hasEnterList", "exitTerminalDt", "cntrSize", "cntrType",
			"cntrStatus" };
	/** The bill's keys that a single import container's answer repeats. */
	private static final String[] IMPORT_BILL = { "billN", "terminal", "terminalShipName", "terminalVoyage",
			"loadingPort" };
	/** The bill's keys that a single export container's answer repeats. */
	private static final String[] EXPORT_BILL = { "billN", "terminal", "terminalShipName", "terminalVoyage",
			"discPort", "setInTime" };

	static void register() {
		PortServer.register("/cntr/queryimpbybilln", p -> bill("container_import", p.get("billN"), IMPORT_LIST));
		PortServer.register("/cntr/queryexpbybilln", p -> bill("container_export", p.get("billN"), EXPORT_LIST));
		PortServer.register("/cntr/queryimpbycntrn", p -> container("container_import", p.get("cntrN"), IMPORT_BILL));
		PortServer.register("/cntr/queryexpbycntrn", p -> container("container_export", p.get("cntrN"), EXPORT_BILL));
		PortServer.register("/ship/querynewbill", ContainerCalls::receipts);
		PortServer.register("/other/querymnftsendername", ContainerCalls::senderName);
		PortServer.register("/smg/ordercntrimpdynamic", ContainerCalls::orderGateIn);
	}

	/** A bill with its container list; a bill without containers yet has "" as its list. */
	private static PortServer.Answer bill(String file, String billN, String[] listKeys) {
		for (Object o : PortServer.data(file)) {
			JSONObject bill = (JSONObject) o;
			if (bill.getString("billN").equals(billN)) {
				JSONObject result = new JSONObject();
				JSONArray cntrs = new JSONArray();
				for (Object c : bill.getJSONArray("cntrs")) {
					cntrs.add(pick((JSONObject) c, listKeys));
				}
				for (Object key : bill.keySet()) {
					if (!"cntrs".equals(key) && !"loadingPort".equals(key) && !"discPort".equals(key)) {
						result.put(key, bill.get(key));
					}
				}
				result.put("cntrs", cntrs.isEmpty() ? "" : cntrs);
				return PortServer.ok(result);
			}
		}
		return PortServer.fail("未查询到该提单信息，请核对提单号");
	}

	/** One container with the details of its bill. */
	private static PortServer.Answer container(String file, String cntrN, String[] billKeys) {
		for (Object o : PortServer.data(file)) {
			JSONObject bill = (JSONObject) o;
			for (Object c : bill.getJSONArray("cntrs")) {
				JSONObject cntr = (JSONObject) c;
				if (cntr.getString("cntrN").equals(cntrN)) {
					JSONObject result = pick(bill, billKeys);
					result.putAll(cntr);
					return PortServer.ok(result);
				}
			}
		}
		return PortServer.fail("未查询到该箱号信息，请核对箱号");
	}

	private static JSONObject pick(JSONObject from, String[] keys) {
		JSONObject picked = new JSONObject();
		for (String key : keys) {
			picked.put(key, from.optString(key, ""));
		}
		return picked;
	}

	/** The receipts of a bill or container number. */
	private static PortServer.Answer receipts(Map<String, String> params) {
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("container_receipts")) {
			JSONObject receipt = (JSONObject) o;
			if (receipt.getString("bill_conta_no").equals(params.get("billcontano"))) {
				found.add(receipt);
			}
		}
		return found.isEmpty() ? PortServer.fail("未查询到该提单号或箱号的回执信息") : PortServer.ok(found);
	}

	private static PortServer.Answer senderName(Map<String, String> params) {
		for (Object o : PortServer.data("container_senders")) {
			JSONObject sender = (JSONObject) o;
			if (sender.getString("code").equals(params.get("code"))) {
				return PortServer.ok(sender.getString("name"));
			}
		}
		return PortServer.fail("未查询到该发送单位");
	}

	/** A gate-in alert (type 1 DCTL, 2 YiDu) for an import container until validDt, for a bound phone. */
	private static PortServer.Answer orderGateIn(Map<String, String> params) {
		String phoneNo = params.get("phoneNo");
		if (!Orders.bound(phoneNo, params.get("valiCode"))) {
			return PortServer.fail("手机号未验证，请先验证手机号");
		}
		String type = params.get("type");
		if (!"1".equals(type) && !"2".equals(type)) {
			return PortServer.fail("提醒类型不正确");
		}
		if (!container("container_import", params.get("cntrN"), IMPORT_BILL).status.equals("OK")) {
			return PortServer.fail("未查询到该进口箱，请核对箱号");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		Calendar today = Calendar.getInstance();
		try {
			today.setTime(format.parse(format.format(new Date())));
			Date validDt = format.parse(params.get("validDt"));
			Calendar last = (Calendar) today.clone();
			last.add(Calendar.DATE, 30);
			if (validDt.before(today.getTime()) || validDt.after(last.getTime())) {
				return PortServer.fail("提醒截止日期须在当日至当日后30天之内");
			}
		} catch (ParseException | NullPointerException e) {
			return PortServer.fail("提醒截止日期格式不正确");
		}
		JSONObject alert = new JSONObject();
		alert.put("cntrN", params.get("cntrN"));
		alert.put("type", type);
		alert.put("validDt", params.get("validDt"));
		Orders.addContainer(phoneNo, alert);
		return PortServer.ok("订制成功");
	}

	/** The gate-in alerts that the server holds for a phone (what the SMS service would send). */
	public static JSONArray alerts(String phoneNo) {
		synchronized (Orders.class) {
			Orders.Phone phone = Orders.PHONES.get(phoneNo);
			return phone == null ? new JSONArray() : JSONArray.fromObject(phone.cntrImport.toString());
		}
	}
}
