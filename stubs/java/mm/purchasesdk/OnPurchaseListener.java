package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK's listener: the callbacks that Purchase reports through.
 */
public interface OnPurchaseListener {
	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(int status);

	void onBillingFinish(int status, HashMap extraInfo);

	void onQueryFinish(int status, HashMap extraInfo);

	void onUnsubscribeFinish(int status);
}
