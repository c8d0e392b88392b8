// Stands in for com.google.firebase.perf.config.RemoteConfigManager: Firebase Performance's reader of its remote flags (none are fetched here).
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    public static void b(RemoteConfigManager manager, Exception exception) {
    }
}
