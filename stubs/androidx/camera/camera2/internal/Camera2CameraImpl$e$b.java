// Stands in for androidx.camera.camera2.internal.Camera2CameraImpl$e$b: the scheduled camera reopen of CameraX's Camera2 camera state callback under its shrunk name (the served camera-camera2 keeps Camera2CameraImpl package-private, so code outside its package cannot name it); a(reopen) runs it, with no camera here nothing to reopen.
package androidx.camera.camera2.internal;

public final class Camera2CameraImpl$e$b {
    public static void a(Camera2CameraImpl$e$b reopen) {
    }
}
