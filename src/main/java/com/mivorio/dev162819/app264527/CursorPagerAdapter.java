/*
 * Abstract fragment pager backed by a Cursor, where each row becomes one page built by
 * createFragment. Pages are identified by the row's _ID column. instantiateItem records the id of
 * each live page object, destroyItem forgets it, and getItemPosition looks that id up in
 * idToPosition to tell the pager where the page now sits. A null cursor makes the adapter empty.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
	protected Context context;
	protected Cursor cursor;
	/**
	 * True exactly when a non-null cursor was passed in; no method here changes it.
	 */
	protected boolean cursorValid;
	protected int idColumn;
	
	protected HashMap objectToId = new HashMap();
	/**
	 * Maps a row id to a page position. While it is null, getItemPosition returns POSITION_NONE
	 * for every page.
	 */
	protected SparseIntArray idToPosition; 

	public CursorPagerAdapter(final Context context, final FragmentManager fm, final Cursor cursor) {
		super(fm);
		boolean valid = (cursor != null);
		this.cursor = cursor;
		cursorValid = valid;
		this.context = context;
		// getColumnIndexOrThrow throws IllegalArgumentException if a non-null cursor has no _id
		// column.
		idColumn = valid
				? cursor.getColumnIndexOrThrow(BaseColumns._ID)
				: -1;
	}
	
	public abstract Fragment createFragment(final Cursor cursor);
	
	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		objectToId.remove(object);
		super.destroyItem(container, position, object);
	}
	
	@Override
	public int getCount() {
		return cursorValid
				? cursor.getCount()
				: 0;
	}

	@Override
	public Fragment getItem(final int position) {
		if (cursorValid == true) {
			// createFragment reads whatever row the shared cursor is on, so the cursor has to be
			// moved to this page's row first.
			cursor.moveToPosition(position);
			return createFragment(cursor);
		}
		return null;
	}
	
	@Override
	public long getItemId(final int position) {
		if (cursorValid == true) {
			if (cursor.moveToPosition(position)) {
				// _ID is read as an int. If the move fails, the superclass id is used, which is
				// the position itself.
				return cursor.getInt(idColumn);
			}
		}
		return super.getItemId(position);
	}
	
	@Override
	public int getItemPosition(final Object object) {
        // A page object never seen by instantiateItem, or already destroyed, has no id and gets
        // POSITION_NONE, which makes the pager drop and rebuild it.
        Integer id = (Integer)objectToId.get(object);
        return (id != null) && (idToPosition != null)
            ? idToPosition.get(id, POSITION_NONE)
            : POSITION_NONE;
    }
	
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		if (cursorValid == false) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		} 
		if (cursor.moveToPosition(position) == false) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}
		// The id is read before the superclass call, because that call may invoke getItem, which
		// moves the cursor again.
		int itemId = cursor.getInt(idColumn);
		Object obj = super.instantiateItem(container, position);
		// Keyed by the page object so destroyItem and getItemPosition can find its row id later.
		objectToId.put(obj, itemId);
		return obj;
	}
}
