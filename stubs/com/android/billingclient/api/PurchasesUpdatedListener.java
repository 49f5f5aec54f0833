// Stand-in for the Play billing library, which no registry reachable here serves: a plain store
// that answers unpaid. Only the members that RadioActivity calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
	void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
