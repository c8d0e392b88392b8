package com.application.zomato.settings.generic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.application.zomato.R;

/**
 * The dialog of the account deletion flow. It has a content area, a row of buttons and a
 * progress indicator; the screen shows either the content with its buttons or, while the
 * deletion runs, the progress alone. It cannot be cancelled by tapping outside.
 */
public class DeleteProgressDialog extends Dialog {

    public final View contentView;
    public final View buttonView;
    public final View progressView;

    public DeleteProgressDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_delete_progress);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.delete_dialog_content);
        buttonView = findViewById(R.id.delete_dialog_buttons);
        progressView = findViewById(R.id.delete_dialog_progress);
    }
}
