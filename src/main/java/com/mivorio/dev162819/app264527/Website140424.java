/*
 * Displays web content in a WebView under an ActionBarSherlock action bar. onCreate sets up the
 * WebView: JavaScript, DOM storage, database path, zoom and plugins, plus the chrome, view and
 * download handlers. It then picks the first page: an asset path taken from an intent extra, else
 * the saved WebView state, else a string resource. The other lifecycle callbacks forward to
 * ActivityGuard and AnalyticsTracker. They also pause and resume the WebView and cookie syncing,
 * and save the WebView state for restoring. The refresh menu item reloads the page, and
 * showProgress and hideProgress swap an indeterminate progress view onto that item.
 */
package com.mivorio.dev162819.app264527;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website140424 extends SherlockActivity {
	WebView webView;
	/**
	 * -1 means not yet resolved, so onCreate asks ActionBarHelper only when it is still -1 and
	 * keeps any value set earlier.
	 */
	int themeIndex = -1;
	private int cachedIndex = -1;

	boolean pendingFlag = false;
	boolean loading = false;
	
	/**
	 * Read once in onCreate, so changing it after creation does not alter the WebView settings;
	 * the same holds for zoomEnabled.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	private static HomeAsUpChecker navigationHelper = new HomeAsUpChecker();
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before the menu exists.
	 */
	private MenuItem refreshItem;
	
	// Calls a WebView lifecycle method by reflection, ignoring it where unavailable
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
			    // getMethod finds only public no-argument methods; where WebView has no such
			    // method, NoSuchMethodException is swallowed and the call is skipped.
			    Method method = WebView.class.getMethod(name);
			    method.invoke(webView);
			} catch (NoSuchMethodException e) {
				
			} catch (IllegalAccessException e) {
				
			} catch (InvocationTargetException e) {
				
			}
		}
	}
	protected final void showProgress() {
		if (refreshItem != null) {
			// The progress layout replaces the item's icon, and setting the action view to null in
			// hideProgress restores it.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	@Override
	public void onBackPressed() {
	    // ActivityGuard is told before the default handling finishes the activity.
	    ActivityGuard.onBackPressed(this);
	    super.onBackPressed();
	  }
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.website140424);
		
		AnalyticsTracker.init(this);
		
		if (themeIndex == -1)
			themeIndex = ActionBarHelper.getThemeIndex(this);
				
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setupNavigation(ab, false, navigationHelper.shouldUseHomeAsUp(this, "list"));
			ActionBarHelper.applyTheme(this, ab, themeIndex);
		}

		CookieSyncManager.createInstance(this);


	    webView = (WebView) findViewById(R.id.webView1);
	    
	    webView.setWebChromeClient(new Website140424WebChromeClient(this));
	    
	    if (geolocationEnabled)
	    	webView.getSettings().setGeolocationEnabled(true);
	    
	    webView.setWebViewClient(new Website140424WebViewClient(this));
	   
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
	    
	    // Plugin state is set only on API levels above ECLAIR_MR1.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }

	    // One flag drives all four settings: built-in zoom controls, zoom support, overview mode
	    // and wide viewport.
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    webView.getSettings().setSupportZoom(zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

	    webView.setDownloadListener(new DownloadHandler(this));
	    
	    String navigation = "";
	    
	    Intent intent = this.getIntent();
		if (intent != null)
			navigation = intent.getStringExtra("com.mivorio.dev162819.app264527.NAVIGATION_PAGE");

		// An intent extra takes priority over saved state, so a recreated activity started with
		// the extra reloads that asset page instead of restoring its history.
		boolean bundleUsed = false;
		if (navigation != null && !(navigation.equals(""))) {
			String uriPath = "file:///android_asset/Website140424" + navigation;
			webView.loadUrl(uriPath);
			bundleUsed = true;
		}
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
			bundleUsed = true;
		}
	    
	    if (!bundleUsed) {
	    	// Load initial page
	    	webView.loadUrl(this.getString(R.string.Website140424_webview_content));
	    }

	    ActivityGuard.setupLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE, false);
	    AppInitializer.initialize(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null; 
		switch( id ) {
		// Dialog id 0 is built here by DialogFactory and refreshed in onPrepareDialog; other ids
		// go to the default.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		
		return dialog;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.setupOptionsMenu(inflater, menu);

		refreshItem = menu.findItem(R.id.refresh); 
		
		// If a page load began before the menu existed, the progress view is applied now.
		if (loading)
			showProgress();

    	return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy(){
		ActivityGuard.onDestroy(this);
		
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId() ) {

		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			// Returns false only when neither ActionBarHelper nor the superclass handles the item.
			if (!ActionBarHelper.handleOptionsItem(this, item)) {
				if (!super.onOptionsItemSelected(item)) {
					return false;
				}
			}
		};

		return true;
	}

	@Override
	protected void onPause(){
		ActivityGuard.onPause(this);
		
		super.onPause();
	    invokeWebViewMethod("onPause");
	    // Pairs with startSync in onResume; getInstance relies on createInstance having run in
	    // onCreate.
	    CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) {
		case 0:
			DialogFactory.prepareDialog(dialog);
			break;
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		ActivityGuard.onResume(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Stores the back/forward list that restoreState reads in onCreate when no navigation
	    // extra is present.
	    webView.saveState(outState);
	}
	@Override
	protected void onStart(){
		super.onStart();
		
		ActivityGuard.onStart(this);
		
		// The theme is reapplied on every start, not only at creation.
		ActionBarHelper.updateTheme(getSupportActionBar(), themeIndex);
		AnalyticsTracker.startSession(this, "Website");
	}
	@Override
	protected void onStop(){
		super.onStop();
		ActivityGuard.onStop(this);
		
		// Ends the analytics session opened in onStart.
		AnalyticsTracker.stopSession(this);
	}

}
