// Stands in for androidx.camera.camera2.internal.Camera2CameraImpl$c: a callback of CameraX's Camera2 camera under its shrunk name (the served camera-camera2 keeps Camera2CameraImpl package-private, so code outside its package cannot name it); a() is its scheduled step, with no camera here nothing to do.
package androidx.camera.camera2.internal;

public final class Camera2CameraImpl$c {
    public void a() {
    }
}
