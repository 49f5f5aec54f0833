// Stand-in for the mobile ads SDK, which no registry reachable here serves: a plain banner that
// fetches nothing. Only the members that RadioActivity calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
