/*
 * Shows one recharge amount pill: a layout inflated into this LinearLayout holds a title and a
 * subtitle, and setData styles its container from a ZWalletPillData (height, colors, corner
 * radius, stroke, elevation, margins and padding). The view keeps the data it was last bound to,
 * and a click anywhere on it passes that data to the listener. A click before any setData
 * therefore reports null.
 */
package payments.zomato.wallet.rechargeCart.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import payments.zomato.wallet.rechargeCart.data.ZWalletPillData

class ZWalletPillView : LinearLayout, DataBindable<ZWalletPillData>{

    var listener: OnPillClickListener? = null
    private val resources: Resources = context.resources
    private val pillContainer: LinearLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private var pillData : ZWalletPillData? = null
    /**
     * Height used when the bound data gives no pillHeight.
     */
    private val defaultPillHeight = ResourceHelper.getDimensionPixelOffset(R.dimen.size_44)


    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface OnPillClickListener {
        fun onPillClicked(data: ZWalletPillData?)
    }


    constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE,
        listener: OnPillClickListener? = null
    ) : super(context, attrs, defStyleAttr) {
        this.listener = listener
        View.inflate(context, R.layout.zwallet_pill_view, this )
        pillContainer = findViewById(R.id.pill_view_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        // The lambda reads listener when the click happens, so a listener assigned after
        // construction still gets clicks.
        setOnClickListener {
            this.listener?.onPillClicked(pillData)
        }
    }



    override fun setData(data: ZWalletPillData?) {
        // Stored before the null check, so binding null makes later clicks report null while the
        // old styling stays on screen.
        pillData = data
        data?.let {
            // Fresh layout params replace the old ones on every bind, which also drops any margins
            // from an earlier bind.
            pillContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                data.pillHeight ?: defaultPillHeight
            )
            ViewUtils2.applyZTextDataDefaults(titleView, ZTextData.create(24, it.titleData))
            ViewUtils2.applyZTextDataDefaults(subtitleView, ZTextData.create(11, it.subtitleData))
            // When getColorFromData yields null, the background falls back to sushi_white and the
            // border to sushi_grey_300; the corner radius falls back to corner_radius_base, and
            // the stroke width is sushi_spacing_pico.
            val bg = ViewUtils2.getColorFromData(context, it.bgColor)
                ?: resources.getColor(R.color.sushi_white)
            val corner = it.cornerRadius ?: resources.getDimension(R.dimen.corner_radius_base)
            val border = ViewUtils2.getColorFromData(context, it.borderColor)
                ?: resources.getColor(R.color.sushi_grey_300)
            ViewUtils2.applyStrokedBackgroundDefaults(
                pillContainer,
                bg,
                corner ,
                border,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
            // Elevation is set only when present, so a later bind without it keeps the earlier
            // elevation.
            it.elevation?.let {
                pillContainer.elevation = it.toFloat()
            }
            it.layoutConfigData?.let {
                // Margins are applied after the layout params are replaced above, which would
                // otherwise discard them.
                ViewUtils2.applyMarginsFromConfig(pillContainer, it)
                ViewUtils2.applyPaddingFromConfig(pillContainer, it)
            }

        }
    }
}
