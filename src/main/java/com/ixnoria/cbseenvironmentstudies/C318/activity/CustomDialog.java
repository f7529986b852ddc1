/*
 * Builds the exit prompt around the activity it is given, with its text taken from string
 * resources. The dialog only describes its buttons; the caller has to show() it.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ixnoria.cbseenvironmentstudies.C318.R;

/**
 * Asks whether to exit: yes finishes the activity, no only closes the dialog.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(final Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.txt_exit));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes the activity passed in, not only the dialog. AlertDialog also dismisses
                // itself after any button click.
                activity.finish();
            }
        });
        // A null listener still gives a working button, since the dialog closes itself on the
        // click.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.txt_no), (DialogInterface.OnClickListener) null);
    }
}
