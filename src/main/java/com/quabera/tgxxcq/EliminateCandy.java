/*
 * Main Cocos2d-x activity hosting the game, with static helpers for the game code. onCreate stores
 * the activity in static fields and starts Yule SDK setup; helpers that read those fields depend
 * on it having run. buy forwards to Yule.pay and passes the outcome to native code through
 * JavaCallCpp. The three game-parameter getters parse one dash-separated string from Config and
 * fall back to defaults when it is empty or malformed.
 */
package com.quabera.tgxxcq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.pay.YulePayCallback;
import com.garmerio.Config;
import com.garmerio.Yule;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EliminateCandy extends Cocos2dxActivity{
	/**
	 * Starts at zero, so the first isAppExit call always sees a gap over 2000 ms.
	 */
	private static long exitTime = 0;
	public static Context STATIC_REF;
	private static Activity actInstance;
	private static int musicState = 2;

	public static Handler EventHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		STATIC_REF = this;
		actInstance = this;
		Yule.initSDK(this);
	}

	public static int getGameParameter () {
		int parameter = 0;
		try {
			if (!Config.getInstance().getGameParameter().equals("")) {
				// Takes the first dash-separated field, e.g. "3-0-1" yields 3; any parse failure
				// falls back to 0.
				parameter = Integer.parseInt(Config.getInstance().getGameParameter().split("[-]")[0]);
			}

		} catch (Exception e) {
			parameter = 0;
		}
		return parameter;
	}

	public static void sendPayMsg (String pointid) {
	}
	public static void sendEvent (int state) {
	}

	public static int getGiftState () {
		int giftState = 1;
		try {
			if (!Config.getInstance().getGameParameter().equals("")) {
				// Takes the second field, so "3-0-1" gives 0; a string with no second field
				// throws, and the default 1 is kept.
				giftState = Integer.parseInt(Config.getInstance().getGameParameter().split("[-]")[1]);
			}
		} catch (Exception e){
			giftState = 1;
		}
		return giftState;
	}

	public static int getShowPayConfirm() {
		int showPayConfirm = 1;
		try {
			if (!Config.getInstance().getGameParameter().equals("")) {
				// Takes the third field, so "3-0-1" gives 1; a missing or non-numeric field keeps
				// the default 1.
				showPayConfirm = Integer.parseInt(Config.getInstance().getGameParameter().split("[-]")[2]);
			}
		} catch (Exception e) {
			showPayConfirm = 1;
		}
		return showPayConfirm;
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	static {
		System.loadLibrary("cocos2dcpp");
	}

	public static void buy(final String id){
		Log.i("tttt", "buy : " + id);
		// If an order is already in progress, Yule.pay only logs, so neither callback runs for
		// this request.
		Yule.pay(id, new YulePayCallback() {

			@Override
			public void onPaySuccessful(String id) {
				Log.i("tttt", "onPaySuccessful buy : " + id);
				JavaCallCpp.PayScucess(id);
			}

			@Override
			public void onPayFail(String id) {
				Log.i("tttt", "onPayFail buy : " + id);
				JavaCallCpp.PayFailed(id);
			}
		});

	}
	public static void exitGame() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}



	public static Context getContext() {
		return STATIC_REF;
	}


	static int getMusicState() {
		return musicState;
	}

	static int isAppExit() {
		// A call within 2000 ms of the last accepted call returns 1; otherwise the time is
		// recorded and 0 returned, e.g. calls at 10000 and 11500 ms return 0 then 1.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			sendEvent(5);
			exitTime = System.currentTimeMillis();
			return 0;
		} else {
			return 1;
		}
	}

	static int isSDExist() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			return 1;
		} else {
			return 0;
		}
	}

	static String getSDPath() {
		String path = Config.getInstance().getAppFileRoot();
		Log.i("Yule", path);

		return path;
	}

	static String getPhoneIMEI() {
		// Uses actInstance, so this needs onCreate to have run.
		TelephonyManager tm = (TelephonyManager) actInstance
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	static String getSdkId() {
		String sdkId = "";
		try {
			ApplicationInfo ai = STATIC_REF.getPackageManager()
					.getApplicationInfo(STATIC_REF.getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads a value from the manifest meta-data; if the package lookup fails, the empty
			// string is returned.
			sdkId = ai.metaData.getString("FEIFAN_PAY_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sdkId;
	}
}
