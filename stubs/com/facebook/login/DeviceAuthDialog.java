// Stands in for com.facebook.login.DeviceAuthDialog: the Facebook SDK's device-login dialog (no Facebook login here); je() is its cancel step under the shrunk name.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public void je() {
        dismissAllowingStateLoss();
    }
}
