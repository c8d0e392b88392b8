/*
 * Shows one contact as a list row: an inflated layout with a title, a subtitle, an optional radio
 * button and an optional action button. The renderer sets interaction and hideRadioButton right
 * after construction. setData then runs on every bind, so each branch sets visibility both ways to
 * clear what a recycled view showed before.
 */
package com.library.zomato.ordering.orderForSomeOne.view.viewrenderer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.application.zomato.newRestaurant.viewholders.ViewClickListener
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setTextAndUpdateVisibility

class ContactSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataBindable<ContactSectionItem> {
    /**
     * Assigned by ContactSectionRenderer and null until then.
     */
    var interaction: ContactSectionListener? = null

    var titleView: ZTextView?

    var subtitleView: ZTextView?

    var radioButton: ZRadioButton?

    var actionButton: ZButton?

    var hideRadioButton: Boolean? = null

    /**
     * Inflates into this FrameLayout itself and looks up the child views once, so setData only has
     * to update them.
     */
    init {
        View.inflate(context, R.layout.other_contact_item_new, this)
        // Full width and wrap-content height, so a row spans the list and grows with its text.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        actionButton = findViewById(R.id.click_action)
        radioButton = findViewById(R.id.selected)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
    }

    override fun setData(item: ContactSectionItem?) {
        // A null item returns early and leaves the row showing whatever it held before.
        item ?: return

        // Comparing with true makes a null flag count as false, so the radio button shows unless
        // hiding was asked for.
        if (true == hideRadioButton) {
            radioButton?.visibility = View.GONE
        } else {
            radioButton?.visibility = View.VISIBLE
            radioButton?.isChecked = item.isSelected
        }

        titleView.setTextAndUpdateVisibility(
            ZTextData.create(
                24,
                item.titleData,
                colorResId = R.color.sushi_black
            )
        )

        subtitleView.setTextAndUpdateVisibility(
            ZTextData.create(
                24,
                item.subtitleData,
                colorResId = R.color.sushi_black
            )
        )

        // The action button appears only when rightButton has non-blank text; a null button or
        // blank text hides it.
        if (item.rightButton?.text.isNullOrBlank().not()) {
            actionButton?.setButtonData(item.rightButton)
            actionButton?.visibility = View.VISIBLE
            // With no clickAction, the button still shows but is made non-clickable.
            item.rightButton?.clickAction?.let { clickAction ->
                actionButton?.isClickable = true
                actionButton?.setOnClickListener(
                    ViewClickListener(item, 5, clickAction, this)
                )
            } ?: run {
                actionButton?.isClickable = false
            }
        } else {
            actionButton?.visibility = View.GONE
        }

        // The whole row gets a new listener carrying the current item on each bind, so a recycled
        // row never reports its previous contact.
        setOnClickListener(ActionClickListener(this, 29, item))
    }

    companion object {
        const val LAYOUT_TYPE = 0
    }
}
