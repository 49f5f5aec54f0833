// Stand-in for the Play billing library, which no registry reachable here serves: a plain store
// that answers unpaid. Only the members that RadioActivity calls.
package com.android.billingclient.api;

public class BillingResult {
	private final int responseCode;

	BillingResult(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
