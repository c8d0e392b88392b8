/*
 * Binds a TopSearchSnippet row: three views found at construction are filled with the snippet's
 * icon, title and subtitle, each in the sushi_red_400 color.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.appsflyer.R
import com.library.zomato.ordering.location.search.api.TopSearchSnippet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class TopSearchSnippetViewModel(itemView: View) : ItemViewModel() {

    var snippet: TopSearchSnippet? = null

    /**
     * The icon and title ids resolve through the imported R class, while the subtitle id and every
     * color use the fully qualified com.application.zomato.R.
     */
    val iconView: ZIconFontTextView? = itemView.findViewById(R.id.icon)
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(com.application.zomato.R.id.subtitle)

    override fun setItem(item: Any?) {
        snippet = item as TopSearchSnippet?
        snippet?.let {
            iconView?.apply { ViewUtils.setIconData(this, ZIconData.create(it.icon, colorResId = com.application.zomato.R.color.sushi_red_400)) }
            titleView?.apply { ViewUtils.setTextData(this, ZTextData.create(25, it.title, colorResId = com.application.zomato.R.color.sushi_red_400)) }
            subtitleView?.apply { ViewUtils.setTextData(this, ZTextData.create(23, it.subtitle, colorResId = com.application.zomato.R.color.sushi_red_400)) }
        }
    }
}
