/*
 * Shows snippet rows fetched from a GET call above a feedback line, with an overlay on top for the
 * loading and error states. newInstance stores the query params in the arguments. onViewCreated
 * has the view model fetch with them once, and the view model pushes the response and the overlay
 * state into two LiveData that the fragment observes for the life of its view. The overlay's retry
 * runs the same fetch again, and the view references are dropped with the view.
 */
package com.application.zomato.tabbed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.b
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The money tab of home: the wallet's snippet rows and, under them, a feedback line ([feedBack])
 * that opens the feedback page. [sidePadding] is the tab's side inset, applied once laid out.
 */
class MoneyTabsFragmentV2 : Fragment() {

    /**
     * Retrofit service: each entry of the map is sent as a query parameter of the GET.
     */
    interface Service {
        @GET("money/tab")
        suspend fun getTab(@QueryMap params: Map<String, String>): GenericListingResponse
    }

    /**
     * ViewModelProvider keeps this across view recreation, so a new view re-observes pageLD and
     * overlayLD and gets their last values.
     */
    class MoneyTabViewModel : ViewModel() {
        val pageLD = MutableLiveData<GenericListingResponse?>()
        val overlayLD = MutableLiveData<NitroOverlayData>()

        /**
         * Sets the loading overlay synchronously, then fetches in viewModelScope, which runs on
         * the main thread, so setting value directly is allowed; on failure only the overlay
         * changes and pageLD keeps its previous value.
         */
        fun fetchData(params: Map<String, String>) {
            overlayLD.value = NitroOverlayData().apply { setOverlayType(2); setProgressBarType(1) }
            viewModelScope.launch {
                try {
                    // The page is set before the overlay state changes, so the rows are already in
                    // place when the overlay updates.
                    pageLD.value = RetrofitHelper.createService(Service::class.java).getTab(params)
                    overlayLD.value = NitroOverlayData().apply { setOverlayType(0) }
                } catch (e: Exception) {
                    overlayLD.value = NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) }
                }
            }
        }
    }

    companion object {
        /**
         * Arguments key under which newInstance stores the params map.
         */
        const val KEY_PARAMS = "params"

        @JvmStatic
        fun newInstance(params: HashMap<String, String>?): MoneyTabsFragmentV2 =
            MoneyTabsFragmentV2().apply { arguments = Bundle().apply { putSerializable(KEY_PARAMS, params) } }
    }

    /**
     * Lazy, so it is first read from onViewCreated or a retry, once the fragment is attached.
     */
    val viewModel: MoneyTabViewModel by lazy { ViewModelProvider(this)[MoneyTabViewModel::class.java] }
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    var feedBack: View? = null
    /**
     * Read once when the fragment is constructed, then used as the feedback line's vertical
     * padding.
     */
    var sidePadding: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private var overlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * Missing arguments or a value of another type give an empty map, so the fetch then sends no
     * query params.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private val params: Map<String, String>
        get() = (arguments?.getSerializable(KEY_PARAMS) as? HashMap<String, String>) ?: emptyMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MoneyTabsFragmentV2.adapter
        }
        // Height 0 with weight 1 lets the list take the height that the feedback line leaves.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val feedback = ZTextView(context).apply {
            text = ResourceHelper.getString(R.string.app_money_feedback)
            setPadding(0, sidePadding, 0, sidePadding)
            setOnClickListener { startActivity(FeedbackPage.newIntent(context)) }
        }
        content.addView(feedback)
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The overlay is added after the content, so it draws on top of it.
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        feedBack = feedback
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedBack?.post(b(this, 14))
        overlay?.setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
                viewModel.fetchData(params)
            }
        })
        // Bound to viewLifecycleOwner, so these observers go away with the view and are not
        // stacked when it is recreated.
        viewModel.overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        viewModel.pageLD.observe(viewLifecycleOwner) { adapter.setItems(SearchItemCurator.curateSnippets(it?.results)) }
        // fetchData sets overlayLD before anything else, so a recreated view finds a value here
        // and does not fetch again.
        if (viewModel.overlayLD.value == null) viewModel.fetchData(params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views belong to the destroyed view; keeping them would hold it in memory.
        feedBack = null
        overlay = null
    }
}
