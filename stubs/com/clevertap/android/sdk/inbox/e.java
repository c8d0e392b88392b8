// Stands in for com.clevertap.android.sdk.inbox.e: a CleverTap inbox media view holder under its shrunk name: its mute icon (F) and the context its drawables come from (u).
package com.clevertap.android.sdk.inbox;

import android.content.Context;
import android.widget.ImageView;

public class e {
    public ImageView F;
    public Context u;
}
