/*
 * Detects device conditions and records them in Config: the SIM carrier, the channel id, and the
 * storage root with its cache folder. initSdkRoot must run before initAppDateCache, which builds
 * its path on the stored root.
 */
package com.garmerio.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garmerio.Config;
import com.garmerio.YuleConstant;

import java.io.File;

public class Util {
	/**
	 * China Mobile's SIM operator codes (MCC 460).
	 */
	private static final String[] CHINA_MOBILE_OPERATORS = {"46000", "46002", "46004", "46007", "46008"};

	public static void checkTelecom(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		for (String code : CHINA_MOBILE_OPERATORS) {
			// Example: operator "46002" sets CHINA_MOBILE, while "46001" matches no code and falls
			// through.
			if (code.equals(operator)) {
				Config.getInstance().setTelecom(YuleConstant.Telecom_Type.CHINA_MOBILE);
				return;
			}
		}
		// Cleared when nothing matches, so a carrier set by an earlier call does not linger.
		Config.getInstance().setTelecom(null);
	}

	public static void readChannelId(Context context) {
		Config.getInstance().setChannelId(Config.getMetaData(context, "channelId"));
	}

	/**
	 * The file root is a folder on external storage when it is mounted, else the app's files dir.
	 */
	public static void initSdkRoot(Context context) {
		File root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		} else {
			root = context.getFilesDir();
		}
		// A failed mkdirs is only logged and the path is stored anyway, so later writes under it
		// fail instead.
		if (!root.exists() && !root.mkdirs()) {
			Log.e("Yule", "can not create " + root);
		}
		Config.getInstance().setAppFileRoot(root.getAbsolutePath());
	}

	public static void initAppDateCache() {
		File cache = new File(Config.getInstance().getAppFileRoot(), "cache");
		if (!cache.exists() && !cache.mkdirs()) {
			Log.e("Yule", "can not create " + cache);
		}
	}
}
