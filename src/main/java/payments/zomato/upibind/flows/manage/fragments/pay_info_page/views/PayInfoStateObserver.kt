/*
 * Switches the pay-info screen between its loading and pay states, with mode choosing the branch.
 * In mode 0 the value is an Int loading status. A non-zero status hides the pay controls and shows
 * a footer loader built from the account data, and zero re-enables the editable fields and
 * restores the pay layout. Other modes pass an ActionItemData to the fragment's click handler.
 * Every piece of account state read here comes from fragment.viewModel.accountLD at the moment of
 * the call.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

import payments.npci.UpiPaymentsFlowType

class PayInfoStateObserver(val fragment: PayInfoPageFragment, val mode: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                val loadingStatus = value as Int
                if (loadingStatus != 0) {
                    // Only status 1 disables the amount and note fields; other non-zero statuses
                    // leave them as they are, and the zero branch may re-enable them.
                    if (loadingStatus == 1) {
                        fragment.amount.isEnabled = false
                        fragment.noteLabel.isEnabled = false
                    }

                    val responseContainer = fragment.viewModel.accountLD.value

                    // Status 1 uses the main loader, any other non-zero status the amount loader
                    val loaderInfoData = if (loadingStatus == 1) {
                        responseContainer?.loaderInfo
                    } else {
                        responseContainer?.amountLoaderInfo
                    }

                    // Every non-zero status hides the pay button, bank icon and change button and
                    // resizes the bottom container to full width and size_100 height, even when no
                    // loader info exists.
                    fragment.footerImagePay.visibility = View.GONE
                    fragment.footerTitle.visibility = View.VISIBLE
                    fragment.payContainer.visibility = View.GONE
                    fragment.bankIcon.visibility = View.GONE
                    fragment.changeButton.visibility = View.GONE
                    fragment.payNowButton.visibility = View.GONE
                    fragment.footerContainer.visibility = View.VISIBLE
                    fragment.bottomContainer.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ResourceHelper.getDimensionPixelSize(R.dimen.size_100)
                    )
                    // With null loader info, the footer is still shown, but its title and
                    // animation are left unchanged.
                    loaderInfoData?.run {
                        val animationUrl = loaderInfoData.loaderAnimation?.url

                        // The animation is set only when a loader URL exists, and merge paths are
                        // enabled so Lottie can draw merge-path shapes.
                        animationUrl?.run {
                            fragment.footerLottieView.setAnimationFromUrl(loaderAnimation?.url)
                            fragment.footerLottieView.enableMergePathsForKitKatAndAbove(true)
                        }

                        var handled = false

                        // If the title contains {final_amount}, replace it with the actual amount
                        title?.text?.takeIf { it.contains("{final_amount}") }?.let { titleTextRaw ->
                            val flowType = fragment.viewModel.accountLD.value?.flowType
                            val isInternational =
                                flowType == UpiPaymentsFlowType.INTERNATIONAL_TXN.name
                            val displayAmount = if (isInternational) {
                                fragment.convertedAmountTv.text.toString()
                            } else {
                                val normalized = fragment.normalizeAmount(
                                    fragment.amount.editText.text?.toString().orEmpty()
                                )
                                normalized.toDoubleOrNull()?.let { fragment.decimalFormat.format(it) }.orEmpty()
                            }
                            // Replacement ignores case, but the contains check above is
                            // case-sensitive, so only titles holding the exact lowercase
                            // placeholder reach this line.
                            val rendered = titleTextRaw.replace("{final_amount}", displayAmount, ignoreCase = true)

                            ViewUtils.setTextData(
                                fragment.footerTitle,
                                ZTextData.Companion.create(14, loaderInfoData.title, rendered, maxLines = 2)
                            )
                            handled = true
                        }

                        // Reached when the title or its text is null or lacks the placeholder; the
                        // raw title is then used with no maxLines limit.
                        if (!handled) {
                            // Default render if no placeholder
                            ViewUtils.setTextData(
                                fragment.footerTitle,
                                ZTextData.Companion.create(14, loaderInfoData.title)
                            )
                        }
                    }
                } else {
                    // Each field is re-enabled only when the account data marks it editable, so a
                    // null account leaves both fields as they were.
                    if (fragment.viewModel.accountLD.value?.amount_field_editable == true) {
                        fragment.amount.isEnabled = true
                    }
                    if (fragment.viewModel.accountLD.value?.note_field_editable == true) {
                        fragment.noteLabel.isEnabled = true
                    }

                    fragment.showPayLayout()
                }
            }

            else -> {
                val actionItemData = value as ActionItemData
                fragment.handleClickAction(actionItemData)
            }
        }
    }
}
