// Stands in for com.facebook.login.c: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package com.facebook.login;

public final class c implements android.content.DialogInterface.OnClickListener {
    private final Object[] args;

    public c(Object... args) {
        this.args = args;
    }
    @Override public void onClick(android.content.DialogInterface dialog, int which) {
        if (args.length == 2 && Integer.valueOf(1).equals(args[1])) {
            // The UPI onboarding's exit dialog (OnboardingDialogs.showExitDialog, "exit_confirm"): its positive
            // button confirms leaving, so the onboarding page closes.
            ((android.app.Activity) args[0]).finish();
        }
    }
}
