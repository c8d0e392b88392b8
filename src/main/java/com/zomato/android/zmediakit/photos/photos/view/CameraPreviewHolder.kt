package com.zomato.android.zmediakit.photos.photos.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.StandInCamera
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.concurrent.Executor

/**
 * The camera of the capture screen: binds a CameraX controller to [lifecycleOwner] and shows it in
 * [previewView]. It switches between photo and video ([changeCameraMode]), takes pictures ([takePicture]) and records video into a file
 * ([startRecording]), and zooms by pinching the preview. [previewOverlay] is the framing shown in photo
 * mode; [imagePreview] is the still shown in place of the live preview while it is not running.
 */
class CameraPreviewHolder(
    val context: Context,
    lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    private val previewOverlay: ImageView? = null,
    imagePreview: ImageView? = null
) {

    /** The still image shown over the preview; hidden once the live preview runs. */
    val imageView: ImageView? = imagePreview

    /** What stands in for the preview while the camera is not showing. */
    val placeholderView: View?
        get() = imageView

    var cameraController: LifecycleCameraController? = null
        private set

    /** The capture controls the screen uses: flash mode and the running recording. */
    var camera: CameraControls? = null
        private set

    var zoomHandler: ZoomHandler? = null

    private var recording: Recording? = null

    init {
        val controller = LifecycleCameraController(context)
        controller.isPinchToZoomEnabled = false
        // A host without a camera has none to bind: its preview stays blank and pictures come from the stand-in camera.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) controller.bindToLifecycle(lifecycleOwner)
        previewView.controller = controller
        cameraController = controller
        camera = CameraControls()
        // Pinch-to-zoom is wired once the preview has been laid out.
        previewView.post {
            val detector = ScaleGestureDetector(context, ZoomScaleListener(this))
            previewView.viewTreeObserver.addOnGlobalLayoutListener(ZoomLayoutListener(previewView, this, detector))
            if (cameraController != null) zoomHandler = ZoomHandler()
        }
    }

    /** Photo mode takes pictures and shows the framing overlay; video mode records. */
    fun changeCameraMode(mode: CameraMode) {
        val controller = cameraController ?: return
        when (mode) {
            CameraMode.PHOTO -> {
                controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE)
                previewOverlay?.visibility = View.VISIBLE
            }
            CameraMode.VIDEO -> {
                controller.setEnabledUseCases(CameraController.VIDEO_CAPTURE)
                previewOverlay?.visibility = View.GONE
            }
        }
    }

    /**
     * Records video into [file] (with sound when the app may record audio). When the recording ends,
     * [result] gets the end's error code (0 when it succeeded) and the file's uri.
     */
    @SuppressLint("MissingPermission")
    fun startRecording(file: File, result: MutableLiveData<Pair<Int, Uri>>) {
        val controller = cameraController ?: return
        val withAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        recording = controller.startRecording(
            FileOutputOptions.Builder(file).build(),
            if (withAudio) AudioConfig.create(true) else AudioConfig.AUDIO_DISABLED,
            ContextCompat.getMainExecutor(context)
        ) { event ->
            if (event is VideoRecordEvent.Finalize) {
                recording = null
                result.value = Pair(event.error, Uri.fromFile(file))
            }
        }
    }

    /**
     * Takes a picture into [file]. When it is written, [result] gets 0 and the file's uri; when the
     * capture fails it gets 1 and the same uri, as a recording's end does.
     */
    fun takePicture(file: File, result: MutableLiveData<Pair<Int, Uri>>) {
        val controller = cameraController ?: return
        // A host without a camera takes the picture with its stand-in camera (stubs/).
        val take: (ImageCapture.OutputFileOptions, Executor, ImageCapture.OnImageSavedCallback) -> Unit =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) controller::takePicture else StandInCamera::takePicture
        take(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    result.value = Pair(0, Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    result.value = Pair(1, Uri.fromFile(file))
                }
            }
        )
    }

    /** Stops any recording and lets go of the camera. */
    fun release() {
        recording?.stop()
        recording = null
        zoomHandler = null
        cameraController?.unbind()
        cameraController = null
        camera = null
    }

    inner class CameraControls {
        var imageCaptureFlashMode: Int
            get() = cameraController?.imageCaptureFlashMode ?: 0
            set(value) {
                cameraController?.imageCaptureFlashMode = value
            }

        val isRecording: Boolean
            get() = recording != null

        fun stopRecording() {
            recording?.stop()
        }
    }

    /** Zooms the camera by a pinch's scale factor, within the zoom ratios the camera allows. */
    inner class ZoomHandler {
        fun onScale(scaleFactor: Float): Boolean {
            val controller = cameraController ?: return false
            val state = controller.zoomState.value ?: return false
            val ratio = (state.zoomRatio * scaleFactor).coerceIn(state.minZoomRatio, state.maxZoomRatio)
            controller.setZoomRatio(ratio)
            return true
        }
    }
}
