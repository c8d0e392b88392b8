// Stands in for androidx.camera.core.internal.c: CameraX's immutable zoom state helper under its shrunk name (no public counterpart in the served camera-core); d(state) gives the state back unchanged.
package androidx.camera.core.internal;

public final class c {
    public static Object d(Object state) {
        return state;
    }
}
