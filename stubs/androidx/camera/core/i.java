// Stands in for androidx.camera.core.i: CameraX's camera executor under its shrunk name (no public counterpart in the served camera-core): a lock a guarding its thread pool b.
package androidx.camera.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i implements Executor {
    public final Object a = new Object();
    public ExecutorService b = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        b.execute(command);
    }
}
