// Stands in for com.google.android.play.core.appupdate.d, the holder of the in-app-updates component under its
// shrunk name (a = the component, built once).
package com.google.android.play.core.appupdate;

public final class d {
    public static e a;

    private d() {
    }
}
