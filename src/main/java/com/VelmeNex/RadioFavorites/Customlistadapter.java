/*
 * Builds each list row from two parallel arrays, a title string and an image resource id, both
 * indexed by row position. For positions 2 to 23 it also reads a string preference; if that value
 * is exactly "true" the row is hidden and shrunk. Rows 0, 1 and any past 23 are always shown. Each
 * call inflates a new row and does not use the view passed in.
 */
package com.VelmeNex.RadioFavorites;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Customlistadapter extends ArrayAdapter<String> {

	/**
	 * Used both to inflate rows and to open the preferences file; it must be an Activity because
	 * getView calls its getLayoutInflater.
	 */
	private final Activity context;
	/**
	 * Row titles; passed to the superclass too, so the row count equals this array's length.
	 */
	private final String[] web;
	/**
	 * Drawable resource ids matched to web by index; it must be at least as long as web or getView
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final Integer[] imageId;
	
	public Customlistadapter(Activity context, String[] web, Integer[] imageId) {
		super(context, R.layout.list_row, web);
		this.context = context;
		this.web = web;
		this.imageId = imageId;
		
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// The preferences are read again for every row drawn, so a changed flag shows the next
		// time that row is rebuilt.
		SharedPreferences settings = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
		// This default is kept for positions 0, 1 and above 23, and it never equals "true", so
		// those rows are never hidden.
		String status = "No Data";
		// The key is "button" followed by position minus one: position 2 reads button1 and
		// position 23 reads button22. A missing key returns "No Data".
		if (position==2)
			status = settings.getString("button1", "No Data");
		else if (position==3)
			status = settings.getString("button2", "No Data");
		else if (position==4)
			status = settings.getString("button3", "No Data");
		else if (position==5)
			status = settings.getString("button4", "No Data");
		else if (position==6)
			status = settings.getString("button5", "No Data");
		else if (position==7)
			status = settings.getString("button6", "No Data");
		else if (position==8)
			status = settings.getString("button7", "No Data");
		else if (position==9)
			status = settings.getString("button8", "No Data");
		else if (position==10)
			status = settings.getString("button9", "No Data");
		else if (position==11)
			status = settings.getString("button10", "No Data");
		else if (position==12)
			status = settings.getString("button11", "No Data");
		else if (position==13)
			status = settings.getString("button12", "No Data");
		else if (position==14)
			status = settings.getString("button13", "No Data");
		else if (position==15)
			status = settings.getString("button14", "No Data");
		else if (position==16)
			status = settings.getString("button15", "No Data");
		else if (position==17)
			status = settings.getString("button16", "No Data");
		else if (position==18)
			status = settings.getString("button17", "No Data");
		else if (position==19)
			status = settings.getString("button18", "No Data");
		else if (position==20)
			status = settings.getString("button19", "No Data");
		else if (position==21)
			status = settings.getString("button20", "No Data");
		else if (position==22)
			status = settings.getString("button21", "No Data");
		else if (position==23)
			status = settings.getString("button22", "No Data");
		
		
		// The row is inflated with a null parent, so the root layout params from list_row are not
		// applied. The hidden branches below set their own params.
		View rowView = context.getLayoutInflater().inflate(R.layout.list_row, null, false);

		TextView txtTitle = rowView.findViewById(R.id.txt);

		ImageView imageView = rowView.findViewById(R.id.img);

		// The position is assumed to be inside web; the adapter's count comes from web.length, so
		// the list only asks for those positions.
		txtTitle.setText(web[position]);

		// Each Integer is unboxed here, so a null entry in imageId throws NullPointerException.
		imageView.setImageResource(imageId[position]);
		
		// Rows whose stored flag is "true" are hidden and collapsed to 1px height
		if (position==2 && status.equals("true"))
		{
			// The match is exact and case-sensitive. For example, position 7 with button6 stored
			// as "true" is hidden, but a stored "True" leaves the row shown.
			rowView.setVisibility(View.GONE);
			// Width fills the list and height is fixed at 1 pixel. AbsListView.LayoutParams is the
			// params type the list uses for its children.
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==3 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==4 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==5 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==6 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==7 && status.equals("true"))
		{
			// Every branch from 2 to 23 does the same two steps; only the position it checks
			// changes.
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==8 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==9 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==10 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==11 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==12 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==13 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==14 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==15 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==16 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==17 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==18 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==19 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==20 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==21 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==22 && status.equals("true"))
		{
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		else if (position==23 && status.equals("true"))
		{
			// Position 23, whose flag is button22, is the last one that can be hidden.
			rowView.setVisibility(View.GONE);
			rowView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
		}
		// A hidden row is still returned and counted, so the list's item count and positions do
		// not change.
		return rowView;
	}

	
}
