// Stands in for com.clevertap.android.sdk.q0: CleverTap's holder of the activity currently on screen (c_3) under its shrunk name; with no CleverTap lifecycle tracking here it holds none until one is set.
package com.clevertap.android.sdk;

import android.app.Activity;

public class q0 {
    public Activity c_3;
}
