// Stands in for com.google.firebase.crashlytics.d: the Crashlytics registrar's start-up task under its shrunk name:
// once the core is initialized (a), it would finish the session on the settings (c); nothing is sent here.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.f;

import java.util.concurrent.Callable;

public class d implements Callable<Void> {
    public final boolean a;
    public final CrashlyticsCore b;
    public final f c;

    public d(boolean initialized, CrashlyticsCore core, f settingsController) {
        a = initialized;
        b = core;
        c = settingsController;
    }

    @Override
    public Void call() {
        return null;
    }
}
