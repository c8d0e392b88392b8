// Stands in for com.facebook.appevents.iap.f: the Facebook SDK's Play Billing purchase reader under its shrunk name (a_5 is its single instance). No billing client is reachable here, so every lookup finds no purchases.
package com.facebook.appevents.iap;

import android.content.Context;
import java.util.ArrayList;

public final class f {
    public static final f a_5 = new f();

    private f() {
    }

    public static ArrayList<String> f(Context context, Object billingClient) {
        return new ArrayList<>();
    }

    public Object e(Context context, Object billingClient, String skuType) {
        return null;
    }

    public ArrayList<String> a(Object purchaseHistory) {
        return new ArrayList<>();
    }
}
