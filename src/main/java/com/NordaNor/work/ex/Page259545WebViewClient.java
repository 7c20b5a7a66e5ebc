/*
 * Mirrors the WebView's load state into the owning page: a load start sets progressOnCreate and
 * shows the spinner, and a finished load clears the flag and hides it. The flag and the visible
 * spinner change together.
 */
package com.NordaNor.work.ex;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows Custompage259545's loading spinner from the start of a page load until it finishes.
 */
class Page259545WebViewClient extends WebViewClient {
    private final Custompage259545 page;

    Page259545WebViewClient(Custompage259545 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Kept so that a menu made during the load still shows the spinner.
        page.progressOnCreate = true;
        // Runs after the flag is set, so a menu built from the flag matches what showProgress
        // shows.
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The flag is cleared before hiding, so a menu created after the load ends shows the plain
        // refresh item.
        page.progressOnCreate = false;
        page.hideProgress();
    }
}
