/*
 * Offers the generic error image type under a second name.
 */
package com.zomato.android.zcommons.nocontentview

/** Values of [NoContentViewData.imageType]. */
object NoContentViewImages {
    /**
     * Takes its value from NoContentImageTypes.ERROR, so the two names always match.
     */
    const val DEFAULT_ERROR = NoContentImageTypes.ERROR
}
