/*
 * Cleans up the amount typed into PayInfoPageFragment's amount field after each edit. It keeps
 * digits and at most one decimal point with two fraction digits, and it drops the last character
 * when a keystroke pushes the value above fragment.maximumAmount. Whole numbers are re-formatted
 * with fragment.decimalFormat. Each correction is a setText on the same field, which runs this
 * watcher again on the new text. For international QR flows it debounces fragment.getAmountData
 * through fragment.mainHandler. Clearing the field disables paying and resets the converted-amount
 * label.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.text.Editable
import android.text.TextWatcher
import payments.npci.QRType

class AmountTextWatcher(private val fragment: PayInfoPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s?.length!! > 0) {
            val originalText = s.toString()
            var text = originalText
            // Splitting on '.' puts the whole part at index 0 and the first fraction at index 1;
            // any further pieces from extra dots are ignored when building the number.
            val splitString = text.split(".")

            text = splitString.getOrNull(0) ?: text
            // Only digits survive in the whole part, and then the fraction is re-attached as
            // typed, so "1,2a.5" becomes "12.5".
            text = text.replace("[^0-9]".toRegex(), "")

            text += (splitString.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let {
                ".${splitString.getOrNull(1)}"
            } ?: "")

            var numAmount = text.toDoubleOrNull()

            // No number could be parsed, as with "." alone, which leaves an empty string; a
            // trailing dot is rewritten to "0." so the user can go on typing decimals.
            if (numAmount == null) {
                if (originalText.last() == '.') {
                    fragment.amount.editText.setText("0.")
                }
            } else {
                if (originalText.last() != '.') {
                    if (splitString.getOrNull(1)?.isNotEmpty() == true) {
                        // With more than two fraction digits the last character is dropped, so
                        // "12.345" becomes "12.34" and the watcher runs again on that.
                        if ((splitString.getOrNull(1)?.length ?: 0) > 2) {
                            fragment.amount.editText.setText(
                                originalText.substring(
                                    0,
                                    originalText.length - 1
                                )
                            )
                        } else {
                            fragment.maximumAmount?.let {
                                // Above the limit the last character is removed and the method
                                // returns early, skipping the pay-button and cursor updates below;
                                // the setText re-runs the watcher on the shorter text.
                                if (numAmount > it) {
                                    fragment.amount.editText.setText(
                                        originalText.substring(
                                            0,
                                            originalText.length - 1
                                        )
                                    )
                                    return
                                } else {
                                    if (fragment.viewModel.accountLD.value?.flowType ==
                                        QRType.INTERNATIONAL_TXN.name
                                    ) {
                                        // Clearing all pending callbacks and messages on
                                        // mainHandler before posting gives a 300 ms debounce: only
                                        // an amount left unchanged that long reaches
                                        // getAmountData.
                                        fragment.mainHandler.removeCallbacksAndMessages(null)
                                        fragment.mainHandler.postDelayed(
                                            { fragment.getAmountData(text) },
                                            300L
                                        )
                                    }
                                    fragment.amount.editText.requestLayout()
                                }
                            }
                        }
                    } else {
                        // For whole-number input, a value over maximumAmount loses its last digit;
                        // with a limit of 5000, typing "50001" becomes "5000".
                        if (fragment.maximumAmount != null && numAmount > fragment.maximumAmount!!) {
                            fragment.amount.editText.setText(
                                originalText.substring(
                                    0,
                                    originalText.length - 1
                                )
                            )
                        } else {
                            if (fragment.viewModel.accountLD.value?.flowType ==
                                QRType.INTERNATIONAL_TXN.name
                            ) {
                                fragment.mainHandler.removeCallbacksAndMessages(null)
                                fragment.mainHandler.postDelayed(
                                    { fragment.getAmountData(text) },
                                    300L
                                )
                            }

                            if (fragment.maximumAmount != null &&
                                fragment.minimumAmount != null && numAmount > fragment.maximumAmount!!
                            ) {
                                numAmount = fragment.maximumAmount!!
                            }

                            // The comparison below matters because setText re-enters this watcher,
                            // and only a formatted string equal to the field's text ends that
                            // cycle with requestLayout.
                            val number = fragment.decimalFormat.format(numAmount)
                            val amount = number.toString()

                            if (amount != fragment.amount.editText.text.toString()) {
                                fragment.amount.editText.setText(
                                    amount
                                )
                            } else {
                                fragment.amount.editText.requestLayout()
                            }
                        }
                    }
                } else {
                    if (originalText.length < 2) {
                        fragment.amount.editText.setText("0.")
                    } else {
                        // a second decimal point is dropped, otherwise the text is kept
                        if (originalText.substring(0, originalText.length - 1).contains(".")) {
                            // "1.2." parses to 1.2 and the text before its last dot already holds
                            // one, so the field is set back to "1.2"; "12." is kept as typed.
                            fragment.amount.editText.setText(
                                originalText.substring(
                                    0,
                                    originalText.length - 1
                                )
                            )
                        } else
                            fragment.amount.editText.requestLayout()
                    }
                }
            }
            // Reached after every non-empty edit except the over-limit fraction case, so the pay
            // button follows the latest value.
            fragment.updatePayButtonState()
            // move the cursor to the end of the text
            fragment.amount.editText.text?.length?.takeIf { it > 0 }?.let {
                fragment.amount.editText.setSelection(it)
            }
        } else {
            // amount is empty, disable payNow btn to make
            // payment
            fragment.disablePayNowButton()
            // An emptied field also triggers viewModel.retry and puts selectedAmount back into
            // convertedAmountTv in place of the earlier converted figure.
            fragment.viewModel.retry()
            fragment.convertedAmountTv.setText(fragment.selectedAmount)
        }
    }
}
