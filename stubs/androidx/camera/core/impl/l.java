// Stands in for androidx.camera.core.impl.l: CameraX's camera repository under its shrunk name (no public counterpart in the served camera-core); a is its lock, e the completer of its de-init future.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class l {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer<Object> e;
}
