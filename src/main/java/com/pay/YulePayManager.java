/*
 * Base for payment back ends whose static flags record SDK initialisation and an order in
 * progress.
 */
package com.pay;

import android.content.Context;

import com.jni.YuleJni;

public abstract class YulePayManager {

	public static boolean isPayInit = false;
	public static boolean isPaying = false;

	public abstract void init(Context context);

	public abstract void buyItem(String itemId, YulePayCallback payCallback);

	/**
	 * Divides the native integer by 100, so 250 becomes 2.5.
	 */
	public float getItemValue(String itemId) {
		return YuleJni.getValue(itemId) / 100f;
	}
}
