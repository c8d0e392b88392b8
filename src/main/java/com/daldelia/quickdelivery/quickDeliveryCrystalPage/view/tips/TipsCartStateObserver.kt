/*
 * Drives the tips cart sheet from two kinds of emissions, and the construction mode decides which
 * kind. Mode 0 takes overlay data and switches between the error, loading and idle layouts,
 * resizing the sheet for each. Any other mode takes a payment status string, and on success it
 * reports the tip, asks the listener to show a success alert and then closes the sheet.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.AutoDismissData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

class TipsCartStateObserver(
    private val sheet: TipsCartBottomSheet,
    private val mode: Int,
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (mode) {
            0 -> {
                val errorData = it as LoadingErrorOverlayDataType
                when (errorData.state) {
                    LoadingErrorState.ERROR -> {
                        sheet.binding.loadingErrorOverlay.setData(errorData)
                        sheet.binding.loadingErrorOverlay.visibility = View.VISIBLE
                        // Errors use a larger height argument, 0.8, than the 0.43 used by the
                        // loading and idle states.
                        sheet.setBottomSheetHeight(0.8f)
                    }
                    LoadingErrorState.LOADING -> {
                        // While loading, the overlay is hidden and the sheet shows its own
                        // processing state instead.
                        sheet.binding.loadingErrorOverlay.visibility = View.GONE
                        sheet.setProcessingState(true)
                        sheet.setBottomSheetHeight(0.43f)
                    }
                    LoadingErrorState.NONE -> {
                        // In the idle state the overlay receives the data, but its visibility is
                        // left as it was.
                        sheet.binding.loadingErrorOverlay.setData(errorData)
                        sheet.setProcessingState(false)
                        sheet.setBottomSheetHeight(0.43f)
                    }
                    else -> {}
                }
            }
            else -> {
                // A null status, or any status other than success, does nothing here.
                val status = it as String?
                // On a successful payment, report the tip and show a success alert
                if (status == "PAYMENT_SUCCESS") {
                    sheet.listener?.onTipChanged(sheet.tipAmount)
                    val data =
                        AlertData().apply {
                            title = TextData(ResourceHelper.getString(R.string.tip_success_dialog_title_text))
                            message = TextData(ResourceHelper.getString(R.string.tip_success_dialog_message_text))
                            image =
                                ImageData("").apply {
                                    animationData =
                                        AnimationData(
                                            "https://cdn.example/data/file_assets/2626b97af6182f392c902ceb1c73e2171610620009.json",
                                        )
                                }
                            autoDismissData = AutoDismissData("positive", 6)
                            overlayAnimation =
                                AnimationData(
                                    "https://cdn.example/data/file_assets/b443daf6a6b38e9f8d7849cca1798f2f1596101833.json",
                                )
                        }
                    // The alert is described entirely as data and handed over as a custom_alert
                    // action, so how it is shown and dismissed is up to the listener.
                    val actionData =
                        ActionItemData(
                            "custom_alert",
                            data,
                        )
                    // The listener is called before the sheet is dismissed. When the listener is
                    // null both listener calls are skipped, but the dismiss still runs.
                    sheet.listener?.onActionClicked(actionData)
                    sheet.dismiss()
                }
            }
        }
    }
}
