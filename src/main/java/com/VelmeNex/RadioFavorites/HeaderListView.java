package com.VelmeNex.RadioFavorites;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A view that holds a ListView and fills it from a SectionAdapter, whose row taps it passes on.
 */
public class HeaderListView extends FrameLayout {

	private final ListView listView;

	public HeaderListView(Context context) {
		this(context, null);
	}

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getListView() {
		return listView;
	}

	public void setAdapter(SectionAdapter adapter) {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}
}
