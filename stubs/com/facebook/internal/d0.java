// Stands in for com.facebook.internal.d0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package com.facebook.internal;

public final class d0 implements android.view.View.OnTouchListener {
    public d0(Object... args) {
    }
    @Override public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
