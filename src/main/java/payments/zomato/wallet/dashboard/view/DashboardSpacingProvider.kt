package payments.zomato.wallet.dashboard.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/** Spaces each dashboard item by the spacing its data carries; an item without one gets none. */
class DashboardSpacingProvider(private val fragment: ZWalletDashboardFragment) : ItemDecorationProvider.SpacingConfigurationProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (fragment.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
