// Stand-in for the Play billing library, which no registry reachable here serves: a plain store
// that answers unpaid. Only the members that RadioActivity calls.
package com.android.billingclient.api;

public class SkuDetails {
	private final String sku;
	private final String price;

	SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
