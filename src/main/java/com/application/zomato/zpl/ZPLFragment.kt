/*
 * Shows the league's landing page using a ZPLViewModelImpl scoped to this fragment. onViewCreated
 * finds the views, attaches observers to the view model's LiveData, and only then starts the first
 * load. A load ends in itemsLD or errorLD, and either one stops the pull-to-refresh spinner;
 * tapping the retry view loads again. The bottom button's call goes out through makeApiCall, and
 * its answer returns in ctaResultLD, where onCtaResult restores the button and runs the answer's
 * action. Every observer is bound to viewLifecycleOwner, so a recreated view registers its own set
 * and the old set goes away with the old view.
 */
package com.application.zomato.zpl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.camera.camera2.internal.DispatchingCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import androidx.camera.camera2.internal.ObserverDispatcher as ButtonDataObserver

/**
 * The league's landing page (a home tab): its rows, pull to refresh, a retry view, and a bottom
 * button whose call (join, pick a team, ...) shows a loader on the button until it answers.
 */
class ZPLFragment : BaseFragment() {

    /**
     * Both are set in onViewCreated and are null before it, so makeApiCall does nothing until the
     * view exists.
     */
    var viewModel: ZPLViewModel? = null
    var adapter: UniversalAdapter? = null

    /**
     * The views are looked up in onViewCreated and stay null until then, which is why every use
     * goes through a safe call.
     */
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var progressView: ProgressBar? = null
    var errorView: View? = null
    var bottomView: View? = null
    /** The bottom button: [cta], [actionButton] and [buttonTitle] all name it. */
    var cta: ZButton? = null
    var actionButton: View? = null
    var buttonTitle: TextView? = null
    var ctaButtonLoader: View? = null

    /** The bottom button shows once the page has one. */
    var showBottomView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_fragment_zpl, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default factory can build ZPLViewModelImpl because its only constructor parameter
        // has a default, which gives it a no-argument constructor; the instance is kept across
        // recreations of this fragment's view.
        val model = ViewModelProvider(this)[ZPLViewModelImpl::class.java]
        viewModel = model

        recyclerView = view.findViewById(R.id.zpl_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.zpl_swipe_refresh)
        progressView = view.findViewById(R.id.zpl_progress)
        errorView = view.findViewById(R.id.zpl_error_view)
        bottomView = view.findViewById(R.id.zpl_bottom_container)
        cta = view.findViewById(R.id.zpl_cta)
        // Both point at the same view as cta, so a change made through any of the three names
        // shows on the one button.
        actionButton = cta
        buttonTitle = cta
        ctaButtonLoader = view.findViewById(R.id.zpl_cta_loader)

        adapter = UniversalAdapter(CartPriceUtils.getSnippetRenderers(
            SnippetInteractionProvider(requireActivity(), "key_interaction_source_zpl")
        ))
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        swipeRefreshLayout?.setOnRefreshListener(DispatchingCallback(this, 12))
        // Tapping the retry view runs the same load as the first one.
        errorView?.setOnClickListener { model.fetchLandingPageApiData() }

        model.loadingLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        model.buttonEnabledLD.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 0))
        model.buttonDataLD.observe(viewLifecycleOwner, ButtonDataObserver(this, 27))
        // Each new button value rebuilds the click listener around that button, so a tap always
        // acts on the latest button data.
        model.buttonDataLD.observe(viewLifecycleOwner, Observer { button ->
            showBottomView = button != null
            cta?.setOnClickListener(ActionClickListener(button, 4, this))
        })
        // Any new rows end a pull to refresh, and a null list empties the list.
        model.itemsLD.observe(viewLifecycleOwner, Observer { items ->
            swipeRefreshLayout?.isRefreshing = false
            adapter?.setData(items.orEmpty(), false)
        })
        // An error also ends the spinner; the error view shows only for true, so false or null
        // hides it.
        model.errorLD.observe(viewLifecycleOwner, Observer { failed ->
            swipeRefreshLayout?.isRefreshing = false
            errorView?.visibility = if (failed == true) View.VISIBLE else View.GONE
        })
        // ctaResultLD lives in the view model and keeps its last answer when the view is
        // recreated, and LiveData hands that stored value to a new observer at once. Comparing by
        // identity with the value read here turns that replay into null, so the button is reset
        // but an old answer's action does not run again.
        val staleCtaResult: Any? = model.ctaResultLD.value
        model.ctaResultLD.observe(viewLifecycleOwner, Observer { result -> onCtaResult((result as? ApiCallActionResponse)?.takeIf { it !== staleCtaResult }) })

        // This runs on every onViewCreated, so a recreated view also reloads the page.
        model.fetchLandingPageApiData()
    }

    fun setProgressVisible(visible: Boolean) {
        progressView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A multi-action call (the button's join, pick a team, ...) is posted as a plain api call; other actions run as they are. */
    fun resolveAction(action: ActionItemData): ActionItemData =
        (action.actionData as? APICallMultiActionData)?.let { ActionItemData(action.actionType, ApiCallActionData(it.url, it.body)) } ?: action

    fun makeApiCall(data: ApiCallActionData) {
        viewModel?.makeApiCall(data)
    }

    /** The button gets its title back; the answer's action (if any) runs. */
    private fun onCtaResult(response: ApiCallActionResponse?) {
        // These steps run for failures and replayed answers too, so the button never stays on its
        // loader.
        ctaButtonLoader?.visibility = View.GONE
        cta?.isClickable = true
        // The title comes back from the current button data, which a reload after a successful
        // call may already have replaced.
        cta?.text = viewModel?.buttonDataLD?.value?.text
        val action = response?.action ?: return
        // The action needs a live activity; if the activity is finishing or destroyed, it is
        // dropped.
        val host = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        UiKitProviderHolder.provider?.handleClickAction(host, action)
    }
}
