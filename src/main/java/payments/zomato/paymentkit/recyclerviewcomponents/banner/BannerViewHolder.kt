/*
 * Holds a banner row's title and layout views, looked up when the holder is constructed. On
 * creation it pads the item view through a layout config whose only non-zero argument is a spacing
 * dimension resource.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * If the layout lacks this id, construction fails here with a null error.
     */
    val title: ZTextView = view.findViewById(R.id.title)

    val linearLayout: View = view.findViewById(com.application.zomato.R.id.linear_layout)

    /**
     * Starts false, and nothing in this class reads it.
     */
    var selected: Boolean = false

    companion object {
    }

    init {
        ViewUtils2.applyPaddingFromConfig(view, LayoutConfigData(0, 0, 0, 0, 0, com.application.zomato.R.dimen.sushi_spacing_macro))
    }
}
