// Stands in for androidx.camera.core.c0: CameraX's image-analysis analyzer base under its shrunk name (the served camera-core names it differently): the rotation it reports (a) and whether it is attached (c).
package androidx.camera.core;

public class c0 {
    public volatile int a;
    public volatile boolean c;
}
