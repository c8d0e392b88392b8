/*
 * Binds lists of TagData into a FlexboxLayout as tag views, reusing existing children by position,
 * hiding leftovers and adding a "+N" overflow tag. It also bundles static helpers for size
 * resolution, hashing, capacity sizing, chat permission dialog data and location tracking
 * parameters. Binding runs from addTagsToLayout into createTagView for each tag, and into
 * createOverflowTag on the shared borderHelper instance for the overflow label, so child positions
 * follow tag order. Instances also act as listeners: the visibility callbacks write the shared
 * PipState.isVisible flag, while the tooltip and text snippet callbacks do nothing.
 */
package payments.zomato.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.f
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.tokens.h0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.MarginLayoutParamsCompat
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.util.PipState
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TooltipListener
import com.zomato.ui.atomiclib.data.interfaces.ViewVisibilityListener
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setMarginsFromResourcesDefaults
import com.zomato.ui.atomiclib.utils.setPaddingDefaults
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3Listener
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

/**
 * Builds tag views into a FlexboxLayout; as a visibility listener it mirrors shown and hidden
 * states into PipState.isVisible; as a tooltip listener it does nothing.
 */
class TagsHelper : EventKeyProvider, PendingResultUtil.ResultConverter<Result, Any?>, o0, ViewVisibilityListener, TextSnippetType3Listener, TooltipListener {

    companion object {

        @JvmField val instance = TagsHelper()
        @JvmField val orientationAttrs = intArrayOf(android.R.attr.orientation)
        @JvmField val tagLayoutHelper = TagsHelper()
        @JvmField val tagViewHelper = TagsHelper()
        /**
         * borderHelper is the instance that addTagsToLayout calls createOverflowTag on.
         */
        @JvmField val borderHelper = TagsHelper()
        @JvmField var defaultText = ""

        /**
         * Children are matched to tags by position: slot i is kept when createTagView accepts it
         * and replaced otherwise, so repeated binds on a recycled layout do not pile up views.
         * With shouldHandleOverFlowTag, numVisibleTags 2 stops after two tags and numVisibleTags 1
         * stops after four; any other value binds every tag. Slots past the bound tags are hidden,
         * and when the list is longer than that cut, a "+N" tag is placed right after the last
         * bound tag.
         */
        @JvmStatic
        fun addTagsToLayout(
            tagsLayout: FlexboxLayout,
            tagsList: List<TagData>,
            numVisibleTags: Int,
            tagLayoutId: Int = R.layout.healthy_meal_tag,
            hasTagSpacing: Boolean = true,
            shouldHandleOverFlowTag: Boolean = true,
            useCustomTagsPromo: Boolean = false,
            layoutConfigData: LayoutConfigData? = null,
            scaleType: ImageView.ScaleType? = null
        ) {
            val inflater: LayoutInflater = LayoutInflater.from(tagsLayout.context)
            // index is the child slot being bound and shownCount the number bound so far; since
            // the loop breaks before index++, an early stop leaves shownCount at index + 1.
            var index = 0
            var shownCount = 0
            for (tagData in tagsList) {
                // Null once index passes the current child count, which makes createTagView build
                // a new view.
                val existingTag: View? = tagsLayout.getChildAt(index)
                val tagView = createTagView(
                    tagData,
                    tagsLayout,
                    inflater,
                    tagLayoutId,
                    hasTagSpacing,
                    useCustomTagsPromo,
                    existingTag,
                    layoutConfigData,
                    scaleType
                )
                // A reused child may have been hidden by an earlier bind.
                tagView.visibility = View.VISIBLE
                // Reused children are already attached to the layout
                if (tagView !== existingTag) {
                    // Removing and then adding at the same index swaps the view in place, keeping
                    // later children in their slots; with no child there, the new view lands at
                    // index.
                    if (existingTag != null) tagsLayout.removeViewAt(index)
                    tagsLayout.addView(tagView, index)
                }
                shownCount++

                if (useCustomTagsPromo) {
                    // Only the end margin is checked; layout params that are not
                    // MarginLayoutParams count as 0, so the sushi_spacing_mini end margin is
                    // applied unless it is already in place.
                    val lp = tagView.layoutParams
                    val margin = if (lp is ViewGroup.MarginLayoutParams) {
                        MarginLayoutParamsCompat.getMarginEnd(lp)
                    } else 0

                    if (margin != tagView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)) {
                        tagView.setMarginsFromResourcesDefaults(
                            end = R.dimen.sushi_spacing_mini
                        )
                    }
                }

                // && binds tighter than ||, so this reads as (index 1 with two visible) or (index
                // 3 with one visible), both needing shouldHandleOverFlowTag. For example, five
                // tags with numVisibleTags 2 bind slots 0 and 1, then stop with shownCount 2.
                if (index == 1 && numVisibleTags == 2 && shouldHandleOverFlowTag || index == 3 && numVisibleTags == 1 && shouldHandleOverFlowTag) {
                    break
                }
                index++
            }
            // Children past the shown tags are left over from an earlier bind.
            if (tagsLayout.childCount > shownCount) {
                // Hidden with GONE rather than removed, so a later bind can pick these children up
                // again through getChildAt.
                for (i in shownCount until tagsLayout.childCount) {
                    tagsLayout.getChildAt(i)?.visibility = View.GONE
                }
            }

            // A lone tag without text takes its padding from the layout config, else a small vertical padding
            val isSingleNoTagFound =
                useCustomTagsPromo && tagsList.size == 1 && tagsList[0].tagText?.text.isNullOrEmpty()
            // Applies only when the promo path got one tag with empty or missing text and the
            // layout holds exactly one child; a reused layout with hidden extra children does not
            // qualify, since childCount counts GONE children.
            if (isSingleNoTagFound && tagsLayout.childCount == 1) {
                val existingChild = tagsLayout.getChildAt(0)
                // The LayoutConfigData fields are read as dimension resource ids through
                // getDimensionPixelOffset; without a config, the horizontal padding is kept and
                // top and bottom become size_3.
                layoutConfigData?.let {
                    existingChild.setPadding(
                        existingChild.resources.getDimensionPixelOffset(it.paddingStart),
                        existingChild.resources.getDimensionPixelOffset(it.paddingTop),
                        existingChild.resources.getDimensionPixelOffset(it.paddingEnd),
                        existingChild.resources.getDimensionPixelOffset(it.paddingBottom)
                    )
                }
                    ?: existingChild.setPadding(
                        existingChild.paddingLeft,
                        existingChild.resources.getDimensionPixelSize(R.dimen.size_3),
                        existingChild.paddingRight,
                        existingChild.resources.getDimensionPixelSize(R.dimen.size_3)
                    )
            }

            // The slot right after the bound tags, a hidden leftover such as an earlier overflow
            // tag, is dropped before inserting, so rebinding does not stack overflow tags. For
            // example, five tags with numVisibleTags 2 leave shownCount 2, so "+3" goes into slot
            // 2.
            if (tagsList.size > 2 && numVisibleTags == 2 && shouldHandleOverFlowTag) {
                tagsLayout.getChildAt(shownCount)?.let { tagsLayout.removeView(it) }
                tagsLayout.addView(
                    borderHelper.createOverflowTag(
                        tagsLayout,
                        inflater,
                        tagsList.size - 2,
                        tagLayoutId
                    ),
                    shownCount
                )
            }
            // Same replacement for one visible tag, where four are bound: six tags give shownCount
            // 4 and a "+2" tag in slot 4.
            if (tagsList.size > 4 && numVisibleTags == 1 && shouldHandleOverFlowTag) {
                tagsLayout.getChildAt(shownCount)?.let { tagsLayout.removeView(it) }
                tagsLayout.addView(
                    borderHelper.createOverflowTag(
                        tagsLayout,
                        inflater,
                        tagsList.size - 4,
                        tagLayoutId
                    ),
                    shownCount
                )
            }
        }

        /** addTagsToLayout with the default overflow handling and no promo styling. */
        @JvmStatic
        fun addTags(tagsLayout: FlexboxLayout, tagsList: List<TagData>, numVisibleTags: Int, tagLayoutId: Int, hasTagSpacing: Boolean) =
            addTagsToLayout(tagsLayout, tagsList, numVisibleTags, tagLayoutId, hasTagSpacing)

        /**
         * A null view is ignored; the inner R.id.tagView view gets a top margin of
         * sushi_spacing_micro when spacing is wanted and zero otherwise.
         */
        @JvmStatic
        fun applyTagSpacing(tagView: ZTag?, hasTagSpacing: Boolean) {
            tagView ?: return
            if (hasTagSpacing) {
                tagView.setMarginsFromResourcesDefaults(
                    top = R.dimen.sushi_spacing_micro
                )
            } else {
                tagView.setMarginsFromResourcesDefaults(top = R.dimen.dimen_0)
            }
        }

        /**
         * Picks a power-of-two capacity whose load-factor share still covers the size. With size
         * 10 and load factor 0.75, highestOneBit is 8 and 0.75 × 8 truncates to 6; 10 exceeds it,
         * so 16 is returned. Sizes below 2 are raised to 2, which gives 4 at 0.75.
         */
        @JvmStatic
        fun nextPowerOfTwoCapacity(expectedSize: Int, loadFactor: Double): Int {
            val size = Math.max(expectedSize, 2)
            val highestOneBit = Integer.highestOneBit(size)
            if (size > (loadFactor * highestOneBit).toInt()) {
                // Only a highestOneBit of 2^30 reaches the sign bit when shifted, making doubled
                // negative, so the result never exceeds 2^30 (1073741824).
                val doubled = highestOneBit shl 1
                // Doubling can overflow; fall back to the largest power of two
                return if (doubled <= 0) 1073741824 else doubled
            }
            return highestOneBit
        }

        /**
         * isDenied switches both the message and the primary button label between their denied and
         * normal strings; the secondary label is fixed, and both buttons take their colour from
         * ChatSdkUiConfig.getButtonColor.
         */
        @JvmStatic
        fun buildPermissionDialogData(isDenied: Boolean): PermissionUtils.PermissionDialogData {
            val iconData = IconData("E967")
            val textData = ZTextData.Companion.create(
                14,
                TextData(
                    if (isDenied) ChatConfig.permissionDeniedText else ChatConfig.permissionText,
                    ChatColorProvider.getTitleColor()
                ),
                null,
                textColor = R.color.sushi_grey_900
            )
            val secondaryButton = ButtonData()
            secondaryButton.text = AppUtils.getString(R.string.chat_sdk_permission_dialog_secondary_button)
            val uiConfig = ChatSdkUiConfig
            secondaryButton.color = uiConfig.getButtonColor()
            val primaryButton = ButtonData()
            primaryButton.text = if (isDenied) {
                AppUtils.getString(R.string.chat_sdk_permission_dialog_primary_button_is_denied)
            } else {
                AppUtils.getString(R.string.chat_sdk_permission_dialog_primary_button)
            }
            primaryButton.color = uiConfig.getButtonColor()
            return PermissionUtils.PermissionDialogData(iconData, textData, primaryButton, secondaryButton)
        }

        /**
         * Place fields enter the map only when the place and that field are non-null, while
         * city_id is always written from LocationFacade.cityId.toString(). The default network
         * query params are added last, so they override any of these keys they share.
         */
        @JvmStatic
        fun getLocationTrackingParams(): HashMap<String, String> {
            val map = HashMap<String, String>()
            LocationFacade.place?.placeCellId?.let { map["cell_id"] = it }
            LocationFacade.place?.placeId?.let { map["place_id"] = it }
            LocationFacade.place?.placeName?.let { map["place_name"] = it }
            LocationFacade.place?.placeType?.let { map["place_type"] = it }
            map["city_id"] = LocationFacade.cityId.toString()
            map.putAll(NetworkUtils.getDefaultQueryParams())
            return map
        }

        /**
         * Returns existingTag itself when it has the type the chosen path needs, otherwise a new,
         * unattached view that the caller must add; addTagsToLayout compares identity with
         * existingTag to tell the two apart. The non-promo path yields a ZTag inflated from
         * tagLayoutId, the promo path a ZImageTagView.
         */
        @JvmStatic
        fun createTagView(
            tag: TagData,
            tagsLayout: FlexboxLayout,
            inflater: LayoutInflater,
            tagLayoutId: Int,
            hasTagSpacing: Boolean,
            useCustomTagsPromo: Boolean,
            existingTag: View?,
            layoutConfigData: LayoutConfigData?,
            scaleType: ImageView.ScaleType?
        ): View {
            // Built before the branch, but only the ZTag path reads it; sushi_red_400 is passed to
            // the factory along with the tag.
            val zTagData = ZTagData.Companion.create(tag, R.color.sushi_red_400)
            if (!useCustomTagsPromo) {
                // Reuse the existing child when it is a ZTag, else inflate a new one
                val tagView = existingTag as? ZTag
                    ?: inflater.inflate(tagLayoutId, tagsLayout, false) as ZTag

                tagView.setZTagDataWithVisibility(zTagData)

                applyTagSpacing(
                    tagView.findViewById(R.id.tagView),
                    hasTagSpacing
                )
                // Only tags with a colour other than white get padding
                if (tag.tagColorData == null || tag.tagColorData?.type == "white") {
                    // Padding is cleared to zero here, so layoutConfigData has no effect on white
                    // or uncoloured tags.
                    tagView.setPadding(0, 0, 0, 0)
                } else {
                    // Each side falls back on its own: micro horizontally and nano vertically for
                    // any value the config lacks.
                    tagView.setPaddingFromResources(
                        layoutConfigData?.paddingStart
                            ?: R.dimen.sushi_spacing_micro,
                        layoutConfigData?.paddingTop
                            ?: R.dimen.sushi_spacing_nano,
                        layoutConfigData?.paddingEnd
                            ?: R.dimen.sushi_spacing_micro,
                        layoutConfigData?.paddingBottom
                            ?: R.dimen.sushi_spacing_nano
                    )
                }
                return tagView
            } else {
                // A reused child of another type, such as a ZTag from a non-promo bind, is not
                // kept: a fresh ZImageTagView is created and addTagsToLayout swaps it in. The
                // second argument to bindImage is true exactly when no layoutConfigData was given.
                val tagView = existingTag as? ZImageTagView ?: ZImageTagView(inflater.context)
                tagView.bindImage(tag, layoutConfigData == null, scaleType)
                // Promo tags always get padding, with pico rather than nano as the vertical
                // default.
                tagView.setPaddingFromResources(
                    layoutConfigData?.paddingStart ?: R.dimen.sushi_spacing_micro,
                    layoutConfigData?.paddingTop ?: R.dimen.sushi_spacing_pico,
                    layoutConfigData?.paddingEnd ?: R.dimen.sushi_spacing_micro,
                    layoutConfigData?.paddingBottom ?: R.dimen.sushi_spacing_pico
                )
                return tagView
            }
        }

        /**
         * Inflates a fresh view without attaching it to tagsLayout; if the inflated root is not a
         * ZTag, the result is null and no spacing or padding is applied. Spacing and horizontal
         * padding go on the inner R.id.tagView view, with each side zero when its flag is set and
         * sushi_spacing_micro otherwise.
         */
        @JvmStatic
        fun createZTag(
            tag: TagData,
            tagsLayout: FlexboxLayout,
            inflater: LayoutInflater,
            tagLayoutId: Int = R.layout.healthy_meal_tag,
            hasTagSpacing: Boolean = true,
            isStartMarginApplied: Boolean = false,
            isEndMarginApplied: Boolean = false
        ): ZTag? {
            val tagView = inflater.inflate(tagLayoutId, tagsLayout, false) as? ZTag
            tagView?.setTagData(tag)
            val container: ZTag? = tagView?.findViewById(R.id.tagView)
            applyTagSpacing(container, hasTagSpacing)
            val leftPadding =
                if (isStartMarginApplied) R.dimen.dimen_0 else R.dimen.sushi_spacing_micro
            val rightPadding = if (isEndMarginApplied) R.dimen.dimen_0 else R.dimen.sushi_spacing_micro
            container?.setPaddingDefaults(start = leftPadding, end = rightPadding)

            return tagView
        }

        /**
         * The border colour is the current LocalContentColor, or that colour at 12% alpha when
         * shouldAdjustColor is false. remember is keyed on the colour, so the returned value is
         * rebuilt only when the colour changes between recompositions.
         */
        @JvmStatic
        @Composable
        fun rememberTagBorderModifier(shouldAdjustColor: Boolean): f {
            val borderColor = if (shouldAdjustColor) {
                LocalContentColor.current
            } else {
                LocalContentColor.current.copy(alpha = 0.12f)
            }
            return remember(borderColor) { h1.b(h0.d, borderColor) }
        }

        /**
         * Each raw dimension passes through GenericHeaderUtils.unwrapColor before use. With an
         * aspect ratio (width over height) and one side known, the other is derived and truncated:
         * height 50 at ratio 2 gives width 100, and width 120 at ratio 1.5 gives height 80. When
         * both sides are given, the ratio is ignored. Without a ratio, a missing side copies the
         * present one, and sides still null fall back to the defaults.
         */
        @JvmStatic
        fun resolveSize(
            defaultWidth: Int,
            defaultHeight: Int,
            rawWidth: Int?,
            rawHeight: Int?,
            aspectRatio: Float?
        ): Pair<Int, Int> {
            val parsedWidth = rawWidth?.let { GenericHeaderUtils.unwrapColor(it) }
            val parsedHeight = rawHeight?.let { GenericHeaderUtils.unwrapColor(it) }

            var width: Int?
            var height: Int?

            if (aspectRatio != null) {
                when {
                    parsedWidth == null && parsedHeight != null -> {
                        width = (parsedHeight * aspectRatio).toInt()
                        height = parsedHeight
                    }
                    parsedHeight == null && parsedWidth != null -> {
                        width = parsedWidth
                        height = (parsedWidth / aspectRatio).toInt()
                    }
                    else -> {
                        width = parsedWidth
                        height = parsedHeight
                    }
                }
            } else {
                width = parsedWidth ?: parsedHeight
                height = parsedHeight ?: parsedWidth
            }

            return (width ?: defaultWidth) to (height ?: defaultHeight)
        }

        /**
         * A null imageData leaves all three inputs null, so the defaults come back unchanged.
         */
        @JvmStatic
        fun resolveImageSize(imageData: ImageData?, defaultWidth: Int, defaultHeight: Int): Pair<Int, Int> {
            return resolveSize(
                defaultWidth = defaultWidth,
                defaultHeight = defaultHeight,
                rawWidth = imageData?.width,
                rawHeight = imageData?.height,
                aspectRatio = imageData?.aspectRatio
            )
        }

        /**
         * Mixes bits with two multiplications around a 15-bit left rotation. Int multiplication
         * wraps on overflow, so every input yields an Int, and 0 maps to 0.
         */
        @JvmStatic
        fun scrambleHash(hash: Int): Int {
            var hash = hash
            hash *= -862048943
            hash = Integer.rotateLeft(hash, 15)
            hash *= 461845907
            return hash
        }

        /**
         * A null value hashes as 0, which scrambles to 0.
         */
        @JvmStatic
        fun hash(value: Any?): Int = scrambleHash(value?.hashCode() ?: 0)

        /**
         * Builds a fresh view through the non-promo path, with no existing child to reuse, no
         * layout config and no scale type.
         */
        @JvmStatic
        fun createTagViewFrom(
            tag: TagData,
            tagsLayout: FlexboxLayout,
            inflater: LayoutInflater,
            tagLayoutId: Int = R.layout.healthy_meal_tag,
            hasTagSpacing: Boolean = true
        ): View {
            return createTagView(
                tag, tagsLayout, inflater,
                tagLayoutId, hasTagSpacing, false, null, null, null
            )
        }
    }

    /**
     * The label is "+" followed by the count, so 3 remaining tags give "+3"; the view is built
     * fresh and left for addTagsToLayout to insert.
     */
    fun createOverflowTag(
        tagsLayout: FlexboxLayout,
        inflater: LayoutInflater,
        remainingTags: Int,
        tagLayoutId: Int
    ): View {
        return createTagViewFrom(
            TagData(TextData("+$remainingTags"), null),
            tagsLayout, inflater, tagLayoutId
        )
    }

    /** As a tooltip callback (the crystal page's simple tooltips) it has nothing to do. */
    override fun onShow() {}

    override fun onDismiss() {}

    override fun onActionClick() {}

    /**
     * PipState.isVisible is a single shared flag, so the latest callback from any TagsHelper
     * instance decides it; the three shown callbacks set it true, and the animate argument has no
     * effect.
     */
    override fun onShown() {
        PipState.isVisible = true
    }

    override fun onShownWithAnimation(animate: Boolean) {
        PipState.isVisible = true
    }

    override fun onResumed() {
        PipState.isVisible = true
    }

    /**
     * Both onHidden and onDismissed clear the flag.
     */
    override fun onHidden() {
        PipState.isVisible = false
    }

    override fun onDismissed() {
        PipState.isVisible = false
    }

    /**
     * The key is the class's canonical name, so every TagsHelper instance reports the same key.
     */
    override fun getKey(): String =
        TagsHelper::class.java.canonicalName

    override fun zza(): Any? {
        q0.a
        return r9.b.zza().zzr()
    }

    /**
     * Every Result converts to null.
     */
    override fun convert(result: Result): Any? {
        return null
    }

    /**
     * Snippet clicks and right-icon clicks are ignored, and the passed callback is not invoked.
     */
    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
    }

    override fun onTextSnippetType3RightIconClick(
        actionItemData: ActionItemData?,
        callback: ActionCallback?
    ) {
    }
}
