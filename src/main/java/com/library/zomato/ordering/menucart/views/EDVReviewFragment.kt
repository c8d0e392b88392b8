package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.viewmodels.MenuCartCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCartHost
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationCallbacks
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The review page of the combo builder, slid over the pages once every group has its pick: the
 * rows of the combo and a button that adds the combo to the cart ([MenuCartHost.refreshCart]).
 * It works with the combo's [MenuCartHost], which the EDV screen hands out.
 */
class EDVReviewFragment : BaseFragment() {

    private var host: MenuCartHost? = null
    /** The combo's view model, when the EDV screen's host is one. */
    val viewModel: MenuCartCustomisationViewModel?
        get() = host as? MenuCartCustomisationViewModel
    /** The review rows' adapter; null before the view is created. */
    var adapter: UniversalAdapter? = null
        private set
    /** The cart button at the foot of the page; null before the view is created. */
    var nitroCartFooterButton: NitroCartFooterButton? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = (parentFragment as? BaseEDVFragment)?.get(MenuCartHost::class.java) ?: get(MenuCartHost::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val button = NitroCartFooterButton(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnClickListener { host?.refreshCart() }
        }
        nitroCartFooterButton = button
        adapter = UniversalAdapter(RendererUtils.create(host as? MenuCustomisationCallbacks))
        recyclerView.adapter = adapter
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(recyclerView)
            addView(button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = (view as ViewGroup).getChildAt(1) as NitroCartFooterButton
        host?.lifecycleOwner?.observe(viewLifecycleOwner, Observer<Any?> { rows ->
            adapter?.setItems((rows as? List<*>).orEmpty().filterIsInstance<UniversalRvData>())
        })
        host?.checkoutButtonData?.observe(viewLifecycleOwner) { data ->
            button.setItemCount(data.count, data.extraText, data.includeDot)
            button.price = data.discountPrice
            button.oldItemPrice = data.unitPrice
            button.isClickEnabled = data.enabled
            button.refreshButtonState()
        }
    }
}
