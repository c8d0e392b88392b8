// Stands in for androidx.camera.core.ImageSaver: CameraX's image saver (package-private in the served camera-core): the save errors and the file-copy step.
package androidx.camera.core;

import java.io.File;

public class ImageSaver {
    /** The callback the saver reports to (an ImageCapture$b). */
    public Object e;

    public enum SaveError {
        FILE_IO_FAILED,
        ENCODE_FAILED,
        CROP_FAILED,
        UNKNOWN
    }

    public static void a(File file, Object destination) {
    }
}
