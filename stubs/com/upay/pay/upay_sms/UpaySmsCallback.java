// Part of the stand-in for the UPay SMS billing SDK (see UpaySms).
package com.upay.pay.upay_sms;

import org.json.JSONObject;

public interface UpaySmsCallback {
	void onSuccess(JSONObject payResult);

	void onFail(JSONObject payResult);

	void onCancel(JSONObject payResult);
}
