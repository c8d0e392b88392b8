// Stands in for com.facebook.internal.FeatureManager: the Facebook SDK's feature switches (all features are off here).
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

public final class FeatureManager {
    public enum Feature {
        Core, AppEvents, CodelessEvents, CloudBridge, RestrictiveDataFiltering, AAM, PrivacyProtection,
        SuggestedEvents, IntelligentIntegrity, ModelRequest, EventDeactivation, OnDeviceEventProcessing,
        OnDevicePostInstallEventProcessing, IapLogging, IapLoggingLib2, Instrument, CrashReport, CrashShield,
        ThreadCheck, ErrorReport, AnrReport, Monitoring, Login, ChromeCustomTabsPrefetching, IgnoreAppSwitchToLoggedOut,
        BypassAppSwitch, Share, Unknown;

        /** The key a detected feature is stored under in the SDK's preferences. */
        public String toKey() {
            return "FBSDKFeature" + name();
        }
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static final Object a = new Object();
    public static final Map<Feature, String[]> b = new HashMap<>();

    public static boolean c(Feature feature) {
        return false;
    }
}
