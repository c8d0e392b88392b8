// Stands in for com.facebook.appevents.internal.k: the Facebook SDK's source application info (the calling package and whether an app link opened the app) under its shrunk name.
package com.facebook.appevents.internal;

public final class k {
    public final String a;
    public final boolean b;

    public k(String callingApplicationPackage, boolean openedByAppLink, Object unused) {
        this.a = callingApplicationPackage;
        this.b = openedByAppLink;
    }
}
