package payments.zomato.paymentkit.cards.recachecard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.lib.organisms.snippets.instructions.v1.ClickDispatcher
import kotlin.jvm.internal.Ref
import java.io.Serializable
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.databinding.PaymentsFragmentCardCvvBinding

/**
 * The CVV page of a saved card that has to be confirmed before it pays (the card's "is_recache"),
 * shown by the fragment container for its "card" and "amount" arguments. The pay button is enabled
 * once the CVV has the card's length; it ends the host activity with the CVV as the payment's
 * eligibility info ("extra_eligibility_info"), which the payment then sends along. Opened to verify the card
 * ("is_tokenisation_flow"), it sends the card's verification payment and ends with its answer
 * ("make_payment_response").
 */
class CardCVVFragment : Fragment() {

    lateinit var binding: PaymentsFragmentCardCvvBinding
    lateinit var viewModel: RecacheCardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentsFragmentCardCvvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val card = arguments?.getSerializable("card") as? ZCard ?: run {
            activity?.finish()
            return
        }
        viewModel = ViewModelProvider(this, ViewModelFactory {
            RecacheCardViewModel(RecacheCardData(card))
        }).get(RecacheCardViewModel::class.java)

        binding.subtitle.text = getString(R.string.payments_card_cvv_subtitle, card.lastFourDigits.orEmpty())
        binding.cvvInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.cvv.value = s?.toString().orEmpty()
            }
        })
        // The consent tap is tracked with the card it is given for.
        val cardRef = Ref.ObjectRef<String>().apply { element = card.cardId.toString() }
        binding.consentCheckBox.setOnClickListener(ClickDispatcher(this, 5, cardRef))
        binding.submitButton.setOnClickListener { submit() }

        viewModel.cardNumberLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 27))
        viewModel.isCvvValid.observe(viewLifecycleOwner) { binding.submitButton.isEnabled = it == true }
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.cvvInput.error = if (it == true) getString(R.string.payments_enter_cvv) else null
        }
        // A verified (tokenised) card ends the step with the payment the server started for it.
        viewModel.tokenisationResource.observe(viewLifecycleOwner) { state ->
            val made = (androidx.room.c(viewModel, 15).apply(state) as? Resource<*>)
                ?.takeIf { it.status == Resource.Status.SUCCESS }?.data ?: return@observe
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("make_payment_response", made as Serializable)
                .putExtra("is_tokenisation_flow", true).putExtra("tokenisation_card_object", card))
            activity?.finish()
        }
    }

    private fun submit() {
        val cvv = viewModel.cvv.value ?: return
        CrystalUtils.trackEvent(event = "SDKCardCvvSubmitted", value = viewModel.cardData.zCard.cardId.toString())
        val eligibilityInfo = hashMapOf("cvv" to cvv, "consent" to if (binding.consentCheckBox.isChecked) "1" else "0")
        // Opened to verify the card (tokenisation), the code goes with the card's verification payment.
        if (arguments?.getBoolean("is_tokenisation_flow") == true) {
            return viewModel.tokenise(arguments?.getString("source"), arguments?.getString("flow_type"), eligibilityInfo)
        }
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("extra_eligibility_info", eligibilityInfo))
        activity?.finish()
    }
}
