// Stands in for com.google.firebase.remoteconfig.e, FirebaseRemoteConfigSettings under its shrunk name:
// e.a is the builder, a(seconds) = setMinimumFetchIntervalInSeconds.
package com.google.firebase.remoteconfig;

public class e {
    public final long minimumFetchIntervalInSeconds;

    public e(a builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class a {
        long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public a a(long seconds) {
            if (seconds < 0) throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number.");
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
