/*
 * Keeps app-wide settings in one lazily built instance that the whole process shares. init copies
 * the AppName, url, payType and channelId meta-data strings and the package version name from the
 * manifest. The other fields start unset and are filled through setters, such as the ones Util
 * calls for the channel, carrier and file root. Getters return null for anything not yet set,
 * except gameParameter, which starts empty.
 */
package com.garmerio;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Config {
	/**
	 * Created on first use by getInstance, which is synchronized so two threads cannot each create
	 * one.
	 */
	private static Config instance;

	private String appName;
	private String url;
	private String payType;
	private String channelId;
	private String packageVersion;
	private String gameParameter = "";
	private String appFileRoot;
	private YuleConstant.Telecom_Type telecom;
	private boolean networkAvailable;
	private boolean canSaveSD;

	public static synchronized Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	/**
	 * Reads the required settings from the manifest's meta-data. An absent setting stays null.
	 */
	public void init(Activity context) {
		appName = getMetaData(context, "AppName");
		url = getMetaData(context, "url");
		payType = getMetaData(context, "payType");
		channelId = getMetaData(context, "channelId");
		try {
			// If the lookup fails, the version is only logged and stays null, and the meta-data
			// already read are kept.
			packageVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Yule", "package version not found", e);
		}
	}

	/**
	 * A value that looks like a number is stored as a number, so it is turned back into text.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// A manifest with no meta-data block gives a null Bundle, which is handled the same
			// way as a missing key.
			Object value = ai.metaData == null ? null : ai.metaData.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public String getAppName() {
		return appName;
	}

	public String getUrl() {
		return url;
	}

	public String getPayType() {
		return payType;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * Overwrites the value that init read; Util.readChannelId rereads the same meta-data key
	 * through this setter.
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public YuleConstant.Telecom_Type getTelecom() {
		return telecom;
	}

	public void setTelecom(YuleConstant.Telecom_Type telecom) {
		this.telecom = telecom;
	}

	public String getGameParameter() {
		return gameParameter;
	}

	public void setGameParameter(String gameParameter) {
		this.gameParameter = gameParameter;
	}

	public String getAppFileRoot() {
		return appFileRoot;
	}

	public void setAppFileRoot(String appFileRoot) {
		this.appFileRoot = appFileRoot;
	}

	public void setNetworkAvailable(boolean networkAvailable) {
		this.networkAvailable = networkAvailable;
	}

	public void setCanSaveSD(boolean canSaveSD) {
		this.canSaveSD = canSaveSD;
	}
}
