// Stands in for io.branch.referral.Branch (Branch deep-link/attribution SDK) under the shrunk member names the
// app calls: g(context) = getInstance, p() = logout. A plain local stand-in, no network.
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static Branch instance;

    private Branch() {
    }

    /** The shared instance. */
    public static synchronized Branch g(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    /** Logs the current user out; no identity is ever set here, so there is nothing to forget. */
    public void p() {
    }
}
