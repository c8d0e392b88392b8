// Stands in for androidx.camera.camera2.internal.n: CameraX's Camera2 camera control under its shrunk name (package-private in the served camera-camera2, no public class does this job). It holds only what the merged dispatchers touch: its executor c, the capture-callback state s, the session opener i and the listener call t; there is no camera here, so the calls do nothing.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class n {
    public Executor c = Runnable::run;
    public final a s = new a();
    public final Opener i = new Opener();

    public void t(List<?> results) {
    }

    /** The registered capture callbacks (a) with the executor each runs on (b). */
    public static final class a {
        public final Set<Object> a = new HashSet<>();
        public final Map<Object, Executor> b = new HashMap<>();
    }

    /** Opens the capture session; the stand-in has none to open. */
    public static final class Opener {
        public void g(CallbackToFutureAdapter.Completer<List<CameraCaptureSession>> completer) {
        }
    }
}
