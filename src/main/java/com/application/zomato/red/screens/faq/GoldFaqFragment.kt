package com.application.zomato.red.screens.faq

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSnippetRenderer
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillView

/**
 * The gold FAQ list: the questions (a tap opens or closes an answer) with a floating pill over them. The
 * page title goes to [listener]; the bottom button's data goes to [interaction], which shows it.
 */
class GoldFaqFragment : BaseFragment() {

    /** Gets the page title once the page has loaded. */
    interface Listener {
        fun onFaqDataReceived(title: String?)
    }

    /** Gets the page's bottom button to show. */
    interface Interaction {
        fun onButtonClicked(buttonData: ButtonData)
    }

    companion object {
        const val KEY_PARAMS = "query_params"

        fun newInstance(params: HashMap<String, String>?): GoldFaqFragment = GoldFaqFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_PARAMS, params) }
        }
    }

    var listener: Listener? = null
    var interaction: Interaction? = null
    var viewModel: GoldFaqViewModel? = null
    var recyclerView: RecyclerView? = null
    var floatingPill: FloatingPillView? = null
    private val adapter = UniversalAdapter(listOf(GoldFaqItemRenderer(), UniversalSnippetRenderer()))

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        listener = context as? Listener
        interaction = context as? Interaction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val pill = FloatingPillView(context).apply { visibility = View.GONE }
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(pill, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ))
        recyclerView = list
        floatingPill = pill
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        val params = arguments?.getSerializable(KEY_PARAMS) as? HashMap<String, String> ?: HashMap()
        val vm = ViewModelProvider(
            this, GoldFaqViewModel.Factory(RetrofitHelper.getService(GoldFaqService::class.java), params)
        )[GoldFaqViewModel::class.java]
        viewModel = vm
        vm.rvItems.observe(viewLifecycleOwner) { items ->
            adapter.setItems((items as? List<*>)?.filterIsInstance<UniversalRvData>() ?: emptyList(), false)
        }
        vm.titleLiveData.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 16))
        vm.buttonDataLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 23))
        vm.floatingPillLiveData.observe(viewLifecycleOwner) { pillData ->
            floatingPill?.visibility = if (pillData == null) View.GONE else View.VISIBLE
            floatingPill?.setData(pillData)
        }
        vm.fetchFaqs()
    }
}
