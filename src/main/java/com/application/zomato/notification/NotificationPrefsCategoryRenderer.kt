/*
 * Builds one notification-preferences category row entirely in code and keeps its header switch
 * and per-notification switches in step. The holder lays out a header (title, subtitle and switch)
 * above a container that bindItems refills with one SwitchCompat per toggle on each bind. Flipping
 * the header writes the new state into every changeable toggle and reports each one. Flipping one
 * notification reports it, recomputes the header and rebinds the row. All switch state lives in
 * the bound item's data, and the views are rebuilt from it.
 */
package com.application.zomato.notification

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.notification.data.NotificationPrefsCategoryData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * One category of the notification preferences list: its title and subtitle, a switch for the
 * whole category, and one switch per notification of the category. A switch of an
 * action-disabled notification cannot be changed. Every change is reported to [listener].
 */
class NotificationPrefsCategoryRenderer(
    private val listener: NotificationPrefsListener?
) : UniversalViewRenderer<NotificationPrefsCategoryData, NotificationPrefsCategoryRenderer.CategoryViewHolder>(
    NotificationPrefsCategoryData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): CategoryViewHolder {
        val context = parent.context
        // The same base spacing pads all four sides of the row.
        val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return CategoryViewHolder(root)
    }

    override fun bindView(item: NotificationPrefsCategoryData, holder: CategoryViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item, listener)
    }

    class CategoryViewHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {

        private val headerRow = LinearLayout(root.context).apply { orientation = LinearLayout.HORIZONTAL }
        private val texts = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        private val title = ZTextView(root.context)
        private val subtitle = ZTextView(root.context)
        private val headerSwitch = SwitchCompat(root.context)
        private val itemsContainer = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }

        init {
            texts.addView(title)
            texts.addView(subtitle)
            // Zero width with weight 1 lets the texts take all the width the switch leaves.
            headerRow.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            headerRow.addView(headerSwitch)
            root.addView(headerRow)
            root.addView(itemsContainer)
        }

        fun bind(item: NotificationPrefsCategoryData, listener: NotificationPrefsListener?) {
            ViewUtils.setTextData(title, ZTextData.create(44, item.titleData))
            ViewUtils.setTextData(subtitle, ZTextData.create(13, item.subtitleData))

            // The listener is removed before the state is set, so binding reports nothing.
            headerSwitch.setOnCheckedChangeListener(null)
            // A missing header toggle shows as off.
            headerSwitch.isChecked = item.headerToggle?.isSelected == true
            headerSwitch.setOnCheckedChangeListener { _, isChecked ->
                item.headerToggle?.isSelected = isChecked
                // The whole category follows the header, except notifications the user may not
                // change.
                item.toggleItems?.forEach { toggleItem ->
                    val toggle = toggleItem.toggleData
                    // An isActionDisabled of exactly 1 marks a locked toggle, and null or any
                    // other value counts as changeable. Locked toggles keep their state and are
                    // not reported.
                    if (toggle != null && toggle.isActionDisabled != 1) {
                        toggle.isSelected = isChecked
                        listener?.setToggleSelected(toggle.id, isChecked)
                    }
                }
                // The item switches are rebuilt so they show the states just written above.
                bindItems(item, listener)
            }
            bindItems(item, listener)
        }

        private fun bindItems(item: NotificationPrefsCategoryData, listener: NotificationPrefsListener?) {
            // Old switches are dropped first, so each bind leaves one switch per toggle that has
            // toggleData; toggles without it get no switch.
            itemsContainer.removeAllViews()
            item.toggleItems?.forEach { toggleItem ->
                val toggle = toggleItem.toggleData ?: return@forEach
                val itemSwitch = SwitchCompat(root.context)
                itemSwitch.text = toggleItem.titleData?.text
                itemSwitch.isChecked = toggle.isSelected == true
                // Locked toggles still show their state but cannot be flipped.
                itemSwitch.isEnabled = toggle.isActionDisabled != 1
                itemSwitch.setOnCheckedChangeListener { _, isChecked ->
                    toggle.isSelected = isChecked
                    listener?.setToggleSelected(toggle.id, isChecked)
                    // The header is on only while every notification of the category is on.
                    val allSelected = item.toggleItems?.all { it.toggleData?.isSelected == true } == true
                    item.headerToggle?.isSelected = allSelected
                    // The listener is detached before the header is set. For example, with A on
                    // and B off, turning B on makes allSelected true, and an attached listener
                    // would then rewrite every changeable toggle.
                    headerSwitch.setOnCheckedChangeListener(null)
                    headerSwitch.isChecked = allSelected
                    // Rebinding from inside this switch's own listener rebuilds the whole row,
                    // this switch included, from the updated data.
                    bind(item, listener)
                }
                itemsContainer.addView(itemSwitch)
            }
        }
    }
}
