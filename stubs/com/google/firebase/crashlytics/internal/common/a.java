// Stands in for com.google.firebase.crashlytics.internal.common.a: Crashlytics' app data under its shrunk name:
// Google app id (a), build id (b), build-id entries (c), installer package (d), package (e), version code (f),
// version name (g) and development-platform provider (h).
package com.google.firebase.crashlytics.internal.common;

import java.util.List;

public class a {
    public final String a;
    public final String b;
    public final List<d> c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final com.google.firebase.crashlytics.internal.d h;

    public a(String googleAppId, String buildId, List<d> buildIdInfoList, String installerPackageName,
             String packageName, String versionCode, String versionName,
             com.google.firebase.crashlytics.internal.d developmentPlatformProvider) {
        a = googleAppId;
        b = buildId;
        c = buildIdInfoList;
        d = installerPackageName;
        e = packageName;
        f = versionCode;
        g = versionName;
        h = developmentPlatformProvider;
    }
}
