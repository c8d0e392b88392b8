// Stands in for com.google.android.exoplayer2.analytics.o: ExoPlayer's analytics collector under its shrunk name (the served exoplayer-core calls it DefaultAnalyticsCollector and keeps these members private). H() gives the current event time, M(time, id, event) sends an event to its listeners, f holds the listener set whose d() releases it; nothing is collected here.
package com.google.android.exoplayer2.analytics;

import androidx.annotation.Nullable;

public class o {
    public final Listeners f = new Listeners();

    @Nullable
    public Object H() {
        return null;
    }

    public void M(@Nullable Object eventTime, int eventId, @Nullable Object event) {
    }

    public static final class Listeners {
        public void d() {
        }
    }
}
