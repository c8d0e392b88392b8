/*
 * Builds the type-2 aerobar subtitle for a saved cart. The text is the cart's subtitle, or a
 * string resource when that is null or blank, and it is paired with a red icon from a fixed glyph
 * code. isAeroBarType2 is read once at construction, so a helper keeps the aerobar type that held
 * when it was created.
 */
package com.application.zomato.app.orderkit

import com.application.zomato.R
import com.library.zomato.ordering.db.SavedCart
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Just a helper class, store common functions here
 */
class SavedCartSubtitleHelper {
    val isAeroBarType2 = AerobarManager.isAerobarType2()

    /**
     * Returns null whenever the aerobar is not type 2. Callers check for this null before they
     * overwrite subtitleTextData.
     */
    fun createSubtitleText(savedCart: SavedCart): TextData? {
        var textData: TextData? = null
        if (isAeroBarType2) {
            var adjustedSubtitle2: String? = savedCart.subtitle
            if (adjustedSubtitle2 != null && adjustedSubtitle2.isBlank()) {
                adjustedSubtitle2 = null
            }
            if (adjustedSubtitle2 == null) {
                adjustedSubtitle2 = ResourceUtils.getString(R.string.aerobar_saved_cart_v2_subtitle2)
            }
            val trashIcon = "e875"
            val iconData =
                IconData(
                    trashIcon,
                    30,
                    null,
                    ColorData(null, "red")
                )
            textData = TextData(adjustedSubtitle2, null, null, null, iconData)
        }
        return textData
    }
}
