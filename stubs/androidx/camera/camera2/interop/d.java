// Stands in for androidx.camera.camera2.interop.d: CameraX's Camera2 interop control under its shrunk name (the served camera-camera2 names it differently); d is its executor, b(completer) the capture-request update it completes. There is no camera here, so b completes at once.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.Executor;

public class d {
    public Executor d = Runnable::run;

    public void b(CallbackToFutureAdapter.Completer<?> completer) {
        if (completer != null) ((CallbackToFutureAdapter.Completer<Object>) completer).set(null);
    }
}
