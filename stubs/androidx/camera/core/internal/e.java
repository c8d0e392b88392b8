// Stands in for androidx.camera.core.internal.e: a CameraX target configuration (internal to the served
// camera-core, no public counterpart) under its shrunk name: b(option, default) reads an option of the config
// (the default when it is not set); o_3 is its target-name option.
package androidx.camera.core.internal;

public interface e {
    Object o_3 = "camerax.core.target.name";

    String b(Object option, String defaultValue);
}
