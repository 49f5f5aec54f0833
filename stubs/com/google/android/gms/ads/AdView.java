// Stand-in for the mobile ads SDK, which no registry reachable here serves: a plain banner that
// fetches nothing. Only the members that RadioActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFE0E0E0);
		setTextColor(Color.BLACK);
	}

	/** Shows a placeholder banner. */
	public void loadAd(AdRequest request) {
		setText("Advertisement");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
