package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.getDimensionPixel

/**
 * One dish-type tag of the menu's filter row (a pill such as "Veg" or "Bestseller"): an optional
 * prefix image, the tag's title and a check icon that shows while the filter is applied. The
 * renderer binds the colours and texts; a tap goes to [interactionListener] as
 * [MenuItemActionListener.onDishTagClicked]. The row is built in code: prefix image, title, check
 * icon, all centred vertically.
 */
class MenuItemInteractionListener(
    parent: ViewGroup,
    val interactionListener: MenuItemActionListener?
) : RecyclerView.ViewHolder(createTagView(parent)) {

    interface MenuItemActionListener {
        fun onDishTagClicked(filterItem: FilterObject.FilterItem)
    }

    /** The same listener as [interactionListener]. */
    val listener: MenuItemActionListener?
        get() = interactionListener

    /** The whole tag; it takes the taps and the haptic feedback. */
    val rootView: View
        get() = itemView

    val prefixImage: ZRoundedImageView = itemView.findViewById(R.id.prefix_image)
    val titleText: ZTextView = itemView.findViewById(R.id.title)
    val checkIcon: ZIconFontTextView = itemView.findViewById(R.id.icon)

    /** Width of the tag's border, in pixels. */
    val borderWidth: Int = getDimensionPixel(R.dimen.dimen_point_five, itemView.context)

    companion object {

        private fun createTagView(parent: ViewGroup): View {
            val context = parent.context
            val horizontalPadding = getDimensionPixel(R.dimen.sushi_spacing_macro, context)
            val verticalPadding = getDimensionPixel(R.dimen.sushi_spacing_micro, context)
            val gap = getDimensionPixel(R.dimen.sushi_spacing_nano, context)
            val imageSize = getDimensionPixel(R.dimen.size_12, context)

            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
            val image = ZRoundedImageView(context).apply {
                id = R.id.prefix_image
                visibility = View.GONE
            }
            val title = ZTextView(context).apply {
                id = R.id.title
                maxLines = 1
            }
            val check = ZIconFontTextView(context).apply {
                id = R.id.icon
                setText(R.string.icon_font_single_tick)
                visibility = View.GONE
            }
            root.addView(image, LinearLayout.LayoutParams(imageSize, imageSize).apply { marginEnd = gap })
            root.addView(
                title,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            root.addView(
                check,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginStart = gap }
            )
            return root
        }
    }
}
