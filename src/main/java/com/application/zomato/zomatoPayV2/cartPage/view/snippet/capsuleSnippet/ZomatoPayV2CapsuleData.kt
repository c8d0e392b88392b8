/*
 * Holds the display data for one capsule row in a recycler list: texts, icon, image, capsule
 * settings, currency comma type, click action, layout and spacing. Every field except the two
 * identity values has a null default.
 */
package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.capsule.CapsuleData

/**
 * id and comparisonHash have no defaults and must be passed, though either may be null. A
 * capsuleData type of 0 makes CapsuleEditorActionListener consume every editor action.
 */
class ZomatoPayV2CapsuleData(
    override val id: String?,
    override val comparisonHash: String?,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val iconData: ZIconData? = null,
    val imageData: ZImageData? = null,
    val capsuleData: CapsuleData? = null,
    val currencyCommaType: Int? = null,
    val clickActionData: ActionItemData? = null,
    val layoutConfigData: LayoutConfigData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : SpacingConfigurationHolder, UniversalRvData, Identifiable {
    companion object
}
