// Stands in for androidx.camera.camera2.internal.k1: CameraX's capture session under its shrunk name (package-private in the served camera-camera2, no public counterpart); r holds the completer of its start-streaming future.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class k1 {
    public CallbackToFutureAdapter.Completer<Void> r;
}
