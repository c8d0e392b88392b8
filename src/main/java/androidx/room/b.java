/*
 * Maps one input value to a derived value, choosing the mapping by the integer fixed at
 * construction, so one class serves as many separate single-purpose transforms. Most branches take
 * a Resource and yield null unless its status is SUCCESS, then pull one field, or a small model
 * built from it, out of its data. Others check a database's integrity, run an insert statement,
 * sort search names, pick a string or dimension, or turn a loading status into a flag or overlay
 * model. Nothing is kept between calls beyond the final selector, so one instance can be applied
 * any number of times.
 */
package androidx.room;

import android.util.TypedValue;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.application.zomato.R;
import com.application.zomato.tabbed.data.HeaderData;
import com.application.zomato.tabbed.data.HeaderDataWrapper;
import com.application.zomato.tabbed.data.HomeData;
import com.application.zomato.tabbed.data.SideBarContainer;
import com.application.zomato.tabbed.data.SideBarItem;
import com.daldelia.quickdelivery.ui.screens.searchListing.models.RecentSearches;
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.RecentSearchesComparator;
import com.library.zomato.ordering.data.MasterApiResponseData;
import com.library.zomato.ordering.data.Subtab;
import com.library.zomato.ordering.data.Tab;
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData;
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel;
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel;
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailHeaderData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailsBottomSheetTab;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network.NetworkLogger;
import com.zomato.commons.network.Resource;
import com.zomato.edition.address.models.EditionAddressBanner;
import com.zomato.edition.address.models.EditionAddressResponse;
import com.zomato.edition.form.additional.models.EditionFormAdditionalPostResponse;
import com.zomato.edition.form.additional.viewmodels.EditionFormViewModel;
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel;
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel;
import com.zomato.gamification.trivia.models.TriviaLivePeopleData;
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse;
import com.zomato.library.editiontsp.misc.EditionTSPUtils;
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer;
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper;
import com.zomato.library.editiontsp.misc.models.EditionFailureResponse;
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse;
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType2Data;
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel;
import com.zomato.library.editiontsp.misc.viewmodels.EditionFailureViewModel;
import com.zomato.library.editiontsp.redeem.EditionRedeemResponse;
import com.zomato.library.editiontsp.redeem.EditionRedeemViewModel;
import com.zomato.library.editiontsp.reward.EditionRewardsResponse;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.CornerRadiusData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;
import com.zomato.ui.lib.data.ContainerViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class b implements androidx.arch.core.util.Function {
    /**
     * Selector read by apply on every call: values 0 through 24 each pick their own case, and any
     * other value falls through to the default branch that reads the rewards toolbar button.
     */
    public final int a_5;

    /**
     * The selector cannot change after construction, so an instance always performs the same
     * mapping.
     */
    public b(int i) {
        this.a_5 = i;
    }

    /**
     * Casts obj to whatever type the selected case expects; passing a value of another type fails
     * with a ClassCastException at the cast, and cases that read resource.status without a null
     * check need a non-null input.
     */
    @Override
    public final Object apply(Object obj) {
        // These locals are shared by the whole switch and reset on each call; case 5 clears i,
        // case 12 clears z, case 9 fills list and case 14 reuses str, so each case sees the
        // starting value given here.
        boolean z = true;
        CornerRadiusData cornerRadiusData = null;
        List list = null;
        int i = 1;
        String str = null;
        switch (this.a_5) {
            case 0:
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) obj;
                // The boolean result is boxed to a Boolean because apply returns Object.
                return database.isDatabaseIntegrityOk();
            case 1:
                // Yields the inserted row ID boxed as a Long; SQLite reports -1 when no row was
                // inserted.
                return ((androidx.sqlite.db.SupportSQLiteStatement) obj).executeInsert();
            case 2:
                Resource resource = (Resource) obj;
                // A null resource is handled like a non-success one here, so LOADING, ERROR and
                // null all map to null.
                if ((resource != null ? resource.status : null) != Resource.Status.SUCCESS) {
                    return null;
                }
                // Data may still be null on SUCCESS, which also yields null rather than throwing.
                MasterApiResponseData masterApiResponseData = (MasterApiResponseData) resource.data;
                if (masterApiResponseData != null) {
                    return masterApiResponseData.getPageHeaderData();
                }
                return null;
            case 3:
                Resource resource2 = (Resource) obj;
                if ((resource2 != null ? resource2.status : null) != Resource.Status.SUCCESS) {
                    return null;
                }
                MasterApiResponseData masterApiResponseData2 = (MasterApiResponseData) resource2.data;
                if (masterApiResponseData2 != null) {
                    return masterApiResponseData2.getResMetadata();
                }
                return null;
            case 4:
                Resource resource3 = (Resource) obj;
                // Unlike cases 2 and 3, the resource itself is not null-checked, so this case
                // needs a non-null input.
                if (resource3.status != Resource.Status.SUCCESS) {
                    return null;
                }
                HomeData homeData = (HomeData) resource3.data;
                if (homeData == null) {
                    return null;
                }
                List<Tab> tabs = homeData.getTabs();
                if (tabs == null) {
                    return null;
                }
                // Walks to the first tab and then to that tab's first subtab; a null at any step
                // ends the chain with null.
                Tab tab = (Tab) ListUtils.getItemAt(0, tabs);
                if (tab == null) {
                    return null;
                }
                List<Subtab> subtabs = tab.getSubtabs();
                if (subtabs == null) {
                    return null;
                }
                return (Subtab) ListUtils.getItemAt(0, subtabs);
            case 5:
                HeaderData homeHeader = ((HeaderDataWrapper) obj).getHeaderData();
                ButtonData bottomButton;
                // i keeps its starting value 1 only when the header, its bottom button and that
                // button's text all exist; for example, a header whose bottom button has no text
                // sets i to 0.
                if (homeHeader == null || (bottomButton = homeHeader.getBottomButton()) == null || bottomButton.getText() == null) {
                    i = 0;
                }
                // With a labelled bottom button the taller size_82 dimension is returned,
                // otherwise size_62.
                return i != 0 ? ResourceHelper.getDimension(R.dimen.size_82) : ResourceHelper.getDimension(R.dimen.size_62);
            case 6:
                SideBarContainer sideBarContainer = ((HeaderDataWrapper) obj).getSideBarContainer();
                List<SideBarItem> sideBarItems;
                SideBarItem sideBarItem = null;
                if (sideBarContainer != null && (sideBarItems = sideBarContainer.getItems()) != null) {
                    // Index 1 means the second sidebar item; Kotlin's getOrNull gives null when
                    // the list holds fewer than two items instead of throwing.
                    sideBarItem = (SideBarItem) CollectionsKt.getOrNull(sideBarItems, 1);
                }
                IconData iconData;
                if (sideBarItem == null || (iconData = sideBarItem.getIconData()) == null) {
                    return null;
                }
                // Returns the icon code of that second item, or null when the item or its icon is
                // absent.
                return iconData.getCode();
            case 7:
                HeaderData homeHeader2 = ((HeaderDataWrapper) obj).getHeaderData();
                AccessibilityVoiceOverData contentDescription;
                if (homeHeader2 == null || (contentDescription = homeHeader2.getContentDescription()) == null) {
                    return null;
                }
                return contentDescription.getAccessibilityTextToRead();
            case 8:
                HeaderData homeHeader3 = ((HeaderDataWrapper) obj).getHeaderData();
                // The ripple background is only resolved for a header that has a click action;
                // without one the result is null.
                if ((homeHeader3 != null ? homeHeader3.getClickAction() : null) == null) {
                    return null;
                }
                TypedValue typedValue = new TypedValue();
                try {
                    // resolveRefs set to true makes the theme follow attribute references to the
                    // final resource, filling typedValue in place.
                    ResourceHelper.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                    return typedValue;
                } catch (Exception e) {
                    NetworkLogger.getLogger().logAndPrintException(e);
                    // On failure the exception is logged and the still-unfilled TypedValue is
                    // returned, so callers with a click action always get a non-null object.
                    return typedValue;
                }
            case 9:
                List<RecentSearches> recentSearchList = (List) obj;
                Iterable sortedSearches = null;
                // Sorting uses RecentSearchesComparator and returns a new list, leaving the input
                // list unchanged; a null input skips everything and the case returns null.
                if (recentSearchList != null) {
                    sortedSearches = CollectionsKt.sortedWith(recentSearchList, new RecentSearchesComparator<>());
                }
                if (sortedSearches != null) {
                    list = new ArrayList();
                    for (RecentSearches recentSearches : (Iterable<RecentSearches>) sortedSearches) {
                        String displayName = recentSearches.getDisplayName();
                        // Entries without a display name are dropped, so three searches where one
                        // has a null name give a two-name list in sorted order.
                        if (displayName != null) {
                            list.add(displayName);
                        }
                    }
                }
                return list;
            case 10:
                int i2 = FullScreenVideoPlayer0ViewModel.DEFAULT_STATE;
                Resource resource4 = (Resource) obj;
                if (resource4.status == Resource.Status.SUCCESS) {
                    // Returns the page data only on SUCCESS; any other status gives null even when
                    // data is present.
                    return (FullScreenVideoPageData) resource4.data;
                }
                return null;
            case 11:
                int i3 = CartFragmentViewModel.DEFAULT_REQUEST_CODE;
                Resource resource5 = (Resource) obj;
                // True only while loading with data already present, such as a reload over cached
                // content; a null resource, or loading without data, gives false.
                if ((resource5 != null ? resource5.status : null) == Resource.Status.LOADING && resource5.data != null) {
                    return true;
                }
                return false;
            case 12:
                int i4 = AddressViewModel.UNSET_VALUE;
                Integer num = (Integer) obj;
                // z stays true only for 1 or 2; for example 2 selects confirm_location_proceed,
                // while null or 0 selects ordersdk_confirm_location.
                if ((num == null || num.intValue() != 1) && (num == null || num.intValue() != 2)) {
                    z = false;
                }
                return z ? ResourceHelper.getString(R.string.confirm_location_proceed) : ResourceHelper.getString(R.string.ordersdk_confirm_location);
            case 13:
                Resource resource6 = (Resource) obj;
                if (resource6.status != Resource.Status.SUCCESS) {
                    return null;
                }
                TvShowDetailPageData tvShowDetailPageData = (TvShowDetailPageData) resource6.data;
                if (tvShowDetailPageData != null) {
                    TvShowDetailHeaderData headerData = tvShowDetailPageData.getHeaderData();
                    if (headerData != null) {
                        // Yields the header's share data, or null when the page data or its header
                        // is missing.
                        return headerData.getHeaderShareData();
                    }
                }
                return null;
            case 14:
                Resource resource7 = (Resource) obj;
                if (resource7.status != Resource.Status.SUCCESS) {
                    return null;
                }
                TvShowDetailPageData tvShowDetailPageData2 = (TvShowDetailPageData) resource7.data;
                Iterable bottomSheetTabs = null;
                if (tvShowDetailPageData2 != null) {
                    TvShowDetailBottomSheetData bottomSheetData = tvShowDetailPageData2.getBottomSheetData();
                    if (bottomSheetData != null) {
                        bottomSheetTabs = bottomSheetData.getTabs();
                    }
                }
                if (bottomSheetTabs == null) {
                    return null;
                }
                // Pre-sizes the list with collectionSizeOrDefault, which uses the collection's
                // size or 10 when the iterable is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bottomSheetTabs, 10));
                for (TvShowDetailsBottomSheetTab tvShowDetailsBottomSheetTab : (Iterable<TvShowDetailsBottomSheetTab>) bottomSheetTabs) {
                    TextData title = tvShowDetailsBottomSheetTab.getTitle();
                    // A tab without a title or title text contributes an empty string, so the
                    // result has exactly one entry per tab, in tab order.
                    if (title == null || (str = title.getText()) == null) {
                        str = "";
                    }
                    arrayList.add(str);
                }
                return arrayList;
            case 15:
                Resource resource8 = (Resource) obj;
                if (resource8.status != Resource.Status.SUCCESS) {
                    return null;
                }
                EditionAddressResponse editionAddressResponse = (EditionAddressResponse) resource8.data;
                EditionAddressBanner bannerData;
                EditionAddressBanner bannerData2;
                EditionAddressBanner bannerData3;
                EditionAddressBanner bannerData4;
                EditionAddressBanner bannerData5;
                EditionAddressBanner bannerData6;
                EditionAddressBanner bannerData7;
                // The whole banner must be present; without it no snippet is built and the case
                // returns null.
                if ((editionAddressResponse != null ? editionAddressResponse.getBannerData() : null) == null) {
                    return null;
                }
                TextData titleData = (editionAddressResponse == null || (bannerData7 = editionAddressResponse.getBannerData()) == null) ? null : bannerData7.getTitleData();
                TextData subtitleData = (editionAddressResponse == null || (bannerData6 = editionAddressResponse.getBannerData()) == null) ? null : bannerData6.getSubtitleData();
                ImageData imageData = (editionAddressResponse == null || (bannerData5 = editionAddressResponse.getBannerData()) == null) ? null : bannerData5.getImageData();
                // The snippet is always right-aligned, whatever the banner holds.
                TextData.ALIGNMENT alignment = TextData.ALIGNMENT.right;
                ColorData bgColor = (editionAddressResponse == null || (bannerData4 = editionAddressResponse.getBannerData()) == null) ? null : bannerData4.getBgColor();
                // The banner's background colour is used twice, once for the snippet and once for
                // its container, which also gets the banner's stroke colour and corner radius.
                ColorData bgColor2 = (editionAddressResponse == null || (bannerData3 = editionAddressResponse.getBannerData()) == null) ? null : bannerData3.getBgColor();
                ColorData strokeColor = (editionAddressResponse == null || (bannerData2 = editionAddressResponse.getBannerData()) == null) ? null : bannerData2.getStrokeColor();
                if (editionAddressResponse != null && (bannerData = editionAddressResponse.getBannerData()) != null) {
                    cornerRadiusData = bannerData.getCornerRadiusModel();
                }
                Boolean bool = Boolean.TRUE;
                // The nulls passed here leave those snippet and container fields unset; only the
                // banner-derived values and the fixed alignment and flags are filled in.
                return new EditionImageTextSnippetType2Data(titleData, subtitleData, null, imageData, alignment, null, bgColor, new ContainerViewData(bgColor2, strokeColor, cornerRadiusData, bool, Boolean.FALSE, null, null), null, null);
            case 16:
                int i5 = EditionFormViewModel.DEFAULT_STATE;
                Resource resource9 = (Resource) obj;
                if (resource9.status != Resource.Status.SUCCESS) {
                    return null;
                }
                EditionFormAdditionalPostResponse editionFormAdditionalPostResponse = (EditionFormAdditionalPostResponse) resource9.data;
                String countryIdText;
                Integer countryId;
                // A country ID is required; phone number, title and subtitle may each be null and
                // are passed on as they are.
                if ((editionFormAdditionalPostResponse != null ? editionFormAdditionalPostResponse.getCountryID() : null) == null) {
                    return null;
                }
                String phoneNumber = editionFormAdditionalPostResponse != null ? editionFormAdditionalPostResponse.getPhoneNumber() : null;
                // The numeric country ID becomes text, so an ID of 91 is passed as "91".
                if (editionFormAdditionalPostResponse == null || (countryId = editionFormAdditionalPostResponse.getCountryID()) == null || (countryIdText = countryId.toString()) == null) {
                    countryIdText = null;
                }
                TextData textData = new TextData(editionFormAdditionalPostResponse != null ? editionFormAdditionalPostResponse.getTitle() : null);
                // Title and subtitle are each wrapped in a new TextData even when their text is
                // null.
                return new EditionPhoneVerificationModel(null, phoneNumber, countryIdText, null, textData, new TextData(editionFormAdditionalPostResponse != null ? editionFormAdditionalPostResponse.getSubTitle() : null), null, null, null, null);
            case 17:
                Resource resource10 = (Resource) obj;
                // Inverse of the other cases: only ERROR yields a value, and every other status
                // gives null.
                if (resource10.status != Resource.Status.ERROR) {
                    return null;
                }
                String message = resource10.message;
                if (message == null) {
                    // An error without a message falls back to the generic
                    // something_went_wrong_generic string, so ERROR never maps to null.
                    return ResourceHelper.getString(R.string.something_went_wrong_generic);
                }
                return message;
            case 18:
                int i6 = TriviaLobbyViewModel.INITIAL_CODE;
                Resource resource11 = (Resource) obj;
                if (resource11.status == Resource.Status.SUCCESS) {
                    // Returns the live-people data only on SUCCESS, otherwise null.
                    return (TriviaLivePeopleData) resource11.data;
                }
                return null;
            case 19:
                int i7 = TriviaLobbyViewModel.INITIAL_CODE;
                Resource resource12 = (Resource) obj;
                if (resource12.status != Resource.Status.SUCCESS) {
                    return null;
                }
                TriviaLobbyResponseModel triviaLobbyResponseModel = (TriviaLobbyResponseModel) resource12.data;
                if (triviaLobbyResponseModel != null) {
                    // Returns the lobby's bottom section data, or null when the response body is
                    // missing.
                    return triviaLobbyResponseModel.getBottomSectionData();
                }
                return null;
            case 20:
                Resource.Status status2 = ((Resource) obj).status;
                // True only for LOADING; SUCCESS and ERROR both map to false.
                switch (status2) {
                    case LOADING:
                        return true;
                    default:
                        return false;
                }
            case 21:
                Resource resource13 = (Resource) obj;
                if (resource13.status != Resource.Status.SUCCESS) {
                    return null;
                }
                EditionDashboardResponse editionDashboardResponse = (EditionDashboardResponse) resource13.data;
                if (editionDashboardResponse != null) {
                    // Returns the dashboard's page title, or null when the response body is
                    // missing.
                    return editionDashboardResponse.getPageTitle();
                }
                return null;
            case 22:
                int i8 = EditionFailureViewModel.DEFAULT_STATE;
                Resource resource14 = (Resource) obj;
                if (resource14.status == Resource.Status.SUCCESS) {
                    // Returns the failure response only on SUCCESS, otherwise null.
                    return (EditionFailureResponse) resource14.data;
                }
                return null;
            case 23:
                Resource resource15 = (Resource) obj;
                int i9 = EditionRedeemViewModel.DEFAULT_INDEX;
                if (resource15.status != Resource.Status.SUCCESS) {
                    return null;
                }
                // A fresh helper is created on every call, so nothing is carried between results.
                EditionListHelper editionListHelper = new EditionListHelper(null);
                // The redeem response is handled through its generic list type; its items, or null
                // when the body is missing, are handed to curateItems.
                EditionGenericListResponse editionRedeemResponse = (EditionRedeemResponse) resource15.data;
                List<EditionGenericListDeserializer.TypeData> items;
                if (editionRedeemResponse != null) {
                    items = editionRedeemResponse.getItems();
                } else {
                    items = null;
                }
                return editionListHelper.curateItems(items);
            case 24:
                Resource resource16 = (Resource) obj;
                int i10 = EditionRedeemViewModel.DEFAULT_INDEX;
                switch (resource16.status) {
                    case LOADING:
                        // The overlay model is built with true only while loading, and with false
                        // for every other status.
                        return EditionTSPUtils.Companion.createLoadingOverlayData(true);
                    default:
                        return EditionTSPUtils.Companion.createLoadingOverlayData(false);
                }
            default:
                // Reached for any selector outside 0 through 24; it returns the rewards toolbar
                // button on SUCCESS, otherwise null.
                Resource resource17 = (Resource) obj;
                if (resource17.status != Resource.Status.SUCCESS) {
                    return null;
                }
                EditionRewardsResponse editionRewardsResponse = (EditionRewardsResponse) resource17.data;
                if (editionRewardsResponse != null) {
                    return editionRewardsResponse.getToolbarButton();
                }
                return null;
        }
    }
}
