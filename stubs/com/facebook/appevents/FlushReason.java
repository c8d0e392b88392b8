// Stands in for com.facebook.appevents.FlushReason: why the Facebook SDK flushes its app events (nothing is flushed here).
package com.facebook.appevents;

public enum FlushReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
