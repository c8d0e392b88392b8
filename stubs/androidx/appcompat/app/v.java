// Stands in for androidx.appcompat.app.v: a Firebase concurrency task that the shrunk build placed under this package (no public
// class of a served library does this job): runs its work, then resolves the completer's future with the outcome (null on success,
// the failure otherwise). Built as (target, kind, completer) by the merged camera dispatcher it is a camera2 control task
// (kind 1: the AE-precapture trigger); there is no camera here, so it only resolves the completer.
package androidx.appcompat.app;

import com.google.firebase.concurrent.f;
import com.google.firebase.concurrent.f$a;

public final class v implements Runnable {
    private final Runnable work;
    private final f.b completer;
    private final Object target;
    private final int kind;
    private final Object futureCompleter;

    public v(Runnable work, f.b completer) {
        this.work = work;
        this.completer = completer;
        this.target = null;
        this.kind = -1;
        this.futureCompleter = null;
    }

    public v(Object target, int kind, Object completer) {
        this.work = null;
        this.completer = null;
        this.target = target;
        this.kind = kind;
        this.futureCompleter = completer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (work == null) {
            if (futureCompleter instanceof androidx.concurrent.futures.CallbackToFutureAdapter.Completer) {
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Object>) futureCompleter).set(null);
            }
            return;
        }
        try {
            work.run();
            if (completer instanceof f$a) ((f$a) completer).this$0.m(null);
        } catch (Exception e) {
            if (completer instanceof f$a) ((f$a) completer).this$0.n(e);
        }
    }
}
