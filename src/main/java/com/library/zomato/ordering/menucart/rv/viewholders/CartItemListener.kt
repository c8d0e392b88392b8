package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject

/**
 * Binds the menu's filter and search bar ([view], the menu tab's sticky header) to a
 * [MenuFilterSearchData]: the row's background, the search icon, and one pill per available
 * filter. A pill tap and a search icon tap go to [listener]; the filters shown are reported once
 * per row as an impression.
 */
class CartItemListener(val view: View?, val listener: CartItemActionListener?) {

    interface CartItemActionListener {
        fun onFilterChanged(item: FilterObject.FilterItem)
        fun onFilterImpression(list: List<FilterObject.FilterItem>?)
        fun onSearchBarClicked()
    }

    fun bind(data: MenuFilterSearchData) {
        val root = view ?: return
        root.visibility = View.VISIBLE
        root.setBackgroundColor(data.defaultBgColorInt)

        root.findViewById<View>(R.id.search_button)?.apply {
            visibility = if (data.searchIconVisibility) View.VISIBLE else View.GONE
            setOnClickListener { listener?.onSearchBarClicked() }
        }

        // Hidden filters are left out; anything that is not a FilterItem cannot be shown.
        val filters = data.availableFilters.orEmpty()
            .filterIsInstance<FilterObject.FilterItem>()
            .filter { !it.isHidden }

        root.findViewById<ViewGroup>(R.id.pill_view_container)?.let { container ->
            container.removeAllViews()
            filters.forEach { filter -> container.addView(createPill(container, filter)) }
        }

        if (!data.isTracked) {
            data.isTracked = true
            listener?.onFilterImpression(filters)
        }
    }

    /** A pill showing the filter's text (the selected text while applied), marked when applied. */
    private fun createPill(parent: ViewGroup, filter: FilterObject.FilterItem): View {
        val context = parent.context
        val spacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        return TextView(context).apply {
            val textData = if (filter.isApplied) filter.selectedtextData ?: filter.textData else filter.textData
            text = textData?.text
            isSelected = filter.isApplied
            contentDescription = text
            setPadding(spacing * 2, spacing, spacing * 2, spacing)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = spacing }
            setOnClickListener { listener?.onFilterChanged(filter) }
        }
    }
}
