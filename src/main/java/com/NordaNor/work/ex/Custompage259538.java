/*
 * Runs one screen as an action-bar activity whose content is a single WebView. onCreate themes the
 * action bar and configures the WebView with this page's chrome, page and download clients. It
 * then loads one of three things: an asset page named by the intent, the history held in the saved
 * state, or a page named by a string resource. Lifecycle callbacks go to PageLifecycle, and
 * onPause/onResume also pause the WebView and cookie syncing. The refresh menu item doubles as a
 * progress spinner, and the back key walks WebView history before leaving.
 */
package com.NordaNor.work.ex;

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

public class Custompage259538 extends SherlockActivity {
    private static ThemeResolver themeResolver = new ThemeResolver();
    /**
     * -1 means no theme has been chosen yet; onCreate then asks ActionBarHelper for one, and
     * onStart reapplies whatever value ends up here.
     */
    int themeId = -1;
    private int pendingId = -1;
    boolean defaultFlag = true;
    /**
     * When true, the spinner appears as soon as onCreateOptionsMenu finds the refresh item, since
     * showProgress does nothing while refreshItem is null.
     */
    boolean progressOnCreate = false;
    boolean geolocationEnabled = false;
    /**
     * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
     * mode and wide viewport all take this value.
     */
    private boolean zoomEnabled = true;
    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress are no-ops before the
     * menu exists.
     */
    private MenuItem refreshItem;
    // Calls a no-argument WebView method by name, ignoring platforms that lack it.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    /**
     * Swaps the refresh item's view for the indeterminate progress layout; hideProgress passes
     * null to bring the plain item back.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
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
        PageLifecycle.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage259538);
        if (themeId == -1) {
            themeId = ActionBarHelper.getThemeId(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setup(actionBar, false, themeResolver.resolve(this, "classic"));
            ActionBarHelper.applyTheme(this, actionBar, themeId);
        }
        // Must run before any CookieSyncManager.getInstance call; onPause and onResume rely on the
        // instance created here.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Page259538ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page259538WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // With package name a.b, for example, the path becomes /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Page259538DownloadListener(this));
        // Priority is a non-empty NAVIGATION_PAGE extra, then saved state, then the resource page;
        // getStringExtra returns null when the extra is absent, and the check below treats that
        // like an empty string.
        String nextPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            nextPage = intent.getStringExtra("com.NordaNor.work.ex.NAVIGATION_PAGE");
        }
        if (nextPage != null && !nextPage.equals("")) {
            webView.loadUrl("file:///android_asset/Custompage259538" + nextPage);
        } else if (savedInstanceState != null) {
            // Restores the back/forward list that onSaveInstanceState wrote with saveState.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage259538_webview_content));
        }
        PageLifecycle.attach(this, (LinearLayout) findViewById(R.id.contentLayout), ContentMode.NONE);
        ActivityTracker.register(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case 0:
                // Only dialog id 0 is built here; any other id falls through to the platform's
                // handling.
                dialog = DialogFactory.create(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // Looked up after both menus are inflated; if no item carries this id, refreshItem stays
        // null.
        refreshItem = menu.findItem(R.id.refresh);
        if (progressOnCreate) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        PageLifecycle.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // While the WebView has history, back steps through it and consumes the key; only on its
        // first page does the key reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled and turns false only for an item that neither ActionBarHelper nor the
        // superclass claims; refresh always counts as handled.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
                    result = false;
                }
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Pause order is the page helper, the platform, the WebView's own pause, then the cookie
        // sync stop; onResume runs the same steps in reverse.
        PageLifecycle.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        PageLifecycle.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes WebView history into the same bundle onCreate later passes to restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageLifecycle.onStart(this);
        // Reapplies the themeId settled in onCreate on every start.
        ActionBarHelper.refreshTheme(getSupportActionBar(), themeId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageLifecycle.onStop(this);
    }

}
