// Stands in for com.google.firebase.Timestamp: Firebase's timestamp: seconds and nanoseconds since the epoch.
package com.google.firebase;

import java.util.Date;

public final class Timestamp {
    public final long a;
    public final int b;

    public Timestamp(Date date) {
        long millis = date.getTime();
        long seconds = Math.floorDiv(millis, 1000L);
        a = seconds;
        b = (int) ((millis - seconds * 1000L) * 1000000L);
    }
}
