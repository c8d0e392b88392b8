// Stands in for androidx.camera.core.c1: a CameraX use case under its shrunk name (no public counterpart in the served camera-core); only passed along.
package androidx.camera.core;

public class c1 {
}
