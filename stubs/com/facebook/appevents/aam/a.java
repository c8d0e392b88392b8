// Stands in for com.facebook.appevents.aam.a: the Facebook SDK's automatic advanced matching under its shrunk name (a_5 is its single instance). Nothing is matched or sent here: enabling it (a) does nothing, and b records that it was switched on.
package com.facebook.appevents.aam;

public final class a {
    public static final a a_5 = new a();
    public static volatile boolean b;

    private a() {
    }

    public void a() {
    }
}
