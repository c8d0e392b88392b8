// Stands in for com.facebook.internal.n: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package com.facebook.internal;

public final class n implements Runnable {
    private final Object[] args;

    public n(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        if (args.length == 4 && Integer.valueOf(3).equals(args[1])) {
            // A game snippet's asset tap (calvizoCommonsKit SnippetClickListener kind 2) locked the strip while it
            // scrolls itself to the asset; 100 ms later the lock is released so the user can scroll again.
            com.library.zomato.ordering.gamesnippet.GameSnippetView owner =
                    (com.library.zomato.ordering.gamesnippet.GameSnippetView) args[0];
            if (owner.getScrollView() != null) owner.getScrollView().setOnTouchListener(null);
        }
    }
}
