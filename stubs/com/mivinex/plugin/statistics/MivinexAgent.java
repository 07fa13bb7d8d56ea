// Replacement for the maker's statistics plugin, whose server can't be had:
// it logs each event with the activity's name, and on pause how many seconds
// the session lasted since resume.
package com.mivinex.plugin.statistics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MivinexAgent {
	private static final String TAG = "MivinexAgent";
	private static long resumedAt;

	public static void onCreate(Context context) {
		Log.i(TAG, "onCreate " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		long seconds = (SystemClock.elapsedRealtime() - resumedAt) / 1000;
		Log.i(TAG, "onPause " + context.getClass().getName() + " session " + seconds + "s");
	}
}
