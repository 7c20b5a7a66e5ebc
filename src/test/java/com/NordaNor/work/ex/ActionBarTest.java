/*
 * Robolectric tests that open each page through PagesTest.build and check its action bar and
 * options menu. barColour reads the bar's background from private fields of the platform action
 * bar's container view and compares it with resource colours. The menu tests click items through
 * the activity's shadow, so the page's own item handling runs. One test wraps the page in a
 * context whose theme string names no colour, to follow the -1 path through ActionBarHelper.
 */
package com.NordaNor.work.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The pages' action bar: its theme colour and its options menu. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
    /**
     * setup() runs create, start, post-create, resume and visible, so the page and its menu exist.
     * The cast assumes every page is a SherlockActivity.
     */
    private static SherlockActivity open(String page) throws Exception {
        return (SherlockActivity) PagesTest.build(page, new Intent()).setup().get();
    }

    private static int barColour(Activity page) {
        // mContainerView and mBackground are private platform field names. The cast below holds
        // because paint always sets a ColorDrawable.
        Object container = ReflectionHelpers.getField(page.getActionBar(), "mContainerView");
        return ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor();
    }

    @Test
    public void startedPageHasItsThemeColourAndNoHomeAsUp() throws Exception {
        for (String name : PagesTest.PAGES) {
            Activity page = open(name);
            // Every page must be painted R.color.classic; the bitwise and isolates the
            // DISPLAY_HOME_AS_UP flag, which must be off.
            assertEquals(page.getResources().getColor(R.color.classic), barColour(page));
            assertEquals(0, page.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP);
        }
    }

    @Test
    public void themeNameWithNoColourLeavesTheBarAsSetupPaintedIt() throws Exception {
        SherlockActivity page = open(PagesTest.PAGES[0]);
        final Resources resources = page.getResources();
        // Only R.string.theme changes in this wrapper; every other string and resource comes from
        // the page's real resources.
        ContextWrapper otherTheme = new ContextWrapper(page) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.theme ? "no_such_colour" : super.getString(id);
                    }
                };
            }
        };
        // getIdentifier finds no colour named "no_such_colour" and returns 0, which getThemeId
        // maps to -1.
        int themeId = ActionBarHelper.getThemeId(otherTheme);
        assertEquals(-1, themeId);
        ActionBar bar = page.getSupportActionBar();
        // A known colour is painted first, so a repaint by either theme call would show up as a
        // different colour.
        ActionBarHelper.setup(bar, false, android.R.color.holo_red_dark);
        ActionBarHelper.applyTheme(page, bar, themeId);
        ActionBarHelper.refreshTheme(bar, themeId);
        // Both calls skipped painting for -1, so the colour from setup remains.
        assertEquals(page.getResources().getColor(android.R.color.holo_red_dark), barColour(page));
    }

    @Test
    public void refreshReloadsThePage() throws Exception {
        Activity page = open(PagesTest.PAGES[1]);
        // clickMenuItem returns whether the page handled the item; refresh must cause exactly one
        // WebView reload.
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, PagesTest.webOf(page).getReloadInvocations());
    }

    @Test
    public void aboutShowsTheAboutDialog() throws Exception {
        Activity page = open(PagesTest.PAGES[2]);
        // The latest alert dialog must be the one DialogFactory builds, with the app name as its
        // title and the about text as its message.
        assertTrue(shadowOf(page).clickMenuItem(R.id.about));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(page.getString(R.string.about_text), shadowOf(dialog).getMessage());
        // OK has no listener, so the click only dismisses. Idling the main looper lets the posted
        // dismiss run before the check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownItemIsNotHandled() throws Exception {
        SherlockActivity page = open(PagesTest.PAGES[3]);
        // Item id 12345 matches no entry, so the page must report it unhandled, as
        // handleOptionsItem does for unknown ids.
        assertFalse(page.onOptionsItemSelected(new ActionMenuItem(page, 0, 12345, 0, 0, "Other")));
    }
}
