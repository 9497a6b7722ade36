/*
 * Hosts a single web page in a WebView under an ActionBarSherlock action bar. onCreate sets the
 * theme and navigation, configures the WebView, then loads an asset page named by an intent extra,
 * else the saved WebView state, else a default URL from a string resource. The lifecycle callbacks
 * forward to ActivityGuard and AnalyticsTracker, pause and resume the WebView by reflection, and
 * stop and start cookie syncing. The refresh item captured in onCreateOptionsMenu is shared with
 * showProgress and hideProgress, so the spinner cannot appear before the menu is created. The back
 * key walks WebView history before it leaves the activity.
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

public class Website140407 extends SherlockActivity {

    /**
     * Refresh menu item in the action bar, used to show a progress spinner
     */
    private MenuItem refreshMenuItem;

    /**
     * Show the spinner in the action bar
     */
    protected final void showProgress() {
        // refreshMenuItem stays null until onCreateOptionsMenu has run, so earlier calls are
        // no-ops.
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Hide the spinner in the action bar
     */
    protected final void hideProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
    }

    /**
     * -1 marks an unresolved theme; onCreate resolves it and onStart passes it to updateTheme.
     */
    int themeIndex = -1;
    private int cachedIndex = -1;

    WebView webView;
    boolean loadingFlag = false;
    /**
     * When true, the spinner is shown as soon as onCreateOptionsMenu finds the refresh item.
     */
    boolean showProgressOnStart = false;
    boolean geolocationEnabled = false;
    /**
     * The built-in zoom controls, zoom support, overview mode and wide viewport all follow this
     * one flag.
     */
    private boolean zoomControlsEnabled = true;

    private static HomeAsUpChecker navigationHelper = new HomeAsUpChecker();

    // calls a no-argument WebView method by reflection, ignoring it if unavailable
    private void invokeWebViewMethod(String methodName) {
        if (webView == null)
            return;

        try {
            // Only public no-argument methods are found; if the method is missing, the
            // NoSuchMethodException is ignored and nothing is called.
            WebView.class.getMethod(methodName).invoke(webView);
        }catch (InvocationTargetException e){
        }catch (IllegalAccessException e){
        }catch (NoSuchMethodException e){
        }
    }


    @Override
    public void onBackPressed() {
        ActivityGuard.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website140407);
        AnalyticsTracker.init(this);
        // The lookup happens only while the index is still -1, which keeps any value assigned
        // before onCreate.
        if (themeIndex == -1)
            themeIndex = ActionBarHelper.getThemeIndex(this);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupNavigation(actionBar, false, navigationHelper.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, themeIndex);
        }

        // This instance has to exist before onPause and onResume call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website140407WebChromeClient(this));
        // The flag is read once here; setting it later does not change this WebView.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new Website140407WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // PluginState is applied only on API levels above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState( WebSettings.PluginState.ON );
        webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
        webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
        webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        webView.setDownloadListener(new DownloadHandler(this));
        String url = "";
        final Intent intent = getIntent();
        if (intent != null)
            url = intent.getStringExtra("com.mivorio.dev162819.app264527.NAVIGATION_PAGE");
        // Priority order: the intent extra, then the state restored from the bundle (for example
        // after a configuration change), then the default resource URL on a fresh start.
        if (url == null || url.equals("")) {
            if (savedInstanceState != null)
                webView.restoreState(savedInstanceState);
            else
                webView.loadUrl(getString(R.string.Website140407_webview_content));
        }
        else {
            url = "file:///android_asset/" + "Website140407" + url;
            webView.loadUrl(url);
        }

        // set up the content layout
        ActivityGuard.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE, false);

        AppInitializer.initialize(this);
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        // DialogFactory handles id 0; any other id goes to the superclass.
        switch(id) {
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.setupOptionsMenu(inflater, menu);

        // Keeping this reference is what makes showProgress and hideProgress effective.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (showProgressOnStart)
            showProgress();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityGuard.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This relies on onCreate having assigned webView.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The refresh item counts as consumed; any other item is tried by ActionBarHelper before
        // super.
        boolean consumed = true;

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null)
                    webView.reload();
                break;
            default:
                if (!ActionBarHelper.handleOptionsItem(this, item)) {
                    consumed = super.onOptionsItemSelected(item);
                }
                break;
        }
        return consumed;
    }

    @Override
    protected void onPause() {
        // ActivityGuard runs before super here but after super in onResume, which keeps the two
        // calls symmetric.
        ActivityGuard.onPause(this);
        super.onPause();

        invokeWebViewMethod("onPause");

        // Cookie syncing is paired with startSync in onResume.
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
    protected void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        ActivityGuard.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this state back only when the intent carries no navigation page.
        webView.saveState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        ActivityGuard.onStart(this);
        ActionBarHelper.updateTheme(getSupportActionBar(), themeIndex);
        // The session started here is ended in onStop.
        AnalyticsTracker.startSession(this, "Website");
    }


    @Override
    protected void onStop() {
        super.onStop();
        ActivityGuard.onStop(this);
        AnalyticsTracker.stopSession(this);
    }
}
