/*
 * Robolectric tests that drive the four pages through their own lifecycle and inspect their
 * WebView's shadow. build loads a page class by its simple name, webOf reads the shadow of the
 * page's webView1, and startPage gives the asset URL that a page loads by default. The tests cover
 * the start URL from the launcher and from the navigation extra, restored state after recreate,
 * back-key history, the spinner on the refresh item, downloads, geolocation answers, and the
 * bookkeeping in ActivityTracker and PageLifecycle. ActionBarTest reuses these helpers.
 */
package com.NordaNor.work.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** What the four pages do, through the pages themselves. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Simple class names in the app's package; tests that need only one page pick it by index.
     */
    static final String[] PAGES = {"Custompage259538", "Custompage259541", "Custompage259543", "Custompage259545"};

    static ActivityController<Activity> build(String page, Intent intent) throws Exception {
        // The cast is unchecked, and Class.forName throws ClassNotFoundException for a name that
        // is not in the package.
        Class<Activity> type = (Class<Activity>) Class.forName("com.NordaNor.work.ex." + page);
        return Robolectric.buildActivity(type, intent);
    }

    static ShadowWebView webOf(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView1));
    }

    static String startPage(String page) {
        // Each page's assets sit in a folder named after its class, and index.html there is its
        // start page.
        return "file:///android_asset/" + page + "/index.html";
    }

    /** Starts each launcher entry as the launcher does and prints the URL that it loads. */
    @Test
    public void eachLauncherEntryLoadsItsStartPage() throws Exception {
        // setPackage limits the query to this app, so exactly the four pages must be launcher
        // entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.NordaNor.work.ex");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(4, entries.size());
        for (ResolveInfo entry : entries) {
            // Strips the package prefix to get the simple name that build expects.
            String page = entry.activityInfo.name.substring("com.NordaNor.work.ex.".length());
            // Copies the launcher intent and targets the entry, so the page receives the same
            // action and category that the launcher sends.
            Intent start = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            Activity activity = build(page, start).setup().get();
            String url = webOf(activity).getLastLoadedUrl();
            // The label and URL are only printed; the assertion below does the checking.
            System.out.println(entry.activityInfo.loadLabel(activity.getPackageManager()) + ": " + url);
            assertEquals(startPage(page), url);
            // Opening and closing the asset shows that index.html is packaged, because open throws
            // IOException when it is not.
            activity.getAssets().open(page + "/index.html").close();
        }
    }

    @Test
    public void navigationExtraOpensSubPageAndEmptyExtraTheStartPage() throws Exception {
        for (String page : PAGES) {
            // The extra's path is appended to the page's asset folder, so "/sub/page.html" loads
            // sub/page.html inside that folder.
            Intent intent = new Intent().putExtra("com.NordaNor.work.ex.NAVIGATION_PAGE", "/sub/page.html");
            assertEquals("file:///android_asset/" + page + "/sub/page.html", webOf(build(page, intent).setup().get()).getLastLoadedUrl());
            // The same intent with an empty value must fall back to index.html, as if no extra
            // were set.
            intent.putExtra("com.NordaNor.work.ex.NAVIGATION_PAGE", "");
            assertEquals(startPage(page), webOf(build(page, intent).setup().get()).getLastLoadedUrl());
        }
    }

    /** A page made anew, as on rotation, shows the page it showed and keeps its views' state. */
    @Test
    public void pageMadeAnewShowsThePageItShowed() throws Exception {
        for (String page : PAGES) {
            ActivityController<Activity> controller = build(page, new Intent()).setup();
            // Two history entries let the check tell the last page shown apart from the start
            // page.
            webOf(controller.get()).pushEntryToHistory(startPage(page));
            webOf(controller.get()).pushEntryToHistory("file:///android_asset/" + page + "/next.html");
            Bundle saved = new Bundle();
            controller.saveInstanceState(saved);
            // The bundle must carry the saved view state that the recreated page restores from.
            assertTrue(saved.containsKey("android:viewHierarchyState"));
            // recreate tears the activity down and builds it again with the saved state; the new
            // WebView must report next.html, not index.html.
            Activity again = controller.recreate().get();
            assertEquals("file:///android_asset/" + page + "/next.html", ((WebView) again.findViewById(R.id.webView1)).getUrl());
        }
    }

    @Test
    public void backWalksHistoryThenLeaves() throws Exception {
        Activity page = build(PAGES[2], new Intent()).setup().get();
        webOf(page).pushEntryToHistory(startPage(PAGES[2]));
        webOf(page).pushEntryToHistory("file:///android_asset/Custompage259543/next.html");
        // An entry behind next.html exists, so the first back goes back in history and the page
        // stays open.
        pressBack(page);
        assertEquals(1, webOf(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // After going back, no entry remains behind, so this back finishes the page.
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    private static void pressBack(Activity page) {
        // Both down and up are sent, as a real key press does, so the page's back handling runs
        // whichever event it acts on.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Both the activity and its web client keep the refresh item; a load may begin before the menu exists. */
    @Test
    public void refreshItemShowsSpinnerWhileLoading() throws Exception {
        for (String page : PAGES) {
            // Only create runs here, so the options menu does not yet exist when the load starts.
            ActivityController<Activity> controller = build(page, new Intent()).create();
            Activity activity = controller.get();
            WebView webView = activity.findViewById(R.id.webView1);
            shadowOf(webView).getWebViewClient().onPageStarted(webView, startPage(page), null);
            // refreshItem is still null because the load began before the menu was built.
            assertNull(ReflectionHelpers.getField(activity, "refreshItem"));
            // Showing the page builds the menu, which must show the spinner because onPageStarted
            // left progressOnCreate set.
            controller.start().resume().visible();
            com.actionbarsherlock.view.MenuItem refresh = ReflectionHelpers.getField(activity, "refreshItem");
            assertTrue(refresh.getActionView() instanceof ProgressBar);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, startPage(page));
            // Finishing the load removes the action view, leaving the plain refresh item.
            assertNull(refresh.getActionView());
            // A second load, now with the menu present, must put the spinner back on the same
            // item.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, startPage(page), null);
            assertTrue(refresh.getActionView() instanceof ProgressBar);
        }
    }

    @Test
    public void downloadIsHandedToTheSystem() throws Exception {
        for (String page : PAGES) {
            Activity activity = build(page, new Intent()).setup().get();
            // A download with a MIME type must yield ACTION_VIEW with both the URL and the type
            // set.
            webOf(activity).getDownloadListener().onDownloadStart("http://localhost/file.pdf", "agent", "attachment", "application/pdf", 10);
            // getNextStartedActivity removes the intent it returns, so the next call sees the
            // second download.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://localhost/file.pdf", view.getDataString());
            assertEquals("application/pdf", view.getType());
            // With a null MIME type only the data is set, so getType is null.
            webOf(activity).getDownloadListener().onDownloadStart("http://localhost/file", "agent", "attachment", null, 10);
            view = shadowOf(activity).getNextStartedActivity();
            assertEquals("http://localhost/file", view.getDataString());
            assertNull(view.getType());
        }
    }

    @Test
    public void geolocationPromptIsAnsweredWithThePagesFlag() throws Exception {
        for (String page : PAGES) {
            Activity activity = build(page, new Intent()).setup().get();
            // An array lets the anonymous callback pass both answers out; the elements stay null
            // if invoke is never called.
            final Boolean[] answer = new Boolean[2];
            webOf(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", new GeolocationPermissions.Callback() {
                @Override
                public void invoke(String origin, boolean allow, boolean retain) {
                    answer[0] = allow;
                    answer[1] = retain;
                }
            });
            // The answer must equal the page's field read by reflection, and for every page both
            // allow and retain must be false.
            assertEquals(ReflectionHelpers.getField(activity, "geolocationEnabled"), answer[0]);
            assertFalse(answer[0]);
            assertFalse(answer[1]);
        }
    }

    @Test
    public void openPageIsRegisteredAndForgottenOnceDestroyed() throws Exception {
        ActivityController<Activity> controller = build(PAGES[3], new Intent()).setup();
        Activity page = controller.get();
        // setup registers the page and leaves "resumed" as its latest recorded step.
        assertTrue(ActivityTracker.openPages.contains(page));
        assertEquals("resumed", PageLifecycle.states.get(page));
        // The content area was laid out with ContentMode.NONE, so it must be hidden.
        assertEquals(View.GONE, page.findViewById(R.id.contentLayout).getVisibility());
        // Destroying runs onDestroy, which must drop the page from both collections.
        controller.pause().stop().destroy();
        assertFalse(ActivityTracker.openPages.contains(page));
        assertFalse(PageLifecycle.states.containsKey(page));
    }
}
