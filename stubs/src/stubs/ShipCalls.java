/*
 * Stand-in for the port's ship dynamics service (part of the stand-in PortServer): the ship register, each ship's
 * port calls (voyages, terminal DCT/DPCM/DICT, planned and actual berth and unberth times) and the berth events
 * reported per dock, and the SMS alert orders on a port call.
 * Data: stubs/data/ships.json (names and base data), ship_calls.json (port calls), ship_events.json (dock events).
 * Times there are written relative to today ("D-1 06:40" is yesterday at 06:40) so that the ships in port today,
 * the ships still to berth and the ships gone stay so whenever it runs.
 */
package stubs;

import java.time.LocalDate;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ShipCalls {

	static void register() {
		PortServer.register("/ship/queryshipallnameby", ShipCalls::shipsByName);
		PortServer.register("/ship/queryshipnamequikby", ShipCalls::shipsAtTerminal);
		PortServer.register("/ship/queryshipcount", ShipCalls::voyages);
		PortServer.register("/ship/querydynamic", ShipCalls::dynamic);
		PortServer.register("/ship/querynodpn", ShipCalls::dockEvents);
		PortServer.register("/smg/ordershipdynamicnew", ShipCalls::order);
	}

	/** The ships whose English or Chinese name or IMO number holds queryKey. */
	static PortServer.Answer shipsByName(Map<String, String> params) {
		String key = params.getOrDefault("queryKey", "").trim().toUpperCase();
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("ships")) {
			JSONObject ship = (JSONObject) o;
			if (!key.isEmpty() && (ship.getString("full_vsl_m").contains(key) || ship.getString("cn_vsl_m").contains(key)
					|| ship.getString("imo_num").contains(key))) {
				found.add(nameRow(ship));
			}
		}
		return found.isEmpty() ? PortServer.fail("未找到该船舶") : PortServer.ok(found);
	}

	/** The ships at terminal portcode (any terminal without it) on day querytime: berthed, or planned to be. */
	static PortServer.Answer shipsAtTerminal(Map<String, String> params) {
		String terminal = params.get("portcode");
		String day = params.getOrDefault("querytime", "");
		JSONArray found = new JSONArray();
		for (Object o : calls()) {
			JSONObject call = (JSONObject) o;
			String from = first(call.getString("actualBthDt"), call.getString("estBthDt"));
			String to = first(call.getString("actualUnbthDt"), call.getString("estUnbthDt"));
			if ((terminal == null || terminal.equals(call.getString("terminal"))) && from.substring(0, 10).compareTo(day) <= 0
					&& to.substring(0, 10).compareTo(day) >= 0) {
				found.add(nameRow(ship(call.getString("full_vsl_m"))));
			}
		}
		return found.isEmpty() ? PortServer.fail("当日该码头无船舶") : PortServer.ok(found);
	}

	/** The voyages of the ship named fullvslm, newest first. */
	static PortServer.Answer voyages(Map<String, String> params) {
		String name = params.getOrDefault("fullvslm", "");
		JSONArray found = new JSONArray();
		for (Object o : calls()) {
			JSONObject call = (JSONObject) o;
			if (call.getString("full_vsl_m").equalsIgnoreCase(name)) {
				JSONObject row = new JSONObject();
				row.put("form_key", call.getString("form_key"));
				row.put("dec_master_id", call.getString("dec_master_id"));
				row.put("full_vsl_m", call.getString("full_vsl_m"));
				row.put("cn_vsl_m", ship(call.getString("full_vsl_m")).getString("cn_vsl_m"));
				row.put("imp_voyage_no", call.getString("impVoyageNo"));
				row.put("exp_voyage_no", call.getString("expVoyageNo"));
				found.add(row);
			}
		}
		return found.isEmpty() ? PortServer.fail("未找到该船航次") : PortServer.ok(found);
	}

	/** The port call of ship shipNameEn on import voyage voyage, with the ship's base data. */
	static PortServer.Answer dynamic(Map<String, String> params) {
		JSONObject call = call(params.getOrDefault("shipNameEn", ""), params.getOrDefault("voyage", ""));
		if (call == null) {
			return PortServer.fail("未找到该船舶动态");
		}
		JSONObject ship = ship(call.getString("full_vsl_m"));
		JSONObject result = new JSONObject();
		result.put("baId", call.getString("baId"));
		result.put("shipNameEn", ship.getString("full_vsl_m"));
		result.put("shipNameCn", ship.getString("cn_vsl_m"));
		result.put("shipCallSign", ship.getString("vsl_callsign"));
		for (String key : new String[] { "impVoyageNo", "expVoyageNo", "setInTime", "terminal", "estBthDt", "estUnbthDt",
				"actualBthDt", "actualUnbthDt" }) {
			result.put(key, call.getString(key));
		}
		for (String key : new String[] { "vslCd", "mmsi", "shipNationCN", "shipNationEN", "shipLoa", "shipBeam", "shipType",
				"shipDwt", "shipGrt", "shipNrt", "buildDt" }) {
			result.put(key, ship.getString(key));
		}
		return PortServer.ok(result);
	}

	/** The berth events of the ships whose Chinese name holds cnname, as reported (newest first). */
	static PortServer.Answer dockEvents(Map<String, String> params) {
		String name = params.getOrDefault("cnname", "").trim();
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("ship_events")) {
			JSONObject event = (JSONObject) o;
			if (!name.isEmpty() && event.getString("cnname").contains(name)) {
				event.put("oper_date", day(event.getString("oper_date")));
				found.add(event);
			}
		}
		return found.isEmpty() ? PortServer.fail("未找到该船舶动态") : PortServer.ok(found);
	}

	/** Orders a berth (VESSEL_ATB) and/or unberth (VESSEL_ATU) SMS alert on port call baId for a bound phone. */
	static PortServer.Answer order(Map<String, String> params) {
		String phone = params.get("phoneNo");
		if (!Orders.bound(phone, params.get("valiCode"))) {
			return PortServer.fail("手机号未验证或验证码错误，请重新验证");
		}
		String types = params.getOrDefault("ordershiptype", "");
		if (types.isEmpty()) {
			return PortServer.fail("请选择靠泊提醒或离泊提醒");
		}
		JSONObject call = null;
		for (Object o : calls()) {
			if (((JSONObject) o).getString("baId").equals(params.get("baId"))) {
				call = (JSONObject) o;
			}
		}
		if (call == null) {
			return PortServer.fail("未找到该船舶动态");
		}
		for (String type : types.split(",")) {
			JSONObject alert = new JSONObject();
			alert.put("baId", call.getString("baId"));
			alert.put("shipName", ship(call.getString("full_vsl_m")).getString("cn_vsl_m"));
			alert.put("voyage", call.getString("impVoyageNo"));
			alert.put("validDay", params.getOrDefault("validDt", ""));
			alert.put("eventtype", type);
			Orders.addShip(phone, alert);
		}
		return PortServer.ok("短信订制成功");
	}

	static JSONObject nameRow(JSONObject ship) {
		JSONObject row = new JSONObject();
		for (String key : new String[] { "vsl_guid", "vsl_callsign", "imo_num", "full_vsl_m", "cn_vsl_m" }) {
			row.put(key, ship.getString(key));
		}
		return row;
	}

	static JSONObject ship(String name) {
		for (Object o : PortServer.data("ships")) {
			if (((JSONObject) o).getString("full_vsl_m").equalsIgnoreCase(name)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static JSONObject call(String name, String voyage) {
		for (Object o : calls()) {
			JSONObject call = (JSONObject) o;
			if (call.getString("full_vsl_m").equalsIgnoreCase(name.trim())
					&& call.getString("impVoyageNo").equalsIgnoreCase(voyage.trim())) {
				return call;
			}
		}
		return null;
	}

	/** The port calls with their times as dates. */
	static JSONArray calls() {
		JSONArray calls = PortServer.data("ship_calls");
		for (Object o : calls) {
			JSONObject call = (JSONObject) o;
			for (String key : new String[] { "setInTime", "estBthDt", "estUnbthDt", "actualBthDt", "actualUnbthDt" }) {
				call.put(key, day(call.getString(key)));
			}
		}
		return calls;
	}

	/** "D-1 06:40" as yesterday's "yyyy-MM-dd 06:40"; "" stays "". */
	static String day(String time) {
		if (!time.startsWith("D")) {
			return time;
		}
		int space = time.indexOf(' ');
		return LocalDate.now().plusDays(Integer.parseInt(time.substring(1, space).replace("+", ""))) + time.substring(space);
	}

	static String first(String actual, String planned) {
		return actual.isEmpty() ? planned : actual;
	}
}
