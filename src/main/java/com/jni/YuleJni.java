/*
 * Declares native lookups between item ids, pay codes and values, plus the app id and key. A call
 * made before the library is loaded throws UnsatisfiedLinkError.
 */
package com.jni;

/**
 * Implemented by the native library "YuleJni", which Yule loads.
 */
public class YuleJni {
	public static native int getValue(String itemId);

	public static native String getPayCode(String itemId, int payCodeType);

	public static native String getItemId(String payCode, int payCodeType);

	public static native String getAppId();

	public static native String getAppKey();
}
