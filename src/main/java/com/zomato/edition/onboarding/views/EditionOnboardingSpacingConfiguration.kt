package com.zomato.edition.onboarding.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * The spacing of the onboarding page's rows: each row keeps the spacing its own data carries (the
 * page's repository gives every section one); rows without any get none.
 */
class EditionOnboardingSpacingConfiguration : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        ((parent.adapter as? UniversalAdapter)?.items?.getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
