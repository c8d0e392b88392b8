// Stands in for com.google.firebase.firestore.core.x: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit. It is used as the listener of a confirm dialog (ZCustomAlertDialog.Listener): either button closes the dialog.
package com.google.firebase.firestore.core;

import com.zomato.ui.android.dialogs.ZCustomAlertDialog;

public final class x implements ZCustomAlertDialog.Listener {
    public x(Object... args) {
    }

    @Override
    public void onPositiveButtonClicked(ZCustomAlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClicked(ZCustomAlertDialog dialog) {
        dialog.dismiss();
    }
}
