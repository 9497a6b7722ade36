/*
 * Menu click listener that asks the provider's ActivityChooserModel, for its history file, to
 * choose the activity at the clicked item's id, then starts the returned intent.
 */
package com.mivorio.dev162819.app264527;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareMenuItemListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte parameter only selects this constructor; its value is ignored.
     */
    ShareMenuItemListener(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent = ActivityChooserModel.get(this.provider.context, this.provider.historyFileName).chooseActivity(item.getItemId());
        // A null intent starts nothing, yet the click is still reported as handled.
        if(intent != null) {
            this.provider.context.startActivity(intent);
        }

        return true;
    }
}
