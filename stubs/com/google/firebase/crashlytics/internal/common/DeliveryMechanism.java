// Stands in for com.google.firebase.crashlytics.internal.common.DeliveryMechanism: Crashlytics' app-delivery kind (internal; no Crashlytics here).
package com.google.firebase.crashlytics.internal.common;

public enum DeliveryMechanism {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    public final int id;

    DeliveryMechanism(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static DeliveryMechanism determineFrom(String installerPackageName) {
        return installerPackageName != null ? APP_STORE : DEVELOPER;
    }
}
