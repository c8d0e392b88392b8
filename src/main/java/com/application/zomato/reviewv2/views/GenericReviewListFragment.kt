/*
 * A base list fragment that builds its layout in code: a RecyclerView and a centred empty state
 * stacked in one FrameLayout. Subclasses pass items to showItems, which fills the shared adapter
 * and switches the empty state on or off. The adapter belongs to the fragment, while the view
 * references are valid only between onCreateView and onDestroyView.
 */
package com.application.zomato.reviewv2.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.camera2.internal.MultiCallbackRouter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A list of reviews with an empty state whose button lets the user pick a restaurant to review
 * (ChooseRestaurantActivity). Subclasses fill [adapter] through [showItems].
 */
open class GenericReviewListFragment : Fragment() {

    /**
     * Created with the fragment, not with its view, so the items it holds outlive a destroyed view
     * and are attached again to the next RecyclerView.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    var recyclerView: RecyclerView? = null
    var emptyView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GenericReviewListFragment.adapter
        }
        // The list fills the whole root, and the empty state is drawn over it when shown.
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val empty = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // Hidden until showItems is called with no items.
            visibility = View.GONE
            setPadding(spacing, spacing, spacing, spacing)
        }
        empty.addView(ZTextView(context).apply {
            gravity = Gravity.CENTER
            text = ResourceHelper.getString(R.string.no_reviews)
        })
        empty.addView(ZButton(context).apply {
            text = ResourceHelper.getString(R.string.write_a_review)
            // The button's click goes to MultiCallbackRouter with this fragment and 2.
            setOnClickListener(MultiCallbackRouter(this@GenericReviewListFragment, 2))
        })
        // Centred vertically over the list, with its own height.
        root.addView(empty, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        recyclerView = list
        emptyView = empty
        return root
    }

    /**
     * Clears the view references so that showItems after the view is gone only updates the
     * adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        emptyView = null
    }

    /** Shows [items], or the empty state when there are none. */
    fun showItems(items: List<UniversalRvData>?) {
        // A null list is treated as empty: the adapter gets no rows and the empty state is shown.
        // When there is no view yet, only the adapter takes the items.
        adapter.setItems(items.orEmpty())
        emptyView?.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
