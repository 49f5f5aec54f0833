// Stand-in for the Play billing library, which no registry reachable here serves: a plain store
// that answers unpaid. Only the members that RadioActivity calls.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

	public static final class PurchaseState {
		public static final int PURCHASED = 1;
	}

	public static class PurchasesResult {
		private final List<Purchase> purchases;

		PurchasesResult(List<Purchase> purchases) {
			this.purchases = purchases;
		}

		public List<Purchase> getPurchasesList() {
			return purchases;
		}
	}

	private final String token;
	boolean acknowledged;

	Purchase(String sku, boolean acknowledged) {
		this.token = sku + "-" + System.nanoTime();
		this.acknowledged = acknowledged;
	}

	public int getPurchaseState() {
		return PurchaseState.PURCHASED;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	public String getPurchaseToken() {
		return token;
	}
}
