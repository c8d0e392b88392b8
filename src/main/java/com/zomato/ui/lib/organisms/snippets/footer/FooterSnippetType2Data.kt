/*
 * Holds the server-driven content for a footer snippet. Gson fills the @Expose fields from JSON
 * keys such as "title", "gradient" and "click_action". FooterSnippetType2View reads these fields
 * in setData to choose the image, style the title, paint the gradient background and set the
 * spacing.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

data class FooterSnippetType2Data(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("gradient")
    val bgGradient: GradientColorData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    val logoResId: Int? = null,
    val layoutConfigData: LayoutConfigData? = null,
    val textLayoutConfigData: LayoutConfigData? = null,
    val imageLayoutConfigData: LayoutConfigData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    val drawablePadding: Int? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseTrackingData(), UniversalFooterViewRenderer.FooterData, EditionKycEventObserver, ActionItemProvider,
    HasTagData, BgColorProvider, ActionProvider, RadiusProvider
