/*
 * Turns every WebView download into an ACTION_VIEW intent started from the owning page, so another
 * app opens the URL. The user agent, disposition and length are ignored.
 */
package com.NordaNor.work.ex;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands Custompage259543's downloads to the system to open.
 */
class Page259543DownloadListener implements DownloadListener {
    private final Custompage259543 page;

    Page259543DownloadListener(Custompage259543 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null or empty MIME type is left off, so the system matches on the URI alone. For
        // example, "application/pdf" sets both the data and the type, while null sets only the
        // data.
        if (mimetype != null && !mimetype.equals("")) {
            intent.setDataAndType(Uri.parse(url), mimetype);
        } else {
            intent.setData(Uri.parse(url));
        }
        // The page starts the intent, so the viewer opens on top of that page's task.
        page.startActivity(intent);
    }
}
