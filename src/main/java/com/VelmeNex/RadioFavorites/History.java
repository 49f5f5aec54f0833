/*
 * Keeps an in-memory list of URL strings with no duplicates and saves it to a private file as a
 * version int, a count int, then that many UTF strings. read() must run first, because list is
 * null until it creates it. I/O errors are ignored, so a missing file gives an empty list and a
 * partly read file keeps the entries read so far.
 */
package com.VelmeNex.RadioFavorites;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class History {
	private static final String FILENAME = "history.dat";
	private static final int VERSION = 1;
	
	private ArrayList<String> list;
	private Context ctx;
	
	public History(Context ctx) {
		this.ctx = ctx;
	}
	
	public ArrayAdapter<String> getArrayAdapter() {
		return new ArrayAdapter<String>(ctx,
				android.R.layout.simple_dropdown_item_1line, list);
	}
	
	public void addUrl(String url) {
		// contains compares with equals in a linear scan; a repeated URL is ignored and insertion
		// order is kept.
		if (!list.contains(url)) {
			list.add(url);
		}
	}
	
	public int size() {
		return list.size();
	}
	
	public void read() {
		list = new ArrayList<String>();
		try (DataInputStream dis = new DataInputStream(ctx.openFileInput(FILENAME))) {
			// The version number is read but not compared with VERSION.
			int version = dis.readInt();
			int size = dis.readInt();
			while (size-- > 0) {
				list.add(dis.readUTF());
			}
		}
		catch (IOException e) {
		}
	}

	public void write() {
		// The file is replaced on each write.
		try (DataOutputStream dos = new DataOutputStream(ctx.openFileOutput(FILENAME, Context.MODE_PRIVATE))) {
			dos.writeInt(VERSION);
			dos.writeInt(list.size());
			// Entries are written in list order, so the next read() gets them back in the same
			// order.
			for (String s : list) {
				dos.writeUTF(s);
			}
		}
		catch (IOException e) {
		}
	}
}
