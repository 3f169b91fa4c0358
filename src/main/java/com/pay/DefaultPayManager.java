/*
 * Pay manager whose init and buyItem do nothing, so no order is placed.
 */
package com.pay;

import android.content.Context;

public class DefaultPayManager extends YulePayManager {

	@Override
	public void init(Context context) {


	}

	@Override
	public void buyItem(String itemId, YulePayCallback payCallback) {
	}

}
