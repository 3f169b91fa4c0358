/*
 * Holds the device id in a public static field, and each call to init overwrites it.
 */
package com.garmerio;

public class LogManager {
	public static String deviceId;

	public static void init(String deviceId) {
		LogManager.deviceId = deviceId;
	}
}
