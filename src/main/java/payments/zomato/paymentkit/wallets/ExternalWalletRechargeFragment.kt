package payments.zomato.paymentkit.wallets

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.application.zomato.R
import okhttp3.FormBody
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowIntentBuilder
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Recharges an external wallet (the "wallet" argument) by the amount typed, which starts at the shortfall of
 * the payment ("recharge_amount") when there is one: the recharge is a payment that ends the page when it went
 * through, or continues on the payments screen (the wallet's page) while pending, whose result the host hands
 * back to its caller.
 */
class ExternalWalletRechargeFragment : Fragment() {

    private lateinit var amountInput: EditText
    private lateinit var rechargeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        amountInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            arguments?.takeIf { it.containsKey("recharge_amount") }?.let {
                setText(Math.ceil(it.getDouble("recharge_amount")).toInt().toString())
            }
        }
        rechargeButton = Button(context).apply {
            setText(R.string.payments_recharge_wallet)
            setOnClickListener { recharge() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(amountInput)
            addView(rechargeButton)
        }
    }

    private fun recharge() {
        val wallet = arguments?.getSerializable("wallet") as? ZWallet ?: return
        val amount = amountInput.text.toString().takeIf { it.isNotBlank() } ?: return
        rechargeButton.isEnabled = false
        val form = FormBody.Builder()
        mapOf(
            "payment_method_type" to "wallet",
            "payment_method_id" to wallet.wallet_id.toString(),
            "wallet_type" to wallet.type,
            "recharge" to "1",
            "recharge_amount" to amount,
            "service_type" to ApiClient.getServiceType(),
            "country_id" to ApiClient.getCountryId()
        ).forEach { (key, value) -> PaymentFactories.addHeaderIfBothPresent(form, key, value) }
        ApiClient.getService().makePayment(form.build(), HashMap()).enqueue(object : Callback<MakePayment> {
            override fun onResponse(call: Call<MakePayment>, response: Response<MakePayment>) {
                val activity = activity ?: return
                rechargeButton.isEnabled = true
                val made = response.body()?.response
                if (made == null || made.status == "failed") {
                    Toast.makeText(activity, made?.message ?: response.message(), Toast.LENGTH_SHORT).show()
                    return
                }
                // A recharge that went through is done (the caller reloads the wallet); a pending one goes on on the payments screen.
                if (made.status == "success") {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    return
                }
                val request = PaymentRequest(amount = amount, serviceType = ApiClient.getServiceType(), countryId = ApiClient.getCountryId())
                activity.startActivityForResult(PaymentFlowIntentBuilder(activity, made, request).buildIntent(), REQUEST_RECHARGE)
            }

            override fun onFailure(call: Call<MakePayment>, t: Throwable) {
                val activity = activity ?: return
                rechargeButton.isEnabled = true
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        private const val REQUEST_RECHARGE = 1
    }
}
