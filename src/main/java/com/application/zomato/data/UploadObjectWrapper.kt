package com.application.zomato.data

import com.library.zomato.ordering.restaurant.data.UploadObject
import java.io.Serializable

/**
 * The objects of one photo upload batch. It travels inside MultiplePhotoUploader.Result through
 * broadcasts, so it is Serializable.
 */
class UploadObjectWrapper : Serializable {
    /** The uploads of the batch still to be sent; empty once every one has gone through. */
    var uploadObjects: ArrayList<UploadObject> = ArrayList()
}
