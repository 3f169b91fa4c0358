/*
 * Payment back end for the China Mobile purchase SDK. init configures the SDK singleton with app
 * credentials from native code and one IAPListener. buyItem turns an item id into a pay code and
 * places an order whose result comes back through that listener. init must run first, since
 * buyItem uses the stored context, listener and purchase.
 */
package com.pay.mm;

import android.content.Context;
import android.util.Log;

import com.jni.YuleJni;
import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.garmerio.Yule;
import com.garmerio.YuleConstant;

import mm.purchasesdk.Purchase;

public class MMPayManager extends YulePayManager {
	
	private Context context;
	private IAPListener mListener;
	private Purchase purchase ;

	@Override
	public void init(Context context) {
		mListener = new IAPListener();
		this.context = context;
		try {
			purchase=Purchase.getInstance();
	        purchase.setAppInfo(YuleJni.getAppId(), YuleJni.getAppKey());
	        purchase.init(context, mListener);
		} catch (Exception e) {
			// A failure is only logged, which leaves purchase possibly unset for buyItem.
			Log.e("Yule", "", e);
		}
		
	}

	@Override
	public void buyItem(String itemId, YulePayCallback payCallback) {
		
		String payCodeStr = YuleJni.getPayCode(itemId, YuleConstant.Telecom_Type.CHINA_MOBILE.payCodeType);
		mListener.setPayCallback(payCallback);
		Log.i("Yule", "buy itemId : " + payCodeStr);
		purchase.order(context, payCodeStr, 1, Yule.getPayExtra(itemId), false,mListener);
	}

}
