package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's MM billing SDK. Billing is not rebuilt: nothing is charged and
 * every order answers unpaid.
 */
public class Purchase {
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;

	/** The status every order answers with; only a test sets a paid one. */
	static int orderStatus = ORDER_UNPAID;

	private String appId;
	private String appKey;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId != null && appKey != null ? 100 : 101);
	}

	public String order(Context context, String paycode, int quantity, String userData,
			boolean needPaycodeCheck, OnPurchaseListener listener) {
		HashMap<String, String> extraInfo = new HashMap<String, String>();
		extraInfo.put("Paycode", paycode);
		// Reports at once with a fixed status, whereas the MM SDK first asks the user and charges.
		listener.onBillingFinish(orderStatus, extraInfo);
		return null;
	}

	public static String getReason(int status) {
		return status == ORDER_UNPAID ? "unpaid" : "status " + status;
	}
}
