/*
 * Maps this module's data-bound layouts to their generated binding classes, and maps layout tags
 * back to layout resource ids. A static SparseIntArray gives each of 51 layout ids an index from 1
 * to 51. getDataBinder switches on that index, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and constructs the matching binding. getLayoutId works the other way:
 * it looks a tag up in LayoutTagMap and returns the stored layout id. collectDependencies hands
 * the data binding library the mappers of the libraries this module builds on. The index table,
 * the tag map and the switch cases must all name the same layouts for lookups in both directions
 * to agree.
 */
package com.zomato.ui.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.ActivityNitroRecyclerViewBinding;
import com.zomato.ui.android.databinding.CustomAlertDialogLayoutBinding;
import com.zomato.ui.android.databinding.FeedHeaderSnippetBinding;
import com.zomato.ui.android.databinding.FeedTypeBinding;
import com.zomato.ui.android.databinding.FeedbackPageUiKitBinding;
import com.zomato.ui.android.databinding.IconfontRoundedTextBinding;
import com.zomato.ui.android.databinding.ImageCollageViewBinding;
import com.zomato.ui.android.databinding.ItemActionButtonSnippetBinding;
import com.zomato.ui.android.databinding.ItemConfirmationBinding;
import com.zomato.ui.android.databinding.ItemCurrentLocationBinding;
import com.zomato.ui.android.databinding.ItemDropdownHeaderBinding;
import com.zomato.ui.android.databinding.ItemDualTextBinding;
import com.zomato.ui.android.databinding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.databinding.ItemHomeFooterBinding;
import com.zomato.ui.android.databinding.ItemHorizontalRvListBinding;
import com.zomato.ui.android.databinding.ItemNewResAddressBinding;
import com.zomato.ui.android.databinding.ItemNitrotextviewBinding;
import com.zomato.ui.android.databinding.ItemQaBinaryBinding;
import com.zomato.ui.android.databinding.ItemRatingBinding;
import com.zomato.ui.android.databinding.ItemReasonBinding;
import com.zomato.ui.android.databinding.ItemResponseBinding;
import com.zomato.ui.android.databinding.ItemTimelineLayoutBinding;
import com.zomato.ui.android.databinding.ItemUvSeparatorBinding;
import com.zomato.ui.android.databinding.ItemWideButtonBinding;
import com.zomato.ui.android.databinding.ItemZactionviewBinding;
import com.zomato.ui.android.databinding.ItemZlistitemBinding;
import com.zomato.ui.android.databinding.ItemZtextbuttonBinding;
import com.zomato.ui.android.databinding.ItemZukButtonBinding;
import com.zomato.ui.android.databinding.LayoutCaptionImageviewBinding;
import com.zomato.ui.android.databinding.LayoutFakeReviewsBannerBinding;
import com.zomato.ui.android.databinding.LayoutFeedBottomBinding;
import com.zomato.ui.android.databinding.LayoutReviewSummaryBinding;
import com.zomato.ui.android.databinding.LayoutUserSnippetBinding;
import com.zomato.ui.android.databinding.LayoutZbuttonViewBinding;
import com.zomato.ui.android.databinding.NitroGuideSnippetBinding;
import com.zomato.ui.android.databinding.NitroRestaurantSnippetBinding;
import com.zomato.ui.android.databinding.NitroUserSnippetBinding;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.databinding.PhotoTextViewBinding;
import com.zomato.ui.android.databinding.QuitDialogLayoutBinding;
import com.zomato.ui.android.databinding.RecyclerViewFragmentBinding;
import com.zomato.ui.android.databinding.RestaurantPhotosContainerBinding;
import com.zomato.ui.android.databinding.ReviewLoaderItemBindingImpl;
import com.zomato.ui.android.databinding.ReviewTranslationViewBinding;
import com.zomato.ui.android.databinding.V2ReviewTranslationViewBinding;
import com.zomato.ui.android.databinding.WideButtonBinding;
import com.zomato.ui.android.databinding.ZactionviewBinding;
import com.zomato.ui.android.databinding.ZlabelcellBinding;
import com.zomato.ui.android.databinding.ZlabelcellverticalBinding;
import com.zomato.ui.android.databinding.ZlistitemBinding;

import unnamed.UiHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own. Both lookup tables are static, so every instance shares
 * them, and both are filled during class initialization, before any method here can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the indices 1 to 51 that the switches in
     * getDataBinder dispatch on. A missing key reads back as 0, and both getDataBinder overloads
     * treat that as "not a layout of this module".
     */
    public static final SparseIntArray layoutIdToIndex;

    /**
     * Nested holder whose static initializer fills tagToLayoutId. Java initializes a nested class
     * on its first active use, so the map is built the first time getLayoutId, or any other code,
     * touches tagToLayoutId, not when the outer class loads.
     */
    public static final class LayoutTagMap {
        /**
         * Keys are view tags of the form "layout/<layout file name>_0", the same strings
         * getDataBinder compares against. Values are the matching R.layout ids. The constructor
         * argument 51 only sizes the table at the start and does not limit how many entries it can
         * hold.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(51);

        static {
            // Each putLayoutTags call takes four layouts. The first layout id comes first, then
            // the map, then that layout's tag, then three more id-and-tag pairs in that order. The
            // groups follow the same order as the indices in layoutIdToIndex, so the first group
            // covers indices 1 to 4.
            UiHelpers.putLayoutTags(R.layout.activity_nitro_recycler_view, tagToLayoutId, "layout/activity_nitro_recycler_view_0",
                    R.layout.custom_alert_dialog_layout, "layout/custom_alert_dialog_layout_0",
                    R.layout.feed_header_snippet, "layout/feed_header_snippet_0", R.layout.feed_type,
                    "layout/feed_type_0");
            // Covers the layouts numbered 5 to 8 in layoutIdToIndex. Each tag string here must
            // match, character for character, the literal that getDataBinder compares for the same
            // layout.
            UiHelpers.putLayoutTags(R.layout.feedback_page_ui_kit, tagToLayoutId, "layout/feedback_page_ui_kit_0",
                    R.layout.iconfont_rounded_text, "layout/iconfont_rounded_text_0", R.layout.image_collage_view,
                    "layout/image_collage_view_0", R.layout.item_action_button_snippet,
                    "layout/item_action_button_snippet_0");
            UiHelpers.putLayoutTags(R.layout.item_confirmation, tagToLayoutId, "layout/item_confirmation_0", R.layout.item_current_location,
                    "layout/item_current_location_0", R.layout.item_dropdown_header, "layout/item_dropdown_header_0",
                    R.layout.item_dual_text, "layout/item_dual_text_0");
            // Covers indices 13 to 16. If a tag here differs from the literal in getDataBinder,
            // getLayoutId returns a layout id that getDataBinder then rejects for a view carrying
            // that tag.
            UiHelpers.putLayoutTags(R.layout.item_header_layout, tagToLayoutId, "layout/item_header_layout_0", R.layout.item_home_footer,
                    "layout/item_home_footer_0", R.layout.item_horizontal_rv_list, "layout/item_horizontal_rv_list_0",
                    R.layout.item_new_res_address, "layout/item_new_res_address_0");
            UiHelpers.putLayoutTags(R.layout.item_nitrotextview, tagToLayoutId, "layout/item_nitrotextview_0", R.layout.item_qa_binary,
                    "layout/item_qa_binary_0", R.layout.item_rating, "layout/item_rating_0", R.layout.item_reason,
                    "layout/item_reason_0");
            UiHelpers.putLayoutTags(R.layout.item_response, tagToLayoutId, "layout/item_response_0", R.layout.item_timeline_layout,
                    "layout/item_timeline_layout_0", R.layout.item_uv_separator, "layout/item_uv_separator_0",
                    R.layout.item_wide_button, "layout/item_wide_button_0");
            // item_zactionview and item_zlistitem are separate layouts from zactionview and
            // zlistitem further down. Each has its own tag, its own index and its own binding
            // class.
            UiHelpers.putLayoutTags(R.layout.item_zactionview, tagToLayoutId, "layout/item_zactionview_0", R.layout.item_zlistitem,
                    "layout/item_zlistitem_0", R.layout.item_ztextbutton, "layout/item_ztextbutton_0",
                    R.layout.item_zuk_button, "layout/item_zuk_button_0");
            UiHelpers.putLayoutTags(R.layout.layout_caption_imageview, tagToLayoutId, "layout/layout_caption_imageview_0",
                    R.layout.layout_fake_reviews_banner, "layout/layout_fake_reviews_banner_0",
                    R.layout.layout_feed_bottom, "layout/layout_feed_bottom_0", R.layout.layout_review_summary,
                    "layout/layout_review_summary_0");
            UiHelpers.putLayoutTags(R.layout.layout_user_snippet, tagToLayoutId, "layout/layout_user_snippet_0", R.layout.layout_zbutton_view,
                    "layout/layout_zbutton_view_0", R.layout.nitro_guide_snippet, "layout/nitro_guide_snippet_0",
                    R.layout.nitro_restaurant_snippet, "layout/nitro_restaurant_snippet_0");
            // Covers indices 37 to 40. page_header_layout and page_header_layout_uikit are two
            // separate layouts with separate tags.
            UiHelpers.putLayoutTags(R.layout.nitro_user_snippet, tagToLayoutId, "layout/nitro_user_snippet_0", R.layout.page_header_layout,
                    "layout/page_header_layout_0", R.layout.page_header_layout_uikit,
                    "layout/page_header_layout_uikit_0", R.layout.photo_text_view, "layout/photo_text_view_0");
            UiHelpers.putLayoutTags(R.layout.quit_dialog_layout, tagToLayoutId, "layout/quit_dialog_layout_0", R.layout.recycler_view_fragment,
                    "layout/recycler_view_fragment_0", R.layout.restaurant_photos_container,
                    "layout/restaurant_photos_container_0", R.layout.review_loader_item, "layout/review_loader_item_0");
            // The last four-layout group covers indices 45 to 48. The three layouts after it are
            // not part of a full group of four and are put into the map one at a time.
            UiHelpers.putLayoutTags(R.layout.review_translation_view, tagToLayoutId, "layout/review_translation_view_0",
                    R.layout.v2_review_translation_view, "layout/v2_review_translation_view_0", R.layout.wide_button,
                    "layout/wide_button_0", R.layout.zactionview, "layout/zactionview_0");
            // Integer.valueOf boxes the int resource id for the HashMap. These three entries
            // complete the sequence at indices 49, 50 and 51.
            tagToLayoutId.put("layout/zlabelcell_0", Integer.valueOf(R.layout.zlabelcell));
            tagToLayoutId.put("layout/zlabelcellvertical_0", Integer.valueOf(R.layout.zlabelcellvertical));
            tagToLayoutId.put("layout/zlistitem_0", Integer.valueOf(R.layout.zlistitem));
        }
    }

    static {
        // The array is built in a local variable and then assigned to the final field, which Java
        // lets a static initializer assign exactly once. The argument 51 is an initial capacity
        // hint equal to the number of puts that follow.
        SparseIntArray sparseIntArray = new SparseIntArray(51);
        layoutIdToIndex = sparseIntArray;
        // Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold.
        // An index of 0 therefore always means "unknown layout", and the index > 0 and index <= 0
        // checks depend on this.
        sparseIntArray.put(R.layout.activity_nitro_recycler_view, 1);
        sparseIntArray.put(R.layout.custom_alert_dialog_layout, 2);
        sparseIntArray.put(R.layout.feed_header_snippet, 3);
        sparseIntArray.put(R.layout.feed_type, 4);
        sparseIntArray.put(R.layout.feedback_page_ui_kit, 5);
        sparseIntArray.put(R.layout.iconfont_rounded_text, 6);
        sparseIntArray.put(R.layout.image_collage_view, 7);
        sparseIntArray.put(R.layout.item_action_button_snippet, 8);
        // From here on, each index must equal the case label that builds the same layout in
        // getDataBinder. For example, item_confirmation is 9 here and case 9 checks
        // "layout/item_confirmation_0".
        sparseIntArray.put(R.layout.item_confirmation, 9);
        sparseIntArray.put(R.layout.item_current_location, 10);
        sparseIntArray.put(R.layout.item_dropdown_header, 11);
        sparseIntArray.put(R.layout.item_dual_text, 12);
        sparseIntArray.put(R.layout.item_header_layout, 13);
        sparseIntArray.put(R.layout.item_home_footer, 14);
        sparseIntArray.put(R.layout.item_horizontal_rv_list, 15);
        sparseIntArray.put(R.layout.item_new_res_address, 16);
        sparseIntArray.put(R.layout.item_nitrotextview, 17);
        sparseIntArray.put(R.layout.item_qa_binary, 18);
        sparseIntArray.put(R.layout.item_rating, 19);
        sparseIntArray.put(R.layout.item_reason, 20);
        sparseIntArray.put(R.layout.item_response, 21);
        sparseIntArray.put(R.layout.item_timeline_layout, 22);
        sparseIntArray.put(R.layout.item_uv_separator, 23);
        // item_wide_button gets 24 and wide_button gets 47. They are distinct layouts, so a view
        // tagged for one is rejected by the case of the other.
        sparseIntArray.put(R.layout.item_wide_button, 24);
        sparseIntArray.put(R.layout.item_zactionview, 25);
        sparseIntArray.put(R.layout.item_zlistitem, 26);
        sparseIntArray.put(R.layout.item_ztextbutton, 27);
        sparseIntArray.put(R.layout.item_zuk_button, 28);
        sparseIntArray.put(R.layout.layout_caption_imageview, 29);
        sparseIntArray.put(R.layout.layout_fake_reviews_banner, 30);
        sparseIntArray.put(R.layout.layout_feed_bottom, 31);
        sparseIntArray.put(R.layout.layout_review_summary, 32);
        sparseIntArray.put(R.layout.layout_user_snippet, 33);
        sparseIntArray.put(R.layout.layout_zbutton_view, 34);
        sparseIntArray.put(R.layout.nitro_guide_snippet, 35);
        sparseIntArray.put(R.layout.nitro_restaurant_snippet, 36);
        sparseIntArray.put(R.layout.nitro_user_snippet, 37);
        sparseIntArray.put(R.layout.page_header_layout, 38);
        sparseIntArray.put(R.layout.page_header_layout_uikit, 39);
        sparseIntArray.put(R.layout.photo_text_view, 40);
        sparseIntArray.put(R.layout.quit_dialog_layout, 41);
        sparseIntArray.put(R.layout.recycler_view_fragment, 42);
        sparseIntArray.put(R.layout.restaurant_photos_container, 43);
        // review_loader_item is index 44. Case 44 builds ReviewLoaderItemBindingImpl rather than a
        // class named after the layout alone.
        sparseIntArray.put(R.layout.review_loader_item, 44);
        sparseIntArray.put(R.layout.review_translation_view, 45);
        sparseIntArray.put(R.layout.v2_review_translation_view, 46);
        sparseIntArray.put(R.layout.wide_button, 47);
        sparseIntArray.put(R.layout.zactionview, 48);
        // Indices 49, 50 and 51, together with 7, 31 and 48, are the layouts whose bindings are
        // built from a View array. They are the only indices the View[] overload of getDataBinder
        // handles.
        sparseIntArray.put(R.layout.zlabelcell, 49);
        sparseIntArray.put(R.layout.zlabelcellvertical, 50);
        // zlistitem is the only index above 50. With the block arithmetic in getDataBinder, (51 -
        // 1) / 50 = 1, so this layout is the only one reached through the second outer case.
        sparseIntArray.put(R.layout.zlistitem, 51);
    }

    /**
     * Returns the mappers of the libraries this module's layouts may depend on. The data binding
     * library consults them for layout ids this class does not know, the ones for which
     * getDataBinder returns null and getLayoutId returns 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity 5 matches the five adds. A new list and new mapper instances are created on
        // every call, so callers receive nothing shared with an earlier call.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        arrayList.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
        arrayList.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        arrayList.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for a single root view inflated from layout id i. The id becomes an index
     * through layoutIdToIndex. The index picks a case, and the case builds the binding only if the
     * view's tag names that same layout. The result is null for ids this module does not map, and
     * an exception is thrown for a mapped id with a missing or mismatched tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // For example, R.layout.feed_type yields 4, and an id from another module yields 0 because
        // SparseIntArray.get returns 0 for a missing key.
        int index = layoutIdToIndex.get(i);
        // The tag is read only after the id is known to belong here. A view from another module's
        // layout therefore gets null, not an exception, even when it has no tag.
        if (index > 0) {
            Object obj = view.getTag();
            // A known layout whose root view carries no tag cannot be matched to a binding, so it
            // fails immediately instead of falling through to null.
            if (obj == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in blocks of 50 indices
            switch ((index - 1) / 50) {
                // Covers indices 1 to 50. For example, index 50 gives (50 - 1) / 50 = 0 and lands
                // here, while 51 gives 1. Every inner case either returns or throws, so control
                // never falls through into the outer case 1.
                case 0:
                    switch (index) {
                        case 1:
                            // The literal's equals is called with the tag as the argument. A tag
                            // that is not a String, or a String tag of another layout such as
                            // "layout/feed_type_0", fails the test and leads to the exception
                            // below instead of a binding.
                            if ("layout/activity_nitro_recycler_view_0".equals(obj)) {
                                return new ActivityNitroRecyclerViewBinding(dataBindingComponent, view);
                            }
                            // Reached when the id maps to index 1 but the tag belongs to some
                            // other layout or is not a String. The message text names the layout
                            // the id pointed to.
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for activity_nitro_recycler_view is invalid. Received: ", obj));
                        case 2:
                            if ("layout/custom_alert_dialog_layout_0".equals(obj)) {
                                return new CustomAlertDialogLayoutBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for custom_alert_dialog_layout is invalid. Received: ", obj));
                        case 3:
                            if ("layout/feed_header_snippet_0".equals(obj)) {
                                return new FeedHeaderSnippetBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for feed_header_snippet is invalid. Received: ", obj));
                        case 4:
                            if ("layout/feed_type_0".equals(obj)) {
                                return new FeedTypeBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for feed_type is invalid. Received: ", obj));
                        case 5:
                            if ("layout/feedback_page_ui_kit_0".equals(obj)) {
                                return new FeedbackPageUiKitBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for feedback_page_ui_kit is invalid. Received: ", obj));
                        case 6:
                            if ("layout/iconfont_rounded_text_0".equals(obj)) {
                                return new IconfontRoundedTextBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for iconfont_rounded_text is invalid. Received: ", obj));
                        case 7:
                            if ("layout/image_collage_view_0".equals(obj)) {
                                // Index 7 wraps the single view in a one-element array and calls
                                // the same View[] constructor that the array overload uses for
                                // this layout. The other non-array cases pass the view directly.
                                return new ImageCollageViewBinding(dataBindingComponent, new View[]{view});
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for image_collage_view is invalid. Received: ", obj));
                        case 8:
                            if ("layout/item_action_button_snippet_0".equals(obj)) {
                                return new ItemActionButtonSnippetBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_action_button_snippet is invalid. Received: ", obj));
                        case 9:
                            if ("layout/item_confirmation_0".equals(obj)) {
                                return new ItemConfirmationBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_confirmation is invalid. Received: ", obj));
                        case 10:
                            if ("layout/item_current_location_0".equals(obj)) {
                                return new ItemCurrentLocationBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_current_location is invalid. Received: ", obj));
                        case 11:
                            if ("layout/item_dropdown_header_0".equals(obj)) {
                                return new ItemDropdownHeaderBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_dropdown_header is invalid. Received: ", obj));
                        case 12:
                            if ("layout/item_dual_text_0".equals(obj)) {
                                return new ItemDualTextBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_dual_text is invalid. Received: ", obj));
                        case 13:
                            if ("layout/item_header_layout_0".equals(obj)) {
                                return new ItemHeaderLayoutBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_header_layout is invalid. Received: ", obj));
                        case 14:
                            if ("layout/item_home_footer_0".equals(obj)) {
                                return new ItemHomeFooterBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_home_footer is invalid. Received: ", obj));
                        case 15:
                            if ("layout/item_horizontal_rv_list_0".equals(obj)) {
                                return new ItemHorizontalRvListBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_horizontal_rv_list is invalid. Received: ", obj));
                        case 16:
                            if ("layout/item_new_res_address_0".equals(obj)) {
                                return new ItemNewResAddressBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_new_res_address is invalid. Received: ", obj));
                        case 17:
                            if ("layout/item_nitrotextview_0".equals(obj)) {
                                return new ItemNitrotextviewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_nitrotextview is invalid. Received: ", obj));
                        case 18:
                            if ("layout/item_qa_binary_0".equals(obj)) {
                                return new ItemQaBinaryBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_qa_binary is invalid. Received: ", obj));
                        case 19:
                            if ("layout/item_rating_0".equals(obj)) {
                                return new ItemRatingBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_rating is invalid. Received: ", obj));
                        case 20:
                            if ("layout/item_reason_0".equals(obj)) {
                                return new ItemReasonBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_reason is invalid. Received: ", obj));
                        case 21:
                            if ("layout/item_response_0".equals(obj)) {
                                return new ItemResponseBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_response is invalid. Received: ", obj));
                        case 22:
                            if ("layout/item_timeline_layout_0".equals(obj)) {
                                return new ItemTimelineLayoutBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_timeline_layout is invalid. Received: ", obj));
                        case 23:
                            if ("layout/item_uv_separator_0".equals(obj)) {
                                return new ItemUvSeparatorBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_uv_separator is invalid. Received: ", obj));
                        case 24:
                            if ("layout/item_wide_button_0".equals(obj)) {
                                return new ItemWideButtonBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_wide_button is invalid. Received: ", obj));
                        case 25:
                            if ("layout/item_zactionview_0".equals(obj)) {
                                return new ItemZactionviewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_zactionview is invalid. Received: ", obj));
                        case 26:
                            if ("layout/item_zlistitem_0".equals(obj)) {
                                return new ItemZlistitemBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_zlistitem is invalid. Received: ", obj));
                        case 27:
                            if ("layout/item_ztextbutton_0".equals(obj)) {
                                return new ItemZtextbuttonBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_ztextbutton is invalid. Received: ", obj));
                        case 28:
                            if ("layout/item_zuk_button_0".equals(obj)) {
                                return new ItemZukButtonBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_zuk_button is invalid. Received: ", obj));
                        case 29:
                            if ("layout/layout_caption_imageview_0".equals(obj)) {
                                return new LayoutCaptionImageviewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_caption_imageview is invalid. Received: ", obj));
                        case 30:
                            if ("layout/layout_fake_reviews_banner_0".equals(obj)) {
                                return new LayoutFakeReviewsBannerBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_fake_reviews_banner is invalid. Received: ", obj));
                        case 31:
                            if ("layout/layout_feed_bottom_0".equals(obj)) {
                                // Like index 7, index 31 builds its binding through the View[]
                                // constructor even when only one view is given.
                                return new LayoutFeedBottomBinding(dataBindingComponent, new View[]{view});
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_feed_bottom is invalid. Received: ", obj));
                        case 32:
                            if ("layout/layout_review_summary_0".equals(obj)) {
                                return new LayoutReviewSummaryBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_review_summary is invalid. Received: ", obj));
                        case 33:
                            if ("layout/layout_user_snippet_0".equals(obj)) {
                                return new LayoutUserSnippetBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_user_snippet is invalid. Received: ", obj));
                        case 34:
                            if ("layout/layout_zbutton_view_0".equals(obj)) {
                                return new LayoutZbuttonViewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_zbutton_view is invalid. Received: ", obj));
                        case 35:
                            if ("layout/nitro_guide_snippet_0".equals(obj)) {
                                return new NitroGuideSnippetBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for nitro_guide_snippet is invalid. Received: ", obj));
                        case 36:
                            if ("layout/nitro_restaurant_snippet_0".equals(obj)) {
                                return new NitroRestaurantSnippetBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for nitro_restaurant_snippet is invalid. Received: ", obj));
                        case 37:
                            if ("layout/nitro_user_snippet_0".equals(obj)) {
                                return new NitroUserSnippetBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for nitro_user_snippet is invalid. Received: ", obj));
                        case 38:
                            if ("layout/page_header_layout_0".equals(obj)) {
                                return new PageHeaderLayoutBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for page_header_layout is invalid. Received: ", obj));
                        case 39:
                            if ("layout/page_header_layout_uikit_0".equals(obj)) {
                                return new PageHeaderLayoutUikitBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for page_header_layout_uikit is invalid. Received: ", obj));
                        case 40:
                            if ("layout/photo_text_view_0".equals(obj)) {
                                return new PhotoTextViewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for photo_text_view is invalid. Received: ", obj));
                        case 41:
                            if ("layout/quit_dialog_layout_0".equals(obj)) {
                                return new QuitDialogLayoutBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for quit_dialog_layout is invalid. Received: ", obj));
                        case 42:
                            if ("layout/recycler_view_fragment_0".equals(obj)) {
                                return new RecyclerViewFragmentBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for recycler_view_fragment is invalid. Received: ", obj));
                        case 43:
                            if ("layout/restaurant_photos_container_0".equals(obj)) {
                                return new RestaurantPhotosContainerBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for restaurant_photos_container is invalid. Received: ", obj));
                        case 44:
                            if ("layout/review_loader_item_0".equals(obj)) {
                                // Index 44 constructs ReviewLoaderItemBindingImpl directly. The
                                // tag check is the same as in every other case.
                                return new ReviewLoaderItemBindingImpl(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for review_loader_item is invalid. Received: ", obj));
                        case 45:
                            if ("layout/review_translation_view_0".equals(obj)) {
                                return new ReviewTranslationViewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for review_translation_view is invalid. Received: ", obj));
                        case 46:
                            if ("layout/v2_review_translation_view_0".equals(obj)) {
                                return new V2ReviewTranslationViewBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for v2_review_translation_view is invalid. Received: ", obj));
                        case 47:
                            if ("layout/wide_button_0".equals(obj)) {
                                return new WideButtonBinding(dataBindingComponent, view);
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for wide_button is invalid. Received: ", obj));
                        case 48:
                            if ("layout/zactionview_0".equals(obj)) {
                                // Indices 48, 49 and 50 all wrap the view in an array. Each one
                                // matches a case in the View[] overload, which passes a
                                // caller-supplied array to the same constructor.
                                return new ZactionviewBinding(dataBindingComponent, new View[]{view});
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zactionview is invalid. Received: ", obj));
                        case 49:
                            if ("layout/zlabelcell_0".equals(obj)) {
                                return new ZlabelcellBinding(dataBindingComponent, new View[]{view});
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zlabelcell is invalid. Received: ", obj));
                        case 50:
                            if ("layout/zlabelcellvertical_0".equals(obj)) {
                                return new ZlabelcellverticalBinding(dataBindingComponent, new View[]{view});
                            }
                            throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zlabelcellvertical is invalid. Received: ", obj));
                        // Only indices 1 to 50 reach this inner switch and each has a case. This
                        // default is reached only if the index table gains an entry in this range
                        // without a matching case.
                        default:
                            return null;
                    }
                // Covers indices 51 to 100. Index 51 is the only one that layoutIdToIndex assigns
                // in this range.
                case 1:
                    if (index == 51) {
                        if ("layout/zlistitem_0".equals(obj)) {
                            // zlistitem is built through the View[] constructor, in the same way
                            // as indices 7, 31, 48, 49 and 50.
                            return new ZlistitemBinding(dataBindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zlistitem is invalid. Received: ", obj));
                    }
                    // Any other index in this block leaves the switch and reaches the final return
                    // null.
                    break;
            }
        }
        // Reached for ids absent from layoutIdToIndex, or for a block index with no matching case.
        return null;
    }

    /**
     * Array form, used when a layout's binding is built from several root views. It dispatches on
     * the same index table as the single-view method but has cases only for indices 7, 31, 48, 49,
     * 50 and 51. Any other known layout, such as index 1, yields null here even though the
     * single-view method handles it.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int i) {
        // An empty array gives null before any lookup. A null array throws NullPointerException
        // when its length is read.
        if (views.length == 0) {
            return null;
        }
        // Uses the same id-to-index lookup as the single-view method. An unknown id gives 0, so
        // this method returns null without reading any tag.
        int index = layoutIdToIndex.get(i);
        if (index <= 0) {
            return null;
        }
        // Only the first view's tag is checked. The remaining views go to the binding constructor
        // unchecked, and a null first element throws NullPointerException when its tag is read.
        Object obj = views[0].getTag();
        if (obj == null) {
            throw new RuntimeException("view must have a tag");
        }
        // There is no block arithmetic here because the six handled indices are listed directly.
        switch (index) {
            case 7:
                if ("layout/image_collage_view_0".equals(obj)) {
                    // The whole caller-supplied array goes to the constructor, in the same form
                    // the single-view case 7 builds with a one-element array.
                    return new ImageCollageViewBinding(dataBindingComponent, views);
                }
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for image_collage_view is invalid. Received: ", obj));
            case 31:
                if ("layout/layout_feed_bottom_0".equals(obj)) {
                    return new LayoutFeedBottomBinding(dataBindingComponent, views);
                }
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_feed_bottom is invalid. Received: ", obj));
            case 48:
                if ("layout/zactionview_0".equals(obj)) {
                    return new ZactionviewBinding(dataBindingComponent, views);
                }
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zactionview is invalid. Received: ", obj));
            case 49:
                if ("layout/zlabelcell_0".equals(obj)) {
                    return new ZlabelcellBinding(dataBindingComponent, views);
                }
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zlabelcell is invalid. Received: ", obj));
            case 50:
                if ("layout/zlabelcellvertical_0".equals(obj)) {
                    return new ZlabelcellverticalBinding(dataBindingComponent, views);
                }
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zlabelcellvertical is invalid. Received: ", obj));
            case 51:
                if ("layout/zlistitem_0".equals(obj)) {
                    return new ZlistitemBinding(dataBindingComponent, views);
                }
                throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for zlistitem is invalid. Received: ", obj));
            // Known layouts without an array constructor, and any future index, end here with
            // null.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // No binding variable of this module is looked up by name.
        return null;
    }

    /**
     * Turns a view tag back into its layout resource id. For example, "layout/zlistitem_0" gives
     * R.layout.zlistitem. Reaching LayoutTagMap here is what first initializes it.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // A null tag or a tag absent from the map both return 0, the same "unknown" value
        // layoutIdToIndex uses for ids. Testing for null first keeps null away from the map
        // lookup.
        if (str == null || (num = LayoutTagMap.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        // Unboxes the stored Integer, which was non-null when the check above passed.
        return num.intValue();
    }
}
