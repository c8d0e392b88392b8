// Stands in for com.facebook.internal.instrument.anrreport.a: the Facebook SDK's ANR detector under its shrunk name. Nothing is watched or reported here.
package com.facebook.internal.instrument.anrreport;

import android.app.ActivityManager;

public final class a {
    public static void a(ActivityManager activityManager) {
    }
}
