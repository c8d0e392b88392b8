package com.application.zomato.collections.v14.models

import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * What the collection page is opened with: the collection (by [collectionId], or by the share hash of a
 * user collection [ucShareHash]), the city and user it is asked for, the location it is shown around,
 * and where it was opened from.
 */
class CollectionBundleDataClass : Serializable {
    var collectionId: String? = null
    var ucShareHash: String? = null
    var cityId: Int = 0
    var userId: Int = 0
    var location: ZomatoLocation? = null
    var source: String? = null
}
