/*
 * Reloads the repository's media with a forced query each time the observed content changes,
 * running on the given handler.
 */
package com.zomato.android.zmediakit.photos.photos.model

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class MediaObserver(val repository: MediaRepository, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        repository.loadMedia(true)
    }
}
