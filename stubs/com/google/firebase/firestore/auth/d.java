// Stands in for com.google.firebase.firestore.auth.d: Firestore's user under its shrunk name: its uid (a; null when not signed in); b is the unauthenticated user.
package com.google.firebase.firestore.auth;

public final class d {
    public static final d b = new d(null);

    public final String a;

    public d(String uid) {
        this.a = uid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof d)) {
            return false;
        }
        d user = (d) other;
        return a == null ? user.a == null : a.equals(user.a);
    }

    @Override
    public int hashCode() {
        return a == null ? 0 : a.hashCode();
    }

    @Override
    public String toString() {
        return "User(uid:" + a + ")";
    }
}
