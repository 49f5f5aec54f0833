package com.VelmeNex.RadioFavorites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections. Each section with a header shows it as one list item, followed
 * by the section's rows, so the first header is at position 0. A tap on a row calls
 * onRowItemClick with its section and row; a tap on a header does nothing.
 */
public abstract class SectionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	public abstract int numberOfSections();

	public abstract int numberOfRows(int section);

	public abstract Object getRowItem(int section, int row);

	public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

	public abstract boolean hasSectionHeaderView(int section);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public abstract int getSectionHeaderViewTypeCount();

	public abstract int getSectionHeaderItemViewType(int section);

	public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
	}

	/**
	 * Section of a list position in [0], and in [1] its row, or -1 for the section's header.
	 */
	private int[] locate(int position) {
		for (int section = 0; section < numberOfSections(); section++) {
			if (hasSectionHeaderView(section)) {
				if (position == 0) {
					return new int[] {section, -1};
				}
				position--;
			}
			int rows = numberOfRows(section);
			if (position < rows) {
				return new int[] {section, position};
			}
			position -= rows;
		}
		throw new IndexOutOfBoundsException("No list item at this position");
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < numberOfSections(); section++) {
			count += numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] place = locate(position);
		return place[1] < 0 ? null : getRowItem(place[0], place[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Type 0 is a row; headers take the types after it.
	@Override
	public int getViewTypeCount() {
		return 1 + getSectionHeaderViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		int[] place = locate(position);
		return place[1] < 0 ? 1 + getSectionHeaderItemViewType(place[0]) : 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return locate(position)[1] >= 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] place = locate(position);
		if (place[1] < 0) {
			return getSectionHeaderView(place[0], convertView, parent);
		}
		return getRowView(place[0], place[1], convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int[] place = locate(position);
		if (place[1] >= 0) {
			onRowItemClick(parent, view, place[0], place[1], id);
		}
	}
}
