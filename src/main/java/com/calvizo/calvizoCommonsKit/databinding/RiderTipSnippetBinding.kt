/*
 * Holds the rider tip snippet's views, passed in already found through the constructor. There is
 * no lookup or inflate here. @JvmField exposes each child as a plain field to Java callers, while
 * rootView stays private and is read only through getRoot.
 */
package com.calvizo.calvizoCommonsKit.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/** Binding of qd_layout_crystal_rider_tip_snippet: the rider tip snippet's views. */
class RiderTipSnippetBinding(
    private val rootView: LinearLayout,
    @JvmField val giveRiderTipButton: ZButton,
    @JvmField val leftImage: ZRoundedImageView,
    @JvmField val subtitle: ZTextView,
    @JvmField val tipLayout: CartRiderTipOptionView,
    @JvmField val tipTitle: ZTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
