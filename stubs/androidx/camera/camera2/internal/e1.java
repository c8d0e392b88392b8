// Stands in for androidx.camera.camera2.internal.e1: CameraX's capture session interface under its shrunk name (package-private in the served camera-camera2, no public counterpart); only passed along.
package androidx.camera.camera2.internal;

public class e1 {
}
