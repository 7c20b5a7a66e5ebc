/*
 * Static bookkeeping that the pages call from their lifecycle callbacks. attach clears and hides
 * the content area and records "created". Each later callback overwrites the page's entry with its
 * step name, so only the latest step is kept. onDestroy drops the page from this map and from
 * ActivityTracker, which keeps the two collections in step.
 */
package com.NordaNor.work.ex;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays out each page's content area and keeps the last lifecycle step of each open page.
 */
public final class PageLifecycle {
    /**
     * Keyed by the activity object; an entry lives from attach until onDestroy, and a step
     * recorded before attach also creates one.
     */
    static final Map<Activity, String> states = new HashMap<Activity, String>();

    private PageLifecycle() {
    }

    /**
     * Lays the content area out by the mode. NONE, the only mode, leaves it empty and hidden.
     */
    public static void attach(Activity page, LinearLayout contentLayout, ContentMode mode) {
        // Views are removed first, so a page made anew never keeps children from an earlier
        // layout; the mode argument does not change this.
        contentLayout.removeAllViews();
        // GONE, not INVISIBLE, so the hidden area takes no space below the WebView.
        contentLayout.setVisibility(View.GONE);
        states.put(page, "created");
    }

    public static void onStart(Activity page) {
        states.put(page, "started");
    }

    public static void onResume(Activity page) {
        states.put(page, "resumed");
    }

    public static void onPause(Activity page) {
        states.put(page, "paused");
    }

    public static void onStop(Activity page) {
        states.put(page, "stopped");
    }

    public static void onBackPressed(Activity page) {
        states.put(page, "leaving");
    }

    /**
     * Forgets the page, here and in ActivityTracker.
     */
    public static void onDestroy(Activity page) {
        // This is the only place either collection forgets a page, so a page that is never
        // destroyed stays in both.
        states.remove(page);
        ActivityTracker.openPages.remove(page);
    }
}
