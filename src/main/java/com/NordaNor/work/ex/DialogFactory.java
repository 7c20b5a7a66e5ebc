/*
 * Builds the dialog without showing it. Its OK button has a null listener, so pressing it only
 * dismisses the dialog, as ActionBarTest checks.
 */
package com.NordaNor.work.ex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the About dialog that the pages show as dialog 0.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
