package com.zomato.library.mediakit.photos.photos.view

import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity

/**
 * The media picker opened for photos shared into the app from elsewhere: the picker page, started
 * with the share's extras ("EXTRA_MULTIPLE_PHOTOS", "source" = EXTERNAL_PHOTO_SHARE and
 * Intent.EXTRA_STREAM), which the media selection reads back as MediaRepository.restoreState does.
 */
class MediaPreviewActivity : SelectMediaActivity()
