/*
 * Binds a top-search suggestion row by filling an icon, a title and a subtitle view from a
 * TopSearchSnippetV2. All three use the same sushi_red_500 color resource.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.location.search.api.TopSearchSnippetV2
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class TopSearchSnippetV2ViewModel(itemView: View) : ItemViewModel() {

    var snippet: TopSearchSnippetV2? = null

    /**
     * Views are found once, when the view model is built. Each is nullable and is skipped if the
     * layout lacks its id.
     */
    val iconView: ZIconFontTextView? = itemView.findViewById(R.id.location_icon)
    val titleView: ZTextView? = itemView.findViewById(R.id.location_item)
    val subtitleView: ZTextView? = itemView.findViewById(R.id.location_subtitle)

    override fun setItem(item: Any?) {
        snippet = item as TopSearchSnippetV2?
        snippet?.let {
            iconView?.apply { ViewUtils.setIconData(this, ZIconData.create(it.icon, colorResId = R.color.sushi_red_500)) }
            titleView?.apply { ViewUtils.setTextData(this, ZTextData.create(34, it.title, colorResId = R.color.sushi_red_500)) }
            subtitleView?.apply { ViewUtils.setTextData(this, ZTextData.create(13, it.subtitle, colorResId = R.color.sushi_red_500)) }
        }
    }
}
