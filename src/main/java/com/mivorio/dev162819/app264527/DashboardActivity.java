/*
 * Lists the sections through DashboardAdapter and opens the tapped one by reading its class name
 * and title at the same position in two string arrays. The adapter is created in onCreate,
 * refreshed on each resume and recycled in onDestroy before the superclass call.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * The start: lists the app's sections and opens the one tapped.
 */
public class DashboardActivity extends SherlockListActivity implements ClassNamesProvider {
	private DashboardAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new DashboardAdapter(this);
		setListAdapter(adapter);
	}

	@Override
	public String[] getClassNamesArray(final Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final String[] titles = getResources().getStringArray(R.array.activity_000_titles);
		// Titles and class names are matched by position, so both arrays must be in the same order
		// and have at least as many entries as the list has rows.
		ActivityLauncher.launchByName(this, getClassNamesArray(this)[position], titles[position]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Icons are obtained again for the current configuration.
		adapter.updateResources(this);
	}

	@Override
	protected void onDestroy() {
		adapter.recycle();
		super.onDestroy();
	}
}
