package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import com.zomato.library.editiontsp.misc.models.EditionGenericBannerData
import com.zomato.library.editiontsp.misc.views.EditionBannerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The banner of an edition page or form ([EditionGenericBannerData]) on an [EditionBannerView]; its
 * close icon goes to [interaction], its button to [clickListener].
 */
class EditionBannerVR(
    private val interaction: EditionBannerView.Interaction? = null,
    private val clickListener: EditionBannerView.ClickListener? = null
) : UniversalViewRenderer<EditionGenericBannerData, EditionViewHolder<EditionBannerView>>(EditionGenericBannerData::class.java) {

    override fun createViewHolder(parent: ViewGroup): EditionViewHolder<EditionBannerView> =
        EditionViewHolder(
            EditionBannerView(parent.context, interaction = interaction, clickListener = clickListener).apply {
                layoutParams = editionRowParams(parent)
            }
        )

    override fun bindView(item: EditionGenericBannerData, holder: EditionViewHolder<EditionBannerView>?) {
        super.bindView(item, holder)
        val view = holder?.view ?: return
        view.position = holder.bindingAdapterPosition
        view.setData(item)
    }
}

/** The banners of the additional form (the form mapper adds them as [EditionGenericBannerData]). */
typealias EditionImageRenderer = EditionBannerVR
