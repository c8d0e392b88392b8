/*
 * Picks spacing for each reward list item from its type: the variable rule returns a pixel offset
 * read from dimension resources, and the no-spacing rule singles out text items.
 */
package com.zomato.library.editiontsp.reward

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type25.ZV2ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.viewpager.generic.ViewPagerGenericSnippetData

/**
 * Both rules look up the adapter item at the given index on every call, so they follow the
 * adapter's current contents; for example, a HorizontalRvData row gets the dimen_0 offset, a
 * ZV2ImageTextSnippetDataType25 gets sushi_spacing_alone, and any unlisted type gets
 * sushi_spacing_base.
 */
class EditionRewardSpacingConfiguration(adapter: UniversalAdapter) :
    BaseSpacingConfigurationProvider(
        variableSpacingRules = { index ->
            when (adapter.getItem(index)) {
                is EditionImageTextSnippetType3Data,
                is HorizontalRvData,
                is ViewPagerGenericSnippetData,
                is EditionCardDisplayModel,
                is EditionButtonData -> ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                is ZV2ImageTextSnippetDataType25 -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                else -> ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
        },
        // Text items get no spacing at all
        noSpacingRules = { index ->
            when (adapter.getItem(index)) {
                is ZTextViewItemRendererData -> true
                else -> false
            }
        }
    )
