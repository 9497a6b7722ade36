/*
 * Builds the share sub-menu from the targets that ActivityChooserModel lists for one history file.
 * setShareIntent and onPrepareSubMenu both fetch the model with the same file name, so the menu
 * lists targets for the intent that was set most recently. Visibility is answered by a listener
 * that holds a reference back to this provider.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The share item's sub-menu: one item per app that takes the share intent; a tap sends it there.
 */
public final class ShareActionProvider extends ActionProvider {
	final Context context;
	final String historyFileName = "share_history.xml";
	ShareEnabledCheck shareEnabledCheck;
	/**
	 * isVisible only forwards to this listener, so what decides visibility lives there and not in
	 * this class.
	 */
	private final VisibilityCallback visibilityCallback = new ShareVisibilityListener(this, (byte) 0);

	public ShareActionProvider(final Context context) {
		super(context);
		this.context = context;
	}

	public final void setShareIntent(final Intent intent) {
		ActivityChooserModel.get(context, historyFileName).setIntent(intent);
	}

	public final boolean isVisible() {
		return visibilityCallback.isVisible();
	}

	@Override
	public final View onCreateActionView() {
		return null;
	}

	@Override
	public final boolean hasSubMenu() {
		return true;
	}

	@Override
	public final void onPrepareSubMenu(final SubMenu subMenu) {
		// Clearing first keeps repeated prepares from piling up items. Each item's id and order
		// both equal its index i in the activity list.
		subMenu.clear();
		final PackageManager pm = context.getPackageManager();
		final List activities = ActivityChooserModel.get(context, historyFileName).getActivities();
		for (int i = 0; i < activities.size(); i++) {
			final ResolveInfo info = (ResolveInfo) activities.get(i);
			subMenu.add(0, i, i, info.loadLabel(pm))
					.setIcon(info.loadIcon(pm))
					.setOnMenuItemClickListener(new ShareMenuItemListener(this, (byte) 0));
		}
	}
}
