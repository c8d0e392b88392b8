/*
 * Renders menu item rows with the image on the left. Each created holder gets its own
 * MenuItemSocialHelper and the renderer's shared interaction listener. bindView does a full bind
 * through the holder's bind. rebindView applies partial updates, routing each payload by type to
 * the holder's quantity, max-quantity or stepper handler.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemListener
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageLeftViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemSocialHelper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

// layoutId is accepted but not used; the layout below is fixed.
class MenuItemWithImageLeftRenderer(val interaction: MenuItemListener.MenuItemImageListener, layoutId: Int = 1) :
    UniversalViewRenderer<MenuItemWithImageLeftData, MenuItemWithImageLeftViewHolder>(MenuItemWithImageLeftData::class.java) {
    override fun bindView(item: MenuItemWithImageLeftData, holder: MenuItemWithImageLeftViewHolder?) {
        val modifiedItem = item
        val modifiedHolder = holder
        super.bindView(modifiedItem, modifiedHolder)
        modifiedHolder?.bind(modifiedItem)
    }

    override fun createViewHolder(parent: ViewGroup): MenuItemWithImageLeftViewHolder {
        return MenuItemWithImageLeftViewHolder(
            ViewInflater.inflate(
                parent,
                "parent",
                R.layout.layout_menu_item_with_image_left,
                parent,
                false
            ),
            MenuItemSocialHelper(),
            interaction
        )
    }

    override fun rebindView(
        item: MenuItemWithImageLeftData,
        holder: MenuItemWithImageLeftViewHolder?,
        payloads: List<Any>
    ) {
        val modifiedItem = item
        // Typed as MenuItemViewHolder, so the payload handlers come from that base type; the base
        // rebind still receives the original holder.
        val modifiedHolder: MenuItemViewHolder? = holder
        super.rebindView(modifiedItem, holder, payloads)
        // Payloads are applied in list order. Types other than the three below are ignored, and an
        // empty list leaves only the base rebind.
        payloads.forEach { payload ->
            when (payload) {
                is MenuItemPayload -> {
                    modifiedHolder?.onQuantityUpdated(payload)
                }
                is MenuItemMaxQuantityAllowedPayload -> {
                    modifiedHolder?.onMaxQuantityUpdated(payload)
                }
                is StepperPayload -> {
                    // Takes no argument, so the stepper state is rebuilt from what the holder
                    // already holds.
                    modifiedHolder?.setStepperState()
                }
            }
        }
    }
}
