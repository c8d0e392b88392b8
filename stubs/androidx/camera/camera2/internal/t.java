// Stands in for androidx.camera.camera2.internal.t: an R8-merged observer class (one class for many small observers, picked by the int argument) that the shrunk build placed under this library package; the first commit holds its body as ObserverDispatcher (same arguments: target, kind), so the call is handed there.
package androidx.camera.camera2.internal;

public final class t implements androidx.lifecycle.Observer<Object> {
    private final Object[] args;

    public t(Object... args) {
        this.args = args;
    }
    @Override public void onChanged(Object value) {
        // Its one caller, the quick-delivery tips sheet (kind 29, the payments helper's fetchDefaultLiveData), lands
        // in ObserverDispatcher's last branch: a message is shown as a toast on the fragment. Only a message (or
        // nothing) is handed on, as that branch takes no other value.
        if (args.length == 2 && args[1] instanceof Integer && (value == null || value instanceof String)) {
            new ObserverDispatcher(args[0], (Integer) args[1]).onChanged(value);
        }
    }
}
