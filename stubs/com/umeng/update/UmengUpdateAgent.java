// Stand-in for Umeng's update SDK, which is not served and whose server can't
// be had: it logs the package and versionName it would check.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			Log.i("UmengUpdateAgent", "update check " + context.getPackageName() + " " + version);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("UmengUpdateAgent", "no package " + context.getPackageName());
		}
	}
}
