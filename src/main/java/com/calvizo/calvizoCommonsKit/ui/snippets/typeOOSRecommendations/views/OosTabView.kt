/*
 * A product tab that inflates its own layout, checks for its required child views, and restyles
 * itself for a selected or normal state. The binding is built at construction time, so setState
 * and setData can be called any time afterwards. setState changes the container's background,
 * padding, margins and elevation. setData shows the product name and sets a click listener on the
 * root.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher
import androidx.viewbinding.ViewBindings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class OosTabView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<Product> {

    // Inflates the tab layout into this view and binds its required children
    @JvmField
    val binding: ToolbarBinding = run {
        // Passing this as parent with attachToRoot false lets layout params come from this
        // LinearLayout, and the explicit addView then attaches the view.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_oos_tab, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // missingViewId always holds the ID being looked up, so the exception names the first
        // child that was not found. For example, if product_image exists but quantity is absent,
        // the message names quantity.
        var missingViewId = R.id.product_image
        val productImage = ViewBindings.findChildViewById(view, R.id.product_image) as ZRoundedImageView?
        if (productImage != null) {
            missingViewId = R.id.quantity
            val quantity = ViewBindings.findChildViewById(view, R.id.quantity) as ZTextView?
            if (quantity != null) {
                missingViewId = com.appsflyer.R.id.title
                val title = ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as ZTextView?
                if (title != null) {
                    // The same root ConstraintLayout is passed for both of the first two
                    // arguments.
                    return@run ToolbarBinding(layout, layout, productImage, quantity, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both states use the same 8 dimension, but in different places. SELECTED puts it in the last
     * padding slot with elevation 8, and NORMAL puts it in the last margin slot with elevation 0.
     * Any other state leaves the current styling unchanged.
     */
    fun setState(state: OOSTabState) {
        when (state) {
            OOSTabState.SELECTED -> {
                with(binding.container) {
                    background = ContextCompat.getDrawable(context, R.drawable.qd_oos_tab_selected)
                    ViewUtils2.setPaddingFromResources(
                        this,
                        R.dimen.qd_padding_0,
                        R.dimen.qd_padding_0,
                        R.dimen.qd_padding_0,
                        R.dimen.qd_padding_8,
                    )
                    ViewUtils2.setMarginsFromResources(
                        this,
                        R.dimen.qd_margin_0,
                        R.dimen.qd_margin_0,
                        R.dimen.qd_margin_0,
                        R.dimen.qd_margin_0,
                    )
                    elevation = 8f
                }
            }

            OOSTabState.NORMAL -> {
                with(binding.container) {
                    background = ResourceHelper.getDrawable(R.drawable.qd_oos_tab_rounded_rectangle)
                    ViewUtils2.setPaddingFromResources(
                        this,
                        R.dimen.qd_padding_0,
                        R.dimen.qd_padding_0,
                        R.dimen.qd_padding_0,
                        R.dimen.qd_padding_0,
                    )
                    ViewUtils2.setMarginsFromResources(
                        this,
                        R.dimen.qd_margin_0,
                        R.dimen.qd_margin_0,
                        R.dimen.qd_margin_0,
                        R.dimen.qd_margin_8,
                    )
                    elevation = 0f
                }
            }

            else -> {}
        }
    }

    /**
     * A null product sets the text to null. Each call installs a new listener that replaces the
     * previous one, and the cast throws if trailingView is not a ZTextView.
     */
    override fun setData(data: Product?) {
        (binding.trailingView as ZTextView).text = data?.name
        binding.root.setOnClickListener(ClickDispatcher(this, 3))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
