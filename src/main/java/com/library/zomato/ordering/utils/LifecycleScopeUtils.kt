package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.databinding.BadgeBinding
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.setImageData

/** The coroutine scope of a screen's lifecycle, and the short messages screens show from it. */
object LifecycleScopeUtils : EventKeyProvider {

    /** Also posted as an event key (CommonsEvent(LifecycleScopeUtils, null)). */
    override fun getKey(): String = LifecycleScopeUtils::class.java.canonicalName

    /** The scope tied to [owner]'s lifecycle: its coroutines are cancelled when the owner is destroyed. */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Shows [message] in a short toast; an empty or null message shows nothing. */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showErrorToast(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorMessage(context: Context, message: String?) = showToast(context, message)

    /** Shows [message] over [activity] unless it is finishing or already destroyed. */
    @JvmStatic
    fun showActivityToast(activity: Activity, message: String?) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            showToast(activity, message)
        }
    }

    /**
     * The action a product card's stepper hands to its listener: "ADD_TO_CART" or
     * "REMOVE_FROM_CART" (the card interaction's name, which the cards' tracking maps are keyed
     * by) carrying the card's click action.
     */
    @JvmStatic
    fun createCartAction(type: CartActionType, clickAction: ActionItemData?): CalvizoGenericActionData =
        CalvizoGenericActionData(
            type = when (type) {
                CartActionType.ADD -> ProductCardInteractionEnum.ADD_TO_CART.name
                CartActionType.REMOVE -> ProductCardInteractionEnum.REMOVE_FROM_CART.name
            },
            data = clickAction
        )

    /** Same as [createCartAction]; the name the small product card uses. */
    @JvmStatic
    fun buildCartActionData(type: CartActionType, clickAction: ActionItemData?): CalvizoGenericActionData =
        createCartAction(type, clickAction)

    /**
     * Shows [badge] in a product card's badge row (layoutType 0: an image, a text and the row):
     * its text in its text colour, its image and its background colour. The row is hidden when
     * there is no badge or the badge has neither text nor image; colours that do not parse are
     * left as the layout has them.
     */
    @JvmStatic
    fun bindBadge(binding: BadgeBinding, badge: Product.Badge?) {
        val root = binding.root
        if (badge == null || (badge.text.isNullOrBlank() && badge.imageUrl.isNullOrBlank())) {
            root.visibility = View.GONE
            return
        }
        root.visibility = View.VISIBLE
        (binding.textContent as? ZTextView)?.let { textView ->
            if (badge.text.isNullOrBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = badge.text
                parseColor(badge.textColor)?.let { textView.setTextColor(it) }
            }
        }
        (binding.imageView as? android.widget.ImageView)?.let { imageView ->
            if (badge.imageUrl.isNullOrBlank()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                setImageData(imageView, ImageData(badge.imageUrl), null)
            }
        }
        parseColor(badge.bgColor)?.let { root.setBackgroundColor(it) }
    }

    private fun parseColor(color: String?): Int? =
        if (color.isNullOrBlank()) null else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
}
