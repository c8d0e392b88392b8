// Stands in for com.clevertap.android.sdk.InAppNotificationActivity (CleverTap engagement SDK), the activity that
// shows an in-app message, with the shrunk member the app calls: Wb(data) = dismiss the message.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.os.Bundle;

public class InAppNotificationActivity extends Activity {
    public void Wb(Bundle data) {
        finish();
    }
}
