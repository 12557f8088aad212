/*
 * Stand-in for the port's ship time service (part of the stand-in PortServer): the container booking guide (the
 * destination ports, the carriers and the liner routes between them, domestic "1" or international "2") and the
 * passenger ferry timetable with its ticket prices.
 * Data: stubs/data/shiptime_ports.json, shiptime_carriers.json, shiptime_routes.json (by port and carrier ids) and
 * shiptime_sailings.json, a weekly schedule: each sailing runs on the weekdays listed (1 Monday .. 7 Sunday), so any
 * requested day has the sailings of its weekday; no ferry runs on Thursdays.
 */
package stubs;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ShipTimeCalls {

	static void register() {
		PortServer.register("/other/querydestport", ShipTimeCalls::destPorts);
		PortServer.register("/other/querycarrier", ShipTimeCalls::carriers);
		PortServer.register("/other/querybipinfo", ShipTimeCalls::routes);
		PortServer.register("/other/queryshipservice", ShipTimeCalls::sailings);
	}

	/** The ports whose code, English or Chinese name holds destPort (all ports for an empty text). */
	static PortServer.Answer destPorts(Map<String, String> params) {
		String key = params.getOrDefault("destPort", "").trim().toUpperCase();
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("shiptime_ports")) {
			JSONObject port = (JSONObject) o;
			if (port.getString("destPortId").contains(key) || port.getString("destPortNameEN").contains(key)
					|| port.getString("destPortNameCN").contains(key)) {
				found.add(port);
			}
		}
		return found.isEmpty() ? PortServer.fail("没有找到相关目的港") : PortServer.ok(found);
	}

	/** The carriers whose code or name holds carrier, in any case (all carriers for an empty text). */
	static PortServer.Answer carriers(Map<String, String> params) {
		String key = params.getOrDefault("carrier", "").trim().toUpperCase();
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("shiptime_carriers")) {
			JSONObject carrier = (JSONObject) o;
			if (carrier.getString("carrierId").contains(key) || carrier.getString("carrierName").toUpperCase().contains(key)) {
				found.add(carrier);
			}
		}
		return found.isEmpty() ? PortServer.fail("没有找到相关承运人") : PortServer.ok(found);
	}

	/** The routes of type cntrType to port destPortId by carrier carrierId; an empty id matches any. */
	static PortServer.Answer routes(Map<String, String> params) {
		String type = params.getOrDefault("cntrType", "");
		String portId = params.getOrDefault("destPortId", "");
		String carrierId = params.getOrDefault("carrierId", "");
		JSONArray found = new JSONArray();
		for (Object o : PortServer.data("shiptime_routes")) {
			JSONObject route = (JSONObject) o;
			if (route.getString("cntrType").equals(type) && (portId.isEmpty() || route.getString("destPortId").equals(portId))
					&& (carrierId.isEmpty() || route.getString("carrierId").equals(carrierId))) {
				JSONObject port = find("shiptime_ports", "destPortId", route.getString("destPortId"));
				JSONObject row = new JSONObject();
				row.put("route", route.getString("route"));
				row.put("nation", port.getString("nation"));
				row.put("destPort", port.getString("destPortNameCN"));
				row.put("carrier", find("shiptime_carriers", "carrierId", route.getString("carrierId")).getString("carrierName"));
				row.put("contact", route.getString("contact"));
				row.put("schedule", route.getString("schedule"));
				row.put("transit", route.getString("transit"));
				row.put("days", route.getString("days"));
				row.put("phone", route.getString("phone"));
				found.add(row);
			}
		}
		return found.isEmpty() ? PortServer.fail("没有相关航线信息") : PortServer.ok(found);
	}

	/** The ferries leaving on day leaveDt (yyyy-MM-dd), as the data orders them (by departure), with their prices. */
	static PortServer.Answer sailings(Map<String, String> params) {
		LocalDate day;
		try {
			day = LocalDate.parse(params.getOrDefault("leaveDt", ""));
		} catch (DateTimeParseException e) {
			return PortServer.fail("日期格式不正确");
		}
		JSONArray rows = new JSONArray();
		for (Object o : PortServer.data("shiptime_sailings")) {
			JSONObject sailing = (JSONObject) o;
			if (sailing.getJSONArray("weekdays").contains(day.getDayOfWeek().getValue())) {
				JSONObject row = new JSONObject();
				row.put("ticketPrice", sailing.getJSONArray("ticketPrice"));
				row.put("arrivalTerminal", sailing.getString("arrivalTerminal"));
				row.put("shipName", sailing.getString("shipName"));
				row.put("leaveDt", day + " " + sailing.getString("leave") + ":00");
				row.put("costTime", sailing.getString("costTime"));
				LocalDate arrival = sailing.getBoolean("nextDay") ? day.plusDays(1) : day;
				row.put("arrivalDt", arrival + " " + sailing.getString("arrive") + ":00");
				rows.add(row);
			}
		}
		return rows.isEmpty() ? PortServer.fail("当日无客运航班") : PortServer.ok(rows);
	}

	private static JSONObject find(String data, String key, String value) {
		for (Object o : PortServer.data(data)) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		throw new IllegalStateException(data + " has no " + value);
	}
}
