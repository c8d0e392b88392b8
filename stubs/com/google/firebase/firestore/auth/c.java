// Stands in for com.google.firebase.firestore.auth.c: Firestore's Firebase Auth credentials provider under its shrunk name: the auth provider (a), the listener told of user changes (b) and the count of provider changes (c).
package com.google.firebase.firestore.auth;

public final class c {
    /** Hears the signed-in user change. */
    public interface Listener {
        void e(d user);
    }

    public com.google.firebase.auth.internal.a a;
    public Listener b;
    public int c;
}
