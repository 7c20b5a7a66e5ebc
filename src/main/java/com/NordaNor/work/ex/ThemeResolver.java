/*
 * Stateless lookup of a resource of type color, by name, in the context's own package; for
 * example, the name "no_such_colour" gives 0.
 */
package com.NordaNor.work.ex;

import android.content.Context;

/**
 * Finds the app's colour resources by name.
 */
public class ThemeResolver {
    /**
     * Returns the id of the app's colour resource with this name, or 0 where there is none.
     */
    public int resolve(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
