/*
 * Holds the device gallery for the picker. loadMedia queries MediaStore for images, videos or
 * both, newest first, and groups the rows into a combined default album plus one album per bucket,
 * while a uri-keyed map tracks the selected items. As a java.util.Observable it reports integer
 * load states to observers: 0 on start, 1 when cached or loaded, 2 after a forced reload and 3
 * when nothing is found. The companion keeps one shared instance, which is dropped when its last
 * observer leaves. saveState and restoreState carry the album and the selected uris across
 * recreation.
 */
package com.zomato.android.zmediakit.photos.photos.model

import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.library.mediakit.photos.photos.viewmodel.MediaViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.MediaPathUtils
import java.util.Observable
import java.util.Observer

class MediaRepository private constructor(
        context: Context?,
        val listener: MediaListener?,
        val mediaType: MediaType
) : Observable() {

    interface MediaListener

    /**
     * Only the application context is kept, so the static instance does not hold on to a passed-in
     * activity.
     */
    val context = context?.applicationContext
    /**
     * Maps an album title to its items in newest-first order; the default title's list holds every
     * loaded item.
     */
    var photosByAlbum: ArrayMap<String, ArrayList<Photo>>? = null
    var albums: LinkedHashMap<String, Album>? = null
    /**
     * Selected items keyed by uri string, in selection order; stays null until selection or
     * restore creates it.
     */
    @JvmField
    var selectedPhotos: LinkedHashMap<String, Photo>? = null
    var selectedAlbum: String? = null
    /**
     * Uris taken from restored state; each successful load selects them again at its end.
     */
    var selectedUris: ArrayList<String>? = null
    val observer = MediaObserver(this, Handler(Looper.getMainLooper()))

    fun selectByUris(selectedUris: List<String>) {
        val selectionCount = selectedUris.size
        if (this.selectedPhotos == null) {
            selectedPhotos = LinkedHashMap(selectionCount)
        }

        if (selectionCount > 0) {
            for (i in 0 until selectionCount) {
                try {
                    val uri = Uri.parse(selectedUris[i])
                    // Only the default album list is searched, so nothing is selected until
                    // loadMedia has filled it.
                    val list = photosByAlbum?.getOrDefault(MediaPathUtils.getDefaultMediaTitle(mediaType), null)
                    if (list != null) for (photo in list) {
                        // Items match by the numeric id at the end of each uri, not by the full
                        // string; a repeated uri only overwrites its own map entry.
                        if (photo.imageUri != null
                            && uri != null
                            && ContentUris.parseId(Uri.parse(photo.imageUri))
                            == ContentUris.parseId(uri)
                        ) {
                            photo.isSelected = true
                            this.selectedPhotos?.put(photo.imageUri, photo)
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    // Any failure ends the loop, so uris after a bad one stay unselected.
                    break
                }

            }
        }
    }

    /**
     * Each selected item is unmarked before the map is emptied, because the same Photo objects
     * also sit in the album lists.
     */
    fun clearSelection() {
        val selectedPhotos = this.selectedPhotos
        if (selectedPhotos != null && selectedPhotos.size != 0) {
            val mapIterator = selectedPhotos.entries.iterator()
            while (mapIterator.hasNext()) {
                val photo = mapIterator.next().value
                photo?.isSelected = false
            }
            this.selectedPhotos?.clear()
        }
    }

    fun loadMedia(forced: Boolean) {
        notifyLoadState(0)
        // Unless forced, cached albums and items skip the query and report state 1 straight away.
        if (!forced
            && photosByAlbum != null && photosByAlbum!!.size != 0
            && albums != null && albums!!.size != 0
        ) {
            notifyLoadState(1)
            return
        }
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DURATION
        )
        // Media-type codes 1 and 3 are MediaStore's image and video values.
        val selectionQuery = when (mediaType) {
            MediaType.VIDEOS -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=3"
            MediaType.IMAGES -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=1"
            MediaType.IMAGES_AND_VIDEOS -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=1" + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=3"
        }
        val selection = "" + selectionQuery

        val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        val externalCursor = context?.contentResolver?.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            null,
            sortOrder
        )
        // A null or empty cursor leaves earlier results untouched and reports state 3.
        if (externalCursor != null && externalCursor.count > 0 && externalCursor.moveToFirst()) {

            // Existing maps are cleared rather than replaced, so code holding these references
            // sees the new contents.
            if (this.photosByAlbum == null) {
                this.photosByAlbum = ArrayMap()
            } else {
                this.photosByAlbum!!.clear()
            }

            if (this.albums == null) {
                this.albums = LinkedHashMap()
            } else {
                this.albums!!.clear()
            }

            do {
                try {
                    val mimeType = externalCursor.getString(externalCursor.getColumnIndexOrThrow(projection[2]))
                    val id = externalCursor.getLong(externalCursor.getColumnIndexOrThrow(projection[0]))
                    val albumName = externalCursor.getString(externalCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                    // The content uri is built under the image or video collection by mime type;
                    // this string is the key that selection and saved state use.
                    val uri = ContentUris.withAppendedId(
                        if (mimeType.contains("image")) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                    ).toString()
                    var duration: Long? = null

                    if (!mimeType.contains("image")) {
                        duration = externalCursor.getLong(externalCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
                    }
                    val defaultSelectionAlbum = MediaPathUtils.getDefaultMediaTitle(mediaType)
                    // The first row creates the default album, with that newest item as cover and
                    // the cursor's full row count as its size.
                    if (albums != null && !albums!!.containsKey(defaultSelectionAlbum)) {
                        val album = Album(defaultSelectionAlbum, uri, externalCursor.count)
                        albums?.put(defaultSelectionAlbum, album)
                        photosByAlbum?.put(defaultSelectionAlbum, ArrayList(externalCursor.count))
                    }

                    // Each bucket album takes its first, and so newest, item as its cover.
                    if (albums != null && !albums!!.containsKey(albumName)) {
                        val album = Album(albumName, uri)
                        albums?.put(albumName, album)
                        photosByAlbum?.put(albumName, ArrayList())
                    }

                    // An already selected item is reused by uri, so its selected flag survives a
                    // reload.
                    var photo: Photo? = null
                    if(selectedPhotos != null) {
                        for ((key, value) in selectedPhotos!!) {
                            if (key == uri) {
                                photo = value
                            }
                        }
                    }

                    if (photo == null) {
                        photo = when {
                            mimeType.contains("image") -> {
                                Photo(uri)
                            }
                            mimeType.contains("video") -> {
                                Video(uri)
                            }
                            else -> {
                                // Rows whose mime type is neither image nor video are reported to
                                // analytics and skipped.
                                val event = AnalyticsEvent.AnalyticsEventBuilder()
                                event.eventName = "invalid_content_type"
                                event.contentType = mimeType
                                JumboTracker.track(event.build())
                                null
                            }
                        }

                    }
                    if (duration != null) (photo as? Video)?.duration = duration
                    when {
                        photo != null -> {
                            // Each item goes into both the default list and its bucket's list;
                            // only the bucket's count is raised, because the default album got the
                            // total up front.
                            photosByAlbum?.getOrDefault(defaultSelectionAlbum, null)?.add(photo)
                            val album = albums?.get(albumName)
                            if (album != null) {
                                album.count++
                            }
                            photosByAlbum?.getOrDefault(albumName, null)?.add(photo)
                        }
                    }
                } catch (e: Exception) {
                    // A failing row is logged and skipped, and the loop goes on with the next row.
                    AppUtils.logException(e)
                }
                externalCursor.moveToNext()
            } while (!externalCursor.isAfterLast)
            externalCursor.close()
            // Uris restored before loading can only be applied now that the default list exists.
            selectedUris?.let { selectByUris(it) }
            notifyLoadState(if (forced) 2 else 1)
        } else {
            externalCursor?.close()
            notifyLoadState(3)
        }
    }

    /**
     * When the last observer leaves, the content observer is unregistered and the shared instance
     * cleared, so the next getInstance builds a new repository.
     */
    @Synchronized
    override fun deleteObserver(o: Observer) {
        super.deleteObserver(o)
        if (countObservers() == 0) {
            context?.contentResolver?.unregisterContentObserver(observer)
            instance = null
        }
    }

    /**
     * Pads the grid to full rows of three plus one extra placeholder row. For example, the camera
     * header and 7 items give 8, and 8 % 3 = 2, so filler is 1 and 4 placeholders make 12. With 9
     * items the remainder becomes 3, filler is 0 and 3 placeholders are added.
     */
    fun buildItems(showCameraFirst: Boolean): ArrayList<MediaItem> {
        val items = ArrayList<MediaItem>()
        if (showCameraFirst)
            items.add(0, HeaderItem())

        // Without a chosen album the combined default album is shown.
        val selectedAlbum = this.selectedAlbum ?: MediaPathUtils.getDefaultMediaTitle(mediaType)
        photosByAlbum?.getOrDefault(selectedAlbum, null)?.let {
            items.addAll(it)
        }

        var remaining = items.size % 3
        remaining = if (remaining == 0) 3 else remaining
        val fillerSize = 3 - remaining
        val bottomFillerSize = fillerSize + 3
        if (bottomFillerSize > 0) {
            for (i in 0 until bottomFillerSize) {
                items.add(PlaceholderItem())
            }
        }
        return items
    }

    fun getSubtitle(source: SelectMediaSource): String {
        val isPhotoUpload = source == SelectMediaSource.PHOTO_UPLOAD
                || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE
                || source == SelectMediaSource.EDIT_PROFILE
        // Only a count of exactly one uses singular text, and zero uses plural. The three
        // upload-style sources pick uploading wording instead of posting.
        return if (selectedCount == 1) {
            var subtitleRes = R.string.selected_media_preview_subtitle_posting_singular
            if (isPhotoUpload) {
                subtitleRes = R.string.selected_media_preview_subtitle_uploading_singular
            }
            AppUtils.getString2(subtitleRes)
        } else {
            var subtitleRes = R.string.selected_media_preview_subtitle_posting_plural
            if (isPhotoUpload) {
                subtitleRes = R.string.selected_media_preview_subtitle_uploading_plural
            }
            AppUtils.getString2(subtitleRes)
        }
    }

    /**
     * Returns a new list in selection order, so callers changing it do not alter the map.
     */
    fun getSelectedPhotos(): ArrayList<Photo>? {
        return if (selectedPhotos == null)
            null
        else
            ArrayList(selectedPhotos!!.values)
    }

    val selectedCount: Int
        get() = if (selectedPhotos == null) {
            0
        } else selectedPhotos!!.size

    fun notifyLoadState(state: Int) {
        setChanged()
        notifyObservers(state)
    }

    /**
     * Restores in three steps. First the album, if none is chosen. Then the selection, if none
     * exists, from saved uris and a serialized photo list. Finally, if there is still no selection
     * map, it takes items shared through Intent.EXTRA_STREAM.
     */
    fun restoreState(state: Bundle?) {
        if (state == null) {
            return
        }

        if (selectedAlbum == null) {
            selectedAlbum = state.getString("selected_album")
        }

        var list: ArrayList<Photo>? = null

        if (selectedPhotos == null) {

            val selectedUris = state.getStringArrayList("selected_media_string_list")
            if (selectedUris != null) {
                // Kept so the next loadMedia selects these once items exist; the immediate call
                // only takes effect when media is already loaded.
                this.selectedUris = selectedUris
                selectByUris(selectedUris)
            }

            // saveState never writes this key; restored items without an imageUri are skipped.
            @Suppress("UNCHECKED_CAST")
            list = state.getSerializable("selected_media_photo_list") as ArrayList<Photo>?
            if (list != null && list.isNotEmpty()) {
                val selectionCount = list.size
                if (selectedPhotos == null) {
                    selectedPhotos = LinkedHashMap(selectionCount)
                }

                if (selectionCount > 0) {
                    for (i in 0 until selectionCount) {
                        val photo = ListUtils.getOrNull(i, list)
                        photo?.let { selectedPhotos?.put(it.imageUri ?: return@let, it) }
                    }
                }
            }

        }


        // selectByUris creates the map whenever a uri list was saved, so this branch runs only
        // when the bundle had neither a saved uri list nor a non-empty photo list.
        if (selectedPhotos == null && state.containsKey(Intent.EXTRA_STREAM)) {
            // The listener must be a MediaViewModel here, or the cast throws.
            if (listener != null) {
                (listener as MediaViewModel).run {
                    overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 2
                        progressBarType = 1
                    }
                }
            }

            // EXTRA_MULTIPLE_PHOTOS defaults to false, so a bundle without it is read as a single
            // shared uri.
            if (!state.getBoolean("EXTRA_MULTIPLE_PHOTOS")) {
                val imageUri = state.getParcelable<Uri>(Intent.EXTRA_STREAM)
                // A null uri does nothing at all, while an empty one reports an empty selection.
                imageUri?.toString()?.let {
                    if (!TextUtils.isEmpty(it)) {
                        selectByUris(listOf(it))
                        if (listener != null) {
                            (listener as MediaViewModel).overlayLiveData.value = NitroOverlayData().apply { overlayType = 0 }
                        }
                    } else if (listener != null) {
                        (listener as MediaViewModel).notifyEmptySelection()
                    }
                }
            } else {
                val imageUriList = state.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                if (imageUriList != null && imageUriList.isNotEmpty()) {
                    val imageSelectedUris = ArrayList<String>(imageUriList.size)
                    // Only the first 10 shared items are taken
                    for (i in 0 until minOf(imageUriList.size, 10)) {
                        val imageUri = ListUtils.getOrNull(i, imageUriList).toString()
                        if (imageUri.isNotEmpty()) {
                            imageSelectedUris.add(imageUri)
                        }
                    }

                    // The overlay is reset to type 0 when at least one uri survived; otherwise an
                    // empty selection is reported.
                    if (listener != null) {
                        if (imageSelectedUris.isEmpty()) {
                            (listener as MediaViewModel).notifyEmptySelection()
                        } else {
                            (listener as MediaViewModel).overlayLiveData.value = NitroOverlayData().apply { overlayType = 0 }
                        }
                    }

                    selectByUris(imageSelectedUris)
                }
            }
        }
    }

    /**
     * Only the album and the selected uris are saved; restoreState rebuilds the selection from
     * these uris after loading.
     */
    fun saveState(outState: Bundle) {
        outState.putString("selected_album", selectedAlbum)
        if (selectedPhotos != null) {
            val selectedUris = ArrayList(selectedPhotos!!.keys)
            outState.putStringArrayList("selected_media_string_list", selectedUris)
        }
    }

    companion object {
        var instance: MediaRepository? = null
        val defaultMediaType: MediaType = MediaType.IMAGES

        fun getInstance(
            context: Context?,
            listener: MediaListener?
        ): MediaRepository {
            // An instance of another media type, or no instance, is replaced. An existing one of
            // the same type is returned as is, keeping its first context and listener. This
            // overload always uses the images type.
            if (instance?.mediaType != defaultMediaType) {
                instance = MediaRepository(context, listener, defaultMediaType)
            }

            return instance ?: run {
                MediaRepository(context, listener, defaultMediaType).also {
                    instance = it
                }
            }
        }

        /**
         * Same rule for a given media type, and the repository is always built without a listener.
         */
        fun getInstance(context: Context, mediaType: MediaType): MediaRepository {
            if (instance?.mediaType != mediaType) {
                instance = MediaRepository(context, null, mediaType)
            }

            return instance ?: run {
                MediaRepository(context, null, mediaType).also {
                    instance = it
                }
            }
        }
    }

}
