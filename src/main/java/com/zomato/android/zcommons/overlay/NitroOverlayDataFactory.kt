package com.zomato.android.zcommons.overlay

/**
 * Builds overlay data with named arguments from Kotlin (the class is declared in Java, whose
 * constructors take none): dims the page behind the overlay when [shouldDimBackground], and shows
 * [overlayType] (one of NitroOverlayData.OVERLAY_TYPE_*; none by default).
 */
fun NitroOverlayData(
    shouldDimBackground: Boolean,
    overlayType: Int = NitroOverlayData.OVERLAY_TYPE_NONE
): NitroOverlayData = NitroOverlayData().apply {
    this.shouldDimBackground = shouldDimBackground
    this.overlayType = overlayType
}
