/*
 * Receives purchase SDK events for MMPayManager and turns a finished billing into a call on the
 * callback stored by setPayCallback. On a billing result it maps the returned pay code back to an
 * item id through the native layer, then reports success or failure. Initialisation sets the
 * shared isPayInit flag. The callback must be set before an order finishes, because
 * onBillingFinish calls it directly.
 */
package com.pay.mm;

import android.util.Log;

import com.jni.YuleJni;
import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.garmerio.YuleConstant;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	/**
	 * MMPayManager.buyItem overwrites this before each order.
	 */
	private YulePayCallback payCallback;

	
	public YulePayCallback getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(YulePayCallback payCallback) {
		this.payCallback = payCallback;
	}
	
	
   public IAPListener(){
   }
   
   @Override
   public void onBeforeApply() {
       
   }

   @Override
   public void onAfterApply() {
       
   }

   @Override
   public void onBeforeDownload() {
       
   }

   @Override
   public void onAfterDownload() {
       
   }

   @Override
   public void onInitFinish(int status) {
	   // Only status 100 sets isPayInit; any other status is just logged.
	   if(status == 100){
		   YulePayManager.isPayInit = true;
	   }
       Log.d("Yule", "init finish, status code = " + status);
   }

   @Override
   public void onBillingFinish(int status, HashMap extraInfo) {
	   
	   Log.d("Yule", "billing finish, status code = " + status + " map: " + extraInfo);
	   String message = "订购结果：订购成功";
	   String paycode = (String) extraInfo.get("Paycode");
	   // Reverses the item-to-pay-code lookup used in MMPayManager.buyItem, with the same China
	   // Mobile pay code type.
	   String itemId = YuleJni.getItemId(paycode, YuleConstant.Telecom_Type.CHINA_MOBILE.payCodeType);
	   
	   Log.d("Yule", "itemId  : " + itemId);
	   // 102, 104 and 1001 are the SDK's success codes
	   if(status == 102
			   || status == 104
			   ||status == 1001){
		   if(extraInfo != null){
			   payCallback.processPaySuccessful(itemId);
		   }
	   } else {
		   // The SDK supplies the failure reason text for the log, while the callback gets only
		   // the item id.
		   message = "订购结果：" + Purchase.getReason(status);
		   payCallback.processPayFail(itemId);
	   }
	   
	   
	   
       Log.d("Yule", message);
   }
   
   @Override
   public void onQueryFinish(int status, HashMap extraInfo) {
       
   }

   @Override
   public void onUnsubscribeFinish(int status) {
       String message = "退订结果：" + Purchase.getReason(status);
       Log.d("Yule", message);
   }
}
