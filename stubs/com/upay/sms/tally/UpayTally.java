// Stand-in for the tally of the UPay billing SDK, which is not served and
// whose service can't be had: start() only logs.
package com.upay.sms.tally;

import android.content.Context;
import android.util.Log;

public class UpayTally {
	private final Context context;

	public UpayTally(Context context) {
		this.context = context;
	}

	public void start() {
		Log.i("UpayTally", "start " + context.getPackageName());
	}
}
