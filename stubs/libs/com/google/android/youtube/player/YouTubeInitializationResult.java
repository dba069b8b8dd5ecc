// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /** A dialog that tells the user the player could not start. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player could not start (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
