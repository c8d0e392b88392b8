package com.library.zomato.ordering.data.dine

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The snack bar at the bottom of the customisation sheet: [titleData] is its text and [buttonData]
 * its button, whose click action runs when tapped. A null snack bar hides the container.
 */
data class CustomisationBottomSnackBarData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null
) : Serializable
