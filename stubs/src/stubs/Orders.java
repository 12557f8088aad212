/*
 * Stand-in state of the port's SMS subscription server (part of the stand-in PortServer): per phone, the code it
 * generated last, the code the phone is bound with, and its subscriptions (work notices, grain prices, ship and
 * container alerts).
 */
package stubs;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class Orders {

	/** What the server keeps for one phone. */
	static class Phone {
		String code;
		/** The code generated last, until a binding uses it. */
		String sent;
		boolean bound;
		boolean terminalWork;
		boolean foodPrice;
		final JSONArray shipDynamic = new JSONArray();
		final JSONArray cntrImport = new JSONArray();
	}

	static final Map<String, Phone> PHONES = new HashMap<String, Phone>();

	static synchronized Phone phone(String phoneNo) {
		Phone phone = PHONES.get(phoneNo);
		if (phone == null) {
			phone = new Phone();
			PHONES.put(phoneNo, phone);
		}
		return phone;
	}

	/** True when the phone is bound with that code. */
	public static synchronized boolean bound(String phoneNo, String code) {
		Phone phone = PHONES.get(phoneNo);
		return phone != null && phone.bound && phone.code != null && phone.code.equals(code);
	}

	/** What the SMS to the phone said last: the code generated for it, until a binding uses it. */
	public static synchronized String sms(String phoneNo) {
		Phone phone = PHONES.get(phoneNo);
		return phone == null ? null : phone.sent;
	}

	/** A ship alert: {baId, shipName, voyage, validDay, eventtype}. */
	public static synchronized void addShip(String phoneNo, JSONObject alert) {
		phone(phoneNo).shipDynamic.add(alert);
	}

	/** A container gate-in alert: {cntrN, type, validDt}. */
	public static synchronized void addContainer(String phoneNo, JSONObject alert) {
		phone(phoneNo).cntrImport.add(alert);
	}
}
