// Stands in for com.facebook.internal.a: the Facebook SDK's attribution identifiers (e: whether ad tracking is limited) under its shrunk name. No advertising id is read here, so the lookup a_2.a(context) answers null.
package com.facebook.internal;

import android.content.Context;

public final class a {
    public static final Lookup a_2 = new Lookup();
    public static final Lookup a = a_2;

    public final boolean e;

    public a(boolean limitTracking) {
        this.e = limitTracking;
    }

    /** The advertiser id (none is read here). */
    public String a() {
        return null;
    }

    public static final class Lookup {
        public a a(Context context) {
            return null;
        }
    }
}
