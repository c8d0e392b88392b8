/*
 * Renders menu interstitial dish cards in a recycler list. createViewHolder inflates the card and
 * passes the dish-visible listener to the holder. bindView stores the item as the holder's data
 * and fills the image, tags, stepper, texts and background from it. rebindView applies partial
 * payloads that touch only the stepper. A quantity payload writes into the holder's data object,
 * so a full bindView must run before partial rebinds for the count to stick. Visibility is
 * reported to the listener once per item object, guarded by item.isTracked.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuInterstitialItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.MenuInterstitialImageCallback
import com.library.zomato.ordering.menucart.rv.viewholders.MenuInterstitialItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendedItemViewHolder
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.application.zomato.login.v2.LoginHelper
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.zimageloader.ZImageLoader

class MenuInterstitialItemRenderer(
    val listener: MenuRecommendedItemViewHolder.DishVisibleListener?,
    spanCount: Int = 1
) : UniversalViewRenderer<MenuInterstitialItemData, MenuInterstitialItemViewHolder>(MenuInterstitialItemData::class.java) {

    /**
     * Payloads are applied in list order, so if two quantity payloads arrive the later one wins;
     * payloads of any other type are ignored here.
     */
    override fun rebindView(
        item: MenuInterstitialItemData,
        viewHolder: MenuInterstitialItemViewHolder?,
        payloads: List<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        payloads.forEach { payload ->
            if (payload is MenuItemPayload) {
                viewHolder?.apply {
                    // The quantity is written into the bound data so a later full bind shows the
                    // same count; for example qty 3 sets data.count to 3 and the stepper to 3. If
                    // data is null the stepper falls back to 0.
                    this.data?.count = payload.qty
                    stepper.setCount(this.data?.count ?: 0, true)
                }
            } else if (payload is MenuItemMaxQuantityAllowedPayload) {
                viewHolder?.apply {
                    stepper.setMaxCount(payload.maxQuantity)
                }
            }
        }
    }

    override fun bindView(
        item: MenuInterstitialItemData,
        viewHolder: MenuInterstitialItemViewHolder?
    ) {
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            data = item
            // Fresh layout params are set on every bind, so a recycled view never keeps the height
            // of an earlier item: width always matches the parent, and height is itemHeight in
            // pixels when set, otherwise wrap content.
            itemView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                if (data?.itemHeight == null) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    height = data!!.itemHeight!!
                }
            }

            // Only the first left image supplies tag data; tagImage is still bound when there is
            // none, with a null image.
            val tagData = data?.leftImages?.firstOrNull()?.tagData
            tagImage?.also {
                it.bindDefaults(TagData(image = tagData?.image))
            }

            // The tag pill shows only when its text is non-empty; a null tag, a null text or empty
            // text all take the run branch and hide it.
            tagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }?.let { sourceTagData ->
                tagView?.visibility = View.VISIBLE
                // Only these five styling fields are carried over into the TagData given to the
                // view.
                val styledTagData = TagData(
                    tagText = sourceTagData.tagText,
                    tagColorData = sourceTagData.tagColorData,
                    borderColor = sourceTagData.borderColor,
                    tagColor = sourceTagData.tagColor,
                    tagSize = sourceTagData.tagSize
                )

                // When the tag text has no font, a medium "050" size is used, so the size lookup
                // below always has a style to resolve.
                val defaultFont = TextSizeData("medium", "050")
                val currentFont = styledTagData.tagText?.font
                styledTagData.tagText?.font = currentFont.takeIf { currentFont != null } ?: defaultFont

                tagView?.apply {
                    setTagData(styledTagData)
                    // With no tag text there is no font, so sizing and padding are skipped and the
                    // view keeps what setTagData gave it.
                    val tagTextFont = styledTagData.tagText?.font ?: return@apply
                    val textStyle = ViewUtils2.getTextStyleFromSize(tagTextFont)
                    // The resolved dimension is already in pixels, which is why the unit is
                    // COMPLEX_UNIT_PX and no extra scaling is applied.
                    tagView?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        LoginHelper.getStyleDimensionOffset(
                            ZTextView.textSizeResolver, textStyle, itemView.context.resources
                        ).toFloat()
                    )
                    // Micro spacing goes on the left and right and nano spacing on the top and
                    // bottom.
                    tagView?.setPadding(
                        AppUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_micro),
                        AppUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_nano),
                        AppUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_micro),
                        ViewUtils2.getDimensionPixel(
                            R.dimen.sushi_spacing_nano,
                            itemView.context
                        )
                    )
                }
            } ?: run { tagView?.visibility = View.GONE }

            // The tertiary pill uses the first tertiary entry's tag data, and is bound with null
            // when the list is empty or null.
            tertiaryTagView?.also {
                val tertiaryTagData = data?.tertiaryPillTagsImages?.firstOrNull()?.tagData
                it.bindDefaults(tertiaryTagData)
            }

            // Image Settings Start
            image.setAspectRatio(0.68f)
            val roundedCornerRadius =
                AppUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_base).toFloat()
            // The callback receives this holder, and the placeholder drawable is passed for use
            // while the URL loads.
            ZImageLoader.loadImageWithCallback(
                image,
                data?.imageUrl,
                0,
                MenuInterstitialImageCallback(this),
                -2147483647,
                -2147483647,
                ContextCompat.getDrawable(itemView.context, R.drawable.img_placeholder)
            )
            image.setCornerRadius(roundedCornerRadius)
            // Image Settings End

            val isStepperDisabled = data?.stepperEnabled != true
            // A null stepperEnabled counts as disabled, and a disabled stepper always shows 0; for
            // example stepperEnabled = null with count 2 gives a disabled stepper at 0.
            val count = if (!isStepperDisabled) data?.count ?: 0 else 0
            // A missing maxQuantity means the stepper has no practical cap.
            val maxQuantity = data?.maxQuantity ?: Integer.MAX_VALUE
            // The settings are collected on the config and applied together by update().
            val stepperConfig = ZStepper.Config(stepper)
            stepperConfig.disabled = isStepperDisabled
            stepperConfig.count = count
            stepperConfig.maxCount = maxQuantity
            stepperConfig.update()

            // Stepper visibility changes only when outOfStock is non-null; with null, a recycled
            // holder keeps whatever visibility an earlier item left.
            data?.outOfStock?.let {
                stepper.visibility = if (it.not()) View.VISIBLE else View.GONE
            }

            ViewUtils2.setTextOrHide(nameText, data?.name)

            ViewUtils2.applyMarkdownTextDefaults(
                descriptionText,
                ZTextData.create(
                    13,
                    MenuCartUIHelper.getItemDescription(data),
                    colorId = R.color.sushi_grey_200
                )
            )

            ViewUtils2.setTextOrHide(priceText, MenuCartUIHelper.getItemPriceText(data))

            // The text-tag row is hidden when the list is null or empty; otherwise only the first
            // tag is shown.
            if (data?.textTags == null || data?.textTags?.isNotEmpty() == false) {
                tagsView?.visibility = View.GONE
            } else {
                tagsView?.visibility = View.VISIBLE
                tagsView?.let { it.setTagData(ListUtils.getItemSafely(0, data?.textTags)) }
            }

            // The holder's cornerRadius rounds the card outline before the white background with
            // borderWidth is applied.
            ViewUtils2.applyOutlineRoundRect(
                cornerRadius,
                0,
                itemView
            )
            ViewUtils2.applyDrawableBackground(
                borderWidth,
                ContextCompat.getColor(
                    itemView.context, R.color.sushi_white
                ),
                itemView
            )
        }

        // The flag lives on the item rather than the holder, so scrolling back or rebinding does
        // not report the same dish twice. A null id is sent as an empty string and a null price as
        // "null".
        if (item.isTracked.not()) {
            viewHolder?.apply {
                this.listener?.onDishVisible(
                    data?.id.orEmpty(),
                    bindingPosition().toString(),
                    data?.price.toString(),
                    "",
                    item
                )
            }
            item.isTracked = true
        }
    }

    /**
     * The same listener given to this renderer is handed to every holder it creates.
     */
    override fun createViewHolder(parent: ViewGroup): MenuInterstitialItemViewHolder {
        return MenuInterstitialItemViewHolder(
            ViewInflater.inflateView(parent, "parent", R.layout.layout_menu_interstitial_item, parent, false),
            listener
        )
    }
}
