/*
 * Holds the views of one banner row, resolved through the ViewFinder delegate from the item view.
 * It also declares the callback that a listener implements when a banner is selected.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import payments.zomato.ViewFinder
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData

class BannerItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * The title and image ids come from a different R class than the subtitle and container ids.
     */
    private val titleView: TextView by ViewFinder(R.id.title, view)
    private val subtitleView: TextView by ViewFinder(com.application.zomato.R.id.subtitle, view)
    private val containerView: View by ViewFinder(com.application.zomato.R.id.container, view)
    private val imageView: View by ViewFinder(R.id.image, view)

    /**
     * Receives the BannerData of the selected banner.
     */
    interface BannerItemListener {
        fun onBannerSelected(data: BannerData)
    }

    companion object {

    }
}
