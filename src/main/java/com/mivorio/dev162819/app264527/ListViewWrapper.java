/*
 * ListView subclass that hands public setEmptyView calls to its owning pull-to-refresh list, so
 * the owner decides where the empty view goes. setEmptyViewInternal reaches the real ListView
 * behaviour, and the context menu info is made public.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class ListViewWrapper extends ListView implements EmptyViewAccessor {
	
	final PullToRefreshListView owner;
	
	public ListViewWrapper(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.owner = pullToRefreshListView;
	}

	@Override
	public final void setEmptyViewInternal(View v) {
		super.setEmptyView(v);
	}
	
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Widens the protected ListView method so that outside callers can read the menu info.
		return super.getContextMenuInfo();
	}

	@Override
	public final void setEmptyView(View v) {
		owner.setEmptyView(v);
	}
}
