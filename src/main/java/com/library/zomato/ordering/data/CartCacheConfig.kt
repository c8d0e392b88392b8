package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How long a fetched cart may be shown again without a refetch ([ttl], in milliseconds), and how
 * many more times ([maxCount]; the app counts it down on each reuse).
 */
class CartCacheConfig(
    @Expose @SerializedName("ttl") var ttl: Long? = null,
    @Expose @SerializedName("max_count") var maxCount: Int? = null
) : Serializable
