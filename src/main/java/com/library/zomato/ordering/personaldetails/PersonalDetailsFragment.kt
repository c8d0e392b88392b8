package com.library.zomato.ordering.personaldetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.BaseVerificationResponse
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.order.PhoneVerificationService
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The phone form of the phone verification: the country (a tap opens the country chooser) and
 * the phone number; the button asks the server to send a code ([ViewObserver] kind 9 handles the
 * answer: verified at once, or on to the code entry with [bundle] as its arguments).
 */
class PersonalDetailsFragment : Fragment() {

    /** The form's phone field. */
    class PhoneInput(val editText: EditText) {
        val text: String
            get() = editText.text.toString().trim()
        val rootView: View
            get() = editText.rootView
    }

    /** The form's button, with the loader shown in its place while a request runs. */
    class ActionButton(val button: ZButton, val progressBar: ProgressBar) {
        fun showProgress(show: Boolean) {
            progressBar.visibility = if (show) View.VISIBLE else View.GONE
            button.visibility = if (show) View.INVISIBLE else View.VISIBLE
            button.isEnabled = !show
        }
    }

    class ViewsHolder(val input: PhoneInput, val actionButton: ActionButton, val countryView: ZTextView)

    /** The country the phone belongs to; [ivrFlag] says whether the code can come by a call. */
    class CountryInfo(var countryId: Int, var isdCode: Int, var ivrFlag: Boolean)

    lateinit var viewsHolder: ViewsHolder
    var countryInfo = CountryInfo(0, 0, false)

    /** What the code entry step is opened with. */
    val bundle = Bundle()

    val hostActivity: FragmentActivity
        get() = requireActivity()

    val sendResult = MutableLiveData<Resource<BaseVerificationResponse>>()

    private val service: PhoneVerificationService by lazy {
        RetrofitHelper.createRetrofitService(PhoneVerificationService::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val countryView = ZTextView(context)
        val phone = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
        val button = ZButton(context).apply { text = ResourceHelper.getString(R.string.done) }
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(countryView)
        root.addView(phone)
        root.addView(button)
        root.addView(progress)
        viewsHolder = ViewsHolder(PhoneInput(phone), ActionButton(button, progress), countryView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        countryInfo = CountryInfo(args?.getInt("country_id") ?: 0, args?.getInt("country_isd_code") ?: 0, false)
        bundle.putAll(args ?: Bundle())
        showCountry()
        args?.getString("phone")?.let { viewsHolder.input.editText.setText(it) }
        viewsHolder.countryView.setOnClickListener(ViewHolderClickListener(this, 23))
        viewsHolder.actionButton.button.setOnClickListener { sendCode() }
        sendResult.observe(viewLifecycleOwner, ViewObserver(this, 9))
    }

    private fun showCountry() {
        viewsHolder.countryView.text = if (countryInfo.isdCode > 0) "+${countryInfo.isdCode}" else ""
    }

    private fun sendCode() {
        val phone = viewsHolder.input.text
        if (phone.isEmpty()) return
        sendResult.value = Resource.loading()
        service.sendCode(phone, countryInfo.countryId.toString(), "sms").enqueue(object : Callback<BaseVerificationResponse> {
            override fun onResponse(call: Call<BaseVerificationResponse>, response: Response<BaseVerificationResponse>) {
                val body = response.body()
                sendResult.value = if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(body?.message, body)
            }

            override fun onFailure(call: Call<BaseVerificationResponse>, t: Throwable) {
                sendResult.value = Resource.error(t.message, null)
            }
        })
    }

    /** The number was refused (e.g. not valid for the country): the field is selected to be typed again. */
    fun handleVerificationFailure() {
        val field = viewsHolder.input.editText
        field.requestFocus()
        field.selectAll()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_COUNTRY || resultCode != Activity.RESULT_OK) return
        val extras = data?.extras ?: return
        countryInfo = CountryInfo(
            extras.getInt("country_id", countryInfo.countryId),
            extras.getInt("country_isd_code", countryInfo.isdCode),
            extras.getBoolean("ivr_verification_flag", countryInfo.ivrFlag)
        )
        showCountry()
    }

    companion object {
        /** The request code the country chooser is opened with. */
        const val REQUEST_CODE_COUNTRY = 1037
    }
}
