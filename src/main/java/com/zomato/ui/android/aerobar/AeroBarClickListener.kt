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
