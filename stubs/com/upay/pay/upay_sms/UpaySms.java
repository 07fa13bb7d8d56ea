// Stand-in for the UPay SMS billing SDK, which is not served and whose service
// can't be had: pay() sends no SMS and answers unpaid (onFail). Only a test's
// own call to answer() switches it to paid (onSuccess) or cancelled (onCancel).
package com.upay.pay.upay_sms;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpaySms {
	public enum Answer { UNPAID, PAID, CANCELLED }

	private static Answer answer = Answer.UNPAID;

	public static void answer(Answer next) {
		answer = next;
	}

	public void pay(Context context, HashMap<String, String> params, UpaySmsCallback callback) {
		JSONObject result = new JSONObject();
		try {
			result.put("code", answer.name().toLowerCase());
			result.put("point", params.get("point"));
			result.put("extraInfo", params.get("extraInfo"));
			result.put("tradeId", "");
			result.put("amount", "0");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		if (answer == Answer.PAID) {
			callback.onSuccess(result);
		} else if (answer == Answer.CANCELLED) {
			callback.onCancel(result);
		} else {
			callback.onFail(result);
		}
	}
}
