// Stands in for com.clevertap.android.sdk.c: the CleverTap SDK's install referrer handler under its shrunk name (no CleverTap here); b holds what the handler writes: the core metadata (f: referrer click time r, install begin time a, whether the referrer is set i), the analytics side that records the referrer URL (a.o) and the account config (d: account id a, logger b()).
package com.clevertap.android.sdk;

public final class c {
    public final State b;

    public c(State state) {
        this.b = state;
    }

    public static final class State {
        public final Meta f = new Meta();
        public final Analytics a;
        public final Config d;

        public State(Analytics analytics, Config config) {
            this.a = analytics;
            this.d = config;
        }
    }

    public static final class Meta {
        public long r;
        public long a;
        public boolean i;
    }

    /** Records the install referrer URL. */
    public interface Analytics {
        void o(String installReferrer);
    }

    public static final class Config {
        public final String a;

        public Config(String accountId) {
            this.a = accountId;
        }

        /** The SDK's logger (none here). */
        public Object b() {
            return null;
        }
    }
}
