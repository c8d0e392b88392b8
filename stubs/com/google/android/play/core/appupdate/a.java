// Stands in for com.google.android.play.core.appupdate.a, Play In-App Updates' AppUpdateInfo under its shrunk
// name: a = updateAvailability (2 = update available), a(options) = the intent that starts the update flow
// for those options, or null when that kind of update is not allowed.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public class a {
    public final int a;
    private final PendingIntent flexibleUpdateIntent;

    a(int updateAvailability, PendingIntent flexibleUpdateIntent) {
        this.a = updateAvailability;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
    }

    public PendingIntent a(c options) {
        return options.appUpdateType == c.FLEXIBLE ? flexibleUpdateIntent : null;
    }
}
