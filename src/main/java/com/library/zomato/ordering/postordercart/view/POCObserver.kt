/*
 * Drives two POCFragment outputs from LiveData, chosen by kind. Kind 0 takes an action item with
 * an optional callback and hands it to OrderActionHandler, but only while the fragment is attached
 * and its activity is alive. Any other kind rebuilds the footer from POCFooterData: the container
 * is hidden for null data. Otherwise it is emptied and refilled with one full-width ZButton per
 * vertical button, each with its own enabled state, press animation, margins and click listener. A
 * ViewActionRunnable is then posted to the container.
 */
package com.library.zomato.ordering.postordercart.view

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.postordercart.data.POCFooterData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import android.animation.AnimatorInflater
import android.widget.LinearLayout
import com.library.zomato.ordering.init.OrderActionHandler

class POCObserver(private val fragment: POCFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
               (it as Pair<ActionItemData?, ActionCallback?>?)?.let { pair ->
                   pair.first?.let { actionItem ->
                       if (fragment.isAdded) {
                           // Nothing happens when the pair or its action item is null; the
                           // callback may be null and is passed on as is.
                           fragment.activity?.takeIf { !(it.isFinishing or it.isDestroyed) }?.apply {
                               OrderActionHandler.instance?.handleActionItem(this,
                                       actionItem, pair.second)
                           }
                       }
                   }
               }
            }
            else -> {
                val buttonData = it as POCFooterData?
                val findViewById = fragment.footerContainer
                // Visibility follows whether data is present, so a null emission hides the footer
                // but leaves its old buttons in place.
                findViewById.isVisible = buttonData != null
                buttonData?.let { poc ->
                    fragment.footerContainer.removeAllViews()
                    poc.verticalButtons?.let { vbd ->
                        fragment.footerContainer.context?.let {
                            vbd.forEachIndexed { index, data ->
                                val zbutton = ZButton(it).apply {
                                    // Runs for every button each time footer data is emitted, so a
                                    // repeated emission tracks the same buttons again.
                                    kotlin.jvm.internal.t.h?.getTrackingProvider()?.trackButton(data)
                                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    setData(data, R.dimen.dimen_0)
                                    // Only isActionDisabled == 1 disables the button; 0, any other
                                    // value or null leaves it enabled.
                                    isEnabled = data.isActionDisabled != 1
                                    // Only enabled buttons get the scale press animation, so
                                    // disabled ones show no press feedback.
                                    stateListAnimator = if (isEnabled)
                                        AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
                                    else
                                        null
                                    // Buttons of type "text" use sushi_spacing_loose here, and
                                    // every other type uses padding_side.
                                    val paddingValue = if (data.type == "text")
                                        ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_loose,
                                                context)
                                    else
                                          ViewUtils2.getDimensionPixel(R.dimen.padding_side, context)

                                    // paddingHorizontal and paddingValue2 both resolve to
                                    // padding_side, so only paddingValue and paddingBottom vary by
                                    // type and position.
                                    val paddingHorizontal =  ViewUtils2.getDimensionPixel(R.dimen.padding_side, context)

                                    val paddingValue2 = ViewUtils2.getDimensionPixel(R.dimen.padding_side, context)

                                    // The last button gets a larger bottom margin
                                    val paddingBottom = if (index == vbd.size - 1) {
                                        // For example, with three buttons the one at index 2 takes
                                        // sushi_spacing_loose if its type is "text" and
                                        // sushi_spacing_extra otherwise.
                                        if (data.type == "text") {
                                            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_loose, context)
                                        } else {
                                            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_extra, context)
                                        }
                                    } else {
                                        // Earlier buttons, such as index 0 and 1 of three, take
                                        // padding_side for "text" and dimen_0 for any other type.
                                        if (data.type == "text") {
                                            ViewUtils2.getDimensionPixel(R.dimen.padding_side, context)
                                        } else {
                                            ViewUtils2.getDimensionPixel(R.dimen.dimen_0, context)
                                        }
                                    }

                                    ViewUtils2.setMarginsIfChanged(this, paddingHorizontal,
                                            paddingValue, paddingValue2, paddingBottom)
                                    // Each button's click goes through ClickDispatchListener,
                                    // which gets the fragment and that button's own data.
                                    setOnClickListener(ClickDispatchListener(fragment, 4, data))
                                }
                                fragment.footerContainer.addView(zbutton)
                            }
                        }
                        // Posted after all buttons are added, so it runs on a later main-thread
                        // pass with the views already in the container; it is never posted when
                        // verticalButtons is null.
                        fragment.footerContainer.post(ViewActionRunnable(fragment, 17))
                    }
                }
            }
        }
    }
}
