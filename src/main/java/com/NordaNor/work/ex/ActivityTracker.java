/*
 * Static, insertion-ordered store of open pages; registering the same page again changes nothing,
 * and only PageLifecycle.onDestroy removes one.
 */
package com.NordaNor.work.ex;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the pages that are open, each once. PageLifecycle.onDestroy forgets a page.
 */
public final class ActivityTracker {
    /**
     * Package-private so that PageLifecycle and the tests can read and remove entries directly.
     */
    static final Set<Activity> openPages = new LinkedHashSet<Activity>();

    private ActivityTracker() {
    }

    public static void register(Activity page) {
        openPages.add(page);
    }
}
