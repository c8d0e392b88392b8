/*
 * Feeds values from one observed source into the gift cart fragment, and the kind given at
 * construction picks the branch. Kind 0 shows the value as a short toast, and kind 1 wires the
 * navbar back area and sets the title from HeaderData. Any other kind hands an ActionItemData to
 * the fragment and then to OrderActionHandler. Each value is cast to the type its kind expects, so
 * an instance must observe a source of that type or the cast throws.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.widget.Toast

import androidx.lifecycle.Observer

import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.HeaderData

class GiftCartActionObserver(
    private val kind: Int,
    private val fragment: GiftCartFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val message = t as String?
                    if (isAdded) {
                        activity?.run {
                            // The toast appears only while the fragment is attached and its
                            // activity is neither finishing nor destroyed.
                            if (isFinishing.not() && isDestroyed.not()) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

            1 -> {
                with(fragment) {
                    val headerData = t as HeaderData?

                    navbarLeftClickArea?.setOnClickListener(
                        ClickDispatcher(this, 26)
                    )

                    navbarTitle?.let {
                        // A null header still sets the title, passing null text to
                        // ZTextData.create.
                        ViewUtils2.applyZTextDataDefaults(it, ZTextData.Companion.create(35, headerData?.title))
                    }
                }
            }

            else -> {
                with(fragment) {
                    val clickAction = t as ActionItemData?
                    handleClickAction(clickAction)

                    // handleClickAction has already run even if the fragment is detached. Because
                    // with is inline, this return leaves onChanged and skips only the
                    // OrderActionHandler call.
                    if (isAdded.not()) {
                        return
                    }
                    activity?.run {
                        if (isFinishing.not() && isDestroyed.not()) {
                            com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(this, clickAction!!, null)
                        }
                    }
                }
            }
        }
    }
}
