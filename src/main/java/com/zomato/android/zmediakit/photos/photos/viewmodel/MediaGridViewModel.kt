/*
 * Drives a three-column media picker grid backed by a MediaRepository. The constructor reads the
 * select limits, the camera flag and the preview flag from the Bundle, sizes square cells from the
 * screen width, creates the ItemHost adapter and subscribes to the repository. fetchData then
 * loads media and registers the repository's observer for image or video store changes. The
 * repository reports back through update, which rebuilds the adapter items, refreshes the title
 * and re-evaluates the submit button. The listener must be an ActivityHolderImpl, because init,
 * submitSelection and updateSubmitEnabled cast it and reach into its activity's binding.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zmediakit.photos.photos.MediaPathUtils
import com.zomato.android.zmediakit.photos.photos.adapter.ItemHost
import com.zomato.android.zmediakit.photos.photos.model.MediaRepository
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.ScrollListenerUtils
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.util.Observable
import java.util.Observer

class MediaGridViewModel(
    context: Context,
    listener: SelectMediaActivity.ActivityHolder,
    arguments: Bundle
) : RecyclerViewViewModel(), Observer {

    var title: String? = null
    var mediaModel: MediaRepository
    var doneButtonText: String? = null
    val showPreview: Boolean
    var isLoaded = false
    var mediaAdapter: ItemHost
        protected set
    var listener: SelectMediaActivity.ActivityHolder?
    protected var context: Context?
    protected var arguments: Bundle
    /**
     * Read by updateSubmitEnabled, which shows the submit button once this is at least
     * minSelectLimit; with the defaults, 0 >= 0 shows it.
     */
    var selectedCount: Int = 0
    /**
     * These defaults are kept when the Bundle lacks the limit keys, because init passes the
     * current values to getInt as fallbacks.
     */
    var maxSelectLimit = 10
    var minSelectLimit = 0
    /**
     * Holds the RecyclerView's vertical scroll offset in pixels and is refreshed on every
     * onScrolled; only subclasses can set it.
     */
    var scrollOffset = 0
        protected set
    /**
     * Holds the side length in pixels of each square cell, computed once in init and shared with
     * the adapter and the placeholders.
     */
    protected var itemSize: Int
    protected var showCamera: Boolean = false

    /**
     * Loads media and registers model.observer for the store URIs that match the media type, so a
     * later store change can reach the repository; IMAGES_AND_VIDEOS matches both branches and
     * registers both URIs.
     */
    fun fetchData() {
        mediaModel.loadMedia(false)
        val model = mediaModel
        // Listen for media store changes of the requested media type
        if (model.mediaType == MediaType.IMAGES || model.mediaType == MediaType.IMAGES_AND_VIDEOS) {
            model.context?.contentResolver?.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, model.observer
            )
        }
        if (model.mediaType == MediaType.VIDEOS || model.mediaType == MediaType.IMAGES_AND_VIDEOS) {
            model.context?.contentResolver?.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, model.observer
            )
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return mediaAdapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager? {
        // The three columns match the divisor used to size the cells in init.
        return GridLayoutManager(context, 3)
    }

    override fun createScrollListener(): RecyclerView.OnScrollListener {
        return ScrollListenerUtils.wrap(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Re-reads the absolute offset from the RecyclerView instead of summing dy, then
                // raises a property change so bound views follow it.
                scrollOffset = rv.computeVerticalScrollOffset()
                notifyPropertyChanged(87)
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {

            }
        })
    }

    init {
        this.listener = listener
        this.arguments = arguments
        // The field defaults to false, but a missing Bundle key yields true here.
        showCamera = arguments.getBoolean("should_show_camera_in_gallery", true)
        this.context = context

        maxSelectLimit = arguments.getInt("maximum_media_select_limit", maxSelectLimit)
        minSelectLimit = arguments.getInt("minimum_media_select_limit", minSelectLimit)


        val screenWidth = ViewUtils2.getScreenWidthPixels(context)
        val totalOffset = AppUtils.getDimensionOffset(R.dimen.nitro_side_padding) * 4
        val columns = 3
        // Integer division: for a 1080 px screen and a 12 px side padding, totalOffset is 48, so
        // each cell is (1080 - 48) / 3 = 344 px.
        itemSize = (screenWidth - totalOffset) / columns

        // Throws ClassCastException unless the listener is an ActivityHolderImpl.
        val holder = this.listener as SelectMediaActivity.ActivityHolderImpl
        ViewUtils2.setSize(holder.activity.binding.placeholderFirst, itemSize, itemSize)
        ViewUtils2.setSize(holder.activity.binding.placeholderSecond, itemSize, itemSize)
        ViewUtils2.setSize(holder.activity.binding.placeholderThird, itemSize, itemSize)

        mediaAdapter = ItemHost()
        mediaAdapter.itemSize = itemSize
        // The adapter's listener keeps a reference to this view model until onDestroy clears it.
        mediaAdapter.listener = PickerHolder(this)

        val type = MediaPathUtils.toMediaType(arguments.getString("media_type"))
        mediaModel = MediaRepository.getInstance(context, type)
        mediaModel.restoreState(arguments)
        // The repository restores its state from the same Bundle before this subscribes, and later
        // repository notifications arrive in update.
        mediaModel.addObserver(this)

        // Falls back to the media type's default title when no album is selected.
        title = if (mediaModel.selectedAlbum != null)
            mediaModel.selectedAlbum
        else
            MediaPathUtils.getDefaultMediaTitle(mediaModel.mediaType)
        notifyPropertyChanged(14)

        showPreview = arguments.getBoolean("SHOW_PREVIEW", false)
        doneButtonText = AppUtils.getString2(if (showPreview) R.string.done else R.string.selected_media_preview)
        notifyPropertyChanged(2)

    }

    /**
     * Read from the Bundle on every access; a missing entry falls back to PHOTO_UPLOAD.
     */
    val source: SelectMediaSource
        get() {
            val source = arguments.getSerializable("source") as SelectMediaSource?
            return source ?: SelectMediaSource.PHOTO_UPLOAD
        }

    /**
     * Returns true when it has already finished the activity with a result, and false when the
     * caller must handle submission. CHAT with isDone false returns the image URIs. WRITE_REVIEW,
     * and EDIT_PROFILE only with isDone false, pass the selected photos to finishWithPhotos. For
     * example, CHAT with isDone true returns false.
     */
    fun submitSelection(isDone: Boolean): Boolean {
        val type = source
        if (type == SelectMediaSource.CHAT && !isDone) {
            val activityHolder = listener as SelectMediaActivity.ActivityHolderImpl
            val selected = mediaModel.getSelectedPhotos()
            val intent = Intent()
            val stringList = ArrayList<Any>()
            // A null selection counts as empty, and photos whose imageUri is null are skipped.
            for (photo in selected.orEmpty()) {
                photo.imageUri?.let { stringList.add(it) }
            }
            intent.putExtra("selected_media_string_list", stringList)
            activityHolder.activity.setResult(Activity.RESULT_OK, intent)
            activityHolder.activity.finish()
            return true
        }
        if (type == SelectMediaSource.WRITE_REVIEW || (type == SelectMediaSource.EDIT_PROFILE && !isDone)) {
            val activityHolder = listener as SelectMediaActivity.ActivityHolderImpl
            val photos = mediaModel.getSelectedPhotos()
            MediaPathUtils.finishWithPhotos(activityHolder.activity, photos)
            return true
        }

        return false
    }

    protected fun updateSubmitEnabled() {
        val activityHolder = listener as SelectMediaActivity.ActivityHolderImpl
        // With minSelectLimit 2, a count of 1 hides the button and a count of 2 shows it.
        val enabled = selectedCount >= minSelectLimit
        ViewUtils2.animateButtonVisibility(activityHolder.activity.binding.submitButton, enabled)
    }

    /**
     * Breaks all three links back to this view model, so no repository or adapter callback reaches
     * it after destruction.
     */
    override fun onDestroy() {
        listener = null
        mediaModel.deleteObserver(this)
        mediaAdapter.listener = null
    }

    override fun update(observable: Observable?, o: Any?) {
        // Ignores notifications whose argument is not an Int.
        if (o != null && o is Int) {
            when (o) {
                1 -> {
                    // Fills only an empty adapter, so a repeated notification with 1 keeps the
                    // current items.
                    if (mediaAdapter.itemCount == 0)
                        mediaAdapter.setItems(mediaModel.buildItems(showCamera))
                }
                // Refreshes the title before rebuilding, using the same album-or-default rule as
                // init.
                4 -> {
                    title = if (mediaModel.selectedAlbum != null)
                        mediaModel.selectedAlbum
                    else
                        MediaPathUtils.getDefaultMediaTitle(mediaModel.mediaType)
                    notifyPropertyChanged(14)
                    mediaAdapter.setItems(mediaModel.buildItems(showCamera))
                }
                2 -> mediaAdapter.setItems(mediaModel.buildItems(showCamera))
            }
            // Runs for any Int argument, including values that match no branch above.
            updateSubmitEnabled()
        }
    }

}
