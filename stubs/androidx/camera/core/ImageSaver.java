// Stands in for androidx.camera.core.ImageSaver: CameraX's image saver (package-private in the served camera-core): the save errors and the file-copy step.
// c is the save target, d the executor success is reported on, e the callback the saver reports to; b(tmp, uri) copies the
// saved temp file into a MediaStore row, d(uri) publishes that row, c(error, message, cause) reports a failed save.
package androidx.camera.core;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class ImageSaver {
    /** The callback the saver reports to (an ImageCapture$b, or the app's OnImageSavedCallback). */
    public Object e;

    /** Where the image is saved. */
    public ImageCapture.OutputFileOptions c;

    /** The executor the saved result is reported on. */
    public Executor d;

    public enum SaveError {
        FILE_IO_FAILED,
        ENCODE_FAILED,
        CROP_FAILED,
        UNKNOWN
    }

    /** Copies [file] to [destination] (an OutputStream). */
    public static void a(File file, Object destination) throws IOException {
        if (!(destination instanceof OutputStream)) return;
        try (InputStream in = new FileInputStream(file)) {
            copy(in, (OutputStream) destination);
        }
    }

    /** Copies [file] into the MediaStore row [uri]; false when the row cannot be opened. */
    public boolean b(File file, Uri uri) throws IOException {
        try (OutputStream out = c.getContentResolver().openOutputStream(uri)) {
            if (out == null) return false;
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            return true;
        }
    }

    /** Publishes the MediaStore row [uri] once its bytes are written (clears its pending flag from Q on). */
    public void d(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            c.getContentResolver().update(uri, values, null, null);
        }
    }

    /** Reports a failed save to the callback. */
    public void c(SaveError error, String message, Throwable cause) {
        if (e instanceof ImageCapture.OnImageSavedCallback) {
            int code = error == SaveError.FILE_IO_FAILED ? ImageCapture.ERROR_FILE_IO : ImageCapture.ERROR_UNKNOWN;
            ((ImageCapture.OnImageSavedCallback) e).onError(new ImageCaptureException(code, message, cause));
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
