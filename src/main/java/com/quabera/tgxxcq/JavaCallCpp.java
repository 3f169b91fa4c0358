/*
 * Declares native static methods through which Java reports payment results to native code.
 */
package com.quabera.tgxxcq;

public class JavaCallCpp {
	public native static void ExitGame();
	public native static void PayScucess(String payId);
	public native static void PayFailed(String payId);
}
