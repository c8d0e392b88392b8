// Stands in for com.facebook.appevents.iap.c: the Facebook SDK's in-app purchase logger under its shrunk name (a_5 is its single instance, h the billing client it reads through, none here). Purchases are not logged here.
package com.facebook.appevents.iap;

import android.content.Context;
import java.util.ArrayList;

public final class c {
    public static final c a_5 = new c();
    public static Object h;

    private c() {
    }

    public static void a(c logger, Context context, ArrayList<String> purchases, boolean isSubscription) {
    }
}
