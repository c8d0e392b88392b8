// Stands in for androidx.camera.camera2.internal.y0: CameraX's focus-metering control under its shrunk name (package-private in the served camera-camera2, no public counterpart); b is the executor its work runs on.
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class y0 {
    public Executor b = Runnable::run;
}
