/*
 * Runs a camera screen that takes photos or videos, keeps the captured items in a PhotoViewModel
 * and lists them in a horizontal strip. onCreate binds views, reads limits and the media type from
 * the launching intent, and then observes the view model. Mode changes swap the capture button's
 * handlers, the preview's mode and the toggle styling, and selection changes rebuild the strip and
 * the action button. A main-thread runnable counts recording seconds and stops recording at the
 * configured maximum. Back presses first close an open preview fragment, and then ask about
 * unsaved media.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickListener
import com.library.zomato.ordering.menucart.views.ButtonActionListener
import com.library.zomato.ordering.menucart.views.ActionClickListener as CaptureClickListener
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.ActionClickListener
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher as PhotoButtonClickListener
import com.zomato.android.zcommons.permissions.PermissionDialogData
import com.zomato.android.zcommons.permissions.PermissionUtils
import com.zomato.android.zmediakit.photos.photos.MediaPathUtils
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.rv.renderers.CameraPreviewRenderer
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoViewModel
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.MediaKitProvider
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ButtonTouchListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import unnamed.AndroidUtils

class CameraActivity : AppCompatActivity() {
    var actionText: ZIconFontTextView? = null
    var backArrow: ZIconFontTextView? = null
    var photoButton: ZTextView? = null
    var videoTime: ZTextView? = null
    var videoButton: ZTextView? = null
    var mediaTypeLayout: LinearLayout? = null
    var flashButton: ZIconFontTextView? = null
    /** The front/back camera switch, when the page has one. */
    var facing: View? = null
    var cameraButton: ZTextView? = null
    var progressBar: ProgressBar? = null
    var progressContainer: FrameLayout? = null
    var mediaRecyclerView: RecyclerView? = null
    var gestureHandler: CameraResultListener? = null
    var cameraPreviewManager: CameraPreviewHolder? = null
    var viewModel: PhotoViewModel? = null
    /**
     * Created lazily on the main looper; timerRunnable is posted here once a second, so ticks and
     * label updates run on the UI thread.
     */
    val timerHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Has no initializer and is assigned in init, because the renderer needs interaction, which
     * must already be set by then.
     */
    val adapter: UniversalAdapter

    val transparentColor = AppUtils.getColor(R.color.color_transparent)
    val redColor = AppUtils.getColor(R.color.sushi_red_500)
    val cornerRadius = AppUtils.getDimensionSize(R.dimen.sushi_spacing_pico)
    /**
     * Eight equal values, an x and a y radius for each of the four corners, all set to the base
     * spacing; used by updateTextViewState.
     */
    val cornerRadii = FloatArray(8) { AppUtils.getDimensionSize(R.dimen.sushi_spacing_base).toFloat() }

    /**
     * Declared above init on purpose: properties and init blocks run in textual order, and init
     * passes this object to the renderer, so moving it below would hand over null.
     */
    private val interaction = object : CameraPreviewItemView.PreviewInteractionListener {
        override fun onItemRemove(data: CameraPreviewItemData) {
            viewModel?.apply {
                // Removes the uri from the selection and deletes its file in a scope obtained from
                // the view model. The posted list then makes the selectedMediaLiveData observer
                // rebuild the strip and the action button.
                selectedMedia.remove(data.uri)
                val imageFile = CoroutineResultUtils.toFile(Uri.parse(data.uri))
                val scope = CoroutineResultUtils.getCoroutineScope(this)
                FileUtils.deleteFile(imageFile, scope)
                selectedMediaLiveData.postValue(selectedMedia)
            }
        }

        override fun onItemClick(data: CameraPreviewItemData) {
            val primaryColor = intent.getIntExtra(
                "primaryColor",
                OrderingHelpers.getThemeColor(R.attr.themeColor500, this@CameraActivity)
            )
            // The preview fragment gets the tapped item and the color in its arguments; when no
            // primaryColor extra was passed, the color is the theme's themeColor500.
            val mediaPreviewFragment = MediaPreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("media_bubble_data_key", data)
                    putInt("primary_color_key", primaryColor)
                }
                enterTransition = Slide(Gravity.BOTTOM)
                exitTransition = Slide(Gravity.TOP)
            }
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            // On the back stack, so onBackPressed pops this preview before treating back as
            // leaving the camera.
            transaction.addToBackStack(null)
                .add(R.id.fragment_container, mediaPreviewFragment)
                .commit()
        }
    }

    init {
        val renderers = arrayListOf(CameraPreviewRenderer(interaction))
        adapter = UniversalAdapter(renderers)
    }

    companion object {
        /**
         * Starting count for the recording-seconds counter when the view model holds none.
         */
        const val DEFAULT_VALUE = 0
    }

    // Ticks once a second while recording and stops the recording at the maximum length.
    val timerRunnable = object : Runnable {
        override fun run() {
            // pageSize holds the maximum recording length in seconds, taken from
            // max_recording_seconds in onCreate; 30 when there is no view model.
            val maxValue = viewModel?.pageSize ?: 30
            // maxSelectedIndex counts elapsed seconds. The Elvis operator binds tighter than >=,
            // so a missing view model compares -1 and keeps ticking. With a limit of 30, the tick
            // that finds 30 shows the toast and stops instead of counting.
            if (viewModel?.maxSelectedIndex ?: -1 >= maxValue) {
                AndroidUtils.showToast(this@CameraActivity, AppUtils.getString(R.string.max_video_time_reached))
                stopVideoRecording()
            } else {
                // A null counter becomes 0. The label shows the counter times 1000 ms, so a count
                // of 5 is formatted as five seconds.
                viewModel?.maxSelectedIndex = viewModel?.maxSelectedIndex?.plus(1) ?: DEFAULT_VALUE
                videoTime?.text = FileUtils.formatDuration(((viewModel?.maxSelectedIndex ?: -1) * 1000.0).toLong())
                // Reposting only while the activity is alive and the camera reports recording ends
                // the loop by itself after a stop. An isRecording check that throws is logged and
                // counts as not recording.
                if (!isFinishing && !isDestroyed) {
                    val isRecording = cameraPreviewManager?.let {
                        try {
                            it.camera?.isRecording == true
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                            false
                        }
                    } ?: false
                    if (isRecording) {
                        timerHandler.postDelayed(this, 1000)
                    }
                }
            }
        }
    }

    interface ResultListener {
        fun onPathsReady(mediaPaths: ArrayList<String>)
    }

    /**
     * These wrappers give logged failures a type that names the camera step. Being inner classes,
     * each instance holds a reference to this activity.
     */
    inner class CameraTakePictureException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

    inner class CameraStartRecordingException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

    inner class CameraEndRecordingException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        actionText = findViewById(R.id.action_text)
        backArrow = findViewById(R.id.back_arrow)
        photoButton = findViewById(R.id.photo_button)
        videoTime = findViewById(R.id.video_time)
        videoButton = findViewById(R.id.video_button)
        mediaTypeLayout = findViewById(R.id.media_type)
        flashButton = findViewById(R.id.flash_button)
        cameraButton = findViewById(R.id.camera_button)
        progressBar = findViewById(R.id.progress_bar)
        progressContainer = findViewById(R.id.progress_container)
        mediaRecyclerView = findViewById(R.id.media_recyclerview)

        /**
         * The view model is obtained only when the activity is not finishing or destroyed; every
         * later use goes through ?., so a null model turns those steps into no-ops.
         */
        if (!isFinishing && !isDestroyed) {
            viewModel = ViewModelProvider(viewModelStore, PhotoViewModel.Factory()).get(PhotoViewModel::class.java)
        }
        /**
         * Runs once before any observer exists, so the action text starts hidden when nothing is
         * selected.
         */
        updateActionVisibility()

        gestureHandler = CameraResultListener(this)

        findViewById<ZIconFontTextView>(R.id.back_arrow).setOnClickListener(CameraClickListener(this, 0))

        val primaryColor = intent.getIntExtra(
            "primaryColor",
            OrderingHelpers.getThemeColor(R.attr.themeColor500, this@CameraActivity)
        )
        progressBar?.indeterminateDrawable?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(primaryColor, BlendModeCompat.SRC_ATOP)

        actionText?.setOnClickListener(ActionClickListener(this, 3))

        val previewView: PreviewView = findViewById(R.id.camera_preview)
        val overlayImageView: ImageView = findViewById(R.id.camera_overlay_rectangle)
        val previewImageView: ImageView = findViewById(R.id.img_camera_preview)

        /**
         * The holder owns the camera; onDestroy releases it, and the flash check below reads its
         * camera right after construction.
         */
        cameraPreviewManager = CameraPreviewHolder(
            this,
            this,
            previewView,
            previewOverlay = overlayImageView,
            imagePreview = previewImageView
        )

        intent?.let {
            // max_number_images fills minSelectLimit and limit fills maxSelectLimit, both
            // defaulting to 10; an absent should_copy_to_gallery keeps showCamera as it is.
            viewModel?.minSelectLimit = it.getIntExtra(
                "max_number_images",
                10
            )
            viewModel?.maxSelectLimit = it.getIntExtra(
                "limit",
                10
            )
            viewModel?.showCamera = it.getBooleanExtra(
                "should_copy_to_gallery",
                viewModel?.showCamera ?: false
            )
            val maxRecordingSeconds = it.getIntExtra(
                "max_recording_seconds",
                viewModel?.pageSize ?: 30
            )
            // Only positive extras replace the stored bounds. A max_recording_seconds of 0 leaves
            // pageSize unchanged, for example at 30, and min_recording_seconds guards pageNumber
            // the same way.
            if (maxRecordingSeconds > 0) {
                viewModel?.pageSize = maxRecordingSeconds
            }
            val minRecordingSeconds = it.getIntExtra(
                "min_recording_seconds",
                viewModel?.pageNumber ?: 1
            )
            if (minRecordingSeconds > 0) {
                viewModel?.pageNumber = minRecordingSeconds
            }
        }

        photoButton?.setOnClickListener(PhotoButtonClickListener(this, 6))
        videoButton?.setOnClickListener(CartClickListener(this, 21))

        /**
         * An image-only or video-only request fixes the mode and hides the photo/video toggle. The
         * mixed type shows the toggle and starts in video only when camera_mode_video is true; any
         * other type sets no mode here.
         */
        val type = MediaPathUtils.getMediaType(intent.getStringExtra("media_type"))
        when (type) {
            MediaType.IMAGES -> {
                viewModel?.setCameraMode(CameraMode.PHOTO)
                mediaTypeLayout?.visibility = View.GONE
            }

            MediaType.VIDEOS -> {
                viewModel?.setCameraMode(CameraMode.VIDEO)
                mediaTypeLayout?.visibility = View.GONE
            }

            MediaType.IMAGES_AND_VIDEOS -> {
                viewModel?.setCameraMode(if (intent.getBooleanExtra("camera_mode_video", false)) CameraMode.VIDEO else CameraMode.PHOTO)
                mediaTypeLayout?.visibility = View.VISIBLE
            }

            else -> Unit
        }

        videoTime?.let { view ->
            val textColor = AppUtils.getColor(R.color.sushi_red_500)
            val radius = AppUtils.getDimensionSize(R.dimen.sushi_corner_radius_huge)

            ViewUtils.setRoundedBackground(
                radius.toFloat(),
                textColor,
                view
            )
        }

        /**
         * The flash button is shown and wired only if the camera already reports a capture flash
         * mode at this point; otherwise it is hidden here.
         */
        val flashMode = cameraPreviewManager?.camera?.imageCaptureFlashMode
        if (flashMode != null) {
            updateFlashIcon(flashMode)
            flashButton?.visibility = View.VISIBLE
            flashButton?.setOnClickListener(ButtonActionListener(this, 12))
        } else {
            flashButton?.visibility = View.GONE
        }

        mediaRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        /**
         * The differ is set before the adapter is attached, so even the first list from
         * selectedMediaLiveData goes through CameraItemDiffCallback.
         */
        adapter.differ = CameraItemDiffCallback()
        mediaRecyclerView?.adapter = adapter

        viewModel?.cameraModeLiveData?.observe(this) {
            updateCameraButton(it)
        }
        viewModel?.modeLiveData?.observe(this, LiveDataObserver(this, 0))

        /**
         * This second mode observer reconfigures the preview and the toolbar. Photo shows flash;
         * video shows the timer and hides flash. Toggle styling applies only to the mixed media
         * type.
         */
        viewModel?.cameraModeLiveData?.observe(this) {
            cameraPreviewManager?.changeCameraMode(it)
            when (it) {
                CameraMode.PHOTO -> {
                    flashButton?.visibility = View.VISIBLE
                    if (type == MediaType.IMAGES_AND_VIDEOS) {
                        mediaTypeLayout?.visibility = View.VISIBLE
                        updateTextViewState(true, photoButton)
                        updateTextViewState(false, videoButton)
                    }
                }

                CameraMode.VIDEO -> {
                    videoTime?.visibility = View.VISIBLE
                    flashButton?.visibility = View.GONE
                    if (type == MediaType.IMAGES_AND_VIDEOS) {
                        mediaTypeLayout?.visibility = View.VISIBLE
                        updateTextViewState(false, photoButton)
                        updateTextViewState(true, videoButton)
                        // Request code 8 is the one handled in onRequestPermissionsResult. Audio
                        // is requested only when the user can switch between photo and video, and
                        // only while not granted, as a grant sets video mode again.
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO), 8)
                        }
                    }
                }
            }
        }
        /**
         * Each selection change rebuilds the strip with one item per uri and scrolls toward its
         * end.
         */
        viewModel?.selectedMediaLiveData?.observe(this) {
            updateActionVisibility()
            adapter.setItems(it.map { CameraPreviewItemData(it) })
            mediaRecyclerView?.smoothScrollToPosition(adapter.itemCount)
        }
    }

    override fun onDestroy() {
        cameraPreviewManager?.release()
        super.onDestroy()
    }

    /**
     * Photo mode gets a capture click listener plus a ButtonTouchListener; every other mode gets a
     * different click listener.
     */
    fun updateCameraButton(mode: CameraMode) {
        when (mode) {
            CameraMode.PHOTO -> {
                cameraButton?.setOnClickListener(CaptureClickListener(this, 16))
                cameraButton?.setOnTouchListener(ButtonTouchListener(0.95f, 0L, false))
            }
            else -> {
                cameraButton?.setOnClickListener(CameraClickListener(this, 1))
            }
        }
    }

    /** Shows and enables [view] (a mode toggle), or hides and disables it. */
    fun toggleModeView(show: Boolean, view: View?) {
        view ?: return
        view.visibility = if (show) View.VISIBLE else View.GONE
        view.isEnabled = show
    }

    fun updateFlashIcon(flashMode: Int) {
        // Maps the three CameraX flash constants to icon-font strings; any other value clears the
        // icon text.
        flashButton?.text = when (flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> AppUtils.getString(R.string.icon_font_flash_auto)
            ImageCapture.FLASH_MODE_ON -> AppUtils.getString(R.string.icon_font_flash_only)
            ImageCapture.FLASH_MODE_OFF -> AppUtils.getString(R.string.icon_font_flash_no)
            else -> ""
        }
    }

    fun updateActionVisibility() {
        // A null view model counts as zero, so the action text is hidden and disabled.
        if ((viewModel?.selectedMedia?.size ?: 0) > 0) {
            actionText?.visibility = View.VISIBLE
            actionText?.isEnabled = true
        } else {
            actionText?.visibility = View.GONE
            actionText?.isEnabled = false
        }
    }

    fun updateTextViewState(isSelected: Boolean, textView: ZTextView?) {
        // Both states make the same background call, with cornerRadius as its last argument when
        // selected and 0 otherwise; the text turns red when selected and white when not.
        if (isSelected) {
            textView?.setTextColor(AppUtils.getColor(R.color.sushi_red_500))
            textView
                ?.let { ViewUtils.setRoundedStrokeBackground(it, transparentColor, cornerRadii, redColor, cornerRadius) }
        } else {
            textView?.setTextColor(AppUtils.getColor(R.color.sushi_white))
            textView
                ?.let { ViewUtils.setRoundedStrokeBackground(it, transparentColor, cornerRadii, redColor, 0) }
        }
    }

    fun returnImagePaths(list: ArrayList<String>) {
        val data = Intent()
        data.putStringArrayListExtra("image_paths", list)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun stopVideoRecording() {
        // The communicator is told of the stop before the recording check, so it is notified even
        // when nothing was recording or stopping throws.
        MediaKitProvider.communicator.onCameraStopped()
        try {
            cameraPreviewManager?.camera?.run {
                if (isRecording) {
                    stopRecording()
                }
            }
        } catch (ex: Exception) {
            // The failure is logged and not rethrown; the wrapper copies the caught exception's
            // message and cause, not the exception itself.
            AppUtils.logException(
                CameraEndRecordingException(
                    ex.message,
                    ex.cause
                )
            )
        }
    }

    /**
     * With isSameItem always true, the diff treats each position as the same row and lets
     * isSameContent decide. That compares uris and reports any pair that is not two preview items
     * as changed.
     */
    inner class CameraItemDiffCallback: UniversalDiffCallback<UniversalRvData>() {
        override fun isSameItem(
            oldItem: UniversalRvData,
            newItem: UniversalRvData
        ): Boolean {
            return true
        }

        override fun isSameContent(
            oldItem: UniversalRvData,
            newItem: UniversalRvData
        ): Boolean {
            if (oldItem is CameraPreviewItemData && newItem is CameraPreviewItemData) {
                return oldItem.uri == newItem.uri
            }
            return false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val primaryColor = intent.getIntExtra(
            "primaryColor",
            OrderingHelpers.getThemeColor(R.attr.themeColor500, this)
        )
        when (requestCode) {
            8 -> {
                // After a grant, video mode is set again, and the mode observer's permission check
                // now passes, so no new request starts. A denial with a named permission goes to
                // PermissionUtils with this request code.
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel?.setCameraMode(CameraMode.VIDEO)
                } else if (permissions.isNotEmpty()) {
                    val options = PermissionDialogData(
                        permissions[0],
                        primaryColor,
                        this
                    )
                    PermissionUtils.handlePermissionDenied(options, this, requestCode, null)
                }
                return
            }
        }
    }

    override fun onBackPressed() {
        // An open preview fragment is closed first; only an empty back stack reaches the leave
        // logic.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            // Cancellation is reported before the selection check, so it happens even when the
            // unsaved-media dialog follows.
            MediaKitProvider.communicator.onCameraCancelled()
            val selected = viewModel?.selectedMedia?.size ?: 0
            if (selected > 0) {
                val primaryColor = intent.getIntExtra(
                    "primaryColor",
                    OrderingHelpers.getThemeColor(R.attr.themeColor400, this)
                )
                val title: String
                val message: String
                // One item uses the singular title and message. More items, for example 3, use a
                // title formatted with that count and the plural message.
                if (selected == 1) {
                    title = AppUtils.getString(R.string.unsaved_photo_title)
                    message = AppUtils.getString(R.string.unsaved_photo_message)
                } else {
                    title = AppUtils.getStringWithNumber(R.string.unsaved_photos_title, selected)
                    message = AppUtils.getString(R.string.unsaved_photos_message)
                }
                val data = ZCustomDialog.AtomicConfirmationData(this).apply {
                    this.title = title
                    this.message = message
                    positiveButtonText = AppUtils.getString(R.string.save)
                    positiveButtonColor = primaryColor
                    negativeButtonText = AppUtils.getString(R.string.discard)
                    negativeButtonColor = primaryColor
                }
                // DiscardDialogListener handles the dialog's buttons; this method does not finish
                // the activity in that branch.
                data.listener = DiscardDialogListener(this)
                data.show()
            } else {
                super.onBackPressed()
            }
        }
    }
}
