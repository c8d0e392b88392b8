// Stands in for com.google.firebase.firestore.remote.i: Cloud Firestore's client metadata provider under its shrunk name (Firestore is not served): a gives the heart-beat info (b().code: the heart-beat code), b the user agent (a(): its text), c the Firebase options (b: the app id); d, e and f are the headers they go into.
package com.google.firebase.firestore.remote;

import androidx.annotation.Nullable;
import io.grpc.Metadata;
import javax.inject.Provider;

public final class i {
    public static final Metadata.Key<String> d = Metadata.Key.of("x-firebase-client-log-type", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> e = Metadata.Key.of("x-firebase-client", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> f = Metadata.Key.of("x-firebase-gmpid", Metadata.ASCII_STRING_MARSHALLER);

    public final Provider<HeartBeatInfo> a;
    public final Provider<UserAgent> b;
    @Nullable
    public final Options c;

    public i(Provider<HeartBeatInfo> heartBeatInfo, Provider<UserAgent> userAgent, @Nullable Options options) {
        this.a = heartBeatInfo;
        this.b = userAgent;
        this.c = options;
    }

    /** The heart-beat info: b() is the heart beat to send. */
    public static final class HeartBeatInfo {
        public final HeartBeat heartBeat;

        public HeartBeatInfo(HeartBeat heartBeat) {
            this.heartBeat = heartBeat;
        }

        public HeartBeat b() {
            return heartBeat;
        }
    }

    /** A heart beat: its code (0: none). */
    public static final class HeartBeat {
        public final int code;

        public HeartBeat(int code) {
            this.code = code;
        }
    }

    /** The user agent: a() is its text. */
    public static final class UserAgent {
        public final String text;

        public UserAgent(String text) {
            this.text = text;
        }

        public String a() {
            return text;
        }
    }

    /** The Firebase options: b is the app id. */
    public static final class Options {
        public final String b;

        public Options(String appId) {
            this.b = appId;
        }
    }
}
