// Stands in for com.google.firebase.auth.internal.a: Firebase Auth's internal auth provider under its shrunk name: the signed-in user's uid (a(); null when signed out) and c(), which registers for id token changes.
package com.google.firebase.auth.internal;

public interface a {
    String a();

    void c();
}
