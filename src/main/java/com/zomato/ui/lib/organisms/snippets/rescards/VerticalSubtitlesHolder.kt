package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * The list may be null, but its elements are non-null.
 */
interface VerticalSubtitlesHolder {
    val verticalSubtitles: List<VerticalSubtitleListingData>?
}
