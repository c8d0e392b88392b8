/*
 * Turns a payment Resource into TopUpWalletViewModel state and returns true only while the request
 * is loading. The field b_3 holds the view model, c holds the Resources used for generic error
 * text, and a_5 picks the branch.
 */
package androidx.room

import android.content.res.Resources
import androidx.arch.core.util.Function

import kotlin.NoWhenBranchMatchedException

import payments.zomato.network.Resource
import payments.zomato.paymentkit.topupwallet.model.TopUpWalletResponse
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel

class e(@JvmField val b_3: Any?, @JvmField val a_5: Int, @JvmField val c: Any?) : Function<Any?, Boolean> {

    override fun apply(obj: Any?): Boolean = when (a_5) {
        0 -> {
            val stubQuery = b_3 as d.b
            val db = (obj as androidx.sqlite.db.SupportSQLiteDatabase)
            db.compileStatement(null!!)
            throw NullPointerException()
        }
        else -> {
            val viewModel = b_3 as TopUpWalletViewModel
            val resource = obj as Resource<TopUpWalletResponse?>
            val res = c as Resources
            // submitEnabled is false only during LOADING and is set back to true on SUCCESS or
            // ERROR.
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.submitEnabled.value = true
                    val response = resource.data
                    // Info text is shown only when the status is "success" and infoText is
                    // present. Otherwise a non-null server message goes to errorMessage, and only
                    // a null message or null response falls back to the generic error.
                    if (response?.status == "success" && response?.infoText != null
                    ) {
                        viewModel.infoText.value = response.infoText
                    } else response?.message?.also {
                        viewModel.errorMessage.value = it
                    } ?: viewModel.showGenericError(res)
                    false
                }
                Resource.Status.ERROR -> {
                    viewModel.submitEnabled.value = true
                    viewModel.showGenericError(res)
                    false
                }
                Resource.Status.LOADING -> {
                    viewModel.submitEnabled.value = false
                    true
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
