// Stands in for com.facebook.internal.d0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package com.facebook.internal;

public final class d0 implements android.view.View.OnTouchListener {
    private final Object[] args;

    public d0(Object... args) {
        this.args = args;
    }
    @Override public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        // Kind 3: the special-instructions sheet's touch layer (SpecialInstructionsBottomSheet) takes the
        // touches that land on it, so they don't reach the views under it.
        return args.length == 1 && Integer.valueOf(3).equals(args[0]);
    }
}
