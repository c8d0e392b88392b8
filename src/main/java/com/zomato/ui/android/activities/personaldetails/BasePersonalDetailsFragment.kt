/*
 * An abstract fragment that builds a name, country, phone and e-mail form in code and leaves
 * flow-specific work to subclasses. In onCreate the subclass supplies a presenter, which parses
 * the arguments into personalDetails. Once the view exists, the e-mail field is shown or hidden,
 * the subclass adds its extra views and header, the fields are filled, and then the click
 * listeners are wired. BaseClickListener gives subclasses a listener that hides the keyboard
 * before their own handling.
 */
package com.zomato.ui.android.activities.personaldetails

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A form for a user's name, country and phone number (and, where [shouldShowOptionalFields],
 * e-mail). Each flow supplies its presenter, header and click handling.
 */
abstract class BasePersonalDetailsFragment : Fragment(), PersonalDetailsView {

    @JvmField var presenter: BasePersonalDetailsPresenter? = null
    @JvmField var views: PersonalDetailsViews? = null
    @JvmField var personalDetails: PersonalDetails = PersonalDetails()
    /**
     * Captured in onAttach so the click listener can reach the input method service; this class
     * does not clear it.
     */
    @JvmField var hostActivity: FragmentActivity? = null

    abstract fun initPresenter()

    abstract fun initExtraViews()

    abstract fun setupClickListeners(personalDetailsViews: PersonalDetailsViews)

    abstract fun bindHeader(personalDetails: PersonalDetails)

    abstract fun shouldShowOptionalFields(): Boolean

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initPresenter must set presenter before parsing. If it stays null, parsing is skipped
        // and an empty PersonalDetails is used.
        initPresenter()
        personalDetails = presenter?.parseDetails(arguments) ?: PersonalDetails()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val personalDetailsViews = PersonalDetailsViews(inflater.context)
        views = personalDetailsViews
        return personalDetailsViews.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val personalDetailsViews = views ?: return
        // Only visibility depends on shouldShowOptionalFields; showDetails still fills the e-mail
        // field when it is hidden.
        personalDetailsViews.emailField.visibility = if (shouldShowOptionalFields()) View.VISIBLE else View.GONE
        initExtraViews()
        bindHeader(personalDetails)
        showDetails(personalDetails)
        // Listeners are attached last, after the header and fields already hold the parsed
        // details.
        setupClickListeners(personalDetailsViews)
    }

    override fun showDetails(personalDetails: PersonalDetails) {
        val personalDetailsViews = views ?: return
        personalDetailsViews.nameField.setText(personalDetails.name)
        personalDetailsViews.phoneField.setText(personalDetails.phone)
        personalDetailsViews.emailField.setText(personalDetails.email)
        // The ISD code is an Int with "+" put in front, so 91 shows as "+91" and an unset code
        // shows as "+0".
        personalDetailsViews.countryView.setCountry(personalDetails.countryId, "+" + personalDetails.countryIsdCode, false)
    }

    /** Base of the form's click listeners: closes the keyboard before the flow handles the tap. */
    open inner class BaseClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            val imm = hostActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Uses the tapped view's window token, or the fragment root's token when no view is
            // passed. An override that skips super does not hide the keyboard.
            imm?.hideSoftInputFromWindow(view?.windowToken ?: this@BasePersonalDetailsFragment.view?.windowToken, 0)
        }
    }

    /** The form's views. */
    class PersonalDetailsViews(context: Context) {
        @JvmField val headerView = HeaderView(context)
        @JvmField val nameField = TextField(context, "Name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        @JvmField val countryView = CountryView(context)
        @JvmField val phoneField = TextField(context, "Phone", InputType.TYPE_CLASS_PHONE)
        @JvmField val emailField = TextField(context, "E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        @JvmField val submitButton = Button(context).apply { text = "Submit" }
        /**
         * Rows stack top to bottom in this order; the e-mail field is always added and only hidden
         * later.
         */
        @JvmField val root: LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headerView)
            addView(nameField)
            addView(countryView)
            addView(phoneField)
            addView(emailField)
            addView(submitButton)
        }
    }

    /** The form's title and subtitle. */
    class HeaderView(context: Context) : LinearLayout(context) {
        private val titleView = TextView(context)
        private val subtitleView = TextView(context)

        init {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }

        fun setTitleAndSubtitle(title: String?, subtitle: String?) {
            titleView.text = title
            subtitleView.text = subtitle
            // A null or empty subtitle collapses its row, leaving only the title.
            subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The chosen country, shown by its ISD code; tapping it opens the country chooser. */
    class CountryView(context: Context) : TextView(context) {
        var countryId: Int = 0
            private set

        init {
            gravity = Gravity.CENTER_VERTICAL
        }

        fun setCountry(countryId: Int, isdCodeText: String?, showFlag: Boolean) {
            this.countryId = countryId
            text = isdCodeText
        }
    }

    /** A labelled single-line text field. */
    class TextField(context: Context, hint: String, inputType: Int) : FrameLayout(context) {
        val editText = EditText(context).also {
            it.hint = hint
            // The variation is ORed with TYPE_CLASS_TEXT so name and e-mail fields get their text
            // class; the phone class already contains that bit, so the phone field stays phone
            // input.
            it.inputType = InputType.TYPE_CLASS_TEXT or inputType
            it.setSingleLine()
            addView(it)
        }

        /**
         * An empty field gives an empty string rather than null.
         */
        fun getText(): String = editText.text?.toString() ?: ""

        fun setText(text: String?) {
            editText.setText(text)
        }
    }
}
