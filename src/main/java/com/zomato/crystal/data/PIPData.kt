package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * What the order tracking page shows in picture-in-picture: a logo on top, the order status below, and the
 * events tracked as the small window opens, shows, closes or asks for the permission.
 */
class PIPData(
    @SerializedName("top_container") @Expose
    val topContainer: TopContainer? = null,
    @SerializedName("bottom_container") @Expose
    val bottomContainer: BottomContainer? = null,
    @SerializedName("tracking") @Expose
    val tracking: Tracking? = null
) : Serializable {

    class TopContainer(
        @SerializedName("left_image") @Expose
        val leftImage: ImageData? = null
    ) : Serializable

    class BottomContainer(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null
    ) : Serializable

    class Tracking(
        @SerializedName("open_crystal") @Expose
        val openCrystal: TrackingData? = null,
        @SerializedName("impression") @Expose
        val impression: TrackingData? = null,
        @SerializedName("close") @Expose
        val closeTrackingData: TrackingData? = null,
        @SerializedName("pip_permission") @Expose
        val pipPermission: TrackingData? = null
    ) : Serializable
}
