/*
 * Wraps many small conversions in one class that selects each by the integer a_5, and that class
 * acts as a mapping function, a supplier and a listener event. apply mostly reads a Resource and
 * returns one field of its data, usually only when the status is SUCCESS. get creates a view
 * model, and invoke sends an event to a listener. Each branch casts its input to a fixed type, so
 * the caller must pass the type that its a_5 value expects.
 */
package androidx.room

import androidx.arch.core.util.Function
import androidx.core.util.Supplier
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.SideBarItem
import com.application.zomato.tabbed.data.TabbedHomeHeaderData
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.application.zomato.user.genericlisting.utils.GenericListingUtils
import com.google.android.exoplayer2.analytics.p
import com.google.android.exoplayer2.util.ListenerSet
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.feedback.data.SubmitFeedbackResponse
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.edition.address.models.EditionAddressResponse
import com.zomato.edition.faq.models.EditionFaqResponse
import com.zomato.gamification.trivia.models.TriviaModel
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer.TextSnippetData
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.helpers.EditionSpacingConfiguration
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.paybill.EditionPayBillResponse
import com.zomato.library.editiontsp.redeem.EditionRedeemPostResponse
import com.zomato.library.editiontsp.transactions.EditionTransactionResponse
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData

class a(@JvmField val a_5: Int) : Function<Any?, Any?>, ListenerSet.Event<p>, Supplier<Any> {

    constructor(eventData: p.a, a_5: Int) : this(a_5)

    /**
     * Any a_5 value that no case lists, whether above 21 or negative, falls through to the last
     * branch. A wrong input type throws ClassCastException.
     */
    override fun apply(obj: Any?): Any? = when (a_5) {
        0 -> (obj as androidx.sqlite.db.SupportSQLiteDatabase).isReadOnly
        // Only a SUCCESS status gives bottomContainer. LOADING, ERROR and any other status give
        // null, even when data is present.
        1 -> when ((obj as Resource<*>).status) {
            Resource.Status.SUCCESS -> (obj.data as HomeListGenericResponse?)?.bottomContainer
            else -> null
        }
        // The Resource itself may be null here, which gives a null status and therefore a null
        // result.
        2 -> when ((obj as Resource<*>?)?.status) {
            Resource.Status.SUCCESS -> (obj?.data as MasterApiResponseData?)?.navigationHeader
            else -> null
        }
        // This case does not check the status, so it returns tabFloatingViewData whenever data is
        // set, whatever the status is.
        3 -> (obj as Resource<HomeData>).data?.tabFloatingViewData
        // This reads the second item, at index 1. A list shorter than two items, an item that is
        // not a SideBarItem or a missing title all give "" rather than null.
        4 -> ((obj as TabbedHomeHeaderData).container?.items?.getOrNull(1) as? SideBarItem)?.title?.text ?: ""
        5 -> if ((obj as TabbedHomeHeaderData).headerData == null) 8 else 0
        6 -> (obj as TabbedHomeHeaderData).headerData?.subtitle
        // A status other than SUCCESS gives null, while SUCCESS with null data gives an empty
        // list.
        7 -> if ((obj as Resource<GenericListingResponse>).status == Resource.Status.SUCCESS)
            with (GenericListingUtils()) {
                val response = obj.data
                if (response != null) map(response, null) else emptyList<Any>()
            } else null
        8 -> when ((obj as Resource<*>).status) {
            Resource.Status.SUCCESS -> (obj.data as SubmitFeedbackResponse?)?.successAction
            else -> null
        }
        // A null Boolean counts as false.
        9 -> (obj as Boolean?) == true
        // A null state does not count as loading.
        10 -> (obj as LoadState?) == LoadState.LOADING
        11 -> (obj as FullScreenVideoPlayer1Data?)?.shareData
        // SUCCESS builds type 23 text from subtitle2 with the grey colour. Any other status builds
        // type 22 text with no content.
        12 -> if ((obj as Resource<TvShowDetailPageData>).status == Resource.Status.SUCCESS) {
            ZTextData.create(
                zTextDataType = 23,
                textData = obj.data?.bottomSheetData?.header?.subtitle2,
                colorResId = R.color.sushi_grey_500
            )
        } else {
            ZTextData.create(zTextDataType = 22)
        }
        // This passes the input through unchanged, and an input that is not an ActionItemData
        // throws.
        13 -> obj as ActionItemData?
        14 -> {
            // The list holds the message banner first, if there is one, followed by the address
            // items.
            val adapterItems = mutableListOf<Any>()
            (obj as Resource<EditionAddressResponse>).data?.messageBannerData?.apply {
                // The banner is changed in place: it gets a fresh spacing configuration, and the
                // title of its first TextSnippetData item gets base spacing on all four sides.
                spacingConfiguration = EditionSpacingConfiguration()
                // indexOfFirst returns -1 when no item matches, and getOrNull(-1) then gives null,
                // so nothing is changed. If getItems() is null, the let block is skipped.
                val point = getItems()?.indexOfFirst { it?.data is TextSnippetData }
                point?.let { txtPosition ->
                    (obj.data?.messageBannerData?.items?.getOrNull(txtPosition)?.data as? TextSnippetData)?.apply {
                        titleData?.titleData?.layoutConfigData=LayoutConfigData(
                            R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
                    }
                }
            }?.also { adapterItems.add(it) }
            val helper = EditionListHelper()
            // The address items follow the banner, so the banner, when present, sits at index 0.
            adapterItems.addAll(
                helper.buildAddressItems(addressDataList = obj.data?.addressDataList)
            )
            adapterItems
        }
        15 -> when ((obj as Resource<*>).status) {
            Resource.Status.SUCCESS ->ZEditionToolbarModel.from((obj.data as EditionFaqResponse?)?.toolbar)
            else -> null
        }
        // This case does not check the status, so error or loading data is returned as well. Data
        // of any other type throws.
        16 -> (obj as Resource<*>).data as EditionFormGetResponseModel?
        17 -> (obj as Resource<*>).status == Resource.Status.LOADING
        18 -> when ((obj as Resource<*>).status) {
            Resource.Status.SUCCESS -> (obj.data as TriviaModel?)?.bottomSectionData
            else -> null
        }
        19 -> when ((obj as Resource<*>).status) {
            // When toolbarModel is null, the result is null and ZEditionToolbarModel.from is not
            // called.
            Resource.Status.SUCCESS -> if ((obj.data as EditionPayBillResponse?)?.toolbarModel != null)
                ZEditionToolbarModel.from((obj.data as EditionPayBillResponse?)?.toolbarModel) else null
            else -> null
        }
        // The result is true only on SUCCESS with a transactionStatus of exactly "success" or
        // "pending", compared with case. Null data, any other text or any other status gives
        // false.
        20 -> when ((obj as Resource<*>).status) {
            Resource.Status.SUCCESS ->
                (obj.data as EditionRedeemPostResponse?)?.transactionStatus == "success"
                        || (obj.data as EditionRedeemPostResponse?)?.transactionStatus == "pending"
            else -> false
        }
        21 -> when ((obj as Resource<*>).status) {
            Resource.Status.SUCCESS -> (obj.data as EditionTransactionResponse?)?.pageTitle
            else -> null
        }
        else -> when ((obj as Resource<*>).status) {
            // This case uses the safe cast as?, so data of another type gives null instead of
            // throwing.
            Resource.Status.SUCCESS -> (obj.data as? EditionCardUpgradeResponse)?.topSection
            else -> null
        }
    }

    /**
     * Each call creates a new repository and view model. A value of 0 gives VariantViewModel, and
     * every other value gives ProductListingViewModel.
     */
    override fun get(): Any = when (a_5) {
        0 -> VariantViewModel(ProductListingRepository())
        else -> ProductListingViewModel(ProductListingRepository())
    }

    override fun invoke(listener: p) {
        when (a_5) {
            // Only a_5 = 0 calls the listener. Every other value leaves the listener untouched.
            0 -> listener.onSeekProcessed()
            else -> com.application.zomato.R()
        }
    }
}
