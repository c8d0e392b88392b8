package payments.zomato.upibind.generic.qrscreen.views;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The camera of the QR scanner: it opens the back (or front) camera with the requested preview size,
 * frame rate, focus and flash modes, and hands preview frames to a detector on its own thread
 * ({@link FrameProcessingRunnable}), always the latest frame, dropping the ones it could not keep up
 * with. The torch can be switched while the camera runs ({@link #updateFlashMode}).
 */
@SuppressWarnings("deprecation")
public class QrCaptureView {

    /** Guards the camera and the frame processor's detector. */
    public final Object lock = new Object();

    private final Context context;
    private Camera camera;
    private Thread processingThread;
    private SurfaceTexture dummySurfaceTexture;

    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public int requestedPreviewWidth = 1024;
    public int requestedPreviewHeight = 768;
    public float requestedFps = 30.0f;
    public String focusMode = null;
    public String flashMode = null;
    public FrameProcessingRunnable frameProcessor;
    private Size previewSize;

    public QrCaptureView(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Makes a camera source for [detector]; the caller sets the source's fields and frame processor. */
    public static class Builder {
        public final Detector<?> detector;
        public final QrCaptureView cameraSource;

        public Builder(Context context, Detector<?> detector) {
            if (context == null) throw new IllegalArgumentException("No context supplied.");
            if (detector == null) throw new IllegalArgumentException("No detector supplied.");
            this.detector = detector;
            this.cameraSource = new QrCaptureView(context);
        }
    }

    /** The size of the running preview, or null before the camera starts. */
    public Size getPreviewSize() {
        return previewSize;
    }

    /** Starts the camera and the frame processing, showing the preview on [surfaceHolder]. */
    public QrCaptureView start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (lock) {
            if (camera != null) return this;
            camera = createCamera();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            startProcessing();
        }
        return this;
    }

    /** Starts the camera without a visible preview. */
    public QrCaptureView start() throws IOException {
        synchronized (lock) {
            if (camera != null) return this;
            camera = createCamera();
            dummySurfaceTexture = new SurfaceTexture(100);
            camera.setPreviewTexture(dummySurfaceTexture);
            camera.startPreview();
            startProcessing();
        }
        return this;
    }

    /** Stops the camera and the frame processing; the detector is kept (see {@link #release}). */
    public void stop() {
        synchronized (lock) {
            if (frameProcessor != null) frameProcessor.setActive(false);
            // The processing thread is not joined: it may be waiting for this lock, and it ends by
            // itself once inactive.
            if (processingThread != null) {
                processingThread.interrupt();
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewTexture(null);
                    camera.setPreviewDisplay(null);
                } catch (Exception ignored) {
                    // The camera is released below either way.
                }
                camera.release();
                camera = null;
            }
            dummySurfaceTexture = null;
        }
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        synchronized (lock) {
            stop();
            if (frameProcessor != null) frameProcessor.release();
        }
    }

    /** Switches the flash mode (torch on or off) of the running camera, when the camera supports it. */
    public boolean updateFlashMode(String mode) {
        synchronized (lock) {
            if (camera != null && mode != null) {
                Camera.Parameters parameters = camera.getParameters();
                List<String> supported = parameters.getSupportedFlashModes();
                if (supported != null && supported.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                    flashMode = mode;
                    return true;
                }
            }
            return false;
        }
    }

    private void startProcessing() {
        if (frameProcessor == null) return;
        processingThread = new Thread(frameProcessor);
        frameProcessor.setActive(true);
        processingThread.start();
    }

    private Camera createCamera() throws IOException {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) throw new IOException("Could not find requested camera.");
        Camera newCamera = Camera.open(cameraId);
        try {
        Camera.Parameters parameters = newCamera.getParameters();

        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        if (best == null) throw new IOException("Could not find suitable preview size.");
        previewSize = new Size(best.width, best.height);
        parameters.setPreviewSize(best.width, best.height);
        parameters.setPreviewFormat(ImageFormat.NV21);

        int[] fpsRange = null;
        int wanted = (int) (requestedFps * 1000.0f);
        int fpsDiff = Integer.MAX_VALUE;
        for (int[] range : parameters.getSupportedPreviewFpsRange()) {
            int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < fpsDiff) {
                fpsDiff = diff;
                fpsRange = range;
            }
        }
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        if (focusMode != null && parameters.getSupportedFocusModes() != null
            && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
            && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        newCamera.setParameters(parameters);

        int bufferSize = best.width * best.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        for (int i = 0; i < 4; i++) newCamera.addCallbackBuffer(new byte[bufferSize]);
        newCamera.setPreviewCallbackWithBuffer((data, cam) -> {
            if (frameProcessor != null) frameProcessor.setNextFrame(data, cam);
        });
        return newCamera;
        } catch (IOException | RuntimeException e) {
            newCamera.release();
            throw e;
        }
    }

    /**
     * Runs the detector on the latest preview frame, on its own thread, until stopped. A frame that
     * arrives while the detector is busy replaces the waiting one.
     */
    public class FrameProcessingRunnable implements Runnable {
        public Detector<?> detector;
        private final Object frameLock = new Object();
        private boolean active = true;
        private byte[] pendingData;
        private Camera pendingCamera;
        private final long startTimeMillis = android.os.SystemClock.elapsedRealtime();
        private int pendingFrameId = 0;

        public FrameProcessingRunnable(Detector<?> detector) {
            this.detector = detector;
        }

        void release() {
            synchronized (lock) {
                if (detector != null) {
                    detector.release();
                    detector = null;
                }
            }
        }

        void setActive(boolean active) {
            synchronized (frameLock) {
                this.active = active;
                frameLock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (frameLock) {
                if (pendingData != null && pendingCamera != null) {
                    pendingCamera.addCallbackBuffer(pendingData);
                }
                pendingData = data;
                pendingCamera = camera;
                pendingFrameId++;
                frameLock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera frameCamera;
                int frameId;
                synchronized (frameLock) {
                    while (active && pendingData == null) {
                        try {
                            frameLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) return;
                    data = pendingData;
                    frameCamera = pendingCamera;
                    frameId = pendingFrameId;
                    pendingData = null;
                    pendingCamera = null;
                }
                try {
                    Size size = previewSize;
                    synchronized (lock) {
                        if (detector != null && size != null) {
                            Frame frame = new Frame.Builder()
                                .setImageData(ByteBuffer.wrap(data), size.getWidth(), size.getHeight(), ImageFormat.NV21)
                                .setId(frameId)
                                .setTimestampMillis(android.os.SystemClock.elapsedRealtime() - startTimeMillis)
                                .build();
                            detector.receiveFrame(frame);
                        }
                    }
                } catch (Throwable t) {
                    // A frame that fails to process is skipped.
                } finally {
                    try {
                        if (frameCamera != null) frameCamera.addCallbackBuffer(data);
                    } catch (RuntimeException ignored) {
                        // The camera was released meanwhile.
                    }
                }
            }
        }
    }
}
