package com.zomato.ui.android.aerobar

/**
 * Hears the taps on an aerobar's parts. Every call has an empty default, so a listener handles
 * only the parts its bar has.
 */
interface AeroBarClickListener {
    /** A tap on the body of the bar. */
    fun onAeroBarClick(data: AeroBarData) {}

    fun onAeroBarClicked(aeroBarData: AeroBarData) {}

    fun onAerobarSelected(data: AeroBarData) {}

    fun openDefaultDeeplink(data: AeroBarData?) {}

    fun openDeeplink(data: AeroBarData) {}

    fun openLeftDeeplink(data: AeroBarData) {}

    /** A tap on the compound button on the right. */
    fun onCompoundActionClicked(data: AeroBarData) {}

    fun onActionButtonClicked(data: AeroBarData) {}

    fun onActionIndexSelected(data: AeroBarData?, actionIndex: Int) {}

    fun onOptionClicked(data: AeroBarData, questionIndex: Int) {}

    fun onRatingSelected(data: AeroBarData, rating: Int) {}

    /** The right icon (cross or trash) asks to remove the bar. */
    fun onDiscardRequested(aeroBarData: AeroBarData) {}

    fun onCloseClicked(data: AeroBarData) {}
}

/**
 * A listener for a bar that only informs (e.g. a thank-you note): taps on its body do nothing,
 * and the right icon's discard or close takes the bar away.
 */
fun AeroBarClickListener(): AeroBarClickListener = object : AeroBarClickListener {
    override fun onDiscardRequested(aeroBarData: AeroBarData) = AerobarManager.removeAerobar(aeroBarData)

    override fun onCloseClicked(data: AeroBarData) = AerobarManager.removeAerobar(data)
}
