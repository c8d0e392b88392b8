/*
 * Shows a server-driven UPI form in a fragment. A view model is built from the "INIT_MODEL"
 * API-call action in the arguments. It publishes rows, header, button, error, loading and
 * page-action data, and the fragment observes these and renders the rows in a grid RecyclerView.
 * Row spacing follows a per-type rule set that falls back to each row's own configuration. The
 * companion handler turns a tapped button into a network call: it merges the action's post body
 * with text field values and selected radio options, shows the button loader, calls
 * UpiGenericFetcher, and on reply hides the loader and runs any returned action.
 */
package payments.zomato.upibind.flows.manage.fragments.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.CartEventObserver
import com.application.zomato.user.genericlisting.repo.UpiGenericFormRepositoryImpl
import com.application.zomato.user.genericlisting.viewmodel.UpiGenericFormViewModel
import com.application.zomato.user.genericlisting.viewmodel.UpiGenericFormViewModelImpl
import com.google.gson.Gson
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zcommons.utils.ZCommonsLogger
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.edition.cardsuccess.CardSuccessResultObserver
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.UniversalViewRendererAtomicSpacingDecorationProvider
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetRendererType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.ActionClickListener
import com.zomato.ui.lib.organisms.snippets.textfield.type4.TextFieldSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.textfield.type4.TextFieldSnippetType4Renderer
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.GroupedGenericSpacingDecorationProviderView
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetHeaderType4RendererV2
import com.zomato.ui.lib.utils.rv.viewrenderer.SoftCardRadioButtonSnippetRenderer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.promoforward.viewmodels.PromoForwardObserver
import payments.zomato.paymentkit.promoforward.views.UiUpdateObserver
import payments.zomato.paymentkit.tokenisation.TokenisationObserver
import payments.zomato.upibind.flows.manage.network.ManageUpiApi
import payments.zomato.upibind.generic.emptystates.views.UpiNoContentView
import payments.zomato.upibind.network.APICallOnTapResponse
import payments.zomato.upibind.network.ApiCallOnTap
import payments.zomato.upibind.sushi.helpers.UpiGenericFetcher
import payments.zomato.upibind.utils.UpiUtils

/**
 * Acts as its own CoroutineScope, so coroutines launched from the fragment run in
 * coroutineScopeContext.
 */
class UpiGenericFormFragment : Fragment(), CoroutineScope {
    private val pendingResults = mutableMapOf<Any, Any?>()
    /**
     * Stays null until onViewCreated builds it. The companion handler reads it through safe calls,
     * so before then it sends no form values.
     */
    var viewModel: UpiGenericFormViewModel? = null
    var recyclerView: RecyclerView? = null
    var adapter: UniversalAdapter? = null
    var overlayContainer: FrameLayout? = null
    /**
     * Null until onViewCreated finds it. Until then, showLoader calls from the companion handler
     * do nothing.
     */
    var bottomButton: ZButtonWithLoader? = null
    /**
     * Set in onViewCreated from the "INIT_MODEL" argument. It is null when the argument is missing
     * or is not an ApiCallActionData, because the safe cast yields null.
     */
    var initAction: ApiCallActionData? = null
    /**
     * Combines a job with Dispatchers.IO. Coroutines launched here without their own dispatcher
     * run off the main thread, so any view work inside them has to switch back first.
     */
    val coroutineScopeContext: CoroutineContext =
        CoroutineResultUtils.createJob() + Dispatchers.IO
    var noContentView: UpiNoContentView? = null

    /** The progress strip shown while the page's bottom sheet loads. */
    var progressView: View? = null

    /**
     * The getter returns the same stored context each time, so every launch in this scope shares
     * one job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_generic_form, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingResults.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // By this point this.view is the layout inflated in onCreateView. A lookup yields null if
        // the id is absent, and every later use goes through a safe call.
        bottomButton = this.view?.findViewById(R.id.bottom_button)
        noContentView = this.view?.findViewById(R.id.no_content_view)
        overlayContainer = this.view?.findViewById(R.id.overlay_container)

        // Initialize RecyclerView
        recyclerView = this.view?.findViewById(R.id.recycler_view)
        progressView = this.view?.findViewById(R.id.renamedprogress_view)

        // The action is read before the view model is built because the repository is created with
        // it. ViewModelProvider only calls the factory when no instance exists for this fragment,
        // so after a configuration change the existing view model keeps its first repository.
        initAction =
            arguments?.getSerializable(
                "INIT_MODEL",
            ) as? ApiCallActionData
        // Initialize ViewModel
        viewModel =
            ViewModelProvider(
                this,
                UpiGenericFormViewModelImpl.UpiGenericFormViewModelFactory(
                    UpiGenericFormRepositoryImpl(
                        initModel = initAction,
                        api =
                            RetrofitHelper.createService(
                                ManageUpiApi::class.java,
                                "upi_gateway",
                            ),
                    ),
                ),
            ).get(UpiGenericFormViewModelImpl::class.java)

        // Observe LiveData
        viewModel?.formLiveData?.observe(viewLifecycleOwner, CartEventObserver(6))
        // All observers are tied to viewLifecycleOwner. They detach when the view is destroyed, so
        // a recreated view does not stack duplicate observers on a view model that outlived it.
        viewModel?.getRvLiveData()?.observe(viewLifecycleOwner, UiUpdateObserver(this, 4))
        viewModel?.headerLiveData?.observe(viewLifecycleOwner, ResultObserver(this, 8))
        viewModel?.buttonLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, CardSuccessResultObserver(this, 26))
        viewModel?.loadingLiveData?.observe(viewLifecycleOwner, TokenisationObserver(this, 3))
        viewModel?.pageActionLiveData?.observe(viewLifecycleOwner, PromoForwardObserver(this, 5))

        // Set up adapter
        val rendererList =
            listOf(
                SnippetHeaderType4RendererV2(),
                GroupedGenericSpacingDecorationProviderView(),
                UniversalViewRendererAtomicSpacingDecorationProvider(
                    UpiGenericFormButtonClickListener(this),
                ),
                MultilineTextSnippetRendererType1(),
                SoftCardRadioButtonSnippetRenderer(),
                TextFieldSnippetType4Renderer(),
            )

        // The adapter can only draw rows whose data one of these six renderers handles.
        adapter = UniversalAdapter(rendererList)

        // RecyclerView applies decorations in the order they are added, so this one runs before
        // the spacing decoration below.
        recyclerView?.addItemDecoration(
            ScrollHelper(
                UpiGenericFormDividerProvider(this),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                ResourceHelper.getColor(R.color.sushi_indigo_050),
                context,
            ),
        )
        recyclerView?.addItemDecoration(
            ItemDecorationProvider(
                object : ItemDecorationProvider.SpacingProvider {
                    override fun getSpacingConfiguration(
                        position: Int,
                        view: View,
                        parent: RecyclerView,
                    ): SpacingConfiguration? {
                        // The row type decides the spacing. The checks run in order: multiline
                        // text, then radio button, then header, then the row's own configuration.
                        val type = adapter?.getItem(position) as? UniversalRvData
                        val previousType = adapter?.getItem(position - 1) as? UniversalRvData
                        // For example, a MultilineTextSnippetDataType1 row gets sushi_spacing_base
                        // above it. A SnippetHeaderType4DataV2 row gets sushi_spacing_extra above
                        // it and sushi_spacing_base below.
                        return if (type is MultilineTextSnippetDataType1) {
                            object : SpacingConfiguration {
                                override val topSpacing
                                    get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                override val bottomSpacing
                                    get() = Int.MIN_VALUE
                                override val leftSpacing
                                    get() = Int.MIN_VALUE
                                override val rightSpacing
                                    get() = Int.MIN_VALUE
                            }
                        } else if (type is ZRadioButtonData) {
                            object : SpacingConfiguration {
                                override val topSpacing
                                    get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                override val bottomSpacing
                                    get() = Int.MIN_VALUE
                                override val leftSpacing
                                    get() = Int.MIN_VALUE
                                override val rightSpacing
                                    get() = Int.MIN_VALUE
                            }
                        } else if (type is SnippetHeaderType4DataV2) {
                            object : SpacingConfiguration {
                                override val bottomSpacing
                                    get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                override val topSpacing
                                    get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                                override val leftSpacing
                                    get() = Int.MIN_VALUE
                                override val rightSpacing
                                    get() = Int.MIN_VALUE
                            }
                        } else {
                            // Fallback for every other row: use the spacing the row carries when
                            // it is a SpacingConfigurationHolder, otherwise return null.
                            val spacingHolder = adapter?.getItem(position) as? UniversalRvData
                            (spacingHolder as? SpacingConfigurationHolder)?.spacingConfiguration
                        }
                    }
                },
            ),
        )

        // Span layout is delegated to UpiGenericFormLayoutConfigProvider, which is given this
        // fragment.
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                context = context,
                isLayoutConfigDataProvider = UpiGenericFormLayoutConfigProvider(this),
            ).apply {
                z = true
            }
        // The adapter is attached only after the decorations and layout manager are in place.
        recyclerView?.adapter = adapter

        // The empty-state view gets its retry listener before the first fetch. Because the fetch
        // starts after every observer is attached, its results reach the UI.
        noContentView?.setRetryClickListener(ActionClickListener(this, 16))
        // Trigger initial data fetch
        viewModel?.fetchData()
    }

    companion object {
        /**
         * JvmStatic also exposes this as a static method to Java callers. It takes the fragment
         * explicitly, since the companion has no instance of its own.
         */
        @JvmStatic
        fun handleApiCallOnTapActionItem(
            data: ButtonData,
            fragment: UpiGenericFormFragment,
        ) {
            // The click is tracked first, whichever branch runs afterwards.
            AppUtils.crashlyticsProvider?.getAnalyticsTracker()?.trackClick(data)
            val clickAction: ActionItemData? = data.clickAction
            val actionData = clickAction?.actionData
            val apiCallOnTap =
                actionData as? ApiCallOnTap
            // Only ApiCallOnTap action data starts a network call. Any other action, or a null
            // one, goes to the fallback at the end.
            apiCallOnTap?.let { tap ->
                fragment.bottomButton?.showLoader(true)
                // Logging happens only while the fragment has an activity.
                fragment.activity?.let { ZCommonsLogger.instance.log(it) }
                // The post body is parsed into the map first. Form values written later replace
                // post-body entries with the same key.
                val params: HashMap<String, String> =
                    HashMap<String, String>()
                tap.post_body?.let { params.putAll(UpiUtils.parsePostBody(it)) }
                // Collect the non-blank text field inputs and the selected option of each radio group,
                // where a radio group belongs to the last item carrying an id before it
                fragment.viewModel?.getRvLiveData()?.value?.let { items ->
                    var radioGroupId: String? = null
                    // Worked example: rows [text field id "vpa" with text "a@b", header id "acct",
                    // radio group "acct" unselected, radio group "acct" selected with id "r2"]
                    // give params vpa=a@b and acct=r2. A blank text is skipped.
                    for (item in items) {
                        val id = (item as? BgColorProvider)?.id
                        if (id != null) {
                            (item as? TextFieldSnippetType4Data)?.text
                                ?.takeIf { it.isNotBlank() }
                                ?.let { params[id] = it }
                            // Any row with an id also becomes the current radio group, whether or
                            // not it is a text field. Radio rows that follow match against it.
                            radioGroupId = id
                            continue
                        }
                        // Radio rows that appear before any row with an id are ignored.
                        if (radioGroupId != null) {
                            val radioButton = item as? ZRadioButtonData
                            if (radioButton != null &&
                                radioButton.radioGroupID == radioGroupId &&
                                radioButton.isSelected == true
                            ) {
                                // If more than one option in a group is selected, the last one in
                                // list order wins, because each match overwrites the key.
                                params[radioGroupId] = radioButton.radioButtonData?.id!!
                            }
                        }
                    }
                }

                // The fetch takes a failure callback, then a success callback, then the collected
                // params. Both callbacks clear the button loader.
                UpiGenericFetcher.fetch(apiCallOnTap, "", fragment, null, {
                    fragment.context?.let { ctx ->
                        Toast.makeText(
                            ctx,
                            R.string.upi_renamederror_try_again,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    // On failure a toast is shown only if the fragment still has a context. The
                    // loader is hidden either way.
                    fragment.bottomButton?.showLoader(false)
                }, { response, _, loader ->
                    fragment.bottomButton?.showLoader(false)
                    // A loader action sent with the response is handled before the body is parsed.
                    loader?.let { loaderAction ->
                        fragment.context?.let { ctx ->
                            UpiUtils.handleActionItem(
                                ctx,
                                loaderAction,
                            )
                        }
                    }
                    // The body is parsed with the Gson instance registered as "upi_network".
                    val gson: Gson = GsonFactory.getGson("upi_network")
                    val apiCallOnTapResponse: APICallOnTapResponse =
                        gson.fromJson(
                            response.body(),
                            APICallOnTapResponse::class.java,
                        )
                    // The parsed response is tracked with the status "success" before its action
                    // runs.
                    AppUtils.crashlyticsProvider
                        ?.getAnalyticsTracker()
                        ?.trackResponse(
                            apiCallOnTapResponse,
                            "success",
                        )
                    // The response action runs only while the fragment is added and its activity
                    // is neither finishing nor destroyed. Otherwise it is dropped.
                    apiCallOnTapResponse.responseActionResponse?.let { responseActionResponse ->
                        val context = if (fragment.isAdded) fragment.activity else null
                        context
                            ?.takeIf { !context.isFinishing && !context.isDestroyed }
                            ?.let {
                                UpiUtils.handleActionItem(
                                    it,
                                    responseActionResponse,
                                )
                            }
                    }
                }, params)
            } ?: run {
                // For non-API actions the click action goes straight to UpiUtils.handleActionItem.
                // Nothing happens when there is no context or no click action.
                fragment.context?.let { ctx ->
                    clickAction?.let { action ->
                        UpiUtils.handleActionItem(ctx, action)
                    }
                }
            }
        }
    }
}
