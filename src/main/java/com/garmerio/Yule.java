/*
 * Configures the payment and logging layers at startup and runs purchases. initSDK loads Config
 * and stops early if any of four required settings is missing; otherwise it creates the pay
 * manager and prepares channel, storage and device-id state that later calls rely on. pay allows
 * one order at a time through the shared YulePayManager.isPaying flag and hands the purchase to a
 * worker thread. getPayExtra builds the extra string sent with each order.
 */
package com.garmerio;

import android.app.Activity;
import android.util.Log;

import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.pay.mm.MMPayManager;
import com.garmerio.util.Installation;
import com.garmerio.util.Util;

public class Yule {
	static {
		System.loadLibrary("YuleJni");
	}

	private static YulePayManager payManager = null;

	public static void initSDK(final Activity context) {
		try {
			Log.i("Yule", "init Yule");
			Config.getInstance().init(context);
			// Returning here skips creating the pay manager and all later setup, including
			// device-id creation.
			if (Config.getInstance().getAppName() == null) {
				Log.e("Yule", "[AppName] is empty");
				return;
			}
			if (Config.getInstance().getUrl() == null) {
				Log.e("Yule", "[url] is empty");
				return;
			}
			if (Config.getInstance().getPayType() == null) {
				Log.e("Yule", "[payType] is empty");
				return;
			}
			if (Config.getInstance().getChannelId() == null) {
				Log.e("Yule", "[channelId] is empty");
				return;
			}

			Util.checkTelecom(context);
			initPayManager(context);

			Util.readChannelId(context);
			Config.getInstance().setNetworkAvailable(false);
			Util.initSdkRoot(context);
			Util.initAppDateCache();
			loadGameParamter();
			Config.getInstance().setCanSaveSD(true);
			String deviceId = Installation.getInstallDeviceId();
			LogManager.init(deviceId);
			// LogManager is initialised with the stored id even when it is null; a first install
			// then gets a new id written to LogManager.deviceId, which getPayExtra reads.
			if (deviceId == null) {
				Log.i("Yule", "first login create device id");
				LogManager.deviceId = Installation.createId();
			} else {
				Log.i("Yule", "exists device id");
			}

			Log.i("Yule", "package version : "
					+ Config.getInstance().getPackageVersion());
			Log.i("Yule", "telecom:" + Config.getInstance().getTelecom());
			Log.i("Yule", "initSDK end!");
		} catch (Exception e) {
			Log.e("Yule", e.getMessage(), e);
		}
	}

	/**
	 * initSDK replaces this with a new MMPayManager, so a manager set here only stays in use if
	 * this runs after initSDK.
	 */
	public static void setOtherSdk(YulePayManager otherPayManager) {
		payManager = otherPayManager;
	}

	public static void initPayManager(Activity context) {
		payManager = new MMPayManager();
		payManager.init(context);
	}

	
	public static synchronized void pay(final String itemId, final YulePayCallback payCallback) {
		// The flag is checked and set inside this synchronized method, so two concurrent callers
		// cannot both start an order; a rejected call only logs and never reaches the callback.
		if(YulePayManager.isPaying) {
			Log.i("Yule", "a ordering is process");
		} else {
			YulePayManager.isPaying = true;
			YuleThreadPool.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					float price = payManager.getItemValue(itemId);
					Log.i("Yule", "buy item  :　" + itemId + " cost " + price);
					payManager.buyItem(itemId, payCallback);
				}
			});
		}
		
	}

	
	public static void loadGameParamter() {
		Config.getInstance().setGameParameter("");
	}
	
	

	/**
	 * Joins device id, item id, app name and pay type with commas, e.g. "id1,gold,Game,T".
	 */
	public static String getPayExtra(String itemId) {
		return LogManager.deviceId + "," + itemId + ","
				+ Config.getInstance().getAppName() + "," + Config.getInstance().getPayType();
	}

	public static void setGameMark(String mark) {
		
	}
	
}
