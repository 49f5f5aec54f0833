// Stand-in for the Play billing library, which no registry reachable here serves: a plain store
// that answers unpaid. Only the members that RadioActivity calls.
// The store lists no products and holds no purchases, and a billing flow ends cancelled, unless a
// test's own call (listProduct, payNextFlow, own) says otherwise. Replies come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
	}

	private static final Map<String, String> products = new LinkedHashMap<>();
	private static final List<Purchase> owned = new ArrayList<>();
	private static boolean nextFlowPaid = false;

	/** For tests: the store lists this product at this price. */
	public static void listProduct(String sku, String price) {
		products.put(sku, price);
	}

	/** For tests: the next billing flow is paid. */
	public static void payNextFlow() {
		nextFlowPaid = true;
	}

	/** For tests: the store already holds an acknowledged purchase of this product. */
	public static void own(String sku) {
		owned.add(new Purchase(sku, true));
	}

	/** For tests: back to an empty, unpaid store. */
	public static void reset() {
		products.clear();
		owned.clear();
		nextFlowPaid = false;
	}

	private final PurchasesUpdatedListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder enablePendingPurchases() {
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public void startConnection(final BillingClientStateListener stateListener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
			}
		});
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
		final List<SkuDetails> details = new ArrayList<>();
		for (String sku : params.skus) {
			if (products.containsKey(sku)) {
				details.add(new SkuDetails(sku, products.get(sku)));
			}
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
			}
		});
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(new ArrayList<>(owned));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		final BillingResult result;
		final List<Purchase> purchases;
		if (nextFlowPaid) {
			nextFlowPaid = false;
			Purchase purchase = new Purchase(params.skuDetails.getSku(), false);
			owned.add(purchase);
			result = new BillingResult(BillingResponseCode.OK);
			purchases = new ArrayList<>();
			purchases.add(purchase);
		}
		else {
			result = new BillingResult(BillingResponseCode.USER_CANCELED);
			purchases = null;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchasesUpdated(result, purchases);
			}
		});
		return new BillingResult(BillingResponseCode.OK);
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
		for (Purchase purchase : owned) {
			if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
				purchase.acknowledged = true;
			}
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
			}
		});
	}
}
