package payments.zomato.paymentkit.retry.recyclerview

import android.app.Application
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class RetryStyle(application: Application, val primaryText: String?, val secondaryText: String?){

    /**
     * Resolved once at construction. Later resource changes are not seen by this instance.
     */
    val chevronIcon: String = application.resources.getString(R.string.icon_font_chevron_right_large)
    val macroSpacing: Float = ResourceHelper.getDimensionPx(R.dimen.sushi_spacing_macro).toFloat()
    val picoSpacing: Int = ResourceHelper.getDimensionPx(R.dimen.sushi_spacing_pico)

    /** The background of the retry list's payment option rows. */
    val optionColor: Int? = application.resources.getColor(R.color.sushi_white, null)

    /** The corner radius of an option row. */
    val optionCornerRadius: Float
        get() = macroSpacing

    /** The inner padding of an option row. */
    val optionPadding: Int
        get() = picoSpacing

    /** The source sent with the option rows' events: the payment's track id ([primaryText]). */
    val trackingSource: String?
        get() = primaryText

    /** A description the rows' events send in place of the method's own; none by default. */
    val descriptionOverride: String? = null

}

/** [RetryStyle] under the name the retry list's builder reads it by. */
typealias RetryListCurator = RetryStyle
