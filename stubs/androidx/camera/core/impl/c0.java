// Stands in for androidx.camera.core.impl.c0: CameraX's use-case state owner under its shrunk name (no public counterpart in the served camera-core); a is the listener told about a use case.
package androidx.camera.core.impl;

public class c0 {
    public interface a {
        void a(Object useCase);
    }
}
