package com.application.zomato.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The row of the restaurant page that shows a photo or review upload of the user in progress:
 * the upload's id, what is uploaded ([title]), how far it got ([progress], 0 to 100) and its
 * [state].
 */
class UploadProgressData(
    var uploadId: Int = 0,
    var title: String? = null,
    var progress: Int = 0,
    var state: State? = null
) : UniversalRvData {

    /** Where an upload stands; [type] is its code and [value] its name as the upload queue keeps it. */
    enum class State(val type: Int, val value: String) {
        UPLOADING(0, "uploading"),
        FAILED(1, "failed"),
        DONE(2, "done")
    }
}
