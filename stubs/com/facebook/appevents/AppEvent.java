// Stands in for com.facebook.appevents.AppEvent: one Facebook app event (no events are sent here).
package com.facebook.appevents;

public final class AppEvent {
}
