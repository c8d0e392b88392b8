// Stands in for com.facebook.appevents.internal.i: the Facebook SDK's app session info under its shrunk name: start and end times, the session id c, the interruption count d, the last-activity time e and the source application f.
package com.facebook.appevents.internal;

import java.util.UUID;

public final class i {
    public final Long a;
    public Long b;
    public UUID c;
    public int d;
    public Long e;
    public k f;

    public i(Long sessionStartTime, Long sessionEndTime) {
        this.a = sessionStartTime;
        this.b = sessionEndTime;
        this.c = UUID.randomUUID();
    }
}
