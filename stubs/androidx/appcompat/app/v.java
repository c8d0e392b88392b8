// Stands in for androidx.appcompat.app.v: a Firebase concurrency task that the shrunk build placed under this package (no public
// class of a served library does this job): runs its work, then resolves the completer's future with the outcome (null on success,
// the failure otherwise).
package androidx.appcompat.app;

import com.google.firebase.concurrent.f;
import com.google.firebase.concurrent.f$a;

public final class v implements Runnable {
    private final Runnable work;
    private final f.b completer;

    public v(Runnable work, f.b completer) {
        this.work = work;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            work.run();
            if (completer instanceof f$a) ((f$a) completer).this$0.m(null);
        } catch (Exception e) {
            if (completer instanceof f$a) ((f$a) completer).this$0.n(e);
        }
    }
}
