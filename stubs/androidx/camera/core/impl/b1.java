// Stands in for androidx.camera.core.impl.b1: CameraX's image-output configuration (internal to the served
// camera-core, no public counterpart) under its shrunk name: b(option, default) reads an option of the config
// (the default when it is not set); l is the target-rotation option.
package androidx.camera.core.impl;

public interface b1 {
    Object l = "camerax.core.imageOutput.targetRotation";

    Object b(Object option, Object defaultValue);
}
