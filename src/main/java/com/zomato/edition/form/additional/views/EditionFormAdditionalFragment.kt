/*
 * Shows a server-driven form in a RecyclerView, posts the filled values and reports the results to
 * the host activity. The view model is created lazily through a repository factory, and
 * onViewCreated observes its LiveData for fields, header, verification, toast, submit result, post
 * status and footer. Form fields reach the UniversalAdapter through FormObserverUtils. The
 * adapter's radio renderers call RadioGroupSelectionListener and RadioGroupChildrenListener, which
 * change the adapter items when a choice changes. Host callbacks come from the context in onAttach
 * and are cleared in onDetach, and the submit button validates the adapter items before posting
 * them.
 */
package com.zomato.edition.form.additional.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.utils.AppActionHandler
import com.library.zomato.ordering.utils.EditionFormMapper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.edition.form.additional.repositories.EditionFormRepository
import com.zomato.edition.form.additional.viewmodels.EditionFormViewModel
import com.zomato.edition.form.base.views.FormObserverUtils
import com.zomato.edition.form.basic.models.EditionFormGetRequestModel
import com.zomato.edition.form.helpers.EditionFormStateHelperImpl
import com.zomato.edition.form.interfaces.EditionFormInteractionListener
import com.zomato.edition.form.interfaces.EditionFormStateHolder
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.helpers.SheetActionListener
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.viewrenderers.EditionActionRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionCheckboxRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionImageRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionInputTextRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionRadioButtonRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionRvGridRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionTitleRenderer
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.SpacingViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetRenderer
import unnamed.ToastUtils

/**
 * Implements SheetActionListener so the radio listeners can route selection changes through
 * updateRadioGroupSelection, which hands them to SheetActionDelegate.
 */
class EditionFormAdditionalFragment : BaseFragment(), SheetActionListener {

    /**
     * Set in onCreateView from the arguments, falling back to FORM_ADDITIONAL_TYPE. It is the type
     * of each fetch and post request and the form key passed to host callbacks.
     */
    var formType: String? = null

    var formInteractionListener: EditionFormInteractionListener? = null
    var editionListener: EditionInteractionListener? = null

    /**
     * Holds the loading and error overlay from the layout. Form-field observation is only wired
     * when this view is found.
     */
    var overlay: NitroOverlay<NitroOverlayData>? = null

    var recyclerView: RecyclerView? = null

    var submitButton: ZButton? = null

    var footerText: ZTextView? = null

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getViewModel() below. ViewModelProvider only uses the factory, and so this new repository,
     * when no view model is stored for this fragment yet.
     */
    @get:JvmName("getViewModelProperty") private val viewModel: EditionFormViewModel by lazy {
        ViewModelProvider(
            this,
            EditionFormViewModel.Companion.ViewModelFactory(EditionFormRepository())
        ).get(EditionFormViewModel::class.java)
    }

    private val baseHelper = FormObserverUtils

    val formHelper = SheetActionDelegate()

    private val stateHelper = EditionFormStateHelperImpl()

    /**
     * Uses the same JvmName arrangement as viewModel, here against getAdapter(). Top-level radio
     * buttons report to RadioGroupSelectionListener, while radio buttons rendered inside the grid
     * renderer report to RadioGroupChildrenListener.
     */
    @get:JvmName("getAdapterProperty") private val adapter: UniversalAdapter by lazy {
        val renderers: List<UniversalViewRenderer<*, *>> = listOf(
            EditionTitleRenderer(),
            SpacingViewRenderer(),
            EditionRadioButtonRenderer(RadioGroupSelectionListener(this)),
            TextSnippetRenderer(),
            EditionInputTextRenderer(),
            EditionCheckboxRenderer(),
            EditionImageRenderer(),
            EditionActionRenderer(AppActionHandler()),
            EditionRvGridRenderer(listOf(EditionRadioButtonRenderer(RadioGroupChildrenListener(this))), 1)
        )

        UniversalAdapter(renderers)
    }

    private val curatedListLD by lazy {
        viewModel.formFields
    }

    private val viewSectionLD by lazy {
        viewModel.formHeader
    }

    private val formVerificationLD by lazy {
        viewModel.additionalPostResult
    }

    fun getViewModel(): EditionFormViewModel {
        return viewModel
    }

    /**
     * Each callback interface is taken only if the host context implements it. Otherwise it stays
     * null, and every call made through it below is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditionFormInteractionListener) {
            formInteractionListener = context
        }
        if (context is EditionInteractionListener) {
            editionListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_edition_form, container, false)
        // Set before any fetch or post, because both read it.
        formType = arguments?.getString(EDITION_FORM_TYPE_KEY) ?: FORM_ADDITIONAL_TYPE

        recyclerView = view?.findViewById(R.id.rv_edition_form)

        submitButton = view?.findViewById(R.id.btn_edition_form_submit)

        footerText = view?.findViewById(R.id.tv_edition_form_footer)

        overlay = view?.findViewById(R.id.overlay_edition_form)
        overlay?.setSizeType(5)

        recyclerView?.adapter = adapter

        // Item lookups by position go back to this fragment's adapter through
        // GridItemPositionProvider.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            activity,
            spanItemSource = GridItemPositionProvider(this)
        )

        recyclerView?.addItemDecoration(ItemDecorationProvider(EditionAdditionalFormSpacingConfiguration()))

        // Validation reads both the current items and the adapter. The post only goes out if
        // makeApiCall finds data.
        submitButton?.setOnClickListener {
            //Collect data and call api
            val list = getAdapter().items
            EditionFormAdditionalPostRequestModel().apply {
                type = formType
                data = EditionFormValidationHelper.validateFormAndGetPostData(list, adapter)
            }?.let {
                makeApiCall(it)
            }
        }

        return view
    }

    /**
     * Callbacks that arrive after detach find null and do nothing, because every call uses a safe
     * call.
     */
    override fun onDetach() {
        super.onDetach()
        formInteractionListener = null
        editionListener = null
    }

    /**
     * The adapter items are written into the bundle through stateHelper before super saves the
     * fragment's own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val list = getAdapter().items
        stateHelper.saveState(list, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a restore, only the activity's restoreFormState is called. None of the observers
        // below are attached, and no fetch is made in this branch.
        if (savedInstanceState != null) {
            val activityMain = activity
            if (activityMain is EditionFormStateHolder) {
                activityMain.restoreFormState(savedInstanceState)
            }
        } else {
            // The host's bundle goes to the view model before the form is fetched. It is null when
            // the activity is not an EditionFormStateHolder.
            getViewModel().savedState = (activity as? EditionFormStateHolder)?.getFormBundle()
            overlay?.let {
                baseHelper.observeFormState(
                    this,
                    getViewModel().baseViewModel.getLoadingLiveData {
                        // The lambda given to the loading LiveData fetches the form again for the
                        // same formType.
                        formType?.let {
                            getViewModel().baseViewModel.repository.fetchForm(EditionFormGetRequestModel().apply {
                                type = it
                            })
                        }
                    },
                    getViewModel().baseViewModel.getPostResponseLiveData(),
                    it,
                    curatedListLD,
                    getAdapter()
                )
            }

            // The footer is hidden whenever the header has no footer. The submit button is only
            // shown when buttonData exists, and nothing here hides it again.
            viewSectionLD.observe(this@EditionFormAdditionalFragment.viewLifecycleOwner, Observer {
                it?.apply {
                    footerText?.apply {
                        setData(footer)
                        isVisible = footer != null
                    }
                    it.buttonData?.let { buttonData ->
                        submitButton?.apply {
                            isVisible = true
                            setData(buttonData)
                        }
                    }
                }
            })

            // Every verification result goes to the host's verifyNumber, with false as the second
            // argument.
            formVerificationLD.observe(this@EditionFormAdditionalFragment.viewLifecycleOwner, Observer {
                editionListener?.verifyNumber(it, false)
            })

            getViewModel().toastMessage.observe(this@EditionFormAdditionalFragment.viewLifecycleOwner,
                { text ->
                    context?.let {
                        ToastUtils.showInfoToast(it, text)
                    }
                })

            // In the payment OTP flow, only a successful response reaches the host, through
            // otpSent. Otherwise a success is mapped to a card for cardAdded, and a failure shows
            // the response message as a toast. The bottom sheet is hidden afterwards in both
            // flows, whether or not the call succeeded.
            getViewModel().submitResult.observe(this@EditionFormAdditionalFragment.viewLifecycleOwner,
                { creditCardPostAddResponseModel ->
                    fun old() {
                        if (creditCardPostAddResponseModel?.success == true) {
                            editionListener?.cardAdded(EditionFormMapper.toCardObject(creditCardPostAddResponseModel))
                        } else {
                            creditCardPostAddResponseModel?.message.let { msg ->
                                context?.let { it1 ->
                                    ToastUtils.showInfoToast(it1, msg)
                                }
                            }
                        }
                    }

                    fun new() {
                        if (creditCardPostAddResponseModel?.success == true) {
                            editionListener?.otpSent(creditCardPostAddResponseModel)
                        }
                    }

                    if (isPaymentOTPFlow()) new() else old()
                    editionListener?.hideBottomSheet()
                })

            // ERROR reports ERROR_UNKNOWN to the form listener, and in the OTP flow it first tells
            // the host cardAdded(null). SUCCESS reports success. Any other status, or a null
            // formType, does nothing.
            getViewModel().additionalPostStatus.observe(this@EditionFormAdditionalFragment.viewLifecycleOwner, Observer {
                formType?.let { type ->
                    if (it == POST_ERROR) {
                        if (isPaymentOTPFlow())
                            editionListener?.cardAdded(null)
                        formInteractionListener?.onFeedbackFormError(type, ERROR_UNKNOWN, null)
                    }
                    if (it == POST_SUCCESS) formInteractionListener?.onFeedbackFormSuccess(type)
                }
            })

            // Only non-null footers are passed on, keyed by formType.
            getViewModel().formFooter.observe(this@EditionFormAdditionalFragment.viewLifecycleOwner, Observer {
                it?.let {
                    formInteractionListener?.onFeedbackFormFooterRendered(formType, it)
                }
            })

            // The first fetch runs only on a fresh creation. Its results arrive through the
            // LiveData observed above, which is why the observers are attached first.
            formType?.let {
                getViewModel().baseViewModel.repository.fetchForm(EditionFormGetRequestModel().apply {
                    type = it
                })
            }
        }
    }

    /**
     * Passes the adapter along so the delegate can change the selection state of its items.
     */
    override fun updateRadioGroupSelection(position: Int, radioGroupId: String?, adapter: UniversalAdapter) {
        formHelper.updateRadioGroupSelection(position, radioGroupId, adapter)
    }

    fun getAdapter(): UniversalAdapter = adapter

    /** Posts the filled form; nothing is sent while a field is left empty (no values). */
    fun makeApiCall(model: EditionFormAdditionalPostRequestModel) {
        // Returns without posting when the validated data is null or empty, so no request is made.
        if (model.data.isNullOrEmpty()) return
        getViewModel().baseViewModel.repository.submitPost(model)
    }

    /** Whether the form was opened to add a payment card through an OTP. */
    fun isPaymentOTPFlow(): Boolean = arguments?.getBoolean(IS_PAYMENT_OTP_FLOW_KEY) == true

    /**
     * Holds the argument keys, plus the status aliases compared in the additionalPostStatus
     * observer.
     */
    companion object {
        const val EDITION_FORM_TYPE_KEY = "form_type"
        const val FORM_ADDITIONAL_TYPE = "additional"
        const val IS_PAYMENT_OTP_FLOW_KEY = "is_payment_otp_flow"
        const val ERROR_UNKNOWN = -1
        val POST_ERROR = Resource.Status.ERROR
        val POST_SUCCESS = Resource.Status.SUCCESS
    }

}
