// Stands in for androidx.core.app.d: androidx.core's activity recreator step under its shrunk name: hands the recreated activity's token to its lifecycle callbacks.
package androidx.core.app;

public final class d implements Runnable {
    private final g.Callbacks callbacks;
    private final Object token;

    public d(g.Callbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.a = token;
    }
}
