/*
 * Stand-in for the port introduction's rate service (part of the stand-in PortServer): /other/querypublicrateurl
 * gives the address of a terminal's public rates page by type (1 oil, 2 containers, 3 cars, 4 ore, 5 general cargo,
 * 6 grain, 7 ro-ro passenger), from stubs/data/aboutport_rates.json; the pages are the files of
 * stubs/data/files/rate/, served by the portinfo host.
 */
package stubs;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AboutPortCalls {

	static void register() {
		PortServer.register("/other/querypublicrateurl", AboutPortCalls::rateUrl);
	}

	private static PortServer.Answer rateUrl(Map<String, String> params) {
		String type = params.get("type");
		JSONArray rates = PortServer.data("aboutport_rates");
		for (int i = 0; i < rates.size(); i++) {
			JSONObject rate = rates.getJSONObject(i);
			if (rate.getString("type").equals(type)) {
				return PortServer.ok(rate.getString("url"));
			}
		}
		return PortServer.fail("未找到该码头的公示费率");
	}
}
