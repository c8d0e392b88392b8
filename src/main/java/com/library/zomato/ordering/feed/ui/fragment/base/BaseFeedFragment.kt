package com.library.zomato.ordering.feed.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ObserverDispatcher
import com.library.zomato.ordering.feed.snippet.renderer.FeedSnippetRenderers
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedViewModel
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.init.OrderActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A feed screen: a list of feed snippets backed by a [BaseFeedViewModel]. Post action payloads
 * (a comment posted or deleted) update the list (zpl ObserverDispatcher kind 21); errors are shown
 * as toasts ([onFeedValueChanged]).
 */
abstract class BaseFeedFragment<VM : BaseFeedViewModel> : BaseApiFragment<List<UniversalRvData>>() {

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var feedAdapter: UniversalAdapter? = null

    abstract fun getViewModel(): VM

    /** The renderers of the snippets this feed shows: the feed's own types and the common ones. */
    open fun getRenderers(): List<*> = SnippetRendererProvider.getRenderers(this, FeedSnippetRenderers.getRenderers(this))

    fun getFeedAdapter(): UniversalAdapter =
        feedAdapter ?: UniversalAdapter(getRenderers()).also { feedAdapter = it }

    fun getRecyclerView(): RecyclerView = recyclerView!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_base_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.feed_progress)
        recyclerView = view.findViewById<RecyclerView>(R.id.feed_recycler_view).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = getFeedAdapter()
        }
        observeViewModel()
    }

    override fun onDestroyView() {
        recyclerView = null
        progressBar = null
        super.onDestroyView()
    }

    open fun observeViewModel() {
        val vm = getViewModel()
        vm.actionPayloadLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 21))
        vm.errorEvent.observe(viewLifecycleOwner, ObserverCallbackRouter(this, 19))
    }

    /** Runs the action of a snippet of the post [feedPostIdentity]. */
    open fun handleActionItem(data: ActionItemData, feedPostIdentity: Any?) {
        activity?.let { OrderActionHandler.instance?.handleClickAction(it, data, null) }
    }

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(message: String?) {
        val context = context ?: return
        Toast.makeText(context, message ?: getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
    }

    override fun onDataLoaded(data: List<UniversalRvData>) {
        getFeedAdapter().setItems(data, false)
    }

    companion object {
        /** An error message of the feed's view model; shown as a toast while the fragment is added. */
        @JvmStatic
        fun onFeedValueChanged(fragment: BaseFeedFragment<*>, value: Any?) {
            val message = value as? String ?: return
            if (fragment.isAdded) fragment.showError(message)
        }
    }
}
