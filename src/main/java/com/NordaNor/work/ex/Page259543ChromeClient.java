/*
 * Answers each geolocation prompt from the WebView at once, reading the page's geolocationEnabled
 * value when the prompt arrives.
 */
package com.NordaNor.work.ex;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers Custompage259543's geolocation prompt with the page's geolocationEnabled flag.
 */
class Page259543ChromeClient extends WebChromeClient {
    private final Custompage259543 page;

    Page259543ChromeClient(Custompage259543 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The third argument, false, means the answer is not retained, so the origin is asked
        // again on its next request.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
