package com.library.zomato.ordering.utils

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.utils.media.ChatMediaUtils

/**
 * Opens the system media picker (photo picker on Android 13+, a content chooser before that) for
 * images, videos or both. The picked items come back to [launcher]'s callback: one item in
 * data.data, several in data.clipData.
 */
object MediaPickerLauncher {

    const val MODE_GALLERY = 0

    /**
     * @param mode which picker to open; [MODE_GALLERY] (0) is the only one.
     * @param maxSelectable how many items may still be picked; nothing opens when it is 0 or less.
     * @param title chooser title on older Android versions; null for none.
     * @param maxDuration longest video asked for, in milliseconds (the system picker cannot filter
     *   by length, so the limits go with the intent as extras for pickers that honour them).
     * @param allowMultiple whether more than one item may be picked at all.
     * @param maxFileSizeMb largest file asked for, in MB (passed as an extra like the durations).
     */
    fun launchPicker(
        mediaHelper: ChatMediaUtils,
        launcher: ActivityResultLauncher<Intent>,
        mode: Int,
        maxSelectable: Int,
        title: String?,
        chooseType: ChatMediaChooseType,
        maxDuration: Long,
        minDuration: Long,
        allowMultiple: Boolean,
        maxFileSizeMb: Int
    ) {
        if (mode != MODE_GALLERY || maxSelectable <= 0) return
        val multiple = allowMultiple && maxSelectable > 1
        val mimeTypes = when (chooseType) {
            ChatMediaChooseType.IMAGE -> arrayOf("image/*")
            ChatMediaChooseType.VIDEO -> arrayOf("video/*")
            ChatMediaChooseType.IMAGE_AND_VIDEO -> arrayOf("image/*", "video/*")
        }
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                if (mimeTypes.size == 1) type = mimeTypes[0]
                if (multiple) {
                    putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, minOf(maxSelectable, MediaStore.getPickImagesMaxLimit()))
                }
            }
        } else {
            val content = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
                if (chooseType != ChatMediaChooseType.IMAGE) {
                    putExtra(MediaStore.EXTRA_DURATION_LIMIT, (maxDuration / 1000L).toInt())
                    putExtra(EXTRA_MIN_DURATION_MS, minDuration)
                }
                putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxFileSizeMb.toLong() * 1024L * 1024L)
            }
            Intent.createChooser(content, title)
        }
        if (chooseType != ChatMediaChooseType.IMAGE) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (maxDuration / 1000L).toInt())
            intent.putExtra(EXTRA_MIN_DURATION_MS, minDuration)
        }
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxFileSizeMb.toLong() * 1024L * 1024L)
        mediaHelper.launch(launcher, intent)
    }

    const val EXTRA_MIN_DURATION_MS = "extra_min_duration_ms"
}
