// Stands in for the camera device, which this host does not have (no camera feature, so CameraX binds no camera and its
// takePicture answers "Not bound to a valid Camera"): a picture taken here is a small grey JPEG still written into the
// output file, reported to the caller's callback on its executor as CameraX reports a saved picture.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class StandInCamera {
    private StandInCamera() {
    }

    public static void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                                   ImageCapture.OnImageSavedCallback callback) {
        executor.execute(() -> {
            Bitmap still = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            still.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(options.getFile())) {
                still.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the picture", e));
                return;
            }
            callback.onImageSaved(new ImageCapture.OutputFileResults(null));
        });
    }
}
