// Stands in for androidx.core.app.e: androidx.core's activity recreator step under its shrunk name: stops following the recreated activity (unregisters its lifecycle callbacks).
package androidx.core.app;

import android.app.Application;

public final class e implements Runnable {
    private final Application application;
    private final g.Callbacks callbacks;

    public e(Application application, g.Callbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
