package payments.zomato.upibind.flows.onboarding.fragments.select_bank.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData
import payments.zomato.upibind.upiui.popularbankview.ZPopularBankView

/**
 * A popular bank on the UPI onboarding's select-bank page ([ZPopularBankView] inside); a tap on it tells
 * [interaction] which bank the user picked. The click listeners of the page's lists reach it through the
 * static forms below, which all do the same.
 */
class PopularBankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told which bank the user picked. */
    interface Interaction {
        fun onPopularBankClicked(data: PopularBankViewData?)
    }

    var interaction: Interaction? = null

    val bankView = ZPopularBankView(context)

    init {
        addView(bankView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bankView.listener = object : ZPopularBankView.PopularBankClickListener {
            override fun onPopularBankClicked(data: PopularBankViewData?) {
                interaction?.onPopularBankClicked(data)
            }
        }
    }

    companion object {

        /** [data], the bank of [view], was picked. */
        @JvmStatic
        fun onPopularBankClicked(view: PopularBankView?, data: PopularBankViewData?) {
            view?.interaction?.onPopularBankClicked(data)
        }

        /** The same as [onPopularBankClicked]. */
        @JvmStatic
        fun handleClick(view: PopularBankView?, data: PopularBankViewData?) = onPopularBankClicked(view, data)

        /** The same as [onPopularBankClicked]. */
        @JvmStatic
        fun onBankClicked(view: PopularBankView?, data: PopularBankViewData?) = onPopularBankClicked(view, data)

        /** The same as [onPopularBankClicked]. */
        @JvmStatic
        fun listener(view: PopularBankView?, data: PopularBankViewData?) = onPopularBankClicked(view, data)

        /** The same as [onPopularBankClicked]. */
        @JvmStatic
        fun action(view: PopularBankView?, data: PopularBankViewData?) = onPopularBankClicked(view, data)
    }
}
