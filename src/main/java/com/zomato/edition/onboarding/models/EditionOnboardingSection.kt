package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.models.EditionHorizontalListModel
import com.zomato.library.editiontsp.misc.models.EditionImageTextCarouselSnippetType1Data
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType1Data
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType2Data
import com.zomato.library.editiontsp.misc.models.EditionImageTextVerticalType2Model
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * One section of the onboarding page (the data of an item of [EditionOnboardingResponse.snippetSections]).
 * Each kind wraps the snippet model it shows; the page turns each into list rows.
 */
sealed class EditionOnboardingSection : Serializable {

    /** A line of text; its alignment comes from the title's text data. */
    class TextSnippetData(
        @SerializedName("title") @Expose
        val titleData: TitleData? = null
    ) : EditionOnboardingSection()

    /** The title of a [TextSnippetData]. */
    class TitleData(
        @SerializedName("text") @Expose
        val textData: TextData? = null
    ) : Serializable

    class ImageSnippetType1Model(val imageData: ImageSnippetDataType1? = null) : EditionOnboardingSection()

    class ImageTextType12Data(val imageTextData: ImageTextSnippetDataType12? = null) : EditionOnboardingSection()

    class EditionImageTextType1Data(val imageTextData: EditionImageTextSnippetType1Data? = null) :
        EditionOnboardingSection()

    class ImageTextSnippetType43(val snippetData: ImageTextSnippetDataType43? = null) : EditionOnboardingSection()

    class ImageTextSnippetType59DataOnboarding(val snippetData: V2ImageTextSnippetDataType59? = null) :
        EditionOnboardingSection()

    /** Snippets laid out by [layoutConfig]; [snippetConfig] may hide them all. */
    class ImageTextType73ModelOnboarding(
        val snippetData: List<UniversalRvData>? = null,
        val layoutConfig: LayoutData? = null,
        val snippetConfig: SnippetConfig? = null
    ) : EditionOnboardingSection()

    /** A grid of type 31 snippets, [layoutConfig] giving the columns. */
    class ImageTextType31Data(
        val imageTextDataList: ItemList? = null,
        val layoutConfig: LayoutData? = null
    ) : EditionOnboardingSection()

    /** The snippets of an [ImageTextType31Data]. */
    class ItemList(
        @SerializedName("items") @Expose
        val itemList: List<ImageTextSnippetDataType31>? = null
    ) : Serializable

    class EditionImageTextVerticalType2DataOnboarding(
        val imageTextVerticalData: EditionImageTextVerticalType2Model? = null
    ) : EditionOnboardingSection()

    class EditionImageTextType2Data(val imageTextData: EditionImageTextSnippetType2Data? = null) :
        EditionOnboardingSection()

    class EditionCashbackSliderSnippetData(val cashbackSliderModel: EditionCashbackSliderModel? = null) :
        EditionOnboardingSection()

    class EditionContainerSnippetData(val containerModel: EditionContainerModel? = null) :
        EditionOnboardingSection()

    class EditionHorizontalListData(val horizontalListData: EditionHorizontalListModel? = null) :
        EditionOnboardingSection()

    class EditionFeeSnippetData(val feeSnippetModel: EditionFeeSnippetModel? = null) : EditionOnboardingSection()

    class EditionCardDisplayData(val cardDisplayModel: EditionCardDisplayModel? = null) : EditionOnboardingSection()

    class ImageTextCarouselType1Data(val carouselData: EditionImageTextCarouselSnippetType1Data? = null) :
        EditionOnboardingSection()

    /** The accept button of the page. */
    class ButtonSubmitData(val buttonData: EditionButtonData? = null) : EditionOnboardingSection()

    /** The FAQ button of the page. */
    class ButtonFAQData(val buttonFAQModel: ButtonFAQModel? = null) : EditionOnboardingSection()

    /** The FAQ button and the item type its row is shown as. */
    class ButtonFAQModel(
        @SerializedName("button") @Expose
        val buttonData: EditionButtonData? = null,
        @SerializedName("item_type") @Expose
        val itemType: String? = null
    ) : Serializable
}
