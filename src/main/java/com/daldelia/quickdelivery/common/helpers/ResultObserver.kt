/*
 * ResultObserver watches a LiveData source and rewrites the target `result` in a way picked by the
 * integer `type` given at construction. Type 0 sums cart quantities into a CartButtonState and
 * keeps two flags from the previous state. Type 1 passes the value through, and type 2 publishes a
 * gift card bottom button after a successful load. Type 3 turns onboarding sections into an
 * ordered list of styled items with a trailing spacer, and any other type publishes whether a
 * Resource is loading. Each branch casts the emitted value, so `type` must match what the observed
 * source emits, or the cast fails at runtime.
 */
package com.daldelia.quickdelivery.common.helpers

import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.zomato.commons.network.Resource
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ButtonFAQData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ButtonSubmitData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionCardDisplayData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionCashbackSliderSnippetData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionContainerSnippetData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionFeeSnippetData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionHorizontalListData
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionImageTextType1Data
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionImageTextType2Data
import com.zomato.edition.onboarding.models.EditionOnboardingSection.EditionImageTextVerticalType2DataOnboarding
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageSnippetType1Model
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageTextCarouselType1Data
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageTextSnippetType43
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageTextSnippetType59DataOnboarding
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageTextType12Data
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageTextType31Data
import com.zomato.edition.onboarding.models.EditionOnboardingSection.ImageTextType73ModelOnboarding
import com.zomato.edition.onboarding.models.EditionOnboardingSection.TextSnippetData
import com.zomato.edition.onboarding.repo.EditionCardDisplaySpacingConfig
import com.zomato.edition.onboarding.repo.EditionCarouselSpacingConfig
import com.zomato.edition.onboarding.repo.EditionCashbackSliderSpacingConfig
import com.zomato.edition.onboarding.repo.EditionContainerSpacingConfig
import com.zomato.edition.onboarding.repo.EditionFeeSnippetSpacingConfig
import com.zomato.edition.onboarding.repo.EditionImageTextType1SpacingConfig
import com.zomato.edition.onboarding.repo.EditionImageTextType2SpacingConfig
import com.zomato.edition.onboarding.repo.EditionImageTextType59SpacingConfig
import com.zomato.edition.onboarding.repo.EditionVerticalType2SpacingConfig
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.helpers.EditionSnippetHelper
import com.zomato.library.editiontsp.misc.models.EditionSpaceData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

// Shared observer; `type` selects how the emitted value is mapped into `result`.
class ResultObserver(val result: MutableLiveData<Any?>, val type: Int) : Observer<Any?> {

  /**
   * Types 0, 1 and 2 write with `result.value`, which LiveData only allows on the main thread.
   * Type 3 and the fallback use `postValue`, which may be called from any thread.
   */
  override fun onChanged(o: Any?) {
    // The fallback branch, used for any type other than 0 to 3, needs a non-null Resource. It
    // posts true only for LOADING and false for SUCCESS or any other status.
    when (type) {
      0 -> {
        // A null cart is allowed and counts as an empty cart, so the total stays 0.
        val cart = o as List<CartDbItem>?
        val sum = run {
          // A null quantity counts as 0. For example, quantities 2, null and 3 add up to 5.
          var accumulator = 0
          cart?.forEach { accumulator += (it.quantity ?: 0) }
          accumulator
        }
        // Any positive total marks quantity as available. An empty cart, or one whose quantities
        // are all null or zero, gives false.
        val hasQtyAvailable = sum > 0
        // The previous state is read before it is overwritten, so these two flags carry over
        // between emissions. When no earlier state exists, both come out false.
        val hasActiveMember = (result.value as CartButtonState?)?.isStripVisible == true
        val alwaysRender = (result.value as CartButtonState?)?.isFullWidth == true
        // A new state object replaces the old one on every emission, even when the total has not
        // changed.
        result.value = CartButtonState(hasActiveMember, hasQtyAvailable, alwaysRender)
      }
      // The value is forwarded unchanged, and null is forwarded as null.
      1 -> result.value = o as UniversalRvData?
      2 -> {
        // The value must be a non-null Resource. Statuses other than SUCCESS leave `result`
        // untouched, so an error or a load in progress keeps the last published button.
        val resource = o as Resource<*>
        resource.run {
          when (status) {
            // When the success data or its bottom button is null, null is published and any
            // earlier button is cleared.
            Resource.Status.SUCCESS -> result.value =
                (data as GiftCardCustomisationApiData?)?.bottomButton
            else -> {}
          }
        }
      }
      3 -> {
        // When the response or its section list is null, nothing is posted at all, not even the
        // spacer.
        val resource = o as Resource<*>
        (resource.data as EditionOnboardingResponse?)?.snippetSections?.let {
          // Items go into the list in the same order as the sections. A section whose type matches
          // no branch, or whose payload is null, adds nothing.
          val list = ArrayList<Any>()
          it.forEach { viewType ->
            when (val section = viewType.apiData) {
              is TextSnippetData -> {
                // Gravity comes from the title's alignment only when the title, its text data and
                // the alignment are all present. Otherwise the text falls back to Gravity.START.
                val alignment = section.titleData?.textData?.alignment
                val alignmentInInt =
                    if (section.titleData != null &&
                        section.titleData?.textData != null &&
                        alignment != null) {
                      ViewUtils.alignmentToGravity(alignment)
                    } else Gravity.START
                val titleData = ZTextData.create(25, section.titleData?.textData)
                // All eight leading layout values are zero, and the computed gravity fills the
                // last two positions.
                val config =
                    ZTextViewItemData(
                        titleZData = titleData,
                        textAppearance = android.R.attr.textColorPrimary,
                        layoutConfigData =
                            LayoutConfigData(0, 0, 0, 0, 0, 0, 0, 0, alignmentInInt, alignmentInInt))
                list.add(ZTextViewItemRendererData(config = config))
              }
              is ImageSnippetType1Model -> {
                section.imageData?.let { image ->
                  list.add(image)
                }
              }
              is ImageTextType12Data -> {
                section.imageTextData?.let { imageTextData ->
                  list.add(imageTextData)
                }
              }
              is EditionImageTextType1Data -> {
                // The payload is changed in place before it is added. A background or border
                // colour gives it rounded corners and elevation; otherwise both are cleared.
                // Because the flags are recomputed every time, handling the same object again
                // gives the same result.
                section.imageTextData?.let { imageTextData ->
                  val addGap = imageTextData.bgColor != null || imageTextData.borderColor != null
                  if (addGap) {
                    imageTextData.cornerRadius = R.dimen.dimen_20
                    imageTextData.hasElevation = true
                  } else {
                    imageTextData.cornerRadius = null
                    imageTextData.hasElevation = false
                  }
                  // The top container follows the same colour rule on its own, and that rule also
                  // decides its margin flag. When there is no top container, these steps do
                  // nothing.
                  imageTextData.topContainer?.shouldShowMargin = (imageTextData.topContainer?.bgColor != null || imageTextData.topContainer?.borderColor != null)
                  if (imageTextData.topContainer?.bgColor != null || imageTextData.topContainer?.borderColor != null) {
                    imageTextData.topContainer?.cornerRadius = R.dimen.dimen_20
                    imageTextData.topContainer?.hasElevation = true
                  } else {
                    imageTextData.topContainer?.cornerRadius = null
                    imageTextData.topContainer?.hasElevation = false
                  }
                  // The spacing config gets the same colour-based flag, so spacing matches whether
                  // the card has a background or border.
                  val spcConf = EditionImageTextType1SpacingConfig(addGap)
                  imageTextData.spacingConfiguration = spcConf
                  list.add(imageTextData)
                }
              }
              is ImageTextSnippetType43 -> {
                section.snippetData?.let { imageTextData ->
                  list.add(imageTextData)
                }
              }
              is ImageTextSnippetType59DataOnboarding -> {
                section.snippetData?.let { imageTextData ->
                  imageTextData.spacingConfiguration = EditionImageTextType59SpacingConfig(imageTextData)
                  imageTextData.shouldShowMargin = (imageTextData.bgColor != null || imageTextData.borderColor != null)
                  list.add(imageTextData)
                }
              }
              is ImageTextType73ModelOnboarding -> {
                // The helper appends straight into the shared list, so its items keep their place
                // in the section order.
                EditionSnippetHelper().addSnippets(
                    list,
                    section.snippetData,
                    section.layoutConfig,
                    section.snippetConfig)
              }
              is ImageTextType31Data -> {
                // Every item is added whether or not it is given a span layout. A span config is
                // set only when the section has a layout config and the item implements
                // SpanLayoutProvider.
                section.imageTextDataList?.itemList?.forEach {
                  section.layoutConfig?.let { layoutConf ->
                    if (it is SpanLayoutProvider) {
                      it.spanLayoutConfig =
                          SpanLayoutConfig.fromData(
                              SpanLayoutConfigData(
                                  layoutType = layoutConf.layoutType,
                                  sectionCount = layoutConf.sectionCount))
                    }
                  }
                  list.add(it)
                }
              }
              is EditionImageTextVerticalType2DataOnboarding -> {
                section.imageTextVerticalData?.let { imageTextVerticalData ->
                  imageTextVerticalData.spacingConfiguration = EditionVerticalType2SpacingConfig()
                  list.add(imageTextVerticalData)
                }
              }
              is EditionImageTextType2Data -> {
                section.imageTextData?.let { imageTextData ->
                  imageTextData.spacingConfiguration = EditionImageTextType2SpacingConfig()
                  list.add(imageTextData)
                }
              }
              is EditionCashbackSliderSnippetData -> {
                section.cashbackSliderModel?.let { sliderModel ->
                  sliderModel.spacingConfiguration = EditionCashbackSliderSpacingConfig()
                  list.add(sliderModel)
                }
              }
              is EditionContainerSnippetData -> {
                section.containerModel?.let { containerModel ->
                  containerModel.spacingConfiguration = EditionContainerSpacingConfig(containerModel)
                  list.add(containerModel)
                }
              }
              is EditionHorizontalListData -> {
                section.horizontalListData?.let { horizontalListData ->
                  horizontalListData.items?.let {
                    // The curated items are wrapped into one horizontal row, so the whole list
                    // takes a single position. A null item list adds nothing.
                    val items = EditionListHelper().curateItems(it).toMutableList()
                    val HRVData = HorizontalRvData(items = items)
                    list.add(HRVData)
                  }
                }
              }
              is EditionFeeSnippetData -> {
                section.feeSnippetModel?.let { feeSnippetModel ->
                  feeSnippetModel.spacingConfiguration = EditionFeeSnippetSpacingConfig()
                  list.add(feeSnippetModel)
                }
              }
              is EditionCardDisplayData -> {
                section.cardDisplayModel?.let { cardDisplayModel ->
                  cardDisplayModel.spacingConfiguration = EditionCardDisplaySpacingConfig()
                  list.add(cardDisplayModel)
                }
              }
              is ImageTextCarouselType1Data -> {
                section.carouselData?.let { carouselData ->
                  carouselData.spacingConfiguration = EditionCarouselSpacingConfig()
                  list.add(carouselData)
                }
              }
              is ButtonSubmitData -> {
                // The submit button gets sushi_spacing_extra on all four named margins.
                section.buttonData?.let { buttonData ->
                  buttonData.layoutConfigData =
                      LayoutConfigData(
                          marginTop = R.dimen.sushi_spacing_extra,
                          marginBottom = R.dimen.sushi_spacing_extra,
                          marginStart = R.dimen.sushi_spacing_extra,
                          marginEnd = R.dimen.sushi_spacing_extra)
                  list.add(buttonData)
                }
              }
              is ButtonFAQData -> {
                // The FAQ button's layout is set positionally: the first, third and fourth values
                // get sushi_spacing_extra and the second gets 0.
                section.buttonFAQModel?.buttonData?.let { buttonFAQData ->
                  buttonFAQData.layoutConfigData =
                      LayoutConfigData(
                          R.dimen.sushi_spacing_extra,
                          0,
                          R.dimen.sushi_spacing_extra,
                          R.dimen.sushi_spacing_extra)
                  // The item type is copied from the wrapping FAQ model onto the button data that
                  // is added.
                  buttonFAQData.itemType = section.buttonFAQModel?.itemType
                  list.add(buttonFAQData)
                }
              }
            }
          }
          // The spacer is always appended last, even when no section produced an item. In that
          // case the posted list holds only the spacer.
          list.add(EditionSpaceData(R.dimen.size_200))
          // If several posts happen before the main thread runs, only the last list is delivered
          // to observers.
          result.postValue(list)
        }
      }
      else ->
          result.postValue((o as Resource<*>).status == Resource.Status.LOADING)
    }
  }
}
