/*
 * Game code subclasses this to handle the two outcomes. The process methods clear
 * YulePayManager.isPaying before calling the hook, so the flag is cleared even if the hook throws.
 */
package com.pay;

/**
 * IAPListener reports through the process methods, which end the order before the game hears
 * of it, so the next buy is accepted.
 */
public abstract class YulePayCallback {
	public abstract void onPaySuccessful(String itemId);

	public abstract void onPayFail(String itemId);

	public void processPaySuccessful(String itemId) {
		YulePayManager.isPaying = false;
		onPaySuccessful(itemId);
	}

	public void processPayFail(String itemId) {
		YulePayManager.isPaying = false;
		onPayFail(itemId);
	}
}
