// Stands in for com.facebook.login.c: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package com.facebook.login;

public final class c implements android.content.DialogInterface.OnClickListener {
    public c(Object... args) {
    }
    @Override public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
