/*
 * Static helpers that colour a page's action bar and route its options menu, keeping no state
 * between calls. A colour id comes from the theme string through ThemeResolver into getThemeId,
 * which turns a missing colour into -1. applyTheme and refreshTheme then paint only for ids other
 * than -1, so that value leaves whatever setup painted.
 */
package com.NordaNor.work.ex;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Paints the pages' action bars and handles the items of the default options menu.
 */
public final class ActionBarHelper {
    private ActionBarHelper() {
    }

    /**
     * Sets home-as-up and paints the action bar in the colour with this resource id.
     */
    public static void setup(ActionBar actionBar, boolean homeAsUp, int colourId) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        paint(actionBar, colourId);
    }

    private static void paint(ActionBar actionBar, int colourId) {
        // getColor throws Resources.NotFoundException for an id that names no colour, so every
        // caller must pass a real colour id; the -1 value is filtered out before it reaches this
        // line.
        actionBar.setBackgroundDrawable(new ColorDrawable(actionBar.getThemedContext().getResources().getColor(colourId)));
    }

    /**
     * Returns the colour resource that the string resource theme names, or -1 where there is none.
     */
    public static int getThemeId(Context context) {
        int colourId = new ThemeResolver().resolve(context, context.getString(R.string.theme));
        // getIdentifier gives 0 for an unknown name, and 0 is mapped to -1 here. For example, a
        // theme string of "no_such_colour" resolves to 0, and this returns -1.
        return colourId == 0 ? -1 : colourId;
    }

    /**
     * Paints the action bar in the theme's colour; -1 leaves it as it is.
     */
    public static void applyTheme(Activity activity, ActionBar actionBar, int themeId) {
        refreshTheme(actionBar, themeId);
    }

    /**
     * Paints the action bar in the theme's colour again; -1 leaves it as it is.
     */
    public static void refreshTheme(ActionBar actionBar, int themeId) {
        // -1 is the only value skipped; any other id is painted and must name a colour, or paint
        // throws.
        if (themeId != -1) {
            paint(actionBar, themeId);
        }
    }

    /**
     * Handles the items of default_options_menu: About shows dialog 0. Returns false for any
     * other item.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            // Returning true marks the item as consumed, so the page does not handle About a
            // second time.
            activity.showDialog(0);
            return true;
        }
        // false tells the calling page that the item is not handled here; refresh, for example,
        // reaches the page's own code this way.
        return false;
    }
}
