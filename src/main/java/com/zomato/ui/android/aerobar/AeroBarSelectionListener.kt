/*
 * Interface through which a chosen aerobar's data is handed to a listener.
 */
package com.zomato.ui.android.aerobar

interface AeroBarSelectionListener {
    fun onAerobarSelected(aerobar: AeroBarData)
}
