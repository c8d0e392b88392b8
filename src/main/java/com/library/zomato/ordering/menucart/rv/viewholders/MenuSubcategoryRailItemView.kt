/*
 * Builds its own children in code, stacked vertically with the image first and then the title.
 * setData stores the item and fills both children. A later tap hands that stored item back, so a
 * tap before any setData reports null.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * One sub-category of the menu's sub-category rail ([MenuSubcategoryRailItemData]): its image over
 * its title; a tap goes to [interaction].
 */
class MenuSubcategoryRailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onSubcategoryClicked(data: MenuSubcategoryRailItemData?)
    }

    var currentData: MenuSubcategoryRailItemData? = null
    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image)
        addView(title)
        // Reads interaction and currentData at tap time, so a listener set after construction
        // still gets the latest item.
        setOnClickListener { interaction?.onSubcategoryClicked(currentData) }
    }

    fun setData(data: MenuSubcategoryRailItemData?) {
        currentData = data
        image.setImageData(data?.imageData)
        title.setTextData(data?.title)
        // A null item or a missing flag leaves the view unselected.
        isSelected = data?.isSelected == true
    }
}
