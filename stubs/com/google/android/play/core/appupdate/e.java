// Stands in for com.google.android.play.core.appupdate.e, the in-app-updates component under its shrunk name:
// a.zza() provides the (single) AppUpdateManager.
package com.google.android.play.core.appupdate;

public final class e {
    public final Provider a;

    public e(j module) {
        this.a = new Provider();
    }

    public static final class Provider {
        private b manager;

        public synchronized b zza() {
            if (manager == null) manager = new b();
            return manager;
        }
    }
}
