/*
 * Holds the state of a feedback media snippet row: a heading, an add-photos button and a mutable
 * list of selected photos. It also carries the visibility, journey, layout, spacing and
 * corner-radius values that the list-rendering interfaces read. The selected list is split on
 * demand by URI scheme, so remote and on-device images can be handled apart.
 */
package com.library.zomato.ordering.feedback.snippets.data

import com.library.zomato.ordering.feedback.data.JourneyConfig
import com.library.zomato.ordering.feedback.data.JourneyConfigHolder
import com.library.zomato.ordering.feedback.data.VisibilityHolder
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder.DefaultSpacing
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * selectedPhotoList is a var holding a mutable ArrayList, so photos can be added in place or the
 * whole list replaced; the data-class copy shares the same list instance.
 */
data class FeedbackMediaSnippetData(
    val heading: ZTextData?,
    override var isVisible: Boolean = false,
    override val journeyConfig: JourneyConfig? = null,
    val extraData: Any?,
    var selectedPhotoList:ArrayList<Photo> = ArrayList(),
    val addPhotosBtnData: ButtonData?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var isExpanded: Boolean = false,
    override var isExpandable: Boolean = false,
    override val leftConfigIcon: IconData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override val journeyLeftImage: ImageData? = null,
    override var topRadius: kotlin.Float? = null,
    override var bottomRadius: kotlin.Float? = null,

    ):UniversalRvData,VisibilityHolder,SpacingConfigurationHolder,
    JourneyConfigHolder, LayoutConfigHolder, RadiusProvider {

    /**
     * Each spacing getter passes this instance to DefaultSpacing, so the value is computed at
     * every read rather than stored.
     */
    override val bottomSpacing: Int get() = DefaultSpacing.getBottomSpacing(this)

    override val leftSpacing: Int get() = DefaultSpacing.getLeftSpacing(this)

    override val rightSpacing: Int get() = DefaultSpacing.getRightSpacing(this)

    override val topSpacing: Int get() = DefaultSpacing.getTopSpacing(this)

    // Photos whose URI points to a remote http(s) location
    fun getNetworkSelectedPhotoList(): List<Photo> {
        return selectedPhotoList.filter { it.imageUri?.let { uri-> uri.startsWith("http://") || uri.startsWith("https://") } == true }
    }

    // Photos whose URI points to a file or content provider on the device
    fun getUserDeviceSelectedPhotoList(): List<Photo> {
        return selectedPhotoList.filter { it.imageUri?.let { uri-> uri.startsWith("file://") || uri.startsWith("content://")} == true }
    }
}
