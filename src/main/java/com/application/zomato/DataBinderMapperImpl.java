/*
 * Turns this module's 169 data-bound layout resources into their ViewDataBinding objects for the
 * androidx data binding library, and does the reverse lookup from a view tag to a layout id.
 * getDataBinder first maps an R.layout id through sparseLayoutIds to a local id from 1 to 169. It
 * then splits that range into blocks of 50: the first two blocks are handled inline, and the third
 * and fourth go to TwoBinding and ThreeBinding. Each case checks the root view's tag against the
 * expected "layout/<name>_0" string before it builds the binding. getLayoutId goes the other way
 * through LayoutTagMap. The LAYOUT_ constants, sparseLayoutIds and LayoutTagMap share one
 * numbering and one set of tag strings, so they must be edited together.
 */
package com.application.zomato;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.ActivityAboutUsBinding;
import com.application.zomato.databinding.ActivityChooseRestaurantBinding;
import com.application.zomato.databinding.ActivityDailyNTextMenuBinding;
import com.application.zomato.databinding.ActivityEditProfileBinding;
import com.application.zomato.databinding.ActivityEditorialReviewBinding;
import com.application.zomato.databinding.ActivityGoldRatingBinding;
import com.application.zomato.databinding.ActivityGoldUnlockBinding;
import com.application.zomato.databinding.ActivityHomeBinding;
import com.application.zomato.databinding.ActivityNitroBookmarksBinding;
import com.application.zomato.databinding.ActivityNpsReviewBindingImpl;
import com.application.zomato.databinding.ActivityResMenuCartBindingImpl;
import com.application.zomato.databinding.ActivityReviewDisplayBinding;
import com.application.zomato.databinding.ActivitySaveShareAddressBinding;
import com.application.zomato.databinding.ActivityTabbedRestaurantBinding;
import com.application.zomato.databinding.ActivityUserFollowBinding;
import com.application.zomato.databinding.ActivityUserProfileBinding;
import com.application.zomato.databinding.BuffetDetailsLayoutBinding;
import com.application.zomato.databinding.ChefDetailItemBinding;
import com.application.zomato.databinding.CollectionHeaderTitleSubtitleBinding;
import com.application.zomato.databinding.DrawerHeaderBinding;
import com.application.zomato.databinding.EditorialButtonBinding;
import com.application.zomato.databinding.EditorialPhotosViewPagerBinding;
import com.application.zomato.databinding.Fragment2faOtpBinding;
import com.application.zomato.databinding.Fragment2faUpdateContactBinding;
import com.application.zomato.databinding.FaqSectionItemBinding;
import com.application.zomato.databinding.FragmentCoverPhotoBinding;
import com.application.zomato.databinding.FragmentDailyNTextMenuBinding;
import com.application.zomato.databinding.FragmentEventListBinding;
import com.application.zomato.databinding.FragmentFeedListBinding;
import com.application.zomato.databinding.FragmentGenericCartBinding;
import com.application.zomato.databinding.FragmentGoldCartBinding;
import com.application.zomato.databinding.FragmentHomeListGenericHeaderBinding;
import com.application.zomato.databinding.FragmentLoginBinding;
import com.application.zomato.databinding.FragmentRestaurantBinding;
import com.application.zomato.databinding.FragmentRestaurantKnowMoreBinding;
import com.application.zomato.databinding.FragmentTrBookingBinding;
import com.application.zomato.databinding.FragmentVideoRecyclerViewBinding;
import com.application.zomato.databinding.FragmentZomatoPayV3CartBinding;
import com.application.zomato.databinding.GoldProfileHeaderBinding;
import com.application.zomato.databinding.HomeUserFragmentBinding;
import com.application.zomato.databinding.HorizontalDeeplinkButtonLayoutBinding;
import com.application.zomato.databinding.HorizontalDeeplinkButtonListLayoutBinding;
import com.application.zomato.databinding.ItemBulletTvBinding;
import com.application.zomato.databinding.ItemChooseRestaurantBinding;
import com.application.zomato.databinding.ItemEnterCodeSnippetBinding;
import com.application.zomato.databinding.ItemFooterType1Binding;
import com.application.zomato.databinding.ItemGoldImageBinding;
import com.application.zomato.databinding.ItemHomeSmallCardBinding;
import com.application.zomato.databinding.ItemHomeSmallCardBottomTitleBinding;
import com.application.zomato.databinding.ItemHorizontalPlanBinding;
import com.application.zomato.databinding.ItemIconLabelBinding;
import com.application.zomato.databinding.ItemIconLabelChildLayoutBinding;
import com.application.zomato.databinding.ItemPlanHeaderBinding;
import com.application.zomato.databinding.ItemPlanSearchBinding;
import com.application.zomato.databinding.ItemPlanStoryBinding;
import com.application.zomato.databinding.ItemPlanTutorialBinding;
import com.application.zomato.databinding.ItemPredictedLocationBinding;
import com.application.zomato.databinding.ItemResDetailCostBinding;
import com.application.zomato.databinding.ItemResHistogramBarBinding;
import com.application.zomato.databinding.ItemResInfoBarBinding;
import com.application.zomato.databinding.ItemResInterstialRatingBlockBinding;
import com.application.zomato.databinding.ItemResRatingBinding;
import com.application.zomato.databinding.ItemResRatingHistogramBinding;
import com.application.zomato.databinding.ItemResRatingStreakBinding;
import com.application.zomato.databinding.ItemResRecommendedByCardBinding;
import com.application.zomato.databinding.ItemResReviewHighlightItemBinding;
import com.application.zomato.databinding.ItemResReviewHighlightsBinding;
import com.application.zomato.databinding.ItemResSectionFooterBinding;
import com.application.zomato.databinding.ItemResSectionHeaderBinding;
import com.application.zomato.databinding.ItemResSimilarRestaurantsBinding;
import com.application.zomato.databinding.ItemResTrustworthyLayoutBinding;
import com.application.zomato.databinding.ItemResUpcomingBookingBinding;
import com.application.zomato.databinding.ItemResUpdateBannerBinding;
import com.application.zomato.databinding.ItemResVideoBinding;
import com.application.zomato.databinding.ItemRestaurantReviewTagsPillsBinding;
import com.application.zomato.databinding.ItemSearchLabelBinding;
import com.application.zomato.databinding.ItemSeperatorBinding;
import com.application.zomato.databinding.ItemStatusCardResSuggestionBinding;
import com.application.zomato.databinding.ItemSuspendedPlanSectionBinding;
import com.application.zomato.databinding.ItemUpcomingTableBookingBinding;
import com.application.zomato.databinding.ItemUserRecommendationBinding;
import com.application.zomato.databinding.ItemVerticalPlanBinding;
import com.application.zomato.databinding.ItemVerticalPlanElementBinding;
import com.application.zomato.databinding.ItemVerticalPlanSearchBinding;
import com.application.zomato.databinding.LayoutCtlBinding;
import com.application.zomato.databinding.LayoutDatePickerItemBinding;
import com.application.zomato.databinding.LayoutDrawerBinding;
import com.application.zomato.databinding.LayoutDrawerFooterBinding;
import com.application.zomato.databinding.LayoutDummyBinding;
import com.application.zomato.databinding.LayoutEditorialReviewHeaderBinding;
import com.application.zomato.databinding.LayoutEventSnippetBinding;
import com.application.zomato.databinding.LayoutEventTimingBinding;
import com.application.zomato.databinding.LayoutFeedBlogBinding;
import com.application.zomato.databinding.LayoutFeedPhotoBinding;
import com.application.zomato.databinding.LayoutFeedRatingBinding;
import com.application.zomato.databinding.LayoutFeedReviewBinding;
import com.application.zomato.databinding.LayoutFeedSocialSnippetBinding;
import com.application.zomato.databinding.LayoutFeedSubzoneExpertBinding;
import com.application.zomato.databinding.LayoutFlexboxTagsBinding;
import com.application.zomato.databinding.LayoutGenericEventBinding;
import com.application.zomato.databinding.LayoutGoldCardBinding;
import com.application.zomato.databinding.LayoutGoldDisclaimerBinding;
import com.application.zomato.databinding.LayoutGoldImageBinding;
import com.application.zomato.databinding.LayoutGoldPlanResBinding;
import com.application.zomato.databinding.LayoutGoldRenewalBinding;
import com.application.zomato.databinding.LayoutGoldTextViewBinding;
import com.application.zomato.databinding.LayoutGoldUserProfileBinding;
import com.application.zomato.databinding.LayoutIconButtonBinding;
import com.application.zomato.databinding.LayoutImageSelectionBinding;
import com.application.zomato.databinding.LayoutMagicCellBinding;
import com.application.zomato.databinding.LayoutMerchantPostBookmarkBinding;
import com.application.zomato.databinding.LayoutPhoneVerificationBinding;
import com.application.zomato.databinding.LayoutPhotoRowBinding;
import com.application.zomato.databinding.LayoutResBeenHereBinding;
import com.application.zomato.databinding.LayoutReviewDraftItemBinding;
import com.application.zomato.databinding.LayoutRoundedImageBinding;
import com.application.zomato.databinding.LayoutSectionHeaderCentreAlignedBinding;
import com.application.zomato.databinding.LayoutSectionHeaderWithImageBinding;
import com.application.zomato.databinding.LayoutSmallRestaurantSnippetBinding;
import com.application.zomato.databinding.LayoutTagBinding;
import com.application.zomato.databinding.LayoutTagEventListingBinding;
import com.application.zomato.databinding.LayoutVideoRecyclerViewBinding;
import com.application.zomato.databinding.LayoutVideoSnippetBinding;
import com.application.zomato.databinding.LinkEmailLayoutBinding;
import com.application.zomato.databinding.ListItemGoldVatNumberBinding;
import com.application.zomato.databinding.ListItemKeyValueBinding;
import com.application.zomato.databinding.ListItemSpaceBinding;
import com.application.zomato.databinding.LoginOtpBinding;
import com.application.zomato.databinding.LoginSignupBinding;
import com.application.zomato.databinding.LoginVerifyBinding;
import com.application.zomato.databinding.MembershipHeaderBinding;
import com.application.zomato.databinding.NitroSelectCityMsgItemBinding;
import com.application.zomato.databinding.NpsReviewPageItemsFragmentBinding;
import com.application.zomato.databinding.OtpVerificationFragmentBinding;
import com.application.zomato.databinding.ParagraphItemLayoutBinding;
import com.application.zomato.databinding.PersonalDetailsLayoutBinding;
import com.application.zomato.databinding.ProfileFragmentBinding;
import com.application.zomato.databinding.RatingButtonItemBinding;
import com.application.zomato.databinding.RatingScaleItemViewBinding;
import com.application.zomato.databinding.RatingSnippetBinding;
import com.application.zomato.databinding.RecyclerviewOverlayContainerBinding;
import com.application.zomato.databinding.RedUnlockBottomSheetBinding;
import com.application.zomato.databinding.ResInfoBarButtonLayoutBinding;
import com.application.zomato.databinding.ResObpBaseFragmentBinding;
import com.application.zomato.databinding.RestaurantItemBinding;
import com.application.zomato.databinding.ReviewDisplayFragmentBinding;
import com.application.zomato.databinding.ReviewSearchFragmentBinding;
import com.application.zomato.databinding.ReviewSocialActionSnippetBinding;
import com.application.zomato.databinding.ReviewTagSearchLayoutBinding;
import com.application.zomato.databinding.ReviewTextSnippetLayoutBinding;
import com.application.zomato.databinding.SearchPageLayoutBinding;
import com.application.zomato.databinding.SearchPageReviewTagBinding;
import com.application.zomato.databinding.ShimmerMenuBinding;
import com.application.zomato.databinding.ShimmerMenuHeaderV2Binding;
import com.application.zomato.databinding.ShimmerOrpBinding;
import com.application.zomato.databinding.ShimmerOrpGroceryBinding;
import com.application.zomato.databinding.ShimmerRestaurantFooterBinding;
import com.application.zomato.databinding.ShimmerRestaurantFooterNewBinding;
import com.application.zomato.databinding.ShimmerRestaurantHeaderBinding;
import com.application.zomato.databinding.ShimmerRestaurantPhotosTabBinding;
import com.application.zomato.databinding.ShimmerRestaurantReviewsTabBinding;
import com.application.zomato.databinding.SneakpeekHeaderBinding;
import com.application.zomato.databinding.TileProfileHeaderBusinessactionBinding;
import com.application.zomato.databinding.TileProfileHeaderExpertisePillBinding;
import com.application.zomato.databinding.UnlockAnimationBinding;
import com.application.zomato.databinding.UserBeenHereItemBinding;
import com.application.zomato.databinding.UserCollectionDetailEmptyLayoutBinding;
import com.application.zomato.databinding.UserProfileHeaderBinding;
import com.application.zomato.databinding.UserReviewSnippetBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same from the static tables.
 * collectDependencies, both getDataBinder overloads and getLayoutId are final; convertBrIdToString
 * is not.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 169 with no gaps, and 0 is left unused. SparseIntArray.get returns 0
   * for a missing key, which is how getDataBinder recognises a layout that is not one of these.
   * Each constant must equal the plain literal stored for its layout in sparseLayoutIds, because
   * that array does not use these names.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHOOSERESTAURANT = 2;

  private static final int LAYOUT_ACTIVITYDAILYNTEXTMENU = 3;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;

  private static final int LAYOUT_ACTIVITYEDITORIALREVIEW = 5;

  private static final int LAYOUT_ACTIVITYGOLDRATING = 6;

  private static final int LAYOUT_ACTIVITYGOLDUNLOCK = 7;

  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYNITROBOOKMARKS = 9;

  /**
   * Id 10 builds ActivityNpsReviewBindingImpl, and id 11 below builds
   * ActivityResMenuCartBindingImpl. Both carry the Impl suffix, unlike most other bindings here.
   * (10 - 1) / 50 = 0, so both cases sit in the first inline switch.
   */
  private static final int LAYOUT_ACTIVITYNPSREVIEW = 10;

  private static final int LAYOUT_ACTIVITYRESMENUCART = 11;

  private static final int LAYOUT_ACTIVITYREVIEWDISPLAY = 12;

  private static final int LAYOUT_ACTIVITYSAVESHAREADDRESS = 13;

  private static final int LAYOUT_ACTIVITYTABBEDRESTAURANT = 14;

  private static final int LAYOUT_ACTIVITYUSERFOLLOW = 15;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 16;

  private static final int LAYOUT_BUFFETDETAILSLAYOUT = 17;

  private static final int LAYOUT_CHEFDETAILITEM = 18;

  private static final int LAYOUT_COLLECTIONHEADERTITLESUBTITLE = 19;

  private static final int LAYOUT_EDITORIALBUTTON = 20;

  private static final int LAYOUT_EDITORIALPHOTOSVIEWPAGER = 21;

  private static final int LAYOUT_FAQSECTIONITEM = 22;

  /**
   * The digit in fragment_2fa_otp is kept as "2FA" in the constant name. The tag compared for this
   * id is still spelled in lower case as layout/fragment_2fa_otp_0, and String.equals is
   * case-sensitive.
   */
  private static final int LAYOUT_FRAGMENT2FAOTP = 23;

  private static final int LAYOUT_FRAGMENT2FAUPDATECONTACT = 24;

  private static final int LAYOUT_FRAGMENTCOVERPHOTO = 25;

  private static final int LAYOUT_FRAGMENTDAILYNTEXTMENU = 26;

  private static final int LAYOUT_FRAGMENTEVENTLIST = 27;

  private static final int LAYOUT_FRAGMENTFEEDLIST = 28;

  private static final int LAYOUT_FRAGMENTGENERICCART = 29;

  private static final int LAYOUT_FRAGMENTGOLDCART = 30;

  private static final int LAYOUT_FRAGMENTHOMELISTGENERICHEADER = 31;

  private static final int LAYOUT_FRAGMENTLOGIN = 32;

  private static final int LAYOUT_FRAGMENTRESTAURANT = 33;

  private static final int LAYOUT_FRAGMENTRESTAURANTKNOWMORE = 34;

  private static final int LAYOUT_FRAGMENTTRBOOKING = 35;

  private static final int LAYOUT_FRAGMENTVIDEORECYCLERVIEW = 36;

  private static final int LAYOUT_FRAGMENTZOMATOPAYV3CART = 37;

  private static final int LAYOUT_GOLDPROFILEHEADER = 38;

  private static final int LAYOUT_HOMEUSERFRAGMENT = 39;

  private static final int LAYOUT_HORIZONTALDEEPLINKBUTTONLAYOUT = 40;

  private static final int LAYOUT_HORIZONTALDEEPLINKBUTTONLISTLAYOUT = 41;

  private static final int LAYOUT_ITEMBULLETTV = 42;

  private static final int LAYOUT_ITEMCHOOSERESTAURANT = 43;

  private static final int LAYOUT_ITEMENTERCODESNIPPET = 44;

  /**
   * The underscore before 1 keeps the trailing digit of item_footer_type_1 apart from the rest of
   * the name. Its tag is layout/item_footer_type_1_0, where the final _0 is the suffix every tag
   * here carries, not part of the layout name.
   */
  private static final int LAYOUT_ITEMFOOTERTYPE_1 = 45;

  private static final int LAYOUT_ITEMGOLDIMAGE = 46;

  private static final int LAYOUT_ITEMHOMESMALLCARD = 47;

  private static final int LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE = 48;

  private static final int LAYOUT_ITEMHORIZONTALPLAN = 49;

  /**
   * Id 50 is the last id in group 0, because (50 - 1) / 50 = 49 / 50 = 0 under integer division.
   * Its case must stay in the first switch of getDataBinder.
   */
  private static final int LAYOUT_ITEMICONLABEL = 50;

  /**
   * Id 51 opens group 1, because (51 - 1) / 50 = 1. Inserting a constant anywhere above shifts
   * this to 52 and pushes item_icon_label to 51. That case would then have to move into the second
   * switch, or getDataBinder would return null for it.
   */
  private static final int LAYOUT_ITEMICONLABELCHILDLAYOUT = 51;

  private static final int LAYOUT_ITEMPLANHEADER = 52;

  private static final int LAYOUT_ITEMPLANSEARCH = 53;

  private static final int LAYOUT_ITEMPLANSTORY = 54;

  private static final int LAYOUT_ITEMPLANTUTORIAL = 55;

  private static final int LAYOUT_ITEMPREDICTEDLOCATION = 56;

  private static final int LAYOUT_ITEMRESDETAILCOST = 57;

  private static final int LAYOUT_ITEMRESHISTOGRAMBAR = 58;

  private static final int LAYOUT_ITEMRESINFOBAR = 59;

  private static final int LAYOUT_ITEMRESINTERSTIALRATINGBLOCK = 60;

  private static final int LAYOUT_ITEMRESRATING = 61;

  private static final int LAYOUT_ITEMRESRATINGHISTOGRAM = 62;

  private static final int LAYOUT_ITEMRESRATINGSTREAK = 63;

  private static final int LAYOUT_ITEMRESRECOMMENDEDBYCARD = 64;

  private static final int LAYOUT_ITEMRESREVIEWHIGHLIGHTITEM = 65;

  private static final int LAYOUT_ITEMRESREVIEWHIGHLIGHTS = 66;

  private static final int LAYOUT_ITEMRESSECTIONFOOTER = 67;

  private static final int LAYOUT_ITEMRESSECTIONHEADER = 68;

  private static final int LAYOUT_ITEMRESSIMILARRESTAURANTS = 69;

  private static final int LAYOUT_ITEMRESTRUSTWORTHYLAYOUT = 70;

  private static final int LAYOUT_ITEMRESUPCOMINGBOOKING = 71;

  private static final int LAYOUT_ITEMRESUPDATEBANNER = 72;

  private static final int LAYOUT_ITEMRESVIDEO = 73;

  private static final int LAYOUT_ITEMRESTAURANTREVIEWTAGSPILLS = 74;

  private static final int LAYOUT_ITEMSEARCHLABEL = 75;

  private static final int LAYOUT_ITEMSEPERATOR = 76;

  private static final int LAYOUT_ITEMSTATUSCARDRESSUGGESTION = 77;

  private static final int LAYOUT_ITEMSUSPENDEDPLANSECTION = 78;

  private static final int LAYOUT_ITEMUPCOMINGTABLEBOOKING = 79;

  private static final int LAYOUT_ITEMUSERRECOMMENDATION = 80;

  private static final int LAYOUT_ITEMVERTICALPLAN = 81;

  private static final int LAYOUT_ITEMVERTICALPLANELEMENT = 82;

  private static final int LAYOUT_ITEMVERTICALPLANSEARCH = 83;

  private static final int LAYOUT_LAYOUTCTL = 84;

  private static final int LAYOUT_LAYOUTDATEPICKERITEM = 85;

  private static final int LAYOUT_LAYOUTDRAWER = 86;

  private static final int LAYOUT_LAYOUTDRAWERFOOTER = 87;

  /**
   * Id 88 is named after layout_drawer_header, but its case builds DrawerHeaderBinding, which has
   * no Layout prefix. The tag string still uses the layout name, not the class name.
   */
  private static final int LAYOUT_LAYOUTDRAWERHEADER = 88;

  private static final int LAYOUT_LAYOUTDUMMY = 89;

  private static final int LAYOUT_LAYOUTEDITORIALREVIEWHEADER = 90;

  private static final int LAYOUT_LAYOUTEVENTSNIPPET = 91;

  private static final int LAYOUT_LAYOUTEVENTTIMING = 92;

  private static final int LAYOUT_LAYOUTFEEDBLOG = 93;

  private static final int LAYOUT_LAYOUTFEEDPHOTO = 94;

  private static final int LAYOUT_LAYOUTFEEDRATING = 95;

  private static final int LAYOUT_LAYOUTFEEDREVIEW = 96;

  private static final int LAYOUT_LAYOUTFEEDSOCIALSNIPPET = 97;

  private static final int LAYOUT_LAYOUTFEEDSUBZONEEXPERT = 98;

  private static final int LAYOUT_LAYOUTFLEXBOXTAGS = 99;

  /**
   * Id 100 is the last id in group 1: (100 - 1) / 50 = 1, and integer division drops the remainder
   * of 49.
   */
  private static final int LAYOUT_LAYOUTGENERICEVENT = 100;

  /**
   * Id 101 is the first id routed to TwoBinding: (101 - 1) / 50 = 2. Its layout,
   * layout_gold_activated, builds UnlockAnimationBinding, whose name does not follow the layout
   * name.
   */
  private static final int LAYOUT_LAYOUTGOLDACTIVATED = 101;

  private static final int LAYOUT_LAYOUTGOLDCARD = 102;

  private static final int LAYOUT_LAYOUTGOLDDISCLAIMER = 103;

  private static final int LAYOUT_LAYOUTGOLDIMAGE = 104;

  private static final int LAYOUT_LAYOUTGOLDPLANRES = 105;

  private static final int LAYOUT_LAYOUTGOLDRENEWAL = 106;

  private static final int LAYOUT_LAYOUTGOLDTEXTVIEW = 107;

  private static final int LAYOUT_LAYOUTGOLDUSERPROFILE = 108;

  private static final int LAYOUT_LAYOUTICONBUTTON = 109;

  private static final int LAYOUT_LAYOUTIMAGESELECTION = 110;

  private static final int LAYOUT_LAYOUTMAGICCELL = 111;

  private static final int LAYOUT_LAYOUTMERCHANTPOSTBOOKMARK = 112;

  private static final int LAYOUT_LAYOUTPHONEVERIFICATION = 113;

  private static final int LAYOUT_LAYOUTPHOTOROW = 114;

  /**
   * Id 115 for layout_rating_snippet_item builds RatingSnippetBinding. 114 / 50 = 2, so TwoBinding
   * handles it.
   */
  private static final int LAYOUT_LAYOUTRATINGSNIPPETITEM = 115;

  private static final int LAYOUT_LAYOUTRESBEENHERE = 116;

  private static final int LAYOUT_LAYOUTREVIEWDRAFTITEM = 117;

  private static final int LAYOUT_LAYOUTROUNDEDIMAGE = 118;

  private static final int LAYOUT_LAYOUTSECTIONHEADERCENTREALIGNED = 119;

  private static final int LAYOUT_LAYOUTSECTIONHEADERWITHIMAGE = 120;

  private static final int LAYOUT_LAYOUTSMALLRESTAURANTSNIPPET = 121;

  private static final int LAYOUT_LAYOUTTAG = 122;

  private static final int LAYOUT_LAYOUTTAGEVENTLISTING = 123;

  private static final int LAYOUT_LAYOUTVIDEORECYCLERVIEW = 124;

  private static final int LAYOUT_LAYOUTVIDEOSNIPPET = 125;

  private static final int LAYOUT_LINKEMAILLAYOUT = 126;

  private static final int LAYOUT_LISTITEMGOLDVATNUMBER = 127;

  private static final int LAYOUT_LISTITEMKEYVALUE = 128;

  private static final int LAYOUT_LISTITEMSPACE = 129;

  private static final int LAYOUT_LOGINOTP = 130;

  private static final int LAYOUT_LOGINSIGNUP = 131;

  private static final int LAYOUT_LOGINVERIFY = 132;

  private static final int LAYOUT_MEMBERSHIPHEADER = 133;

  private static final int LAYOUT_NITROSELECTCITYMSGITEM = 134;

  private static final int LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT = 135;

  private static final int LAYOUT_OTPVERIFICATIONFRAGMENT = 136;

  private static final int LAYOUT_PARAGRAPHITEMLAYOUT = 137;

  private static final int LAYOUT_PERSONALDETAILSLAYOUT = 138;

  private static final int LAYOUT_PROFILEFRAGMENT = 139;

  private static final int LAYOUT_RATINGBUTTONITEM = 140;

  /**
   * Id 141 is the only id with a case in both getDataBinder overloads. Its binding constructor
   * takes a View array even when there is only one root.
   */
  private static final int LAYOUT_RATINGSCALEITEMVIEW = 141;

  private static final int LAYOUT_RECYCLERVIEWOVERLAYCONTAINER = 142;

  private static final int LAYOUT_REDUNLOCKBOTTOMSHEET = 143;

  private static final int LAYOUT_RESINFOBARBUTTONLAYOUT = 144;

  private static final int LAYOUT_RESOBPBASEFRAGMENT = 145;

  private static final int LAYOUT_RESTAURANTITEM = 146;

  private static final int LAYOUT_REVIEWDISPLAYFRAGMENT = 147;

  private static final int LAYOUT_REVIEWSEARCHFRAGMENT = 148;

  private static final int LAYOUT_REVIEWSOCIALACTIONSNIPPET = 149;

  /**
   * Id 150 is the last id in TwoBinding's range: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_REVIEWTAGSEARCHLAYOUT = 150;

  /**
   * Id 151 starts ThreeBinding's range: (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_REVIEWTEXTSNIPPETLAYOUT = 151;

  private static final int LAYOUT_SEARCHPAGELAYOUT = 152;

  private static final int LAYOUT_SEARCHPAGEREVIEWTAG = 153;

  private static final int LAYOUT_SHIMMERMENU = 154;

  private static final int LAYOUT_SHIMMERMENUHEADERV2 = 155;

  private static final int LAYOUT_SHIMMERORP = 156;

  private static final int LAYOUT_SHIMMERORPGROCERY = 157;

  private static final int LAYOUT_SHIMMERRESTAURANTFOOTER = 158;

  private static final int LAYOUT_SHIMMERRESTAURANTFOOTERNEW = 159;

  private static final int LAYOUT_SHIMMERRESTAURANTHEADER = 160;

  private static final int LAYOUT_SHIMMERRESTAURANTPHOTOSTAB = 161;

  private static final int LAYOUT_SHIMMERRESTAURANTREVIEWSTAB = 162;

  private static final int LAYOUT_SNEAKPEEKHEADER = 163;

  private static final int LAYOUT_TILEPROFILEHEADERBUSINESSACTION = 164;

  private static final int LAYOUT_TILEPROFILEHEADEREXPERTISEPILL = 165;

  private static final int LAYOUT_USERBEENHEREITEM = 166;

  private static final int LAYOUT_USERCOLLECTIONDETAILEMPTYLAYOUT = 167;

  private static final int LAYOUT_USERPROFILEHEADER = 168;

  /**
   * 169 is the highest local id and equals the capacity given to sparseLayoutIds and
   * layoutIdsByTag. Ids up to 200 would still give methodIndex 3, since 199 / 50 = 3. Id 201 gives
   * 200 / 50 = 4, which has no branch, so getDataBinder would return null for it.
   */
  private static final int LAYOUT_USERREVIEWSNIPPET = 169;

  /**
   * Keys are R.layout resource ids and values are the local ids 1 to 169. A SparseIntArray avoids
   * the boxing that a HashMap<Integer, Integer> would need for int keys and values. Capacity 169
   * equals the number of put calls in the static block, so filling it does not grow the arrays.
   * The field is public static, so all callers share this one table.
   */
  public static final SparseIntArray sparseLayoutIds = new SparseIntArray(169);

  static {
    // The static block runs once, when the class is initialised, before getDataBinder can read the
    // table. Each put stores a literal that must equal the matching LAYOUT_ constant. For example,
    // storing 2 here would send activity_about_us to the activity_choose_restaurant case, whose
    // tag test would then fail and throw.
    sparseLayoutIds.put(R.layout.activity_about_us, 1);
    sparseLayoutIds.put(R.layout.activity_choose_restaurant, 2);
    sparseLayoutIds.put(R.layout.activity_daily_n_text_menu, 3);
    sparseLayoutIds.put(R.layout.activity_edit_profile, 4);
    sparseLayoutIds.put(R.layout.activity_editorial_review, 5);
    sparseLayoutIds.put(R.layout.activity_gold_rating, 6);
    sparseLayoutIds.put(R.layout.activity_gold_unlock, 7);
    sparseLayoutIds.put(R.layout.activity_home, 8);
    sparseLayoutIds.put(R.layout.activity_nitro_bookmarks, 9);
    // Id 10 here must stay paired with the ActivityNpsReviewBindingImpl case, and id 11 on the
    // next line with ActivityResMenuCartBindingImpl.
    sparseLayoutIds.put(R.layout.activity_nps_review, 10);
    sparseLayoutIds.put(R.layout.activity_res_menu_cart, 11);
    sparseLayoutIds.put(R.layout.activity_review_display, 12);
    sparseLayoutIds.put(R.layout.activity_save_share_address, 13);
    sparseLayoutIds.put(R.layout.activity_tabbed_restaurant, 14);
    sparseLayoutIds.put(R.layout.activity_user_follow, 15);
    sparseLayoutIds.put(R.layout.activity_user_profile, 16);
    sparseLayoutIds.put(R.layout.buffet_details_layout, 17);
    sparseLayoutIds.put(R.layout.chef_detail_item, 18);
    sparseLayoutIds.put(R.layout.collection_header_title_subtitle, 19);
    sparseLayoutIds.put(R.layout.editorial_button, 20);
    sparseLayoutIds.put(R.layout.editorial_photos_view_pager, 21);
    sparseLayoutIds.put(R.layout.faq_section_item, 22);
    sparseLayoutIds.put(R.layout.fragment_2fa_otp, 23);
    sparseLayoutIds.put(R.layout.fragment_2fa_update_contact, 24);
    sparseLayoutIds.put(R.layout.fragment_cover_photo, 25);
    sparseLayoutIds.put(R.layout.fragment_daily_n_text_menu, 26);
    sparseLayoutIds.put(R.layout.fragment_event_list, 27);
    sparseLayoutIds.put(R.layout.fragment_feed_list, 28);
    sparseLayoutIds.put(R.layout.fragment_generic_cart, 29);
    sparseLayoutIds.put(R.layout.fragment_gold_cart, 30);
    sparseLayoutIds.put(R.layout.fragment_home_list_generic_header, 31);
    sparseLayoutIds.put(R.layout.fragment_login, 32);
    sparseLayoutIds.put(R.layout.fragment_restaurant, 33);
    sparseLayoutIds.put(R.layout.fragment_restaurant_know_more, 34);
    sparseLayoutIds.put(R.layout.fragment_tr_booking, 35);
    sparseLayoutIds.put(R.layout.fragment_video_recycler_view, 36);
    sparseLayoutIds.put(R.layout.fragment_zomato_pay_v3_cart, 37);
    sparseLayoutIds.put(R.layout.gold_profile_header, 38);
    sparseLayoutIds.put(R.layout.home_user_fragment, 39);
    sparseLayoutIds.put(R.layout.horizontal_deeplink_button_layout, 40);
    sparseLayoutIds.put(R.layout.horizontal_deeplink_button_list_layout, 41);
    sparseLayoutIds.put(R.layout.item_bullet_tv, 42);
    sparseLayoutIds.put(R.layout.item_choose_restaurant, 43);
    sparseLayoutIds.put(R.layout.item_enter_code_snippet, 44);
    sparseLayoutIds.put(R.layout.item_footer_type_1, 45);
    sparseLayoutIds.put(R.layout.item_gold_image, 46);
    sparseLayoutIds.put(R.layout.item_home_small_card, 47);
    sparseLayoutIds.put(R.layout.item_home_small_card_bottom_title, 48);
    sparseLayoutIds.put(R.layout.item_horizontal_plan, 49);
    // item_icon_label gets 50 and item_icon_label_child_layout gets 51 on the next line. These two
    // neighbouring layouts therefore fall into different switches in getDataBinder.
    sparseLayoutIds.put(R.layout.item_icon_label, 50);
    sparseLayoutIds.put(R.layout.item_icon_label_child_layout, 51);
    sparseLayoutIds.put(R.layout.item_plan_header, 52);
    sparseLayoutIds.put(R.layout.item_plan_search, 53);
    sparseLayoutIds.put(R.layout.item_plan_story, 54);
    sparseLayoutIds.put(R.layout.item_plan_tutorial, 55);
    sparseLayoutIds.put(R.layout.item_predicted_location, 56);
    sparseLayoutIds.put(R.layout.item_res_detail_cost, 57);
    sparseLayoutIds.put(R.layout.item_res_histogram_bar, 58);
    sparseLayoutIds.put(R.layout.item_res_info_bar, 59);
    sparseLayoutIds.put(R.layout.item_res_interstial_rating_block, 60);
    sparseLayoutIds.put(R.layout.item_res_rating, 61);
    sparseLayoutIds.put(R.layout.item_res_rating_histogram, 62);
    sparseLayoutIds.put(R.layout.item_res_rating_streak, 63);
    sparseLayoutIds.put(R.layout.item_res_recommended_by_card, 64);
    sparseLayoutIds.put(R.layout.item_res_review_highlight_item, 65);
    sparseLayoutIds.put(R.layout.item_res_review_highlights, 66);
    sparseLayoutIds.put(R.layout.item_res_section_footer, 67);
    sparseLayoutIds.put(R.layout.item_res_section_header, 68);
    sparseLayoutIds.put(R.layout.item_res_similar_restaurants, 69);
    sparseLayoutIds.put(R.layout.item_res_trustworthy_layout, 70);
    sparseLayoutIds.put(R.layout.item_res_upcoming_booking, 71);
    sparseLayoutIds.put(R.layout.item_res_update_banner, 72);
    sparseLayoutIds.put(R.layout.item_res_video, 73);
    sparseLayoutIds.put(R.layout.item_restaurant_review_tags_pills, 74);
    sparseLayoutIds.put(R.layout.item_search_label, 75);
    sparseLayoutIds.put(R.layout.item_seperator, 76);
    sparseLayoutIds.put(R.layout.item_status_card_res_suggestion, 77);
    sparseLayoutIds.put(R.layout.item_suspended_plan_section, 78);
    sparseLayoutIds.put(R.layout.item_upcoming_table_booking, 79);
    sparseLayoutIds.put(R.layout.item_user_recommendation, 80);
    sparseLayoutIds.put(R.layout.item_vertical_plan, 81);
    sparseLayoutIds.put(R.layout.item_vertical_plan_element, 82);
    sparseLayoutIds.put(R.layout.item_vertical_plan_search, 83);
    sparseLayoutIds.put(R.layout.layout_ctl, 84);
    sparseLayoutIds.put(R.layout.layout_date_picker_item, 85);
    sparseLayoutIds.put(R.layout.layout_drawer, 86);
    sparseLayoutIds.put(R.layout.layout_drawer_footer, 87);
    // layout_drawer_header stores 88, the local id whose case builds DrawerHeaderBinding.
    sparseLayoutIds.put(R.layout.layout_drawer_header, 88);
    sparseLayoutIds.put(R.layout.layout_dummy, 89);
    sparseLayoutIds.put(R.layout.layout_editorial_review_header, 90);
    sparseLayoutIds.put(R.layout.layout_event_snippet, 91);
    sparseLayoutIds.put(R.layout.layout_event_timing, 92);
    sparseLayoutIds.put(R.layout.layout_feed_blog, 93);
    sparseLayoutIds.put(R.layout.layout_feed_photo, 94);
    sparseLayoutIds.put(R.layout.layout_feed_rating, 95);
    sparseLayoutIds.put(R.layout.layout_feed_review, 96);
    sparseLayoutIds.put(R.layout.layout_feed_social_snippet, 97);
    sparseLayoutIds.put(R.layout.layout_feed_subzone_expert, 98);
    sparseLayoutIds.put(R.layout.layout_flexbox_tags, 99);
    // Values 100 here and 101 on the next line sit on either side of the point where getDataBinder
    // stops switching inline and calls TwoBinding.
    sparseLayoutIds.put(R.layout.layout_generic_event, 100);
    sparseLayoutIds.put(R.layout.layout_gold_activated, 101);
    sparseLayoutIds.put(R.layout.layout_gold_card, 102);
    sparseLayoutIds.put(R.layout.layout_gold_disclaimer, 103);
    sparseLayoutIds.put(R.layout.layout_gold_image, 104);
    sparseLayoutIds.put(R.layout.layout_gold_plan_res, 105);
    sparseLayoutIds.put(R.layout.layout_gold_renewal, 106);
    sparseLayoutIds.put(R.layout.layout_gold_text_view, 107);
    sparseLayoutIds.put(R.layout.layout_gold_user_profile, 108);
    sparseLayoutIds.put(R.layout.layout_icon_button, 109);
    sparseLayoutIds.put(R.layout.layout_image_selection, 110);
    sparseLayoutIds.put(R.layout.layout_magic_cell, 111);
    sparseLayoutIds.put(R.layout.layout_merchant_post_bookmark, 112);
    sparseLayoutIds.put(R.layout.layout_phone_verification, 113);
    sparseLayoutIds.put(R.layout.layout_photo_row, 114);
    // layout_rating_snippet_item gets 115, which TwoBinding turns into a RatingSnippetBinding.
    sparseLayoutIds.put(R.layout.layout_rating_snippet_item, 115);
    sparseLayoutIds.put(R.layout.layout_res_been_here, 116);
    sparseLayoutIds.put(R.layout.layout_review_draft_item, 117);
    sparseLayoutIds.put(R.layout.layout_rounded_image, 118);
    sparseLayoutIds.put(R.layout.layout_section_header_centre_aligned, 119);
    sparseLayoutIds.put(R.layout.layout_section_header_with_image, 120);
    sparseLayoutIds.put(R.layout.layout_small_restaurant_snippet, 121);
    sparseLayoutIds.put(R.layout.layout_tag, 122);
    sparseLayoutIds.put(R.layout.layout_tag_event_listing, 123);
    sparseLayoutIds.put(R.layout.layout_video_recycler_view, 124);
    sparseLayoutIds.put(R.layout.layout_video_snippet, 125);
    sparseLayoutIds.put(R.layout.link_email_layout, 126);
    sparseLayoutIds.put(R.layout.list_item_gold_vat_number, 127);
    sparseLayoutIds.put(R.layout.list_item_key_value, 128);
    sparseLayoutIds.put(R.layout.list_item_space, 129);
    sparseLayoutIds.put(R.layout.login_otp, 130);
    sparseLayoutIds.put(R.layout.login_signup, 131);
    sparseLayoutIds.put(R.layout.login_verify, 132);
    sparseLayoutIds.put(R.layout.membership_header, 133);
    sparseLayoutIds.put(R.layout.nitro_select_city_msg_item, 134);
    sparseLayoutIds.put(R.layout.nps_review_page_items_fragment, 135);
    sparseLayoutIds.put(R.layout.otp_verification_fragment, 136);
    sparseLayoutIds.put(R.layout.paragraph_item_layout, 137);
    sparseLayoutIds.put(R.layout.personal_details_layout, 138);
    sparseLayoutIds.put(R.layout.profile_fragment, 139);
    sparseLayoutIds.put(R.layout.rating_button_item, 140);
    // rating_scale_item_view gets 141. It is the one entry that the View[] overload of
    // getDataBinder can also resolve.
    sparseLayoutIds.put(R.layout.rating_scale_item_view, 141);
    sparseLayoutIds.put(R.layout.recyclerview_overlay_container, 142);
    sparseLayoutIds.put(R.layout.red_unlock_bottom_sheet, 143);
    sparseLayoutIds.put(R.layout.res_info_bar_button_layout, 144);
    sparseLayoutIds.put(R.layout.res_obp_base_fragment, 145);
    sparseLayoutIds.put(R.layout.restaurant_item, 146);
    sparseLayoutIds.put(R.layout.review_display_fragment, 147);
    sparseLayoutIds.put(R.layout.review_search_fragment, 148);
    sparseLayoutIds.put(R.layout.review_social_action_snippet, 149);
    sparseLayoutIds.put(R.layout.review_tag_search_layout, 150);
    // Id 151 starts the block that getDataBinder hands to ThreeBinding. The entries from here to
    // the end of the block all land in that method.
    sparseLayoutIds.put(R.layout.review_text_snippet_layout, 151);
    sparseLayoutIds.put(R.layout.search_page_layout, 152);
    sparseLayoutIds.put(R.layout.search_page_review_tag, 153);
    sparseLayoutIds.put(R.layout.shimmer_menu, 154);
    sparseLayoutIds.put(R.layout.shimmer_menu_header_v2, 155);
    sparseLayoutIds.put(R.layout.shimmer_orp, 156);
    sparseLayoutIds.put(R.layout.shimmer_orp_grocery, 157);
    sparseLayoutIds.put(R.layout.shimmer_restaurant_footer, 158);
    sparseLayoutIds.put(R.layout.shimmer_restaurant_footer_new, 159);
    sparseLayoutIds.put(R.layout.shimmer_restaurant_header, 160);
    sparseLayoutIds.put(R.layout.shimmer_restaurant_photos_tab, 161);
    sparseLayoutIds.put(R.layout.shimmer_restaurant_reviews_tab, 162);
    sparseLayoutIds.put(R.layout.sneakpeek_header, 163);
    sparseLayoutIds.put(R.layout.tile_profile_header_businessaction, 164);
    sparseLayoutIds.put(R.layout.tile_profile_header_expertise_pill, 165);
    sparseLayoutIds.put(R.layout.user_been_here_item, 166);
    sparseLayoutIds.put(R.layout.user_collection_detail_empty_layout, 167);
    sparseLayoutIds.put(R.layout.user_profile_header, 168);
    // The last put stores 169. SparseIntArray keeps its keys sorted and finds them by binary
    // search, so the order of these puts does not change lookup results.
    sparseLayoutIds.put(R.layout.user_review_snippet, 169);
  }

  /**
   * Returns the mappers of the modules this one builds on, starting with the base adapters mapper
   * of the data binding library, so their layouts can be resolved as well as the 169 here. Every
   * call builds a new list holding new mapper instances; nothing is cached.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 18 equals the 18 add calls below, so the list does not resize. A different number
    // would still work, but adding or removing a module changes that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    // The base adapters mapper goes first, and the other modules' mappers follow in package-name
    // order. Each entry is a class of the same simple name in another package, so the fully
    // qualified names are needed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calvizo.calvizoCommonsKit.DataBinderMapperImpl());
    result.add(new com.calvizo.commonWidgetizedUiKit.DataBinderMapperImpl());
    result.add(new com.daldelia.quickdelivery.DataBinderMapperImpl());
    result.add(new com.library.zomato.ordering.DataBinderMapperImpl());
    result.add(new com.zomato.android.book.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
    result.add(new com.zomato.library.paymentskit.DataBinderMapperImpl());
    result.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    result.add(new payments.zomato.paymentkit.DataBinderMapperImpl());
    result.add(new payments.zomato.ui.android.DataBinderMapperImpl());
    result.add(new payments.zomato.upibind.DataBinderMapperImpl());
    result.add(new payments.zomato.wallet.DataBinderMapperImpl());
    // The result is a fresh ArrayList each time, so a caller that modifies it changes only its own
    // copy.
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns null only when layoutId is not one of
   * this module's layouts. For every id it does map, it either returns a new binding or throws,
   * because each id from 1 to 169 has a case. A new binding object is constructed on every call.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, so a layout from another module
    // gives 0 here. For example, R.layout.activity_home gives 8.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    // Only ids 1 to 169 pass this test. A 0 goes straight to the final return null without reading
    // the view, so an unmapped layout whose view has no tag does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed unchanged to every comparison below, including those
      // inside TwoBinding and ThreeBinding.
      final Object tag = view.getTag();
      // A view from a known layout with no tag cannot be matched to a case. This throws
      // RuntimeException, not the IllegalArgumentException used for a wrong tag, so code that
      // catches only the latter will not catch this.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Ids 1 to 50 are matched in this inline switch. For example, id 8 for activity_home gives
      // (8 - 1) / 50 = 0 and is handled here.
      if(methodIndex == 0) {
        // Every case below either returns or throws, so none falls through into the next case even
        // though none ends with break.
        switch(localizedLayoutId) {
          // The constant string comes first in "...".equals(tag). A tag of another type, such as
          // an Integer, therefore just fails the test rather than throwing a ClassCastException,
          // and a null could not reach here anyway.
          case  LAYOUT_ACTIVITYABOUTUS: {
            if ("layout/activity_about_us_0".equals(tag)) {
              return new ActivityAboutUsBinding(bindingComponent, view);
            }
            // Reached when the local id and the tag disagree. For example, if layoutId maps to 1
            // but the view's tag is layout/activity_home_0, this throws. String concatenation
            // calls toString on the tag to build the message.
            throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCHOOSERESTAURANT: {
            if ("layout/activity_choose_restaurant_0".equals(tag)) {
              return new ActivityChooseRestaurantBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_choose_restaurant is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDAILYNTEXTMENU: {
            if ("layout/activity_daily_n_text_menu_0".equals(tag)) {
              return new ActivityDailyNTextMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_daily_n_text_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITPROFILE: {
            if ("layout/activity_edit_profile_0".equals(tag)) {
              return new ActivityEditProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITORIALREVIEW: {
            if ("layout/activity_editorial_review_0".equals(tag)) {
              return new ActivityEditorialReviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_editorial_review is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGOLDRATING: {
            if ("layout/activity_gold_rating_0".equals(tag)) {
              return new ActivityGoldRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_gold_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGOLDUNLOCK: {
            if ("layout/activity_gold_unlock_0".equals(tag)) {
              return new ActivityGoldUnlockBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_gold_unlock is invalid. Received: " + tag);
          }
          // Id 8, activity_home: the tag must be exactly layout/activity_home_0. A tag for any
          // other layout, even one from this module, throws below instead of being redirected to
          // its own case.
          case  LAYOUT_ACTIVITYHOME: {
            if ("layout/activity_home_0".equals(tag)) {
              return new ActivityHomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYNITROBOOKMARKS: {
            if ("layout/activity_nitro_bookmarks_0".equals(tag)) {
              return new ActivityNitroBookmarksBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_nitro_bookmarks is invalid. Received: " + tag);
          }
          // Id 10: (10 - 1) / 50 = 0, so this case lives in the first switch even though its class
          // name breaks the usual pattern.
          case  LAYOUT_ACTIVITYNPSREVIEW: {
            if ("layout/activity_nps_review_0".equals(tag)) {
              // The pairing of activity_nps_review with this class exists only in this case, so
              // renaming either side must update it.
              return new ActivityNpsReviewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_nps_review is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYRESMENUCART: {
            if ("layout/activity_res_menu_cart_0".equals(tag)) {
              // The pairing of activity_res_menu_cart with this class exists only in this case.
              return new ActivityResMenuCartBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_res_menu_cart is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYREVIEWDISPLAY: {
            if ("layout/activity_review_display_0".equals(tag)) {
              return new ActivityReviewDisplayBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_review_display is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSAVESHAREADDRESS: {
            if ("layout/activity_save_share_address_0".equals(tag)) {
              return new ActivitySaveShareAddressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_save_share_address is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYTABBEDRESTAURANT: {
            if ("layout/activity_tabbed_restaurant_0".equals(tag)) {
              return new ActivityTabbedRestaurantBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_tabbed_restaurant is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUSERFOLLOW: {
            if ("layout/activity_user_follow_0".equals(tag)) {
              return new ActivityUserFollowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_follow is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYUSERPROFILE: {
            if ("layout/activity_user_profile_0".equals(tag)) {
              return new ActivityUserProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_BUFFETDETAILSLAYOUT: {
            if ("layout/buffet_details_layout_0".equals(tag)) {
              return new BuffetDetailsLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for buffet_details_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_CHEFDETAILITEM: {
            if ("layout/chef_detail_item_0".equals(tag)) {
              return new ChefDetailItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for chef_detail_item is invalid. Received: " + tag);
          }
          case  LAYOUT_COLLECTIONHEADERTITLESUBTITLE: {
            if ("layout/collection_header_title_subtitle_0".equals(tag)) {
              return new CollectionHeaderTitleSubtitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for collection_header_title_subtitle is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORIALBUTTON: {
            if ("layout/editorial_button_0".equals(tag)) {
              return new EditorialButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for editorial_button is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITORIALPHOTOSVIEWPAGER: {
            if ("layout/editorial_photos_view_pager_0".equals(tag)) {
              return new EditorialPhotosViewPagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for editorial_photos_view_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_FAQSECTIONITEM: {
            if ("layout/faq_section_item_0".equals(tag)) {
              return new FaqSectionItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for faq_section_item is invalid. Received: " + tag);
          }
          // Id 23 matches layout/fragment_2fa_otp_0, in the same lower case as the layout name. A
          // tag with "2FA" in capitals would not match.
          case  LAYOUT_FRAGMENT2FAOTP: {
            if ("layout/fragment_2fa_otp_0".equals(tag)) {
              return new Fragment2faOtpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_2fa_otp is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENT2FAUPDATECONTACT: {
            if ("layout/fragment_2fa_update_contact_0".equals(tag)) {
              return new Fragment2faUpdateContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_2fa_update_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOVERPHOTO: {
            if ("layout/fragment_cover_photo_0".equals(tag)) {
              return new FragmentCoverPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_cover_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDAILYNTEXTMENU: {
            if ("layout/fragment_daily_n_text_menu_0".equals(tag)) {
              return new FragmentDailyNTextMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_daily_n_text_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEVENTLIST: {
            if ("layout/fragment_event_list_0".equals(tag)) {
              return new FragmentEventListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEEDLIST: {
            if ("layout/fragment_feed_list_0".equals(tag)) {
              return new FragmentFeedListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feed_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGENERICCART: {
            if ("layout/fragment_generic_cart_0".equals(tag)) {
              return new FragmentGenericCartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_generic_cart is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGOLDCART: {
            if ("layout/fragment_gold_cart_0".equals(tag)) {
              return new FragmentGoldCartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_gold_cart is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOMELISTGENERICHEADER: {
            if ("layout/fragment_home_list_generic_header_0".equals(tag)) {
              return new FragmentHomeListGenericHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_list_generic_header is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOGIN: {
            if ("layout/fragment_login_0".equals(tag)) {
              return new FragmentLoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRESTAURANT: {
            if ("layout/fragment_restaurant_0".equals(tag)) {
              return new FragmentRestaurantBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restaurant is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRESTAURANTKNOWMORE: {
            if ("layout/fragment_restaurant_know_more_0".equals(tag)) {
              return new FragmentRestaurantKnowMoreBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_restaurant_know_more is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRBOOKING: {
            if ("layout/fragment_tr_booking_0".equals(tag)) {
              return new FragmentTrBookingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tr_booking is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIDEORECYCLERVIEW: {
            if ("layout/fragment_video_recycler_view_0".equals(tag)) {
              return new FragmentVideoRecyclerViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_recycler_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTZOMATOPAYV3CART: {
            if ("layout/fragment_zomato_pay_v3_cart_0".equals(tag)) {
              return new FragmentZomatoPayV3CartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_zomato_pay_v3_cart is invalid. Received: " + tag);
          }
          case  LAYOUT_GOLDPROFILEHEADER: {
            if ("layout/gold_profile_header_0".equals(tag)) {
              return new GoldProfileHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for gold_profile_header is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMEUSERFRAGMENT: {
            if ("layout/home_user_fragment_0".equals(tag)) {
              return new HomeUserFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_user_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_HORIZONTALDEEPLINKBUTTONLAYOUT: {
            if ("layout/horizontal_deeplink_button_layout_0".equals(tag)) {
              return new HorizontalDeeplinkButtonLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for horizontal_deeplink_button_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_HORIZONTALDEEPLINKBUTTONLISTLAYOUT: {
            if ("layout/horizontal_deeplink_button_list_layout_0".equals(tag)) {
              return new HorizontalDeeplinkButtonListLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for horizontal_deeplink_button_list_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBULLETTV: {
            if ("layout/item_bullet_tv_0".equals(tag)) {
              return new ItemBulletTvBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_bullet_tv is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCHOOSERESTAURANT: {
            if ("layout/item_choose_restaurant_0".equals(tag)) {
              return new ItemChooseRestaurantBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_choose_restaurant is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMENTERCODESNIPPET: {
            if ("layout/item_enter_code_snippet_0".equals(tag)) {
              return new ItemEnterCodeSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_enter_code_snippet is invalid. Received: " + tag);
          }
          // Id 45: the tag layout/item_footer_type_1_0 holds two numbers. The 1 belongs to the
          // layout name, and the 0 is the suffix every tag in this class ends with.
          case  LAYOUT_ITEMFOOTERTYPE_1: {
            if ("layout/item_footer_type_1_0".equals(tag)) {
              return new ItemFooterType1Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_footer_type_1 is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGOLDIMAGE: {
            if ("layout/item_gold_image_0".equals(tag)) {
              return new ItemGoldImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_gold_image is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHOMESMALLCARD: {
            if ("layout/item_home_small_card_0".equals(tag)) {
              return new ItemHomeSmallCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_home_small_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE: {
            if ("layout/item_home_small_card_bottom_title_0".equals(tag)) {
              return new ItemHomeSmallCardBottomTitleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_home_small_card_bottom_title is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHORIZONTALPLAN: {
            if ("layout/item_horizontal_plan_0".equals(tag)) {
              return new ItemHorizontalPlanBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_horizontal_plan is invalid. Received: " + tag);
          }
          // Id 50 is the last case of group 0. If it were moved to the second switch, (50 - 1) /
          // 50 = 0 would never reach it, and getDataBinder would return null.
          case  LAYOUT_ITEMICONLABEL: {
            if ("layout/item_icon_label_0".equals(tag)) {
              return new ItemIconLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_icon_label is invalid. Received: " + tag);
          }
        }
        // Reached only if an id from 1 to 50 has no case. Every such id has one now, so this
        // returns null only if a new number is added to sparseLayoutIds without a matching case
        // here. Returning here also keeps control from reaching the group-1 test.
        return null;
      }
      // Ids 51 to 100 land here: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
      if(methodIndex == 1) {
        switch(localizedLayoutId) {
          // Id 51 is the first case of group 1 and pairs with the put of 51 for
          // item_icon_label_child_layout in the static block.
          case  LAYOUT_ITEMICONLABELCHILDLAYOUT: {
            if ("layout/item_icon_label_child_layout_0".equals(tag)) {
              return new ItemIconLabelChildLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_icon_label_child_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANHEADER: {
            if ("layout/item_plan_header_0".equals(tag)) {
              return new ItemPlanHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANSEARCH: {
            if ("layout/item_plan_search_0".equals(tag)) {
              return new ItemPlanSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANSTORY: {
            if ("layout/item_plan_story_0".equals(tag)) {
              return new ItemPlanStoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_story is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLANTUTORIAL: {
            if ("layout/item_plan_tutorial_0".equals(tag)) {
              return new ItemPlanTutorialBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_plan_tutorial is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPREDICTEDLOCATION: {
            if ("layout/item_predicted_location_0".equals(tag)) {
              return new ItemPredictedLocationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_predicted_location is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESDETAILCOST: {
            if ("layout/item_res_detail_cost_0".equals(tag)) {
              return new ItemResDetailCostBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_detail_cost is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESHISTOGRAMBAR: {
            if ("layout/item_res_histogram_bar_0".equals(tag)) {
              return new ItemResHistogramBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_histogram_bar is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESINFOBAR: {
            if ("layout/item_res_info_bar_0".equals(tag)) {
              return new ItemResInfoBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_info_bar is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESINTERSTIALRATINGBLOCK: {
            if ("layout/item_res_interstial_rating_block_0".equals(tag)) {
              return new ItemResInterstialRatingBlockBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_interstial_rating_block is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESRATING: {
            if ("layout/item_res_rating_0".equals(tag)) {
              return new ItemResRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESRATINGHISTOGRAM: {
            if ("layout/item_res_rating_histogram_0".equals(tag)) {
              return new ItemResRatingHistogramBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_rating_histogram is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESRATINGSTREAK: {
            if ("layout/item_res_rating_streak_0".equals(tag)) {
              return new ItemResRatingStreakBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_rating_streak is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESRECOMMENDEDBYCARD: {
            if ("layout/item_res_recommended_by_card_0".equals(tag)) {
              return new ItemResRecommendedByCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_recommended_by_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESREVIEWHIGHLIGHTITEM: {
            if ("layout/item_res_review_highlight_item_0".equals(tag)) {
              return new ItemResReviewHighlightItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_review_highlight_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESREVIEWHIGHLIGHTS: {
            if ("layout/item_res_review_highlights_0".equals(tag)) {
              return new ItemResReviewHighlightsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_review_highlights is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESSECTIONFOOTER: {
            if ("layout/item_res_section_footer_0".equals(tag)) {
              return new ItemResSectionFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_section_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESSECTIONHEADER: {
            if ("layout/item_res_section_header_0".equals(tag)) {
              return new ItemResSectionHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_section_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESSIMILARRESTAURANTS: {
            if ("layout/item_res_similar_restaurants_0".equals(tag)) {
              return new ItemResSimilarRestaurantsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_similar_restaurants is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESTRUSTWORTHYLAYOUT: {
            if ("layout/item_res_trustworthy_layout_0".equals(tag)) {
              return new ItemResTrustworthyLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_trustworthy_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESUPCOMINGBOOKING: {
            if ("layout/item_res_upcoming_booking_0".equals(tag)) {
              return new ItemResUpcomingBookingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_upcoming_booking is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESUPDATEBANNER: {
            if ("layout/item_res_update_banner_0".equals(tag)) {
              return new ItemResUpdateBannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_update_banner is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESVIDEO: {
            if ("layout/item_res_video_0".equals(tag)) {
              return new ItemResVideoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_res_video is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESTAURANTREVIEWTAGSPILLS: {
            if ("layout/item_restaurant_review_tags_pills_0".equals(tag)) {
              return new ItemRestaurantReviewTagsPillsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_restaurant_review_tags_pills is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEARCHLABEL: {
            if ("layout/item_search_label_0".equals(tag)) {
              return new ItemSearchLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEPERATOR: {
            if ("layout/item_seperator_0".equals(tag)) {
              return new ItemSeperatorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_seperator is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSTATUSCARDRESSUGGESTION: {
            if ("layout/item_status_card_res_suggestion_0".equals(tag)) {
              return new ItemStatusCardResSuggestionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_status_card_res_suggestion is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSUSPENDEDPLANSECTION: {
            if ("layout/item_suspended_plan_section_0".equals(tag)) {
              return new ItemSuspendedPlanSectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_suspended_plan_section is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMUPCOMINGTABLEBOOKING: {
            if ("layout/item_upcoming_table_booking_0".equals(tag)) {
              return new ItemUpcomingTableBookingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_upcoming_table_booking is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMUSERRECOMMENDATION: {
            if ("layout/item_user_recommendation_0".equals(tag)) {
              return new ItemUserRecommendationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_user_recommendation is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVERTICALPLAN: {
            if ("layout/item_vertical_plan_0".equals(tag)) {
              return new ItemVerticalPlanBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_vertical_plan is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVERTICALPLANELEMENT: {
            if ("layout/item_vertical_plan_element_0".equals(tag)) {
              return new ItemVerticalPlanElementBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_vertical_plan_element is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVERTICALPLANSEARCH: {
            if ("layout/item_vertical_plan_search_0".equals(tag)) {
              return new ItemVerticalPlanSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_vertical_plan_search is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCTL: {
            if ("layout/layout_ctl_0".equals(tag)) {
              return new LayoutCtlBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_ctl is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDATEPICKERITEM: {
            if ("layout/layout_date_picker_item_0".equals(tag)) {
              return new LayoutDatePickerItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_date_picker_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDRAWER: {
            if ("layout/layout_drawer_0".equals(tag)) {
              return new LayoutDrawerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDRAWERFOOTER: {
            if ("layout/layout_drawer_footer_0".equals(tag)) {
              return new LayoutDrawerFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_drawer_footer is invalid. Received: " + tag);
          }
          // Id 88 builds DrawerHeaderBinding while checking the tag layout/layout_drawer_header_0.
          // Renaming the binding class changes this constructor call and the import, but not the
          // tag.
          case  LAYOUT_LAYOUTDRAWERHEADER: {
            if ("layout/layout_drawer_header_0".equals(tag)) {
              return new DrawerHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTDUMMY: {
            if ("layout/layout_dummy_0".equals(tag)) {
              return new LayoutDummyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_dummy is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTEDITORIALREVIEWHEADER: {
            if ("layout/layout_editorial_review_header_0".equals(tag)) {
              return new LayoutEditorialReviewHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_editorial_review_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTEVENTSNIPPET: {
            if ("layout/layout_event_snippet_0".equals(tag)) {
              return new LayoutEventSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_event_snippet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTEVENTTIMING: {
            if ("layout/layout_event_timing_0".equals(tag)) {
              return new LayoutEventTimingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_event_timing is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDBLOG: {
            if ("layout/layout_feed_blog_0".equals(tag)) {
              return new LayoutFeedBlogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_blog is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDPHOTO: {
            if ("layout/layout_feed_photo_0".equals(tag)) {
              return new LayoutFeedPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDRATING: {
            if ("layout/layout_feed_rating_0".equals(tag)) {
              return new LayoutFeedRatingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_rating is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDREVIEW: {
            if ("layout/layout_feed_review_0".equals(tag)) {
              return new LayoutFeedReviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_review is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDSOCIALSNIPPET: {
            if ("layout/layout_feed_social_snippet_0".equals(tag)) {
              return new LayoutFeedSocialSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_social_snippet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFEEDSUBZONEEXPERT: {
            if ("layout/layout_feed_subzone_expert_0".equals(tag)) {
              return new LayoutFeedSubzoneExpertBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_feed_subzone_expert is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTFLEXBOXTAGS: {
            if ("layout/layout_flexbox_tags_0".equals(tag)) {
              return new LayoutFlexboxTagsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_flexbox_tags is invalid. Received: " + tag);
          }
          // Id 100 is the last case of group 1. Moving it into TwoBinding would make it
          // unreachable, because (100 - 1) / 50 = 1.
          case  LAYOUT_LAYOUTGENERICEVENT: {
            if ("layout/layout_generic_event_0".equals(tag)) {
              return new LayoutGenericEventBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_generic_event is invalid. Received: " + tag);
          }
        }
        // As in group 0, this null is reached only for an id from 51 to 100 that has no case, and
        // none exists now.
        return null;
      }
      // Ids 101 to 150 go to TwoBinding, which receives the tag already read and checked for null.
      // For example, id 115 gives 114 / 50 = 2.
      if(methodIndex == 2) {
        return TwoBinding(bindingComponent, view, localizedLayoutId, tag);
      }
      // Ids 151 to 169 go to ThreeBinding. For example, 169 gives 168 / 50 = 3. No stored id
      // yields a methodIndex of 4 or more; if one did, control would reach the final return null.
      if(methodIndex == 3) {
        return ThreeBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unmapped layout (local id 0) or for a methodIndex with no branch. Null means
    // this mapper has no binding for the id.
    return null;
  }

  /**
   * Handles local ids 101 to 150 for getDataBinder, and returns null for any other id. It does not
   * check the tag for null itself. If a caller passes null, "...".equals(null) is false, so the
   * matching case throws IllegalArgumentException with "Received: null".
   */
  public static ViewDataBinding TwoBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
          // Id 101, layout_gold_activated, builds UnlockAnimationBinding. The tag is checked
          // against the layout name, so renaming the class does not change this string.
          case  LAYOUT_LAYOUTGOLDACTIVATED: {
            if ("layout/layout_gold_activated_0".equals(tag)) {
              return new UnlockAnimationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_activated is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDCARD: {
            if ("layout/layout_gold_card_0".equals(tag)) {
              return new LayoutGoldCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_card is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDDISCLAIMER: {
            if ("layout/layout_gold_disclaimer_0".equals(tag)) {
              return new LayoutGoldDisclaimerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_disclaimer is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDIMAGE: {
            if ("layout/layout_gold_image_0".equals(tag)) {
              return new LayoutGoldImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_image is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDPLANRES: {
            if ("layout/layout_gold_plan_res_0".equals(tag)) {
              return new LayoutGoldPlanResBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_plan_res is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDRENEWAL: {
            if ("layout/layout_gold_renewal_0".equals(tag)) {
              return new LayoutGoldRenewalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_renewal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDTEXTVIEW: {
            if ("layout/layout_gold_text_view_0".equals(tag)) {
              return new LayoutGoldTextViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_text_view is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTGOLDUSERPROFILE: {
            if ("layout/layout_gold_user_profile_0".equals(tag)) {
              return new LayoutGoldUserProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_gold_user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTICONBUTTON: {
            if ("layout/layout_icon_button_0".equals(tag)) {
              return new LayoutIconButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_icon_button is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTIMAGESELECTION: {
            if ("layout/layout_image_selection_0".equals(tag)) {
              return new LayoutImageSelectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_image_selection is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMAGICCELL: {
            if ("layout/layout_magic_cell_0".equals(tag)) {
              return new LayoutMagicCellBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_magic_cell is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTMERCHANTPOSTBOOKMARK: {
            if ("layout/layout_merchant_post_bookmark_0".equals(tag)) {
              return new LayoutMerchantPostBookmarkBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_merchant_post_bookmark is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPHONEVERIFICATION: {
            if ("layout/layout_phone_verification_0".equals(tag)) {
              return new LayoutPhoneVerificationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_phone_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPHOTOROW: {
            if ("layout/layout_photo_row_0".equals(tag)) {
              return new LayoutPhotoRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_photo_row is invalid. Received: " + tag);
          }
          // Id 115 builds RatingSnippetBinding for the layout_rating_snippet_item tag, another
          // case where the class name does not follow the layout name.
          case  LAYOUT_LAYOUTRATINGSNIPPETITEM: {
            if ("layout/layout_rating_snippet_item_0".equals(tag)) {
              return new RatingSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rating_snippet_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRESBEENHERE: {
            if ("layout/layout_res_been_here_0".equals(tag)) {
              return new LayoutResBeenHereBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_res_been_here is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTREVIEWDRAFTITEM: {
            if ("layout/layout_review_draft_item_0".equals(tag)) {
              return new LayoutReviewDraftItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_review_draft_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTROUNDEDIMAGE: {
            if ("layout/layout_rounded_image_0".equals(tag)) {
              return new LayoutRoundedImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_rounded_image is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSECTIONHEADERCENTREALIGNED: {
            if ("layout/layout_section_header_centre_aligned_0".equals(tag)) {
              return new LayoutSectionHeaderCentreAlignedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_section_header_centre_aligned is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSECTIONHEADERWITHIMAGE: {
            if ("layout/layout_section_header_with_image_0".equals(tag)) {
              return new LayoutSectionHeaderWithImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_section_header_with_image is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSMALLRESTAURANTSNIPPET: {
            if ("layout/layout_small_restaurant_snippet_0".equals(tag)) {
              return new LayoutSmallRestaurantSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_small_restaurant_snippet is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTAG: {
            if ("layout/layout_tag_0".equals(tag)) {
              return new LayoutTagBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_tag is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTAGEVENTLISTING: {
            if ("layout/layout_tag_event_listing_0".equals(tag)) {
              return new LayoutTagEventListingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_tag_event_listing is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIDEORECYCLERVIEW: {
            if ("layout/layout_video_recycler_view_0".equals(tag)) {
              return new LayoutVideoRecyclerViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_recycler_view is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTVIDEOSNIPPET: {
            if ("layout/layout_video_snippet_0".equals(tag)) {
              return new LayoutVideoSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_video_snippet is invalid. Received: " + tag);
          }
          case  LAYOUT_LINKEMAILLAYOUT: {
            if ("layout/link_email_layout_0".equals(tag)) {
              return new LinkEmailLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for link_email_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGOLDVATNUMBER: {
            if ("layout/list_item_gold_vat_number_0".equals(tag)) {
              return new ListItemGoldVatNumberBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_gold_vat_number is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMKEYVALUE: {
            if ("layout/list_item_key_value_0".equals(tag)) {
              return new ListItemKeyValueBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_key_value is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMSPACE: {
            if ("layout/list_item_space_0".equals(tag)) {
              return new ListItemSpaceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_space is invalid. Received: " + tag);
          }
          // Id 130: (130 - 1) / 50 = 2, so login_otp is resolved here rather than in
          // getDataBinder's inline switches.
          case  LAYOUT_LOGINOTP: {
            if ("layout/login_otp_0".equals(tag)) {
              return new LoginOtpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for login_otp is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINSIGNUP: {
            if ("layout/login_signup_0".equals(tag)) {
              return new LoginSignupBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for login_signup is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINVERIFY: {
            if ("layout/login_verify_0".equals(tag)) {
              return new LoginVerifyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for login_verify is invalid. Received: " + tag);
          }
          case  LAYOUT_MEMBERSHIPHEADER: {
            if ("layout/membership_header_0".equals(tag)) {
              return new MembershipHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for membership_header is invalid. Received: " + tag);
          }
          case  LAYOUT_NITROSELECTCITYMSGITEM: {
            if ("layout/nitro_select_city_msg_item_0".equals(tag)) {
              return new NitroSelectCityMsgItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for nitro_select_city_msg_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT: {
            if ("layout/nps_review_page_items_fragment_0".equals(tag)) {
              return new NpsReviewPageItemsFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for nps_review_page_items_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_OTPVERIFICATIONFRAGMENT: {
            if ("layout/otp_verification_fragment_0".equals(tag)) {
              return new OtpVerificationFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for otp_verification_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_PARAGRAPHITEMLAYOUT: {
            if ("layout/paragraph_item_layout_0".equals(tag)) {
              return new ParagraphItemLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for paragraph_item_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PERSONALDETAILSLAYOUT: {
            if ("layout/personal_details_layout_0".equals(tag)) {
              return new PersonalDetailsLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for personal_details_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PROFILEFRAGMENT: {
            if ("layout/profile_fragment_0".equals(tag)) {
              return new ProfileFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RATINGBUTTONITEM: {
            if ("layout/rating_button_item_0".equals(tag)) {
              return new RatingButtonItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for rating_button_item is invalid. Received: " + tag);
          }
          // The only case in any switch that wraps the root view in a one-element array, because
          // RatingScaleItemViewBinding takes a View[]. The View[] overload of getDataBinder builds
          // the same class from a caller-supplied array.
          case  LAYOUT_RATINGSCALEITEMVIEW: {
            if ("layout/rating_scale_item_view_0".equals(tag)) {
              return new RatingScaleItemViewBinding(bindingComponent, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for rating_scale_item_view is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWOVERLAYCONTAINER: {
            if ("layout/recyclerview_overlay_container_0".equals(tag)) {
              return new RecyclerviewOverlayContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recyclerview_overlay_container is invalid. Received: " + tag);
          }
          case  LAYOUT_REDUNLOCKBOTTOMSHEET: {
            if ("layout/red_unlock_bottom_sheet_0".equals(tag)) {
              return new RedUnlockBottomSheetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for red_unlock_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_RESINFOBARBUTTONLAYOUT: {
            if ("layout/res_info_bar_button_layout_0".equals(tag)) {
              return new ResInfoBarButtonLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for res_info_bar_button_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_RESOBPBASEFRAGMENT: {
            if ("layout/res_obp_base_fragment_0".equals(tag)) {
              return new ResObpBaseFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for res_obp_base_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RESTAURANTITEM: {
            if ("layout/restaurant_item_0".equals(tag)) {
              return new RestaurantItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for restaurant_item is invalid. Received: " + tag);
          }
          case  LAYOUT_REVIEWDISPLAYFRAGMENT: {
            if ("layout/review_display_fragment_0".equals(tag)) {
              return new ReviewDisplayFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for review_display_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_REVIEWSEARCHFRAGMENT: {
            if ("layout/review_search_fragment_0".equals(tag)) {
              return new ReviewSearchFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for review_search_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_REVIEWSOCIALACTIONSNIPPET: {
            if ("layout/review_social_action_snippet_0".equals(tag)) {
              return new ReviewSocialActionSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for review_social_action_snippet is invalid. Received: " + tag);
          }
          // Id 150 is the last case TwoBinding handles. Moving it to ThreeBinding would never
          // reach it, because (150 - 1) / 50 = 2.
          case  LAYOUT_REVIEWTAGSEARCHLAYOUT: {
            if ("layout/review_tag_search_layout_0".equals(tag)) {
              return new ReviewTagSearchLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for review_tag_search_layout is invalid. Received: " + tag);
          }
        }
        // Returned for any local id outside 101 to 150, for example if the method is called
        // directly with 151.
        return null;
  }

  /**
   * Handles local ids 151 to 169. getDataBinder would also send ids 170 to 200 here, since 199 /
   * 50 = 3. Those ids have no case, so they would return null. Like TwoBinding, it leaves the
   * null-tag check to its caller.
   */
  public static ViewDataBinding ThreeBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
          // Id 151 is the first case here and pairs with the put of 151 for
          // review_text_snippet_layout in the static block.
          case  LAYOUT_REVIEWTEXTSNIPPETLAYOUT: {
            if ("layout/review_text_snippet_layout_0".equals(tag)) {
              return new ReviewTextSnippetLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for review_text_snippet_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_SEARCHPAGELAYOUT: {
            if ("layout/search_page_layout_0".equals(tag)) {
              return new SearchPageLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_page_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_SEARCHPAGEREVIEWTAG: {
            if ("layout/search_page_review_tag_0".equals(tag)) {
              return new SearchPageReviewTagBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_page_review_tag is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERMENU: {
            if ("layout/shimmer_menu_0".equals(tag)) {
              return new ShimmerMenuBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERMENUHEADERV2: {
            if ("layout/shimmer_menu_header_v2_0".equals(tag)) {
              return new ShimmerMenuHeaderV2Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_menu_header_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERORP: {
            if ("layout/shimmer_orp_0".equals(tag)) {
              return new ShimmerOrpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_orp is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERORPGROCERY: {
            if ("layout/shimmer_orp_grocery_0".equals(tag)) {
              return new ShimmerOrpGroceryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_orp_grocery is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERRESTAURANTFOOTER: {
            if ("layout/shimmer_restaurant_footer_0".equals(tag)) {
              return new ShimmerRestaurantFooterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_restaurant_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERRESTAURANTFOOTERNEW: {
            if ("layout/shimmer_restaurant_footer_new_0".equals(tag)) {
              return new ShimmerRestaurantFooterNewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_restaurant_footer_new is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERRESTAURANTHEADER: {
            if ("layout/shimmer_restaurant_header_0".equals(tag)) {
              return new ShimmerRestaurantHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_restaurant_header is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERRESTAURANTPHOTOSTAB: {
            if ("layout/shimmer_restaurant_photos_tab_0".equals(tag)) {
              return new ShimmerRestaurantPhotosTabBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_restaurant_photos_tab is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERRESTAURANTREVIEWSTAB: {
            if ("layout/shimmer_restaurant_reviews_tab_0".equals(tag)) {
              return new ShimmerRestaurantReviewsTabBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_restaurant_reviews_tab is invalid. Received: " + tag);
          }
          // Id 163: (163 - 1) / 50 = 3, so sneakpeek_header is resolved here, and its tag must be
          // exactly layout/sneakpeek_header_0.
          case  LAYOUT_SNEAKPEEKHEADER: {
            if ("layout/sneakpeek_header_0".equals(tag)) {
              return new SneakpeekHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for sneakpeek_header is invalid. Received: " + tag);
          }
          case  LAYOUT_TILEPROFILEHEADERBUSINESSACTION: {
            if ("layout/tile_profile_header_businessaction_0".equals(tag)) {
              return new TileProfileHeaderBusinessactionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for tile_profile_header_businessaction is invalid. Received: " + tag);
          }
          case  LAYOUT_TILEPROFILEHEADEREXPERTISEPILL: {
            if ("layout/tile_profile_header_expertise_pill_0".equals(tag)) {
              return new TileProfileHeaderExpertisePillBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for tile_profile_header_expertise_pill is invalid. Received: " + tag);
          }
          case  LAYOUT_USERBEENHEREITEM: {
            if ("layout/user_been_here_item_0".equals(tag)) {
              return new UserBeenHereItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for user_been_here_item is invalid. Received: " + tag);
          }
          case  LAYOUT_USERCOLLECTIONDETAILEMPTYLAYOUT: {
            if ("layout/user_collection_detail_empty_layout_0".equals(tag)) {
              return new UserCollectionDetailEmptyLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for user_collection_detail_empty_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_USERPROFILEHEADER: {
            if ("layout/user_profile_header_0".equals(tag)) {
              return new UserProfileHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for user_profile_header is invalid. Received: " + tag);
          }
          // Id 169 is the highest id in every table. A layout added after it would need a
          // constant, a put, a case here and a LayoutTagMap entry.
          case  LAYOUT_USERREVIEWSNIPPET: {
            if ("layout/user_review_snippet_0".equals(tag)) {
              return new UserReviewSnippetBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for user_review_snippet is invalid. Received: " + tag);
          }
        }
        // Returned for any local id that has no case here, such as 150 or 170.
        return null;
  }

  /**
   * Builds a binding from several root views. Only rating_scale_item_view (141) has a case. For
   * any other known id, a null tag on views[0] still throws, and a non-null tag falls through to
   * return null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, so the views[0] read below cannot go out of
    // bounds. A null array throws NullPointerException at this length check.
    if(views.length == 0) {
      return null;
    }
    // The same lookup as the single-view path: 0 for a layout this mapper does not hold, otherwise
    // 1 to 169.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements are passed to the constructor
      // without any tag test.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no methodIndex split here because the switch has a single case.
      switch(localizedLayoutId) {
        case  LAYOUT_RATINGSCALEITEMVIEW: {
          if ("layout/rating_scale_item_view_0".equals(tag)) {
            return new RatingScaleItemViewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for rating_scale_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unmapped layout id, or for a mapped id other than 141 whose first view has a
    // non-null tag.
    return null;
  }

  /**
   * Reverses the tag check: turns a root view's tag into its R.layout id, giving 0 for a null or
   * unknown tag. For example, "layout/activity_home_0" gives R.layout.activity_home, which
   * sparseLayoutIds then maps to local id 8.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap allows get(null) and would return null, because no null key is stored. This check
    // gives the same 0 without the lookup.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test, so a tag not in the map yields 0 instead of
    // a NullPointerException. For example, "layout/activity_home_1" is not a key, because every
    // stored key ends in _0.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /** This mapper keeps no BR names. */
  @Override
  public String convertBrIdToString(int localId) {
    // The localId argument is not read, so the result is null for any value passed in.
    return null;
  }

  /**
   * Keeping the map in a nested class means its HashMap and 169 puts are built the first time
   * LayoutTagMap is used, by getLayoutId, not when DataBinderMapperImpl itself is initialised.
   */
  public static final class LayoutTagMap {
    /**
     * Initial capacity 169 rounds up to 256 buckets, with a resize threshold of 192 at the default
     * load factor of 0.75, so all 169 entries fit without rehashing. Being public static, the map
     * is shared by every caller.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(169);
    static {
      // Each key is "layout/" plus the layout name plus "_0", the exact string its getDataBinder
      // case compares. Each value is the R.layout id that sparseLayoutIds maps to a local id. The
      // tag and the layout therefore lead to the same case whichever table is used.
      LayoutTagMap.layoutIdsByTag.put("layout/activity_about_us_0", R.layout.activity_about_us);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_choose_restaurant_0", R.layout.activity_choose_restaurant);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_daily_n_text_menu_0", R.layout.activity_daily_n_text_menu);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_editorial_review_0", R.layout.activity_editorial_review);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_gold_rating_0", R.layout.activity_gold_rating);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_gold_unlock_0", R.layout.activity_gold_unlock);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_home_0", R.layout.activity_home);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_nitro_bookmarks_0", R.layout.activity_nitro_bookmarks);
      // This key must stay identical to the string in the case that builds
      // ActivityNpsReviewBindingImpl. Otherwise getLayoutId and getDataBinder would disagree about
      // that view.
      LayoutTagMap.layoutIdsByTag.put("layout/activity_nps_review_0", R.layout.activity_nps_review);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_res_menu_cart_0", R.layout.activity_res_menu_cart);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_review_display_0", R.layout.activity_review_display);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_save_share_address_0", R.layout.activity_save_share_address);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_tabbed_restaurant_0", R.layout.activity_tabbed_restaurant);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_user_follow_0", R.layout.activity_user_follow);
      LayoutTagMap.layoutIdsByTag.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      LayoutTagMap.layoutIdsByTag.put("layout/buffet_details_layout_0", R.layout.buffet_details_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/chef_detail_item_0", R.layout.chef_detail_item);
      LayoutTagMap.layoutIdsByTag.put("layout/collection_header_title_subtitle_0", R.layout.collection_header_title_subtitle);
      LayoutTagMap.layoutIdsByTag.put("layout/editorial_button_0", R.layout.editorial_button);
      LayoutTagMap.layoutIdsByTag.put("layout/editorial_photos_view_pager_0", R.layout.editorial_photos_view_pager);
      LayoutTagMap.layoutIdsByTag.put("layout/faq_section_item_0", R.layout.faq_section_item);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_2fa_otp_0", R.layout.fragment_2fa_otp);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_2fa_update_contact_0", R.layout.fragment_2fa_update_contact);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_cover_photo_0", R.layout.fragment_cover_photo);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_daily_n_text_menu_0", R.layout.fragment_daily_n_text_menu);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_event_list_0", R.layout.fragment_event_list);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_feed_list_0", R.layout.fragment_feed_list);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_generic_cart_0", R.layout.fragment_generic_cart);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_gold_cart_0", R.layout.fragment_gold_cart);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_home_list_generic_header_0", R.layout.fragment_home_list_generic_header);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_login_0", R.layout.fragment_login);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_restaurant_0", R.layout.fragment_restaurant);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_restaurant_know_more_0", R.layout.fragment_restaurant_know_more);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_tr_booking_0", R.layout.fragment_tr_booking);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_video_recycler_view_0", R.layout.fragment_video_recycler_view);
      LayoutTagMap.layoutIdsByTag.put("layout/fragment_zomato_pay_v3_cart_0", R.layout.fragment_zomato_pay_v3_cart);
      LayoutTagMap.layoutIdsByTag.put("layout/gold_profile_header_0", R.layout.gold_profile_header);
      LayoutTagMap.layoutIdsByTag.put("layout/home_user_fragment_0", R.layout.home_user_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/horizontal_deeplink_button_layout_0", R.layout.horizontal_deeplink_button_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/horizontal_deeplink_button_list_layout_0", R.layout.horizontal_deeplink_button_list_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/item_bullet_tv_0", R.layout.item_bullet_tv);
      LayoutTagMap.layoutIdsByTag.put("layout/item_choose_restaurant_0", R.layout.item_choose_restaurant);
      LayoutTagMap.layoutIdsByTag.put("layout/item_enter_code_snippet_0", R.layout.item_enter_code_snippet);
      // The key for item_footer_type_1 ends in "_1_0", matching the string its case compares with
      // equals, character for character.
      LayoutTagMap.layoutIdsByTag.put("layout/item_footer_type_1_0", R.layout.item_footer_type_1);
      LayoutTagMap.layoutIdsByTag.put("layout/item_gold_image_0", R.layout.item_gold_image);
      LayoutTagMap.layoutIdsByTag.put("layout/item_home_small_card_0", R.layout.item_home_small_card);
      LayoutTagMap.layoutIdsByTag.put("layout/item_home_small_card_bottom_title_0", R.layout.item_home_small_card_bottom_title);
      LayoutTagMap.layoutIdsByTag.put("layout/item_horizontal_plan_0", R.layout.item_horizontal_plan);
      LayoutTagMap.layoutIdsByTag.put("layout/item_icon_label_0", R.layout.item_icon_label);
      // item_icon_label_child_layout is the first key whose layout has local id 51. The map itself
      // has no groups, so its order matters only for readability.
      LayoutTagMap.layoutIdsByTag.put("layout/item_icon_label_child_layout_0", R.layout.item_icon_label_child_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/item_plan_header_0", R.layout.item_plan_header);
      LayoutTagMap.layoutIdsByTag.put("layout/item_plan_search_0", R.layout.item_plan_search);
      LayoutTagMap.layoutIdsByTag.put("layout/item_plan_story_0", R.layout.item_plan_story);
      LayoutTagMap.layoutIdsByTag.put("layout/item_plan_tutorial_0", R.layout.item_plan_tutorial);
      LayoutTagMap.layoutIdsByTag.put("layout/item_predicted_location_0", R.layout.item_predicted_location);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_detail_cost_0", R.layout.item_res_detail_cost);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_histogram_bar_0", R.layout.item_res_histogram_bar);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_info_bar_0", R.layout.item_res_info_bar);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_interstial_rating_block_0", R.layout.item_res_interstial_rating_block);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_rating_0", R.layout.item_res_rating);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_rating_histogram_0", R.layout.item_res_rating_histogram);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_rating_streak_0", R.layout.item_res_rating_streak);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_recommended_by_card_0", R.layout.item_res_recommended_by_card);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_review_highlight_item_0", R.layout.item_res_review_highlight_item);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_review_highlights_0", R.layout.item_res_review_highlights);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_section_footer_0", R.layout.item_res_section_footer);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_section_header_0", R.layout.item_res_section_header);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_similar_restaurants_0", R.layout.item_res_similar_restaurants);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_trustworthy_layout_0", R.layout.item_res_trustworthy_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_upcoming_booking_0", R.layout.item_res_upcoming_booking);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_update_banner_0", R.layout.item_res_update_banner);
      LayoutTagMap.layoutIdsByTag.put("layout/item_res_video_0", R.layout.item_res_video);
      LayoutTagMap.layoutIdsByTag.put("layout/item_restaurant_review_tags_pills_0", R.layout.item_restaurant_review_tags_pills);
      LayoutTagMap.layoutIdsByTag.put("layout/item_search_label_0", R.layout.item_search_label);
      LayoutTagMap.layoutIdsByTag.put("layout/item_seperator_0", R.layout.item_seperator);
      LayoutTagMap.layoutIdsByTag.put("layout/item_status_card_res_suggestion_0", R.layout.item_status_card_res_suggestion);
      LayoutTagMap.layoutIdsByTag.put("layout/item_suspended_plan_section_0", R.layout.item_suspended_plan_section);
      LayoutTagMap.layoutIdsByTag.put("layout/item_upcoming_table_booking_0", R.layout.item_upcoming_table_booking);
      LayoutTagMap.layoutIdsByTag.put("layout/item_user_recommendation_0", R.layout.item_user_recommendation);
      LayoutTagMap.layoutIdsByTag.put("layout/item_vertical_plan_0", R.layout.item_vertical_plan);
      LayoutTagMap.layoutIdsByTag.put("layout/item_vertical_plan_element_0", R.layout.item_vertical_plan_element);
      LayoutTagMap.layoutIdsByTag.put("layout/item_vertical_plan_search_0", R.layout.item_vertical_plan_search);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_ctl_0", R.layout.layout_ctl);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_date_picker_item_0", R.layout.layout_date_picker_item);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_drawer_0", R.layout.layout_drawer);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_drawer_footer_0", R.layout.layout_drawer_footer);
      // The key for layout_drawer_header leads to R.layout.layout_drawer_header, and getDataBinder
      // then builds DrawerHeaderBinding. Nothing in this map refers to the class name.
      LayoutTagMap.layoutIdsByTag.put("layout/layout_drawer_header_0", R.layout.layout_drawer_header);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_dummy_0", R.layout.layout_dummy);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_editorial_review_header_0", R.layout.layout_editorial_review_header);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_event_snippet_0", R.layout.layout_event_snippet);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_event_timing_0", R.layout.layout_event_timing);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_feed_blog_0", R.layout.layout_feed_blog);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_feed_photo_0", R.layout.layout_feed_photo);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_feed_rating_0", R.layout.layout_feed_rating);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_feed_review_0", R.layout.layout_feed_review);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_feed_social_snippet_0", R.layout.layout_feed_social_snippet);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_feed_subzone_expert_0", R.layout.layout_feed_subzone_expert);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_flexbox_tags_0", R.layout.layout_flexbox_tags);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_generic_event_0", R.layout.layout_generic_event);
      // layout_gold_activated resolves here to its R.layout id, and getDataBinder then builds
      // UnlockAnimationBinding for it through TwoBinding.
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_activated_0", R.layout.layout_gold_activated);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_card_0", R.layout.layout_gold_card);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_disclaimer_0", R.layout.layout_gold_disclaimer);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_image_0", R.layout.layout_gold_image);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_plan_res_0", R.layout.layout_gold_plan_res);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_renewal_0", R.layout.layout_gold_renewal);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_text_view_0", R.layout.layout_gold_text_view);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_gold_user_profile_0", R.layout.layout_gold_user_profile);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_icon_button_0", R.layout.layout_icon_button);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_image_selection_0", R.layout.layout_image_selection);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_magic_cell_0", R.layout.layout_magic_cell);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_merchant_post_bookmark_0", R.layout.layout_merchant_post_bookmark);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_phone_verification_0", R.layout.layout_phone_verification);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_photo_row_0", R.layout.layout_photo_row);
      // layout_rating_snippet_item resolves to its R.layout id here, and its local id 115 leads to
      // RatingSnippetBinding.
      LayoutTagMap.layoutIdsByTag.put("layout/layout_rating_snippet_item_0", R.layout.layout_rating_snippet_item);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_res_been_here_0", R.layout.layout_res_been_here);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_review_draft_item_0", R.layout.layout_review_draft_item);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_rounded_image_0", R.layout.layout_rounded_image);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_section_header_centre_aligned_0", R.layout.layout_section_header_centre_aligned);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_section_header_with_image_0", R.layout.layout_section_header_with_image);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_small_restaurant_snippet_0", R.layout.layout_small_restaurant_snippet);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_tag_0", R.layout.layout_tag);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_tag_event_listing_0", R.layout.layout_tag_event_listing);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_video_recycler_view_0", R.layout.layout_video_recycler_view);
      LayoutTagMap.layoutIdsByTag.put("layout/layout_video_snippet_0", R.layout.layout_video_snippet);
      LayoutTagMap.layoutIdsByTag.put("layout/link_email_layout_0", R.layout.link_email_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/list_item_gold_vat_number_0", R.layout.list_item_gold_vat_number);
      LayoutTagMap.layoutIdsByTag.put("layout/list_item_key_value_0", R.layout.list_item_key_value);
      LayoutTagMap.layoutIdsByTag.put("layout/list_item_space_0", R.layout.list_item_space);
      LayoutTagMap.layoutIdsByTag.put("layout/login_otp_0", R.layout.login_otp);
      LayoutTagMap.layoutIdsByTag.put("layout/login_signup_0", R.layout.login_signup);
      LayoutTagMap.layoutIdsByTag.put("layout/login_verify_0", R.layout.login_verify);
      LayoutTagMap.layoutIdsByTag.put("layout/membership_header_0", R.layout.membership_header);
      LayoutTagMap.layoutIdsByTag.put("layout/nitro_select_city_msg_item_0", R.layout.nitro_select_city_msg_item);
      LayoutTagMap.layoutIdsByTag.put("layout/nps_review_page_items_fragment_0", R.layout.nps_review_page_items_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/otp_verification_fragment_0", R.layout.otp_verification_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/paragraph_item_layout_0", R.layout.paragraph_item_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/personal_details_layout_0", R.layout.personal_details_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/profile_fragment_0", R.layout.profile_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/rating_button_item_0", R.layout.rating_button_item);
      // This entry serves both getDataBinder overloads, because rating_scale_item_view (141) is
      // the layout with a case in each.
      LayoutTagMap.layoutIdsByTag.put("layout/rating_scale_item_view_0", R.layout.rating_scale_item_view);
      LayoutTagMap.layoutIdsByTag.put("layout/recyclerview_overlay_container_0", R.layout.recyclerview_overlay_container);
      LayoutTagMap.layoutIdsByTag.put("layout/red_unlock_bottom_sheet_0", R.layout.red_unlock_bottom_sheet);
      LayoutTagMap.layoutIdsByTag.put("layout/res_info_bar_button_layout_0", R.layout.res_info_bar_button_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/res_obp_base_fragment_0", R.layout.res_obp_base_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/restaurant_item_0", R.layout.restaurant_item);
      LayoutTagMap.layoutIdsByTag.put("layout/review_display_fragment_0", R.layout.review_display_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/review_search_fragment_0", R.layout.review_search_fragment);
      LayoutTagMap.layoutIdsByTag.put("layout/review_social_action_snippet_0", R.layout.review_social_action_snippet);
      LayoutTagMap.layoutIdsByTag.put("layout/review_tag_search_layout_0", R.layout.review_tag_search_layout);
      // review_text_snippet_layout is the first key whose layout has local id 151, the start of
      // ThreeBinding's range.
      LayoutTagMap.layoutIdsByTag.put("layout/review_text_snippet_layout_0", R.layout.review_text_snippet_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/search_page_layout_0", R.layout.search_page_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/search_page_review_tag_0", R.layout.search_page_review_tag);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_menu_0", R.layout.shimmer_menu);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_menu_header_v2_0", R.layout.shimmer_menu_header_v2);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_orp_0", R.layout.shimmer_orp);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_orp_grocery_0", R.layout.shimmer_orp_grocery);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_restaurant_footer_0", R.layout.shimmer_restaurant_footer);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_restaurant_footer_new_0", R.layout.shimmer_restaurant_footer_new);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_restaurant_header_0", R.layout.shimmer_restaurant_header);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_restaurant_photos_tab_0", R.layout.shimmer_restaurant_photos_tab);
      LayoutTagMap.layoutIdsByTag.put("layout/shimmer_restaurant_reviews_tab_0", R.layout.shimmer_restaurant_reviews_tab);
      LayoutTagMap.layoutIdsByTag.put("layout/sneakpeek_header_0", R.layout.sneakpeek_header);
      LayoutTagMap.layoutIdsByTag.put("layout/tile_profile_header_businessaction_0", R.layout.tile_profile_header_businessaction);
      LayoutTagMap.layoutIdsByTag.put("layout/tile_profile_header_expertise_pill_0", R.layout.tile_profile_header_expertise_pill);
      LayoutTagMap.layoutIdsByTag.put("layout/user_been_here_item_0", R.layout.user_been_here_item);
      LayoutTagMap.layoutIdsByTag.put("layout/user_collection_detail_empty_layout_0", R.layout.user_collection_detail_empty_layout);
      LayoutTagMap.layoutIdsByTag.put("layout/user_profile_header_0", R.layout.user_profile_header);
      // The last of 169 puts, which equals both the capacity given above and the highest local id.
      // A new layout needs a key here as well as its constant, sparseLayoutIds put and switch
      // case.
      LayoutTagMap.layoutIdsByTag.put("layout/user_review_snippet_0", R.layout.user_review_snippet);
    }
  }
}
