/*
 * Shows a credits strip row: a wallet icon on a rounded gray background, a title, and a checkbox
 * whose changes reach a CreditsStripListener. The init block inflates the layout, binds its child
 * views, and sets the checkbox and root listeners. setData then fills the bound views. One type-0
 * CheckBoxCheckedListener handles checkbox changes; setData detaches it and reattaches it around
 * its own updates.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.calvizo.calvizoCommonsKit.databinding.CreditsStripBinding
import com.library.zomato.ordering.feed.model.action.ViewBindingUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CreditsStripView @JvmOverloads constructor(
    ctx: Context,
    ctr: CreditsStripListener? = null,
    attr: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : LinearLayout(ctx, attr, defStyle), DataBindable<CreditsStripData> {

    /**
     * Kept in a field so setData can reattach this same instance after silencing the checkbox.
     * Type 0 forwards changes to ctr and does nothing when ctr is null.
     */
    private val checkedListener = CheckBoxCheckedListener(ctr, 0)

    val binding: CreditsStripBinding

    init {
        // The layout is inflated without attaching and then added by hand, so its root becomes a
        // child of this LinearLayout.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_calvizo_cash, this, false)
        addView(view)
        // binding must be assigned before the listener setup below uses it. bind throws if the
        // layout lacks a required view.
        binding = bind(view)
        (binding.checkbox as CheckBox).setOnCheckedChangeListener(checkedListener)
        // A click on the row's root is handled separately from the checkbox, by a
        // CartClickListener that is given this view.
        binding.root.setOnClickListener(
                CartClickListener(
                    this,
                    4
                )
            )
    }

    // Looks up the inflated layout's child views, failing on the first one that is missing.
    private fun bind(view: View): CreditsStripBinding {
        // missingId moves forward before each lookup so the error names the first absent view. For
        // example, if the image is missing, the message names calvizo_cash_img.
        var missingId = R.id.calvizo_cash_checkbox
        val checkbox = ViewBindingUtils.findChildViewById(R.id.calvizo_cash_checkbox, view) as CheckBox?
        if (checkbox != null) {
            missingId = R.id.calvizo_cash_image_container
            val imageContainer =
                ViewBindingUtils.findChildViewById(R.id.calvizo_cash_image_container, view) as FrameLayout?
            if (imageContainer != null) {
                missingId = R.id.calvizo_cash_img
                val image = ViewBindingUtils.findChildViewById(R.id.calvizo_cash_img, view) as ImageView?
                if (image != null) {
                    missingId = R.id.calvizo_cash_text
                    val text = ViewBindingUtils.findChildViewById(R.id.calvizo_cash_text, view) as ZTextView?
                    if (text != null) {
                        // The root is cast without a check and passed as both the first and the
                        // last binding argument.
                        val root = view as LinearLayout
                        return CreditsStripBinding(root, checkbox, imageContainer, image, text, root)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setData(data: CreditsStripData?) {
        with(binding) {
            // The icon and its background are fixed resources, applied again on every bind
            // whatever the data holds.
            image.setImageResource(R.drawable.qd_ic_wallet)
            imageContainer.setBackgroundResource(R.drawable.qd_bg_rounded_gray)
            ViewUtils2.applyZTextDataDefaults(text, data?.title)
            // A null isCreditApplied leaves the checkbox in its current state. The checked-change
            // listener is detached while isChecked is set here, so ctr is not told of it.
            data?.isCreditApplied?.let {
                (checkbox as CheckBox).setOnCheckedChangeListener(null)
                (checkbox as CheckBox).isChecked = it
                (checkbox as CheckBox).setOnCheckedChangeListener(checkedListener)
            }
        }
    }

    companion object {
        /**
         * Default style value passed to the LinearLayout constructor when none is given.
         */
        private const val DEFAULT_VALUE = 0
    }
}
