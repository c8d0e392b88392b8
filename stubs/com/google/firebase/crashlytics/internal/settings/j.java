// Stands in for com.google.firebase.crashlytics.internal.settings.j: Crashlytics' settings request under its shrunk
// name: the app and device values the settings are asked for with.
package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.common.h0;

public class j {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final h0 e;
    public final String f;
    public final String g;
    public final String h;
    public final int i;

    public j(String googleAppId, String deviceModel, String osBuildVersion, String osDisplayVersion, h0 idManager,
             String instanceId, String displayVersion, String buildVersion, int deliveryMechanismId) {
        a = googleAppId;
        b = deviceModel;
        c = osBuildVersion;
        d = osDisplayVersion;
        e = idManager;
        f = instanceId;
        g = displayVersion;
        h = buildVersion;
        i = deliveryMechanismId;
    }
}
