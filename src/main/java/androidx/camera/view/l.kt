/*
 * Converts one input value into another for one of fifteen numbered kinds, plus a fallback for
 * every other kind. The receiver passed to the constructor supplies the view model or controller
 * that the chosen branch reads and updates. Each call to apply casts the owner and the input to
 * the types its branch expects, so a kind paired with the wrong receiver or input fails at the
 * first cast. Most branches read a Resource's status and data, push state into the owner, and
 * return a value derived from it: overlay data, a form item list, a bottom section, a timestamp, a
 * loading flag or a response action. Some branches ignore the owner and others ignore the input,
 * so one instance can serve every input its branch accepts.
 */
package androidx.camera.view

import android.os.BaseBundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModelImpl
import com.application.zomato.qrScanner.domain.QrScanOverlayController
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.HomeRepo
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.home.HomeListViewModel
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.preferences.domain.UserPreferenceViewModelImpl
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.utils.EditionFormMapper
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalActionResponse
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.edition.form.basic.viewmodels.EditionFormViewModel
import com.zomato.edition.onboarding.viewmodels.EditionOnboardingViewModel
import com.zomato.edition.poller.EditionPollable
import com.zomato.edition.poller.EditionPollerViewModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingViewModel
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionGenericBannerData
import com.zomato.library.editiontsp.misc.models.EditionInputTextData
import com.zomato.library.editiontsp.misc.models.EditionSpaceData
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.library.editiontsp.misc.models.EditionZAPIDataInputTypeData
import com.zomato.library.editiontsp.misc.models.FormTemplate
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.data.checkbox.CheckBox2Data
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox2Data
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfiguration
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.RetryItem
import payments.zomato.paymentkit.retry.recyclerview.RetryListCurator
import payments.zomato.paymentkit.retry.recyclerview.SelectOtherPaymentItem
import payments.zomato.paymentkit.retry.viewmodel.RetryPaymentViewModel
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.upibind.flows.manage.data.ResponseActionResponse
import payments.zomato.upibind.flows.manage.data.ValidateVPAResponse
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVMImpl

/**
 * Maps a loaded result for one of several owners; [a_5] selects the mapping and [b] is the owner.
 */
class l(receiver: Any?, kind: Int) : androidx.arch.core.util.Function<Any?, Any?> {

    /**
     * Selects the branch of apply. Values 0 through 14 each have their own mapping, and any other
     * value, negative ones included, takes the QR scanner branch. It is a val fixed at
     * construction, so one instance always performs the same mapping.
     */
    @JvmField
    val a_5: Int = kind

    /**
     * The owner that the selected branch casts and works on. Branches 3, 9 and 11 never read it,
     * so it may be null for those kinds. Every other branch casts it to a non-null type and throws
     * if it is null or of another type.
     */
    @JvmField
    val b: Any? = receiver

    /**
     * Runs the branch for a_5 and returns its result. The when is an expression, so each branch's
     * last value becomes the result. The fallback branch is the exception: it may return early
     * with a response action.
     */
    override fun apply(input: Any?): Any? {
        return when (a_5) {
            0 -> {
                // Kind 0 ignores the input entirely. Any value moves the observer's preview stream
                // state to STREAMING, and the mapping yields null.
                val streamStateObserver = b as PreviewStreamStateObserver
                streamStateObserver.updatePreviewStreamState(PreviewView.StreamState.STREAMING)
                null
            }
            // Kinds 1, 5 and 13 hand the owner and the Resource to a static helper on the owner's
            // class and return whatever it returns. The cast to Resource fails for any other input
            // type.
            1 -> ResMenuViewModelImpl.handleResource(b as ResMenuViewModelImpl, input as Resource<*>)
            2 -> {
                // Kind 2 sets values on the controller's overlayData for each status and returns
                // that overlay object. No branch here clears settings made by another branch. For
                // example, a LOADING emission after an ERROR one sets overlay type 2 and progress
                // bar type 1, but does not itself reset the no-connection type or the refresh
                // listener that ERROR set.
                val overlayController = b as QrScanOverlayController
                val resource = input as Resource<*>
                val overlayData: NitroOverlayData
                // The val overlayData compiles only because each of the three status branches
                // assigns it exactly once, so any further status value would need its own branch
                // here.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        overlayController.overlayData.setOverlayType(0)
                        overlayData = overlayController.overlayData
                    }
                    Resource.Status.ERROR -> {
                        overlayController.overlayData.setOverlayType(1)
                        overlayController.overlayData.setSizeType(1)
                        // The no-connection type depends on connectivity at the moment of the
                        // error: 1 when NetworkUtils reports a network, 0 otherwise. The same
                        // error Resource can therefore produce either value.
                        overlayController.overlayData.setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        // The refresh listener is rebuilt from the controller and the constant 0
                        // on every ERROR emission. It replaces any listener set by an earlier
                        // error.
                        overlayController.overlayData.setNcvRefreshClickListener(
                            androidx.camera.camera2.internal.DispatchingCallback(overlayController, 0)
                        )
                        overlayData = overlayController.overlayData
                    }
                    Resource.Status.LOADING -> {
                        overlayController.overlayData.setOverlayType(2)
                        overlayController.overlayData.setProgressBarType(1)
                        overlayController.overlayData.setSizeType(1)
                        overlayData = overlayController.overlayData
                    }
                }
                overlayData
            }
            3 -> {
                val resource = input as Resource<*>
                // Kind 3 uses only the input. It takes the HomeData out of the Resource whatever
                // its status and asks HomeRepo for its RedData. The result is null whenever
                // getRedData returns null, otherwise the isUserRedEnabled value.
                val homeData = resource.data as HomeData?
                val redData: RedData? = HomeRepo.getRedData(homeData)
                redData?.isUserRedEnabled
            }
            4 -> {
                // Kind 4 takes a PrefetchedResultModel rather than a Resource and pushes its parts
                // into the home list view model in a fixed sequence. The order is: header
                // snippets, search bar data wrapped by Resource.success, the response's other
                // information, filter info, the common filter list, story snippets, and finally
                // the list data. Each step reads results.searchResponse again and tolerates it
                // being null, passing the nulls on to the view model.
                val homeListViewModel = b as HomeListViewModel
                val results = input as PrefetchedResultModel
                val searchResponse: SearchAPIResponse? = results.searchResponse
                homeListViewModel.sendTopHeaderItems(searchResponse?.headerSnippets)
                val searchResponse1: SearchAPIResponse? = results.searchResponse
                val searchBarData: SearchBarData? = searchResponse1?.searchBarData
                homeListViewModel.sendSearchBarData(Resource.success(searchBarData))
                homeListViewModel.updateInformationFromResponse(results.searchResponse)
                val searchResponse2: SearchAPIResponse? = results.searchResponse
                // Filter info prefers the search response's own value. It falls back to the
                // model's filterInfo when either the response or its filterInfo is null. For
                // example, a response with filterInfo F yields F even if results.filterInfo is G,
                // while a null response yields G.
                val filterInfo: SearchData.FilterInfo? = searchResponse2?.filterInfo ?: results.filterInfo
                homeListViewModel.filterInfo = filterInfo
                val searchResponse3: SearchAPIResponse? = results.searchResponse
                // The same fallback expression is evaluated again for the common filter list, so
                // both updates start from the same choice between response and model.
                val commonFilterInfo: SearchData.FilterInfo? = searchResponse3?.filterInfo ?: results.filterInfo
                homeListViewModel.updateCommonFilterList(commonFilterInfo)
                homeListViewModel.updateStorySnippets(results.results)
                // The branch's result is whatever extractRvDataFromResult returns. It runs after
                // the story snippets were updated from the same results list.
                homeListViewModel.extractRvDataFromResult(results.results)
            }
            5 -> UserPreferenceViewModelImpl.handleResource(b as UserPreferenceViewModelImpl, input as Resource<*>)
            6 -> {
                // Kind 6 repeats the overlay mapping of kind 2 against the TV show detail view
                // model's overlayData. It uses the same overlay, size, progress bar and
                // no-connection values per status. Only the refresh listener differs: it is built
                // from the view model and the constant 7.
                val tvShowDetailViewModel = b as TvShowDetailViewModel
                val resource = input as Resource<*>
                val overlayData: NitroOverlayData
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        tvShowDetailViewModel.overlayData.setOverlayType(0)
                        overlayData = tvShowDetailViewModel.overlayData
                    }
                    Resource.Status.ERROR -> {
                        tvShowDetailViewModel.overlayData.setOverlayType(1)
                        tvShowDetailViewModel.overlayData.setSizeType(1)
                        tvShowDetailViewModel.overlayData.setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        tvShowDetailViewModel.overlayData.setNcvRefreshClickListener(
                            androidx.camera.camera2.internal.MultiCallbackRouter(tvShowDetailViewModel, 7)
                        )
                        overlayData = tvShowDetailViewModel.overlayData
                    }
                    Resource.Status.LOADING -> {
                        tvShowDetailViewModel.overlayData.setOverlayType(2)
                        tvShowDetailViewModel.overlayData.setProgressBarType(1)
                        tvShowDetailViewModel.overlayData.setSizeType(1)
                        overlayData = tvShowDetailViewModel.overlayData
                    }
                }
                overlayData
            }
            7 -> {
                // Kind 7 accepts a null response, in which case processItems receives null. The
                // response is passed through unchanged as the result, so observers get the same
                // object the view model processed.
                val crystalFragmentV2VMImpl = b as CrystalFragmentV2VMImpl
                val crystalActionResponse = input as CrystalActionResponse?
                crystalFragmentV2VMImpl.processItems(crystalActionResponse?.items)
                crystalActionResponse
            }
            8 -> {
                // Kind 8 turns a form response into recycler items without checking the Resource's
                // status, so a LOADING or ERROR Resource that still carries data is mapped the
                // same as SUCCESS. A null Resource or null data yields an empty list. Otherwise
                // the list is framed by one EditionSpaceData at each end, with zero or more items
                // per field in between.
                val editionFormViewModel = b as EditionFormViewModel
                val resource = input as Resource<*>?
                val formItems: Any
                if (resource != null) {
                    val editionFormGetResponseModel = resource.data as EditionFormGetResponseModel?
                    if (editionFormGetResponseModel != null) {
                        // Saved state is read once before the loop and is only used to refill
                        // plain input fields. A null bundle means no text is restored.
                        val savedState: BaseBundle? = editionFormViewModel.savedState
                        val formTemplate: FormTemplate? = editionFormGetResponseModel.formTemplate
                        val formFieldList = formTemplate?.formFieldList
                        val arrayList = ArrayList<UniversalRvData>()
                        formItems = arrayList
                        // The leading spacer is added before any field. A template whose field
                        // list is null or empty therefore still maps to exactly two
                        // EditionSpaceData items.
                        arrayList.add(EditionSpaceData())
                        if (formFieldList != null) {
                            // Fields are handled in list order, and each matches at most one type
                            // check because every matched branch ends with continue. A null entry
                            // has null formData, matches none of the checks and falls through to
                            // the tracking event.
                            for (typeData in formFieldList) {
                                val formData = typeData?.formData
                                // Checkbox fields always add an item, even when checkBoxData is
                                // null. They share the macro, 0, extra, extra spacing resources
                                // with both kinds of input field.
                                if (formData is EditionFormDeserializer.CheckBoxSnippetType1Data) {
                                    val checkBoxData: CheckBox2Data? = formData.checkBoxData
                                    val zCheckBox2Data = ZCheckBox2Data(checkBoxData, null, null)
                                    zCheckBox2Data.layoutConfigData = LayoutConfigData(
                                        R.dimen.sushi_spacing_macro, 0,
                                        R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra
                                    )
                                    arrayList.add(zCheckBox2Data)
                                    continue
                                }
                                // Banner fields add nothing when editionBannerModel is null. That
                                // case still ends with continue, so a missing banner is not
                                // reported as an unknown snippet.
                                if (formData is EditionFormDeserializer.EditionBannerSnippetData) {
                                    val editionBannerModel: EditionGenericBannerData? = formData.editionBannerModel
                                    if (editionBannerModel != null) {
                                        // The banner's spacing configuration is overwritten with
                                        // all four sides set to 0 before the model itself is added
                                        // to the list.
                                        editionBannerModel.spacingConfiguration = object : SpacingConfiguration {
                                            override val bottomSpacing: Int = 0

                                            override val leftSpacing: Int = 0

                                            override val rightSpacing: Int = 0

                                            override val topSpacing: Int = 0
                                        }
                                        arrayList.add(editionBannerModel)
                                    }
                                    continue
                                }
                                // Plain input text fields always add an item, even when
                                // inputTextData is null.
                                if (formData is EditionFormDeserializer.InputTextType1Data) {
                                    val formInputTextData: InputTextData? = formData.inputTextData
                                    val zInputTypeData = ZInputTypeData(formInputTextData)
                                    zInputTypeData.layoutConfigData = LayoutConfigData(
                                        R.dimen.sushi_spacing_macro, 0,
                                        R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra
                                    )
                                    // Restores typed text from the saved bundle, keyed by the
                                    // field's id. The saved value replaces the item's text only
                                    // when it is non-null and not blank. For example, a saved "  "
                                    // leaves the text untouched, while a saved "42" becomes the
                                    // text.
                                    if (savedState != null) {
                                        val inputTextData: InputTextData? = zInputTypeData.inputTextData
                                        val string = savedState.getString(inputTextData?.id)
                                        if (string != null && !string.isBlank()) {
                                            zInputTypeData.text = string
                                        }
                                    }
                                    arrayList.add(zInputTypeData)
                                    continue
                                }
                                // Edition input fields are dropped when editionInputData is null.
                                // Unlike plain input fields, they never receive saved text from
                                // the bundle.
                                if (formData is EditionFormDeserializer.EditionInputTextType1Data) {
                                    val editionInputData: EditionInputTextData? = formData.editionInputData
                                    if (editionInputData != null) {
                                        val editionZAPIDataInputTypeData = EditionZAPIDataInputTypeData(editionInputData, null)
                                        editionZAPIDataInputTypeData.layoutConfigData = LayoutConfigData(
                                            R.dimen.sushi_spacing_macro, 0,
                                            R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra
                                        )
                                        arrayList.add(editionZAPIDataInputTypeData)
                                    }
                                    continue
                                }
                                // Text snippets are wrapped twice, first in ZTextViewItemData and
                                // then in a renderer item, using only the snippet's title data. A
                                // null snippet still produces an item, with ZTextData.create
                                // receiving a null title. Their spacing uses the extra resource in
                                // the first slot where the input fields use the macro one.
                                if (formData is EditionFormDeserializer.EditionTextSnippetType1Data) {
                                    val textSnippetData: TextSnippetType1Data? = formData.textSnippetData
                                    val zTextData = ZTextData.create(25, textSnippetData?.titleData)
                                    val layoutConfigData = LayoutConfigData(
                                        R.dimen.sushi_spacing_extra, 0,
                                        R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra
                                    )
                                    val zTextViewItemData = ZTextViewItemData(
                                        zTextData, null, 0, 0, null, null,
                                        null, null, null, null, layoutConfigData
                                    )
                                    arrayList.add(ZTextViewItemRendererData(zTextViewItemData))
                                    continue
                                }
                                // Radio fields are expanded by EditionFormMapper directly into the
                                // shared list, so one field can add several items between the two
                                // spacers.
                                if (formData is EditionFormDeserializer.RadioButtonType1Data) {
                                    EditionFormMapper.addRadioButtonItems(arrayList, formData, null, false, null)
                                    continue
                                }
                                // Tracks a form field that has no known snippet type.
                                val values = arrayOf<String>()
                                // Every field that reaches here, whether a null entry or formData
                                // of an unlisted type, sends one edition_null_snippet event. The
                                // values array is empty, so getOrNull returns null for all four
                                // value slots.
                                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder()
                                eventBuilder.eventName = "edition_null_snippet"
                                eventBuilder.firstValue = values.getOrNull(0)
                                eventBuilder.secondValue = values.getOrNull(1)
                                eventBuilder.thirdValue = values.getOrNull(2)
                                eventBuilder.fourthValue = values.getOrNull(3)
                                // Tracking happens while the list is built. A template with three
                                // unrecognised fields therefore sends three events every time this
                                // mapping runs for it.
                                JumboTracker.track(eventBuilder.build())
                            }
                        }
                        // The trailing spacer closes the list, mirroring the leading one.
                        arrayList.add(EditionSpaceData())
                    } else {
                        // With data absent, no spacers are added and no events are sent.
                        formItems = emptyList<UniversalRvData>()
                    }
                } else {
                    formItems = emptyList<UniversalRvData>()
                }
                formItems
            }
            9 -> {
                // Kind 9 never reads the owner and, unlike kind 8, maps only a SUCCESS Resource
                // with non-null data. Anything else, including a null Resource, gives an empty
                // list.
                val resource = input as Resource<*>?
                val formItems: Any?
                if (resource != null && resource.status == Resource.Status.SUCCESS) {
                    val editionFormGetResponseModel = resource.data as EditionFormGetResponseModel?
                    if (editionFormGetResponseModel != null) {
                        val formTemplate: FormTemplate? = editionFormGetResponseModel.formTemplate
                        // The field list is handed over whole, and is null when the template or
                        // its list is missing. The other two arguments are always null here.
                        formItems = EditionFormMapper.buildFormItems(formTemplate?.formFieldList, null, null)
                    } else {
                        formItems = emptyList<UniversalRvData>()
                    }
                } else {
                    formItems = emptyList<UniversalRvData>()
                }
                formItems
            }
            // Kind 10 calls toOverlayData with the onboarding view model as receiver, inside the
            // scope of its companion. The cast only checks that the input is a Resource, because
            // its type argument is erased at runtime.
            10 -> with(EditionOnboardingViewModel) { (b as EditionOnboardingViewModel).toOverlayData(input as Resource<com.zomato.edition.onboarding.models.EditionOnboardingResponse?>) }
            11 -> {
                // Kind 11 builds the bottom section from a polled response and never reads the
                // owner. Only SUCCESS produces a section; LOADING and ERROR produce null even when
                // data is present.
                val resource = input as Resource<*>
                val editionBottomSectionData: EditionBottomSectionData?
                if (resource.status == Resource.Status.SUCCESS) {
                    // A non-null footerText takes priority and is wrapped in a new
                    // EditionTitleBGModel with null as its second argument. Otherwise footerData
                    // is used as it is, which is null when the data itself is null.
                    val editionPollable = resource.data as EditionPollable?
                    val footerData: EditionTitleBGModel?
                    if (editionPollable?.footerText != null) {
                        val footerText: TextData? = editionPollable.footerText
                        footerData = EditionTitleBGModel(footerText, null)
                    } else {
                        footerData = editionPollable?.footerData
                    }
                    // The data is cast again to get the button. A SUCCESS Resource with null data
                    // still produces a section, with both footer and button null.
                    val editionPollable1 = resource.data as EditionPollable?
                    val buttonBottom: EditionButtonData? = editionPollable1?.buttonBottom
                    editionBottomSectionData = EditionBottomSectionData(footerData, buttonBottom, null, null)
                } else {
                    editionBottomSectionData = null
                }
                editionBottomSectionData
            }
            12 -> {
                // Kind 12 copies five timestamps and flags from a SUCCESS lobby response onto the
                // view model. It returns the pre-game timestamp read back from the view model.
                // Non-SUCCESS states leave the view model untouched and return null.
                val triviaLobbyViewModel = b as TriviaLobbyViewModel
                val resource = input as Resource<*>
                val preGameTimestamp: Long?
                if (resource.status == Resource.Status.SUCCESS) {
                    // Each assignment casts resource.data again, so a SUCCESS with null data
                    // overwrites all five view model fields with null.
                    triviaLobbyViewModel.gameStartTimestamp =
                        (resource.data as TriviaLobbyResponseModel?)?.gameStartTimestamp
                    triviaLobbyViewModel.gameEndTimestamp =
                        (resource.data as TriviaLobbyResponseModel?)?.gameEndTimestamp
                    triviaLobbyViewModel.preGameTimestamp =
                        (resource.data as TriviaLobbyResponseModel?)?.preGameTimestamp
                    triviaLobbyViewModel.serverTimestamp =
                        (resource.data as TriviaLobbyResponseModel?)?.currentServerTimestamp
                    triviaLobbyViewModel.shouldUseAkamai =
                        (resource.data as TriviaLobbyResponseModel?)?.shouldUseAkamai
                    preGameTimestamp = triviaLobbyViewModel.preGameTimestamp
                } else {
                    preGameTimestamp = null
                }
                preGameTimestamp
            }
            13 -> EditionCardTrackingViewModel.mapResource(b as EditionCardTrackingViewModel, input as Resource<*>)
            14 -> {
                // Kind 14 maps a Resource from the payments network package, which is a different
                // Resource type from the other branches. It returns whether loading is still under
                // way: SUCCESS and ERROR give false, while LOADING and any other status give true.
                val retryPaymentViewModel = b as RetryPaymentViewModel
                val resource = input as payments.zomato.network.Resource<*>
                val isLoading: Boolean
                // Within this branch, the loading holder is written only for ERROR (false) and
                // LOADING (true). SUCCESS leaves it as it was.
                when (resource.status) {
                    payments.zomato.network.Resource.Status.SUCCESS -> {
                        // All screen updates need both a non-null network response and a non-null
                        // RetryPaymentResponse payload. If either is null, SUCCESS changes nothing
                        // and only returns false.
                        val paymentNetworkResponse = resource.data as PaymentNetworkResponse<*>?
                        if (paymentNetworkResponse != null) {
                            val retryPaymentResponse = paymentNetworkResponse.payload as RetryPaymentResponse?
                            if (retryPaymentResponse != null) {
                                // Image, button and background colour are set straight from the
                                // payload, nulls included.
                                retryPaymentViewModel.imageData.setValue(retryPaymentResponse.leftImageData)
                                retryPaymentViewModel.buttonData.setValue(retryPaymentResponse.footerButtonData)
                                retryPaymentViewModel.colorData.setValue(retryPaymentResponse.bgColorData)
                                val titleText = retryPaymentViewModel.titleText
                                val title: String? = retryPaymentResponse.title
                                // A null title is published as an empty string, while the subtitle
                                // is passed on even when null.
                                titleText.setValue(title ?: "")
                                retryPaymentViewModel.subtitleText.setValue(retryPaymentResponse.subtitle)
                                // The error text prefers the message already held on the view
                                // model. The payload's backupFailureMessage is used only when that
                                // message is null or empty, and an empty string is used when both
                                // are missing. For example, errorMessage "Declined" wins over any
                                // backup, while an empty errorMessage with a null backup shows "".
                                val failureMessageText = retryPaymentViewModel.errorText
                                val failureMessage: String?
                                if (!TextUtils.isEmpty(retryPaymentViewModel.errorMessage)) {
                                    failureMessage = retryPaymentViewModel.errorMessage
                                } else {
                                    failureMessage = retryPaymentResponse.backupFailureMessage ?: ""
                                }
                                failureMessageText.setValue(failureMessage)
                                // These two values are stored before the list is built because the
                                // trailing select option reads them back from the view model.
                                retryPaymentViewModel.selectMethodImage = retryPaymentResponse.selectMethodImage
                                retryPaymentViewModel.selectMethodText = retryPaymentResponse.selectMethodText
                                var bottomSheetHeight: Number? = retryPaymentResponse.bottomSheetHeight
                                if (bottomSheetHeight != null) {
                                    // Only a fraction of the screen in (0, 1] is a usable height.
                                    val doubleValue = bottomSheetHeight.toDouble()
                                    // Worked values: 0.6 and 1.0 are kept, while 0.0, -0.2 and 1.5
                                    // become null before being published. NaN also fails the test
                                    // and becomes null.
                                    if (!(doubleValue > 0.0 && doubleValue <= 1.0)) {
                                        bottomSheetHeight = null
                                    }
                                }
                                (retryPaymentViewModel.bottomSheetHeight as MutableLiveData<Number?>).setValue(bottomSheetHeight)
                                // The option list is rebuilt only when paymentMethods is non-null.
                                // A null list leaves retryItemsLiveData untouched, while an empty
                                // list still publishes a list holding just the select option.
                                val paymentMethods: List<SectionDataItem?>? = retryPaymentResponse.paymentMethods
                                if (paymentMethods != null) {
                                    val retryItems = retryPaymentViewModel.retryItemsLiveData
                                    val retryListCurator: RetryListCurator = retryPaymentViewModel.retryListCurator
                                    val selectMethodText: String? = retryPaymentViewModel.selectMethodText
                                    val selectMethodImage: String? = retryPaymentViewModel.selectMethodImage
                                    val arrayList = ArrayList<RetryItem>()
                                    if (!paymentMethods.isEmpty()) {
                                        // Position flags come from the index in paymentMethods,
                                        // null entries included. Index 0 gives isFirstItem true
                                        // and hasItemAbove false; index 2 gives false and true. A
                                        // null entry at index 0 therefore leaves no option flagged
                                        // as first.
                                        paymentMethods.forEachIndexed { index, item ->
                                            val isFirstItem = index == 0
                                            val hasItemAbove = index != 0
                                            // Each of the eight sub-objects below is checked
                                            // independently. An entry carrying both a card and a
                                            // wallet adds two options with the same position
                                            // flags, and an entry carrying none adds nothing.
                                            if (item != null) {
                                                val paymentMethodObject: Subtype? = item.paymentMethodObject
                                                if (paymentMethodObject != null) {
                                                    val id: Number = paymentMethodObject.id
                                                    // The enabled argument is true only when status
                                                    // equals 1. The Number id is converted to Long.
                                                    val option = PaymentOption(
                                                        id.toLong(), paymentMethodObject.imageUrl,
                                                        paymentMethodObject.displayText, paymentMethodObject.subtitle,
                                                        paymentMethodObject.subtitleColor, paymentMethodObject.description,
                                                        paymentMethodObject.descriptionColor, retryListCurator.optionColor,
                                                        paymentMethodObject.status == 1,
                                                        PaymentOptionType.PAYMENT_METHOD_OBJECT, false, item.action,
                                                        paymentMethodObject, null, null, null, null, null, true,
                                                        hasItemAbove, false, isFirstItem, false,
                                                        retryListCurator.optionCornerRadius, retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    // Every option added sends its own
                                                    // SDKRetryRecommendedPaymentOptionShown event, with
                                                    // a type label and the option's id as a string. A
                                                    // non-null descriptionOverride replaces the
                                                    // description in the event only; the option itself
                                                    // keeps its own description.
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "payment_method_type",
                                                        paymentMethodObject.id.toString(),
                                                        retryListCurator.descriptionOverride ?: paymentMethodObject.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val card: ZCard? = item.card
                                                if (card != null) {
                                                    val option = PaymentOption(
                                                        card.cardId, card.imageUrl, card.cardName, card.subtitle,
                                                        card.subtitleColor, card.description, card.descriptionColor,
                                                        retryListCurator.optionColor, card.status == 1,
                                                        PaymentOptionType.CARD, false, item.action, card,
                                                        null, null, null, null, null, true, hasItemAbove, false,
                                                        isFirstItem, false, retryListCurator.optionCornerRadius,
                                                        retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "card", card.cardId.toString(),
                                                        retryListCurator.descriptionOverride ?: card.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val bank: ZBank? = item.bank
                                                if (bank != null) {
                                                    val option = PaymentOption(
                                                        bank.id, bank.imageUrl, bank.name, bank.subtitle,
                                                        bank.subtitleColor, bank.description, bank.descriptionColor,
                                                        retryListCurator.optionColor, bank.status == 1,
                                                        PaymentOptionType.BANK, false, item.action, bank,
                                                        null, null, null, null, null, true, hasItemAbove, false,
                                                        isFirstItem, false, retryListCurator.optionCornerRadius,
                                                        retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "netbanking", bank.id.toString(),
                                                        retryListCurator.descriptionOverride ?: bank.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val wallet: ZWallet? = item.wallet
                                                if (wallet != null) {
                                                    val option = PaymentOption(
                                                        wallet.wallet_id, wallet.walletImage,
                                                        wallet.displayTextWithBalance, wallet.subtitle,
                                                        wallet.subtitleColor, wallet.description,
                                                        wallet.descriptionColor, retryListCurator.optionColor,
                                                        wallet.status == 1, PaymentOptionType.WALLET, false,
                                                        item.action, wallet, null, null, null, null, null, true,
                                                        hasItemAbove, false, isFirstItem, false,
                                                        retryListCurator.optionCornerRadius, retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "wallet",
                                                        wallet.wallet_id.toString(),
                                                        retryListCurator.descriptionOverride ?: wallet.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val upi: ZUpi? = item.upi
                                                if (upi != null) {
                                                    // A null UPI display name becomes an empty string,
                                                    // as do the UPI collect image and name below. The
                                                    // other types pass these fields through as they are.
                                                    val displayName: String? = upi.displayName
                                                    val option = PaymentOption(
                                                        upi.upiId, upi.imageUrl, displayName ?: "", upi.subtitle,
                                                        upi.subtitleColor, upi.description, upi.descriptionColor,
                                                        retryListCurator.optionColor, upi.status == 1,
                                                        PaymentOptionType.UPI, false, item.action, upi,
                                                        null, null, null, null, null, true, hasItemAbove, false,
                                                        isFirstItem, false, retryListCurator.optionCornerRadius,
                                                        retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "upi", upi.upiId.toString(),
                                                        retryListCurator.descriptionOverride ?: upi.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val upiCollect: ZUPICollect? = item.upiCollect
                                                if (upiCollect != null) {
                                                    val imageUrl: String? = upiCollect.imageUrl
                                                    val name: String? = upiCollect.name
                                                    // The collect option's id is vpaID converted to
                                                    // Long, while its tracking id uses vpaID's own
                                                    // string form.
                                                    val option = PaymentOption(
                                                        upiCollect.vpaID.toLong(), imageUrl ?: "", name ?: "",
                                                        upiCollect.subtitle, upiCollect.subtitleColor,
                                                        upiCollect.description, upiCollect.descriptionColor,
                                                        retryListCurator.optionColor, upiCollect.status == 1,
                                                        PaymentOptionType.UPI_COLLECT, false, item.action,
                                                        upiCollect, null, null, null, null, null, true,
                                                        hasItemAbove, false, isFirstItem, false,
                                                        retryListCurator.optionCornerRadius, retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "upi_collect",
                                                        upiCollect.vpaID.toString(),
                                                        retryListCurator.descriptionOverride ?: upiCollect.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val bankTransfer: ZBank? = item.bankTransfer
                                                if (bankTransfer != null) {
                                                    val option = PaymentOption(
                                                        bankTransfer.id, bankTransfer.imageUrl, bankTransfer.name,
                                                        bankTransfer.subtitle, bankTransfer.subtitleColor,
                                                        bankTransfer.description, bankTransfer.descriptionColor,
                                                        retryListCurator.optionColor, bankTransfer.status == 1,
                                                        PaymentOptionType.BANK_TRANSFER, false, item.action,
                                                        bankTransfer, null, null, null, null, null, true,
                                                        hasItemAbove, false, isFirstItem, false,
                                                        retryListCurator.optionCornerRadius, retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "bank_transfer",
                                                        bankTransfer.id.toString(),
                                                        retryListCurator.descriptionOverride ?: bankTransfer.description
                                                    )
                                                }
                                            }
                                            if (item != null) {
                                                val payOnDelivery: ZPayOnDelivery? = item.payOnDelivery
                                                if (payOnDelivery != null) {
                                                    // Pay on delivery has a nullable status, so a null
                                                    // status counts as not equal to 1 rather than
                                                    // failing.
                                                    val status: Int? = payOnDelivery.status
                                                    val option = PaymentOption(
                                                        payOnDelivery.id, payOnDelivery.imageUrl,
                                                        payOnDelivery.displayName, payOnDelivery.subtitle,
                                                        payOnDelivery.subtitleColor, payOnDelivery.description,
                                                        payOnDelivery.descriptionColor, retryListCurator.optionColor,
                                                        status != null && status == 1,
                                                        PaymentOptionType.PAY_ON_DELIVERY, false, item.action,
                                                        payOnDelivery, null, null, null, null, null, true,
                                                        hasItemAbove, false, isFirstItem, false,
                                                        retryListCurator.optionCornerRadius, retryListCurator.optionPadding
                                                    )
                                                    arrayList.add(RetryItem.PaymentOptionItem(option))
                                                    CrystalUtils.trackEvent(
                                                        "SDKRetryRecommendedPaymentOptionShown",
                                                        retryListCurator.trackingSource, "pay_on_delivery",
                                                        payOnDelivery.id.toString(),
                                                        retryListCurator.descriptionOverride ?: payOnDelivery.description
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // Trailing option that lets the user pick another payment method.
                                    val selectOption = PaymentOption(
                                        0L, selectMethodImage, selectMethodText, null, null, null, null,
                                        retryListCurator.optionColor, true, PaymentOptionType.PAYMENT_METHOD_OBJECT,
                                        false, "select", SelectOtherPaymentItem(), null, null, null, null, null,
                                        false, false, true, false, false, retryListCurator.optionCornerRadius,
                                        retryListCurator.optionPadding
                                    )
                                    // The select option is appended last regardless of how many
                                    // methods were added. It carries the action "select", and its
                                    // text and image come from the values stored on the view model
                                    // above.
                                    arrayList.add(RetryItem.PaymentOptionItem(selectOption))
                                    // The whole list replaces the previous value in one setValue,
                                    // after every shown event for its options has been sent.
                                    retryItems.setValue(arrayList)
                                }
                                // The failure message is tracked whenever a payload is present,
                                // even when paymentMethods is null. It reads the error text set
                                // above, together with the entry point and flow type.
                                CrystalUtils.trackFailureMessage(
                                    "SDKRetryPaymentScreenFailureMessage", retryPaymentViewModel.entryPoint,
                                    retryPaymentViewModel.errorText.value, retryPaymentViewModel.flowType
                                )
                            }
                        }
                        isLoading = false
                    }
                    payments.zomato.network.Resource.Status.ERROR -> {
                        // ERROR only turns loading off; no error text or list is set here.
                        retryPaymentViewModel.loading.setValue(false)
                        isLoading = false
                    }
                    payments.zomato.network.Resource.Status.LOADING -> {
                        retryPaymentViewModel.loading.setValue(true)
                        isLoading = true
                    }
                    else -> isLoading = true
                }
                isLoading
            }
            else -> {
                // Every kind other than 0 through 14 lands here and treats the owner as the QR
                // scanner view model. Progress and error text are published with postValue, so
                // observers receive them on the main thread rather than during this call.
                val qrScannerVMImpl = b as QrScannerVMImpl
                val resource = input as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        qrScannerVMImpl.startProgressLD.postValue(false)
                        val validateVPAResponse = resource.data as ValidateVPAResponse?
                        if (validateVPAResponse != null) {
                            val response: ResponseActionResponse? = validateVPAResponse.response
                            if (response != null) {
                                // A SUCCESS with a response action returns it early. A SUCCESS
                                // missing the data or its response falls through and returns null,
                                // with progress already turned off either way.
                                return response.responseAction
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        qrScannerVMImpl.startProgressLD.postValue(false)
                        // The resolving error is shown only while a scan is in progress, but the
                        // sheet error text is posted on every ERROR.
                        if (qrScannerVMImpl.scanInProgress) {
                            qrScannerVMImpl.showResolvingError(null)
                        }
                        qrScannerVMImpl.sheetErrorTextLD.postValue(
                            ResourceHelper.getString(R.string.upi_renamederror_try_again)
                        )
                    }
                    // LOADING only turns progress on, and the branch then returns null.
                    Resource.Status.LOADING -> qrScannerVMImpl.startProgressLD.postValue(true)
                }
                null
            }
        }
    }
}
