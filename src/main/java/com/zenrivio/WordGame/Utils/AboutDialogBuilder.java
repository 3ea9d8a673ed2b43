/*
 * Builds two dialogs for the start screen from this app's own PackageInfo. One is an about box
 * whose message is formatted with the version name. The other is a rate box whose positive button
 * opens the store page of the app's package. Both look the package up through one helper, so a
 * lookup failure reaches the caller as NameNotFoundException, and neither method shows its dialog.
 */
package com.zenrivio.WordGame.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenrivio.WordGame.R;

/**
 * Builds the about and rate dialogs of the start screen from the app's package information.
 */
public class AboutDialogBuilder {

    /**
     * The caller shows the returned dialog. OK has no listener, so pressing it only dismisses the
     * dialog.
     */
    public static AlertDialog create(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = getPackageInfo(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.about_title);
        // versionName fills the format argument of about_message. MainScreenTest checks only that
        // the shown message contains the version.
        builder.setMessage(context.getString(R.string.about_message, info.versionName));
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }

    /**
     * The rate button opens the app's own page in the store.
     */
    public static AlertDialog createRate(final Context context) throws PackageManager.NameNotFoundException {
        // Declared final so the anonymous click listener below can capture it.
        final PackageInfo info = getPackageInfo(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rate_title);
        builder.setMessage(R.string.rate_message);
        builder.setPositiveButton(R.string.rate_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The link is built from the installed package name, so it follows whatever
                // package the app runs under.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + info.packageName)));
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Looks the running app up by its own package name, with flags 0 for the basic fields.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
