// Stands in for com.facebook.appevents.iap.e: the Facebook SDK's Play Billing client wrapper under its shrunk name: the purchase tokens seen in the purchase history (r) and d(), which looks up the details of purchases and then runs the given step (no billing client here: the step runs at once).
package com.facebook.appevents.iap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class e {
    public final Set<String> r = new CopyOnWriteArraySet<>();

    public void d(List<String> skuIds, Runnable queryPurchaseHistoryRunnable) {
        queryPurchaseHistoryRunnable.run();
    }
}
