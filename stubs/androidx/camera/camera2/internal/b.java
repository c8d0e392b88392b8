// Stands in for androidx.camera.camera2.internal.b: CameraX's CamcorderProfileHelper (internal to the served
// camera-camera2, no public counterpart) under its shrunk name: a(cameraId, quality) tells whether the device has
// a camcorder profile of that quality for that camera.
package androidx.camera.camera2.internal;

public interface b {
    boolean a(int cameraId, int quality);
}
