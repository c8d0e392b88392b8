/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching binding is built.
 * getLayoutId works the other way, from a tag string to a resource id, through
 * InnerLayoutIdLookup. Layouts this mapper does not know give null or 0, and collectDependencies
 * returns the mappers of six other packages.
 */
package com.zomato.library.mediakit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.databinding.ActivityMediaPreviewBinding;
import com.zomato.library.mediakit.databinding.CompleteSnippetReviewBinding;
import com.zomato.library.mediakit.databinding.DetailedReviewTagsBinding;
import com.zomato.library.mediakit.databinding.FragmentActivityReviewsBinding;
import com.zomato.library.mediakit.databinding.FragmentWriteReviewBinding;
import com.zomato.library.mediakit.databinding.ItemLoadingBinding;
import com.zomato.library.mediakit.databinding.ItemSelectedMediaBinding;
import com.zomato.library.mediakit.databinding.ItemTagUserBinding;
import com.zomato.library.mediakit.databinding.LayoutPhotoTextViewBinding;
import com.zomato.library.mediakit.databinding.ManagementCommentBinding;
import com.zomato.library.mediakit.databinding.MyReviewOptionsBinding;
import com.zomato.library.mediakit.databinding.ReviewTagPillBinding;
import com.zomato.library.mediakit.databinding.ReviewTagSelectionItemBinding;
import com.zomato.library.mediakit.databinding.ReviewTextfieldItemBinding;
import com.zomato.library.mediakit.databinding.SearchTagLoaderShimmerBinding;
import com.zomato.library.mediakit.databinding.WriteReviewLoaderShimmerBinding;
import com.zomato.library.mediakit.databinding.WriteReviewSeparatorBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 17 with no gaps. 0 is kept free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYMEDIAPREVIEW = 1;

  private static final int LAYOUT_COMPLETESNIPPETREVIEWFORLIST = 2;

  private static final int LAYOUT_DETAILEDREVIEWTAGSLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTACTIVITYREVIEWS = 4;

  private static final int LAYOUT_FRAGMENTWRITEREVIEW = 5;

  private static final int LAYOUT_ITEMLOADING = 6;

  private static final int LAYOUT_ITEMSELECTEDMEDIA = 7;

  private static final int LAYOUT_ITEMTAGUSER = 8;

  private static final int LAYOUT_LAYOUTPHOTOTEXTVIEW = 9;

  private static final int LAYOUT_MANAGEMENTCOMMENTLAYOUT = 10;

  private static final int LAYOUT_MYREVIEWOPTIONSLAYOUT = 11;

  private static final int LAYOUT_REVIEWTAGPILL = 12;

  private static final int LAYOUT_REVIEWTAGSELECTIONITEMLAYOUT = 13;

  private static final int LAYOUT_REVIEWTEXTFIELDITEMLAYOUT = 14;

  private static final int LAYOUT_SEARCHTAGLOADERSHIMMER = 15;

  private static final int LAYOUT_WRITEREVIEWLOADERSHIMMER = 16;

  /**
   * This is the highest constant and equals the capacity given to both lookup tables.
   */
  private static final int LAYOUT_WRITEREVIEWSEPARATORLAYOUT = 17;

  /**
   * Sized for the 17 entries added below. It maps a resource id to the local constant that the
   * switch in getDataBinder uses.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout appears once here and once in InnerLayoutIdLookup. Adding a layout means adding
    // it to both tables and also adding a constant and a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_preview, LAYOUT_ACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complete_snippet_review_for_list, LAYOUT_COMPLETESNIPPETREVIEWFORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detailed_review_tags_layout, LAYOUT_DETAILEDREVIEWTAGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity_reviews, LAYOUT_FRAGMENTACTIVITYREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_review, LAYOUT_FRAGMENTWRITEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_media, LAYOUT_ITEMSELECTEDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_user, LAYOUT_ITEMTAGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_text_view, LAYOUT_LAYOUTPHOTOTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.management_comment_layout, LAYOUT_MANAGEMENTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_review_options_layout, LAYOUT_MYREVIEWOPTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_tag_pill, LAYOUT_REVIEWTAGPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_tag_selection_item_layout, LAYOUT_REVIEWTAGSELECTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_textfield_item_layout, LAYOUT_REVIEWTEXTFIELDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tag_loader_shimmer, LAYOUT_SEARCHTAGLOADERSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_review_loader_shimmer, LAYOUT_WRITEREVIEWLOADERSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_review_separator_layout, LAYOUT_WRITEREVIEWSEPARATORLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. For example, R.layout.item_loading
   * looks up to 6, the view's tag must equal "layout/item_loading_0", and the result is a new
   * ItemLoadingBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown layout id comes back as 0, skips the whole block and ends in the null at the
    // bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // This reads the root view's tag, which each case compares with the string it expects.
      final Object tag = view.getTag();
      // For a known layout, a root view with no tag is an error rather than a miss, since the tag
      // is the only check here that the view belongs to that layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases follow the constants 1 to 17 in order, and each one pairs one tag string with
      // one binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEDIAPREVIEW: {
          // Any other tag throws an IllegalArgumentException that names the layout and the tag
          // received; every case below follows the same pattern.
          if ("layout/activity_media_preview_0".equals(tag)) {
            return new ActivityMediaPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPLETESNIPPETREVIEWFORLIST: {
          if ("layout/complete_snippet_review_for_list_0".equals(tag)) {
            // Here the binding class name does not mirror the layout name, so match a case by its
            // constant and tag, not by class name.
            return new CompleteSnippetReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for complete_snippet_review_for_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILEDREVIEWTAGSLAYOUT: {
          if ("layout/detailed_review_tags_layout_0".equals(tag)) {
            return new DetailedReviewTagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for detailed_review_tags_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVITYREVIEWS: {
          if ("layout/fragment_activity_reviews_0".equals(tag)) {
            return new FragmentActivityReviewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRITEREVIEW: {
          if ("layout/fragment_write_review_0".equals(tag)) {
            return new FragmentWriteReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDMEDIA: {
          if ("layout/item_selected_media_0".equals(tag)) {
            return new ItemSelectedMediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGUSER: {
          if ("layout/item_tag_user_0".equals(tag)) {
            return new ItemTagUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOTEXTVIEW: {
          if ("layout/layout_photo_text_view_0".equals(tag)) {
            return new LayoutPhotoTextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEMENTCOMMENTLAYOUT: {
          if ("layout/management_comment_layout_0".equals(tag)) {
            return new ManagementCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for management_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYREVIEWOPTIONSLAYOUT: {
          if ("layout/my_review_options_layout_0".equals(tag)) {
            return new MyReviewOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_review_options_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWTAGPILL: {
          if ("layout/review_tag_pill_0".equals(tag)) {
            return new ReviewTagPillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for review_tag_pill is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWTAGSELECTIONITEMLAYOUT: {
          if ("layout/review_tag_selection_item_layout_0".equals(tag)) {
            return new ReviewTagSelectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for review_tag_selection_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWTEXTFIELDITEMLAYOUT: {
          if ("layout/review_textfield_item_layout_0".equals(tag)) {
            return new ReviewTextfieldItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for review_textfield_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTAGLOADERSHIMMER: {
          if ("layout/search_tag_loader_shimmer_0".equals(tag)) {
            return new SearchTagLoaderShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tag_loader_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_WRITEREVIEWLOADERSHIMMER: {
          if ("layout/write_review_loader_shimmer_0".equals(tag)) {
            return new WriteReviewLoaderShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for write_review_loader_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_WRITEREVIEWSEPARATORLAYOUT: {
          if ("layout/write_review_separator_layout_0".equals(tag)) {
            return new WriteReviewSeparatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for write_review_separator_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids missing from the lookup, because every known id either
    // returns a binding or throws.
    return null;
  }

  /**
   * This is the variant for a layout whose root is given as an array of views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup is made.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked for presence; the rest are not
    // examined. No binding is built on this path, so it returns null once that check passes.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * For example, "layout/item_tag_user_0" gives R.layout.item_tag_user, while a null or unknown
   * tag gives 0, the same not-found value the SparseIntArray uses.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, because HashMap.get returns null for a key
    // that is not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper keeps no BR names.
    return null;
  }

  /**
   * Returns six other mappers, with a new instance of each made on every call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
    result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
    result.add(new com.zomato.ui.android.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its map is built only when getLayoutId first reads sKeys.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, and the values are the
     * resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // A tag left out of this map makes getLayoutId return 0, even though getDataBinder would
      // still accept that tag.
      sKeys.put("layout/activity_media_preview_0", R.layout.activity_media_preview);
      sKeys.put("layout/complete_snippet_review_for_list_0", R.layout.complete_snippet_review_for_list);
      sKeys.put("layout/detailed_review_tags_layout_0", R.layout.detailed_review_tags_layout);
      sKeys.put("layout/fragment_activity_reviews_0", R.layout.fragment_activity_reviews);
      sKeys.put("layout/fragment_write_review_0", R.layout.fragment_write_review);
      sKeys.put("layout/item_loading_0", R.layout.item_loading);
      sKeys.put("layout/item_selected_media_0", R.layout.item_selected_media);
      sKeys.put("layout/item_tag_user_0", R.layout.item_tag_user);
      sKeys.put("layout/layout_photo_text_view_0", R.layout.layout_photo_text_view);
      sKeys.put("layout/management_comment_layout_0", R.layout.management_comment_layout);
      sKeys.put("layout/my_review_options_layout_0", R.layout.my_review_options_layout);
      sKeys.put("layout/review_tag_pill_0", R.layout.review_tag_pill);
      sKeys.put("layout/review_tag_selection_item_layout_0", R.layout.review_tag_selection_item_layout);
      sKeys.put("layout/review_textfield_item_layout_0", R.layout.review_textfield_item_layout);
      sKeys.put("layout/search_tag_loader_shimmer_0", R.layout.search_tag_loader_shimmer);
      sKeys.put("layout/write_review_loader_shimmer_0", R.layout.write_review_loader_shimmer);
      sKeys.put("layout/write_review_separator_layout_0", R.layout.write_review_separator_layout);
    }
  }
}
