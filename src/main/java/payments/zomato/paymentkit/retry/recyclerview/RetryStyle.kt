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

}
