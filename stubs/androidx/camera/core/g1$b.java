// Stands in for androidx.camera.core.g1$b: a CameraX internal callback under its shrunk name (no public counterpart in the served camera-core); it holds the object this$0 that it reports.
package androidx.camera.core;

public final class g1$b {
    public final Object this$0;

    public g1$b(Object owner) {
        this.this$0 = owner;
    }
}
