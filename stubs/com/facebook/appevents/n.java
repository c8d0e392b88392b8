// Stands in for com.facebook.appevents.n: the Facebook SDK's pending events of one key under its shrunk name. Nothing is kept: an added event (a) is dropped.
package com.facebook.appevents;

public class n {
    public synchronized void a(AppEvent event) {
    }
}
