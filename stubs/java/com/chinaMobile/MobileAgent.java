package com.chinaMobile;

import android.content.Context;

/**
 * Stand-in for China Mobile's MobileAgent analytics: it records nothing.
 */
public class MobileAgent {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
