package payments.zomato.upibind.generic.qrscreen.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

/**
 * Shows the QR scanner's camera preview on a SurfaceView filling this view. The camera starts once a
 * start was requested ({@link #startRequested}) and the surface exists ({@link #startCameraIfReady}),
 * and the overlay ({@link #graphicOverlay}) is told the preview size so that its outlines line up.
 * Other children (the scan frame) are laid over the preview.
 */
public class CameraSourcePreview extends ViewGroup {

    public QrCaptureView cameraSource;
    public GraphicOverlay<?> graphicOverlay;
    public boolean startRequested = false;

    private final SurfaceView surfaceView;
    private boolean surfaceAvailable = false;

    public CameraSourcePreview(Context context) {
        this(context, null);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startCameraIfReady();
                } catch (IOException | SecurityException e) {
                    // The camera could not start; the preview stays empty.
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    /** Starts the camera when a start was requested and the surface is ready; otherwise does nothing yet. */
    public void startCameraIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            if (graphicOverlay != null) {
                Size size = cameraSource.getPreviewSize();
                if (size != null) {
                    int min = Math.min(size.getWidth(), size.getHeight());
                    int max = Math.max(size.getWidth(), size.getHeight());
                    // In portrait the preview is rotated, so its width is the smaller side.
                    if (isPortraitMode()) {
                        graphicOverlay.setCameraInfo(min, max, cameraSource.facing);
                    } else {
                        graphicOverlay.setCameraInfo(max, min, cameraSource.facing);
                    }
                    graphicOverlay.clear();
                }
            }
            startRequested = false;
        }
    }

    /** Stops the camera, if one is set. */
    public void stop() {
        if (cameraSource != null) cameraSource.stop();
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, width, height);
        }
        try {
            startCameraIfReady();
        } catch (IOException | SecurityException e) {
            // The camera could not start; the preview stays empty.
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
