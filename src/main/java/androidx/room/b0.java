/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor by wrapping each
 * task so that, when it ends, the next queued one is sent on.
 */
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class b0 implements Executor {

    public final Executor a;
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    /**
     * Task currently handed to the delegate, or null when idle.
     */
    public Runnable c;

    public b0(Executor delegate) {
        this.a = delegate;
    }

    // Takes the next queued task and hands it to the underlying executor.
    public final synchronized void a() {
        c = b.poll();
        if (c != null) {
            a.execute(c);
        }
    }

    @Override
    public final synchronized void execute(final Runnable command) {
        b.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // Runs even if the task throws, so one failing task never stalls the queue.
                    a();
                }
            }
        });
        // Starts the chain only when nothing is running; otherwise the running task's finally
        // block hands this one on.
        if (c == null) {
            a();
        }
    }
}
