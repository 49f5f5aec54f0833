/*
 * Drives RadioActivity through the Remove Banner Ads purchase under Robolectric, shaping the
 * static BillingClient store per test with listProduct, payNextFlow and own. Each test launches
 * the activity through AppRunner, may buy through button23 and its dialog, then checks the adView
 * banner, the purchase labels and the toasts.
 */
package com.VelmeNex.RadioFavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Remove Banner Ads, against the store stand-in, and the banner itself. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private static final String PRODUCT = "com.velmenex.radiofavorites.removebannerads";

	/**
	 * The store lives in static fields, so clearing it both before and after each test keeps one
	 * test's products or purchases from leaking into another.
	 */
	@Before
	@After
	public void emptyStore() {
		BillingClient.reset();
	}

	private static String text(RadioActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * BillingClient posts its replies on the main looper, so settle runs them and lets the dialog
	 * appear before its positive button is tapped.
	 */
	private static void purchase(RadioActivity activity) {
		activity.findViewById(R.id.button23).performClick();
		AppRunner.settle();
		AppRunner.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void withoutProductDetailsAPurchaseIsComingSoon() throws Exception {
		RadioActivity activity = AppRunner.launch().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals("Advertisement", text(activity, R.id.adView));

		// No product is listed, so querySkuDetailsAsync replies with an empty list, and the test
		// expects a toast instead of a billing flow.
		purchase(activity);
		assertEquals("Feature coming soon!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void aPaidPurchaseRemovesTheBanner() throws Exception {
		BillingClient.listProduct(PRODUCT, "$0.99");
		RadioActivity activity = AppRunner.launch().get();
		assertEquals("Remove Banner Ads - $0.99", text(activity, R.id.iaplabel));

		// Without payNextFlow, launchBillingFlow reports USER_CANCELED with null purchases, so the
		// banner stays.
		purchase(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

		// Only the next flow is paid: launchBillingFlow clears the flag and adds an unacknowledged
		// purchase to the owned list.
		BillingClient.payNextFlow();
		purchase(activity);
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals("Upgraded", text(activity, R.id.iapheader));
		assertEquals(View.GONE, activity.findViewById(R.id.button23).getVisibility());
		assertTrue(ShadowToast.showedToast("Thank you for your support!"));

		// Nothing resets the store between launches, so queryPurchases on the new activity still
		// returns the purchase made above.
		RadioActivity again = AppRunner.launch().get();
		assertEquals(View.GONE, again.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void anOwnedPurchaseIsRestoredAtStart() throws Exception {
		BillingClient.listProduct(PRODUCT, "$0.99");
		BillingClient.own(PRODUCT);
		RadioActivity activity = AppRunner.launch().get();

		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals("Upgraded", text(activity, R.id.iapheader));
	}

	@Test
	public void onAmazonDevicesThePurchaseIsHidden() throws Exception {
		ShadowBuild.setManufacturer("Amazon");
		RadioActivity activity = AppRunner.launch().get();

		assertEquals(View.GONE, activity.findViewById(R.id.iaplabel).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.iapheader).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.button23).getVisibility());
	}
}
