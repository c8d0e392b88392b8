// Stands in for com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper: the Facebook SDK's link to its on-device event service (never connected here).
package com.facebook.appevents.ondeviceprocessing;

public final class RemoteServiceWrapper {
    public enum EventType {
        MOBILE_APP_INSTALL,
        CUSTOM_APP_EVENTS
    }

    public static Object b(EventType type, String applicationId, java.util.List<com.facebook.appevents.AppEvent> appEvents) {
        return null;
    }
}
