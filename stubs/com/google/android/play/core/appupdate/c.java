// Stands in for com.google.android.play.core.appupdate.c, Play In-App Updates' AppUpdateOptions under its
// shrunk name: c() = the default options of a flexible update.
package com.google.android.play.core.appupdate;

public class c {
    static final int FLEXIBLE = 0;

    final int appUpdateType;

    private c(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static c c() {
        return new c(FLEXIBLE);
    }
}
