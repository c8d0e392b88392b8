/*
 * Exposes optional vertical subtitle entries; implementers may override the image bottom
 * container, which defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

interface VerticalSubtitlesHolder {
    val verticalSubtitles: List<VerticalSubtitleListingData>?
    val imageTagBottomContainer: ImageTagBottomContainer? get() = null
}
