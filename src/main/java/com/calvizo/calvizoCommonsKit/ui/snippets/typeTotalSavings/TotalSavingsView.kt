/*
 * Renders a total savings row: title, subtitle and right text views inside a container whose
 * background and padding depend on a width flag. The constructor inflates the layout, fails fast
 * if any of the three text views is missing and stores them in a binding. setData drives
 * everything else by calling the three text setters and then setFullWidth. Each text setter leaves
 * its view untouched when its field is null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchPullBinding
import androidx.viewbinding.ViewBindings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TotalSavingsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle), DataBindable<TotalSavingsData> {

    val binding: AutoSwitchPullBinding

    init {
        // Turning off clipping lets children draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_total_savings, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // Id of the first required child that is missing from the inflated layout.
        var missingId = R.id.right_text
        val rightText = ViewBindings.findChildViewById(view, R.id.right_text) as ZTextView?
        var subtitle: ZTextView? = null
        var title: ZTextView? = null
        // The lookups are nested so that missingId always names the first absent view, checked in
        // this order: right_text, then subtitle, then title.
        if (rightText != null) {
            missingId = R.id.subtitle
            subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as ZTextView?
            if (subtitle != null) {
                missingId = com.appsflyer.R.id.title
                title = ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as ZTextView?
            }
        }
        if (rightText == null || subtitle == null || title == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = AutoSwitchPullBinding(layout, layout, rightText, subtitle, title, 2)
    }

    /**
     * Full width uses the plain rectangle with dimen_12 padding on every side; otherwise the
     * rounded rectangle is used with dimen_12 left and right and dimen_20 top and bottom.
     */
    private fun setFullWidth(isFullWidth: Boolean) {
        when (isFullWidth) {
            true -> {
                (binding.container as ConstraintLayout).background =
                    ResourceHelper.getDrawable(R.drawable.qd_rectangle)
                (binding.container as ConstraintLayout).setPadding(
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12)
                )
            }
            else -> {
                (binding.container as ConstraintLayout).background =
                    ResourceHelper.getDrawable(R.drawable.qd_rounded_rectangle)
                (binding.container as ConstraintLayout).setPadding(
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_20),
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12),
                    ResourceHelper.getDimensionPixelSize(R.dimen.dimen_20)
                )
            }
        }
    }

    /**
     * When the title is null, the view keeps whatever text it already held.
     */
    fun setTitle(data: TotalSavingsData) {
        data.title?.let { title: ZTextData ->
            ViewUtils.applyZTextDataDefaults(
                binding.title as ZTextView,
                title
            )
        }
    }

    fun setSubtitle(data: TotalSavingsData) {
        data.subtitle?.let { title: ZTextData ->
            ViewUtils.applyZTextDataDefaults(
                binding.subtitle as ZTextView,
                title
            )
        }
    }

    /**
     * Fills right_text from the value field, not from a field named after the view.
     */
    fun setRightText(data: TotalSavingsData) {
        data.value?.let { title: ZTextData ->
            ViewUtils.applyZTextDataDefaults(
                binding.rightText as ZTextView,
                title
            )
        }
    }

    override fun setData(data: TotalSavingsData?) {
        // Null data returns early, leaving every view as the last bind set it.
        if (data == null) return
        setTitle(data)
        setSubtitle(data)
        setRightText(data)
        // Runs after the text setters; a null isFullWidth falls back to the rounded style with the
        // larger vertical padding.
        setFullWidth(data.isFullWidth ?: false)
    }
}
