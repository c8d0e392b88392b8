/*
 * Builds a server-driven page and connects it to a retained view model. newInstance packs the url
 * and query map into the arguments, and onCreate reads them back to make the view model.
 * onCreateView builds the whole view tree in code and keeps references to its parts. onViewCreated
 * then binds the model's LiveData to those parts, subscribes to refresh events, and fetches only
 * if nothing is loaded yet. onDestroyView drops the subscription, so each view lifetime has
 * exactly one.
 */
package com.application.zomato.subscription.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.subscription.viewmodel.SubscriptionViewModel
import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.utils.ClassNameEventKey
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import androidx.lifecycle.ViewModelProvider

/**
 * A subscription page: a header and a body of server snippets over one background colour, and a
 * footer with a main button and a second one under it. The page comes from the url of its opening
 * action; a refresh event ([RefreshSubscriptionPage]) loads it again. The app's shared listeners
 * and observers handle the buttons (tracked, then their action resolved), the background colour and
 * the refresh.
 */
class SubscriptionFragment : Fragment() {

    companion object {
        /**
         * newInstance writes these keys and onCreate reads them, so renaming one without the other
         * leaves the model without its url or parameters.
         */
        const val KEY_URL = "url"
        const val KEY_QUERY_PARAMS = "query_params"

        @JvmStatic
        fun newInstance(url: String?, queryParams: HashMap<String, String>?): SubscriptionFragment =
            SubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    // A null map is stored as is; onCreate's safe cast then gives null, and
                    // orEmpty turns that into an empty query map.
                    putSerializable(KEY_QUERY_PARAMS, queryParams)
                }
            }
    }

    /**
     * Stays null until onCreate. If it is null, onViewCreated returns before observing anything,
     * so the page stays blank.
     */
    var viewModel: SubscriptionViewModel? = null

    /**
     * These are assigned at the end of onCreateView and are null before it runs.
     */
    var headerContainer: View? = null
    var bodyContainer: View? = null
    var footerContainer: View? = null
    var backgroundView: View? = null

    private var footerButton: ZButton? = null
    private var footerButton2: ZButton? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null
    private val headerAdapter by lazy { UniversalAdapter(SnippetRendererProvider.getRenderers(null)) }
    private val bodyAdapter by lazy { UniversalAdapter(SnippetRendererProvider.getRenderers(null)) }

    /**
     * The same instance must be passed to both subscribe and unsubscribe, so this is a field
     * rather than a value made in each call.
     */
    private val refreshObserver = androidx.camera.camera2.internal.ObserverDispatcher(this, 17)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val params = arguments?.getSerializable(KEY_QUERY_PARAMS) as? HashMap<String, String>
        // The provider is scoped to this fragment, so a recreated view gets the same model and its
        // loaded LiveData. The factory's url and parameters are used only when the model is first
        // made.
        viewModel = ViewModelProvider(this, SubscriptionViewModel.Factory(arguments?.getString(KEY_URL), params.orEmpty()))[SubscriptionViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val background = View(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val back = ZIconFontTextView(context).apply { text = context.getString(com.application.zomato.R.string.icon_font_back) }
        val headerList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = headerAdapter
        }
        header.addView(back, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the header list all the row width left after the back icon.
        header.addView(headerList, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val body = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bodyAdapter
        }
        val footer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val button = ZButton(context)
        val button2 = ZButton(context)
        footer.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        footer.addView(button2, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 lets the body fill the space between the header and footer, which
        // keep their wrapped heights.
        column.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val pageOverlay = NitroOverlay<NitroOverlayData>(context)
        root.addView(background, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Children of a FrameLayout draw in the order they are added. The background sits at the
        // bottom and the overlay on top, so the overlay covers the page while it loads or after it
        // fails.
        root.addView(pageOverlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        back.setOnClickListener(ClickActionDispatcher(this, 21))
        button.setOnClickListener(ClickDispatcher(this, 14))
        button2.setOnClickListener(ViewClickDispatcher(this, 14))

        headerContainer = header
        bodyContainer = body
        footerContainer = footer
        backgroundView = background
        footerButton = button
        footerButton2 = button2
        overlay = pageOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        // These observers are tied to viewLifecycleOwner, so they are removed with the view. A new
        // view adds fresh ones without stacking duplicates.
        vm.headerItemsLD.observe(viewLifecycleOwner) { headerAdapter.setItems(it) }
        vm.bodyItemsLD.observe(viewLifecycleOwner) { bodyAdapter.setItems(it) }
        // When the footer is null, both buttons receive null button data.
        vm.footerContentLD.observe(viewLifecycleOwner) { footer ->
            footerButton?.setButtonData(footer?.buttonData)
            footerButton2?.setButtonData(footer?.bottomButton2Data)
        }
        vm.bgColorLD.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 21))
        vm.overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        vm.actionLD.observe(viewLifecycleOwner) { action ->
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { UiKitProviderHolder.provider?.handleClickAction(it, action) }
        }
        EventBus.subscribe(ClassNameEventKey, refreshObserver)
        // On first open bodyItemsLD has no value, so the page is fetched. After the view is
        // recreated the retained model already holds the rows, so no second request is made.
        if (vm.bodyItemsLD.value == null) vm.loadPage()
    }

    override fun onDestroyView() {
        // This pairs with the subscribe call in onViewCreated and runs before super.
        EventBus.unsubscribe(ClassNameEventKey, refreshObserver)
        super.onDestroyView()
    }

    /** A refresh event for subscription pages loads this page again. */
    fun refreshPage(action: RefreshSubscriptionPage) {
        // The action's contents are not read. loadPage shows the loading overlay again and
        // replaces every section when the new response arrives.
        viewModel?.loadPage()
    }
}
