package com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.calvizo.calvizoCommonsKit.databinding.InformationStripBinding
import com.daldelia.quickdelivery.common.helpers.StripUpdateListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The information strip shown above the cart: the image and title of the rule set that matches
 * the order value, on the rule set's background colour. A rule set with [InformationRuleSet.ruleState]
 * 1 also plays its confetti animation; -1 (or none) shows the strip still. Taps go to
 * [listener].
 */
class InformationStripSnippetType @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<InformationRuleSet> {

    /** Taps on the strip. */
    interface InformationStripListener {
        fun onInformationStripClicked(data: InformationRuleSet?)
    }

    val binding: InformationStripBinding = InformationStripBinding.inflate(LayoutInflater.from(context), this, true)

    /** Hears taps on the strip; screens clear it when their view goes. */
    var listener: InformationStripListener? = null

    /** Told the background colour resource the strip takes when it shows or hides. */
    var stripUpdateListener: StripUpdateListener? = null

    /** The view model whose rule sets the strip shows, held for the screen; cleared with its view. */
    var mViewModel: ViewModel? = null

    /** The rule set shown, or null before the first [setData]. */
    var currentData: InformationRuleSet? = null
        private set

    init {
        setOnClickListener { listener?.onInformationStripClicked(currentData) }
    }

    override fun setData(data: InformationRuleSet?) {
        currentData = data
        if (data == null) {
            binding.viewData.visibility = View.GONE
            binding.confetti.visibility = View.GONE
            return
        }
        binding.viewData.visibility = View.VISIBLE
        ViewUtils.applyZTextDataDefaults(binding.title, ZTextData.create(22, data.title))
        ViewUtils.loadImageOrHide(binding.image, data.image)
        val bgColor = ColorUtils.resolve(context, data.layoutConfig?.bgColor)
        if (bgColor != null) binding.container.setBackgroundColor(bgColor) else binding.container.background = null
        data.layoutConfig?.elevation?.let { elevation = it.toFloat() }
        if (data.ruleState == 1 && data.animationData != null) {
            binding.confetti.setAnimationData(data.animationData)
        } else {
            binding.confetti.cancelAnimation()
            binding.confetti.visibility = View.GONE
        }
    }
}
