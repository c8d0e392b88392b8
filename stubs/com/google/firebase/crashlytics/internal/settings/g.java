// Stands in for com.google.firebase.crashlytics.internal.settings.g: Crashlytics' settings JSON parser under its
// shrunk name (parses nothing here).
package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.common.l0;

public class g {
    public final l0 a;

    public g(l0 currentTimeProvider) {
        a = currentTimeProvider;
    }
}
