/*
 * Turns an incoming value, usually a network `Resource`, into the output one screen's view model
 * expects, with the branch picked by the integer `mode` given at construction. Each branch casts
 * `target` and `input` to the types of that branch, so a mode paired with the wrong view model or
 * input fails with a cast exception. Some branches only hand off to a static helper on the view
 * model class. Others change view-model state as they map: they post delayed tasks, push LiveData
 * values, mutate shared overlay objects or fill bill data. They return a value derived from the
 * input, or null, or a status code.
 */
package com.application.zomato.newRestaurant.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.application.zomato.qrScanner.data.QrResolvedData
import com.application.zomato.qrScanner.data.ZQRResolvingFailedData
import com.application.zomato.qrScanner.domain.QrScanOverlayController
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessViewModel
import com.application.zomato.zomatoPay.success.curator.ZomatoPaySuccessPageCurator
import com.application.zomato.zomatoPay.success.models.ZomatoPayActionButton
import com.application.zomato.zomatoPay.success.models.ZomatoPayPaymentDetail
import com.application.zomato.zomatoPay.success.models.ZomatoPayRatingSection
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessData
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessResInfoSection
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessUserPaySection
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingData
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.TextLottieSnippetDataType1
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPaySuccessVerifyData
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayTextSnippetType3Data
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.lottieSnippet.LottieSnippetData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.paybill.EditionPayBillResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.ComposableRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVMImpl

/**
 * Holds one view model and one mode, both read-only, so an instance always runs the same branch.
 * Modes 0 to 8 each have their own branch. Every other value, negative ones included, falls into
 * the final branch, which expects a `QrScannerVMImpl`.
 */
class ResultMapper(
    val target: ViewModel,
    val mode: Int
) : Function<Any?, Any?> {

    /**
     * The value of the `when` is the result. Branches 3, 4 and 5 use an explicit `return`, which
     * gives the same value. Branches that only run side effects, such as mode 1 on LOADING, return
     * null.
     */
    override fun apply(input: Any?): Any? {
        return when (mode) {
            // Mode 0 hands the whole mapping to `ResMenuViewModelImpl.mapResource`. The input is
            // cast to a nullable `Resource`, so a null input is passed on as null rather than
            // failing here.
            0 -> return ResMenuViewModelImpl.mapResource(target as ResMenuViewModelImpl, input as Resource<Nothing>?)
            1 -> {
                // This bare cast smart-casts `target` to `QrScanOverlayController` for the rest of
                // the block, so later lines can reach its handler and LiveData fields. The input
                // cast below is to a non-null `Resource`, so a null input fails there.
                target as QrScanOverlayController
                (input as Resource<QrResolvedData>).let {
                    // Stays null unless the status is SUCCESS. ERROR and LOADING therefore map to
                    // null, and their effect is carried only through the controller's LiveData.
                    var result : Any? = null
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            // When this lookup yields null, the safe calls skip the tracking event
                            // and the rest of the SUCCESS path still runs.
                            val tracker = kotlin.jvm.internal.t.h?.getTracker()
                            // The event carries the controller's `validated` flag under the key
                            // "var5", next to the resolved data as tracking data.
                            tracker?.trackEvent(it.data as TrackingData2?, "data_validated", mapOf("var5" to target.validated))
                            // SUCCESS and ERROR both schedule `dismissTask` after `delayMillis` on
                            // the controller's handler, so the overlay is dismissed after the same
                            // delay whatever the outcome.
                            target.handler.postDelayed(target.dismissTask, target.delayMillis)
                            // The mapped value is the action data of the resolved QR result, or
                            // null when the resource carries no data.
                            result = it.data?.actionData
                        }
                        Resource.Status.ERROR -> {
                            target.handler.postDelayed(target.dismissTask, target.delayMillis)
                            // An error response may still carry data with a blocker. When it has a
                            // bottom sheet, that sheet takes the place of the plain error message.
                            val bottomSheetData = it.data?.blockerData?.bottomSheet
                            bottomSheetData?.let {
                                // Uses `postValue` rather than `setValue` in both cases, so the
                                // failure reaches observers on the main thread even when this runs
                                // elsewhere. When there is no bottom sheet, the fallback posts the
                                // resource message, or the generic QR scan error string when the
                                // message is null.
                                target.failedLiveData.postValue(
                                    ZQRResolvingFailedData(
                                        bottomSheetData = ZDineBottomSheetData.fromBlocker(it)
                                    )
                                )
                            } ?: run {
                                (target as QrScanOverlayController).failedLiveData.postValue(
                                    ZQRResolvingFailedData(
                                        errorMessage = it.message ?: ResourceHelper.getString(R.string.qr_scan_error_msg)
                                    )
                                )
                            }
                        }
                        // Loading is pushed only when `loadingShown` is false. It is set with
                        // `value`, which LiveData allows only on the main thread, unlike the
                        // `postValue` calls above.
                        Resource.Status.LOADING -> if (!target.loadingShown) target.stateHolder.loadingLiveData.value = Resource.loading()
                    }
                    // Returns the action data after SUCCESS, and null after ERROR or LOADING.
                    result
                }

            }
            2 -> {
                // Mode 2 builds the list of snippets for the payment success page and wraps it in
                // a new `Resource<List<Any>>`.
                val vm = target as ZomatoPaySuccessViewModel
                (input as Resource<ZomatoPaySuccessData?>).let {
                    when (it.status) {
                        // LOADING maps to a fresh loading resource and discards any data the input
                        // carried.
                        Resource.Status.LOADING -> Resource.loading<List<Any>>()
                        Resource.Status.SUCCESS -> {
                            // The page title is pushed only when its text is non-null and
                            // non-empty. An empty string leaves `titleLiveData` at its previous
                            // value.
                            it.data?.pageTitle?.text?.let { title ->
                                title.takeIf { it.isNotEmpty() }?.let {
                                    vm.titleLiveData.value = it
                                }
                            }

                            // This curator instance only provides spacing configurations. Headers
                            // and payment-detail rows come from its static helpers.
                            val curator = ZomatoPaySuccessPageCurator()
                            val successData = it.data
                            // With no success data the list is empty, and the check at the end of
                            // this branch turns that into an error resource.
                            val curatedItems: List<Any> = if (successData == null) {
                                emptyList()
                            } else {
                                val items = ArrayList<Any>()
                                // Sections are handled in server order. A ResInfo, UserPay or
                                // ActionButton section adds exactly one item, a Rating section
                                // adds zero or one, and any other section type adds nothing. A
                                // null `sectionItems` yields an empty list.
                                successData.sectionItems?.forEach { sectionItem ->
                                    val sectionData = ArrayList<Any>()
                                    when (sectionItem) {
                                        is ZomatoPaySuccessResInfoSection -> {
                                            // A ResInfo section becomes one card holding child
                                            // snippets in a fixed order: header, pay details,
                                            // payment detail, tip, transaction, then verify. Any
                                            // child whose source is null is left out. The card is
                                            // still added when every child is missing.
                                            sectionData.add(
                                                ComposableRvData(
                                                    buildList {
                                                        // The header helper may return null, in which case
                                                        // the card simply starts with the next present
                                                        // child.
                                                        ZomatoPaySuccessPageCurator.getInfoHeaderData(sectionItem.resInfoHeader)?.let { add(it) }
                                                        // The image is optional. When it is present it gets
                                                        // a transparent placeholder, and when absent the
                                                        // snippet gets null.
                                                        sectionItem.resPayDetails?.let { resPayDetails ->
                                                            TextLottieSnippetDataType1(
                                                                ZTextData.create(13, resPayDetails.preTitle, colorAttr = android.R.attr.textColorSecondary),
                                                                ZTextData.create(25, resPayDetails.title, colorAttr = android.R.attr.textColorPrimary),
                                                                ZTextData.create(13, resPayDetails.subtitle, colorAttr = android.R.attr.textColorPrimary),
                                                                resPayDetails.showAnimation,
                                                                resPayDetails.image?.let { image ->
                                                                    ZImageData.create(image, placeholderColor = R.color.color_transparent)
                                                                }
                                                            )
                                                        }?.let { add(it) }
                                                        // The payment-detail and tip rows are built the same
                                                        // way. They differ only in the first
                                                        // `LayoutConfigData` dimension, which is
                                                        // `sushi_spacing_page_side` here and
                                                        // `sushi_spacing_femto` for the tip.
                                                        sectionItem.paymentDetail?.let { paymentDetail ->
                                                            ZomatoPayTextSnippetType3Data(
                                                                ZTextData.create(33, paymentDetail.title, colorAttr = android.R.attr.textColorPrimary),
                                                                subtitle2Data = ZTextData.create(33, paymentDetail.subtitle2, colorAttr = android.R.attr.textColorPrimary),
                                                                layoutConfigData = LayoutConfigData(
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_macro,
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_page_side
                                                                )
                                                            )
                                                        }?.let { add(it) }
                                                        // Gets the same text styling as the payment detail,
                                                        // with `title` and `subtitle2`, so the tip row lines
                                                        // up under it.
                                                        sectionItem.tipDetails?.let { tipDetails ->
                                                            ZomatoPayTextSnippetType3Data(
                                                                ZTextData.create(33, tipDetails.title, colorAttr = android.R.attr.textColorPrimary),
                                                                subtitle2Data = ZTextData.create(33, tipDetails.subtitle2, colorAttr = android.R.attr.textColorPrimary),
                                                                layoutConfigData = LayoutConfigData(
                                                                    R.dimen.sushi_spacing_femto,
                                                                    R.dimen.sushi_spacing_macro,
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_page_side
                                                                )
                                                            )
                                                        }?.let { add(it) }
                                                        // Unlike the two rows above, the transaction row
                                                        // passes `subtitle1` as the second positional
                                                        // argument instead of `subtitle2`, and uses
                                                        // different text values.
                                                        sectionItem.transactionDetails?.let { transactionDetails ->
                                                            ZomatoPayTextSnippetType3Data(
                                                                ZTextData.create(25, transactionDetails.title, colorAttr = android.R.attr.textColorPrimary),
                                                                ZTextData.create(23, transactionDetails.subtitle1, colorAttr = android.R.attr.textColorPrimary),
                                                                layoutConfigData = LayoutConfigData(
                                                                    R.dimen.sushi_spacing_base,
                                                                    R.dimen.sushi_spacing_micro,
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_page_side
                                                                )
                                                            )
                                                        }?.let { add(it) }
                                                        // The verify snippet gets the section's own
                                                        // `borderColorData`, so its border matches the card
                                                        // that wraps it.
                                                        sectionItem.verifyData?.let { verifyData ->
                                                            ZomatoPaySuccessVerifyData(
                                                                ZTextData.create(12, verifyData.title),
                                                                ZImageData.create(verifyData.image, placeholderColor = R.color.color_transparent),
                                                                verifyData.button,
                                                                sectionItem.borderColorData,
                                                                LayoutConfigData(
                                                                    R.dimen.sushi_spacing_base,
                                                                    R.dimen.sushi_spacing_base,
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_page_side
                                                                )
                                                            )
                                                        }?.let { add(it) }
                                                    },
                                                    ZColorData.create(sectionItem.sectionBgColor),
                                                    ZColorData.create(sectionItem.borderColorData),
                                                    R.dimen.dimen_point_five,
                                                    R.dimen.sushi_corner_radius_large
                                                )
                                            )
                                        }
                                        is ZomatoPaySuccessUserPaySection -> {
                                            // A UserPay section becomes a card of the same shape
                                            // as the ResInfo card. It also gets a spacing
                                            // configuration with `sushi_spacing_extra` at the
                                            // bottom, which the ResInfo card does not pass.
                                            sectionData.add(
                                                ComposableRvData(
                                                    buildList {
                                                        ZomatoPaySuccessPageCurator.getInfoHeaderData(sectionItem.userInfoHeader)?.let { add(it) }
                                                        // Promo, Z credit and user payment rows all go
                                                        // through the same `getPaymentDetailData` helper, in
                                                        // that fixed order, and each is skipped when null.
                                                        sectionItem.promoDetails?.let {
                                                            add(ZomatoPaySuccessPageCurator.getPaymentDetailData(it))
                                                        }
                                                        sectionItem.zCreditDetails?.let {
                                                            add(ZomatoPaySuccessPageCurator.getPaymentDetailData(it))
                                                        }
                                                        sectionItem.userPaymentDetail?.let {
                                                            add(ZomatoPaySuccessPageCurator.getPaymentDetailData(it))
                                                        }
                                                        sectionItem.disclaimer?.text?.let {
                                                            // The disclaimer is wrapped in a
                                                            // `ZomatoPayPaymentDetail` with only its middle
                                                            // argument set, so it renders through the same
                                                            // payment-detail helper. It is added whenever its
                                                            // text is non-null, even if empty.
                                                            add(ZomatoPaySuccessPageCurator.getPaymentDetailData(ZomatoPayPaymentDetail(null, it, null)))
                                                        }
                                                        // The discount is the last child, shown as a lottie
                                                        // snippet with the section's animation type and
                                                        // text.
                                                        sectionItem.discountDetail?.let { discountDetail ->
                                                            LottieSnippetData(
                                                                discountDetail.animationType,
                                                                ZTextData.create(34, discountDetail.text),
                                                                layoutConfigData = LayoutConfigData(
                                                                    R.dimen.sushi_spacing_micro,
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_page_side,
                                                                    R.dimen.sushi_spacing_page_side
                                                                )
                                                            )
                                                        }?.let { add(it) }
                                                    },
                                                    ZColorData.create(sectionItem.sectionBgColor),
                                                    ZColorData.create(sectionItem.borderColorData),
                                                    R.dimen.dimen_point_five,
                                                    R.dimen.sushi_corner_radius_large,
                                                    curator.getSpacingConfiguration(bottomSpacing = R.dimen.sushi_spacing_extra)
                                                )
                                            )
                                        }
                                        is ZomatoPayRatingSection -> {
                                            // The rating snippet is shown only when its title has text
                                            sectionItem.title?.takeIf { it.text?.isNotEmpty() == true }?.let {
                                                // `editable` maps to true only when it equals 1. Any
                                                // other value, null included, makes the rating
                                                // read-only.
                                                sectionData.add(
                                                    ZomatoPayRatingData(
                                                        ZTextData.create(24, sectionItem.title),
                                                        sectionItem.clickAction,
                                                        sectionItem.minRating,
                                                        sectionItem.rating,
                                                        sectionItem.editable == 1,
                                                        curator.getSpacingConfiguration(bottomSpacing = R.dimen.sushi_spacing_loose)
                                                    )
                                                )
                                            }
                                        }
                                        is ZomatoPayActionButton -> {
                                            // Positional arguments are image URL, title text and
                                            // deeplink URL, with the other slots null. The URL is
                                            // set only when the click action's data is a
                                            // `DeeplinkActionData`; any other action type gives a
                                            // null URL.
                                            val actionButtonData = ActionButtonData(
                                                sectionItem.image?.url,
                                                null,
                                                sectionItem.title?.text,
                                                (sectionItem.clickAction?.actionData as? DeeplinkActionData)?.url,
                                                null,
                                                null,
                                                null,
                                                curator.getSpacingConfiguration()
                                            )
                                            // Copies tracking data from the section into the
                                            // button data before it is added, so the button can
                                            // report taps.
                                            actionButtonData.extractAndSaveBaseTrackingData(sectionItem)
                                            sectionData.add(actionButtonData)
                                        }
                                    }
                                    // Appends this section's zero or one items in place. This
                                    // keeps the final list in the same order as the sections.
                                    items.addAll(sectionData)
                                }
                                // Returns the accumulated list, which becomes the value of
                                // `curatedItems`.
                                items
                            }

                            // An empty list counts as failure. For example, data whose only
                            // section is a Rating with an empty title produces no items and maps
                            // to an error resource with no message.
                            if (curatedItems.isEmpty()) Resource.error<List<Any>>() else Resource.success(curatedItems)
                        }
                        // ERROR keeps the input's message but drops its data.
                        Resource.Status.ERROR -> Resource.error<List<Any>>(it.message)
                    }
                }
            }
            3 -> {
                // Mode 3 mutates the view model's single `overlayData` object and returns that
                // same instance for every status. Observers therefore always receive the same
                // object with its fields changed.
                val vm = target as FullScreenVideoPlayer0ViewModel
                val res = input as Resource<*>
                return when (res.status) {
                    Resource.Status.LOADING -> {
                        // Loading sets overlay type 2 and size type 1. These fields stay on the
                        // shared object until a later status overwrites them.
                        vm.overlayData.setOverlayType(2)
                        vm.overlayData.setSizeType(1)
                        vm.overlayData
                    }
                    Resource.Status.SUCCESS -> {
                        // Success changes only the overlay type. Size and NCV fields set by an
                        // earlier status are left as they were.
                        vm.overlayData.setOverlayType(0)
                        vm.overlayData
                    }
                    Resource.Status.ERROR -> {
                        vm.overlayData.setOverlayType(1)
                        vm.overlayData.setSizeType(1)
                        // The NCV type is 1 when the network is available and 0 when it is not,
                        // checked at the moment the error arrives.
                        vm.overlayData.setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        // A new refresh listener is attached on every error, built from the view
                        // model and the value 9.
                        vm.overlayData.ncvRefreshClickListener = ObpClickListener(vm, 9)
                        vm.overlayData
                    }
                }
            }
            4 -> {
                // Mode 4 ignores its input and returns a status code: 0 when offline, -1 when the
                // load state is NO_CONTENT, and 1 otherwise. The network check runs first, so
                // being offline gives 0 even when there is no content.
                val vm = target as AddressViewModel
                return if (!NetworkUtils.isNetworkAvailable()) {
                    0
                } else if (vm.loadState.value == LoadState.NO_CONTENT) {
                    -1
                } else {
                    1
                }
            }
            5 -> {
                // Mode 5 follows mode 3, with one difference on loading. It also sets progress bar
                // type 1 and a black background on the shared overlay object.
                val vm = target as FullScreenVideoPlayer1PageVM
                val res = input as Resource<*>
                return when (res.status) {
                    Resource.Status.LOADING -> {
                        vm.overlayData.setOverlayType(2)
                        vm.overlayData.setProgressBarType(1)
                        vm.overlayData.setSizeType(1)
                        vm.overlayData.backgroundColor = ResourceHelper.getColor(R.color.sushi_black)
                        vm.overlayData
                    }
                    Resource.Status.SUCCESS -> {
                        // As in mode 3, success resets only the overlay type. The background
                        // colour and progress bar type set while loading stay on the object.
                        vm.overlayData.setOverlayType(0)
                        vm.overlayData
                    }
                    Resource.Status.ERROR -> {
                        vm.overlayData.setOverlayType(1)
                        vm.overlayData.setSizeType(1)
                        // Same rule as mode 3: NCV type 1 with network and 0 without.
                        vm.overlayData.setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        vm.overlayData.ncvRefreshClickListener = androidx.camera.camera2.internal.n0(vm, 8)
                        vm.overlayData
                    }
                }
            }
            // Mode 6 hands the mapping to a static helper on `CrystalFragmentV2VMImpl`. A null
            // input is passed on through the nullable cast.
            6 -> CrystalFragmentV2VMImpl.handleCrystalResource(
                target as CrystalFragmentV2VMImpl,
                input as Resource<Nothing>?
            )
            // Mode 7 builds its result through a static helper on `TriviaLobbyViewModel`, in the
            // same way.
            7 -> TriviaLobbyViewModel.buildOverlayData(
                target as TriviaLobbyViewModel,
                input as Resource<Nothing>?
            )
            8 -> {
                // Mode 8 acts only on SUCCESS. It copies fields from the response into
                // `vm.billData` and returns data for the cart button. Any other status returns
                // null and leaves `billData` untouched.
                val vm = target as EditionPayBillViewModel
                val resource = input as Resource<EditionPayBillResponse>
                if (resource.status == Resource.Status.SUCCESS) {
                    // The response may be null even on SUCCESS. Every field below then becomes
                    // null or its string fallback.
                    val response = resource.data
                    vm.billData.params.amountMap2 = response?.paymentData?.amountMap
                    // The subtitle falls back to the total label, and the action text falls back
                    // to the proceed-to-pay string formatted with an empty argument. The same
                    // fallbacks are repeated when the button is built at the end.
                    vm.billData.subTitle = response?.checkoutButton?.subTitleText ?: ResourceHelper.getString(R.string.total_label)
                    vm.billData.actionText = response?.checkoutButton?.actionText ?: ResourceHelper.getString(R.string.payment_proceed_to_pay, "")
                    vm.billData.currencySymbol = response?.currencyModel?.symbol
                    vm.billData.serviceType = response?.paymentData?.sdkModel?.serviceType
                    vm.billData.params.paymentParams = response?.paymentData?.sdkModel?.paymentParams
                    vm.billData.params.paymentCriteria = response?.paymentData?.sdkModel?.paymentCriteria
                    vm.billData.phoneCountryId = response?.userDetails?.phoneCountryId
                    vm.billData.params.onlinePaymentsFlag = response?.paymentData?.sdkModel?.onlinePaymentsFlag
                    vm.billData.cityId = response?.userDetails?.cityId
                    vm.billData.email = response?.userDetails?.email
                    vm.billData.phone = response?.userDetails?.phone
                    vm.billData.params.forceActiveCheck = response?.paymentData?.sdkModel?.forceActiveCheck
                    // The amount comes from the first default-selected radio button among the radio button snippets
                    val amountText = response?.items?.firstNotNullOfOrNull { item ->
                        (item?.data as? EditionGenericListDeserializer.RadioButtonSnippetType2Data)
                            ?.radioButtonData?.itemList?.firstOrNull { it.isDefaultSelected == true }
                    }?.let {
                        // The amount is looked up by the selected item's id in the amount map, and
                        // a missing map or id gives 0f. For example, id "b", map {b=120.0}, symbol
                        // "₹" and no subtitle value text produce the amount text "₹120.0". With a
                        // null symbol the text would be "120.0".
                        val amount = response?.paymentData?.amountMap?.get(it.id) ?: 0f
                        vm.billData.amount = amount
                        // The selected item's own subtitle value text wins. The symbol plus amount
                        // string is used only when that text is null.
                        it.subtitleData?.valueText?.text ?: ((vm.billData.currencySymbol ?: "") + amount)
                    }
                    if (amountText == null) {
                        // With no default-selected item the amount text is null and the error
                        // overlay is shown. The branch still goes on to store the null text and
                        // return button data.
                        vm.showErrorOverlay(EditionErrorCodes.fromCode(EditionErrorCodes.KHEER))
                    }
                    // Stored before the button is built, because the button reads the amount text
                    // back from `billData`.
                    vm.billData.amountText = amountText
                    // The returned button shows the amount text, the subtitle and the action text.
                    // The subtitle and action text use the same response values and fallbacks
                    // already written into `billData`.
                    GenericCartButton.Data(
                        vm.billData.amountText,
                        response?.checkoutButton?.subTitleText ?: ResourceHelper.getString(R.string.total_label),
                        response?.checkoutButton?.actionText ?: ResourceHelper.getString(R.string.payment_proceed_to_pay, "")
                    )
                } else {
                    null
                }
            }
            else -> {
                // Every mode outside 0 to 8 lands here. That path expects a `QrScannerVMImpl` and
                // a `Resource` of that package's own `QrResolvedData` type.
                val vm = target as QrScannerVMImpl
                (input as Resource<payments.zomato.upibind.generic.qrscreen.data.QrResolvedData>).let {
                    // As in mode 1, only SUCCESS sets a result, so ERROR and LOADING map to null.
                    var result: Any? = null
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            // SUCCESS and ERROR both schedule `refreshTask` after `timeoutMillis`,
                            // so the scanner refreshes after the same timeout whatever the
                            // outcome.
                            vm.handler.postDelayed(vm.refreshTask, vm.timeoutMillis)
                            // Success yields the action data of the resolved QR result, or null
                            // when no data came back.
                            result = it.data?.actionData
                        }
                        Resource.Status.ERROR -> {
                            vm.handler.postDelayed(vm.refreshTask, vm.timeoutMillis)
                        }
                        // The loading flag is raised only while permission has not been
                        // granted.
                        Resource.Status.LOADING -> if (!vm.permissionGranted) vm.loadingLiveData.value = true
                    }
                    // Returns the action data after SUCCESS, and null in every other case.
                    result
                }
            }
        }
    }
}
