/*
 * Maps Android layout resource ids to their data binding classes so the androidx data binding
 * library can build a binding object for an inflated view. A layout id is first turned into a
 * small index through layoutIdToIndex. The switch in each getDataBinder overload then checks the
 * root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding class. getLayoutId runs the other way, from such a tag string back to the layout id,
 * through InnerLayoutIdLookup. collectDependencies hands over two further mappers, so layouts
 * declared in those modules can also be resolved.
 */
package com.zomato.ui.lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.databinding.ItemAccordionType2Binding;
import com.zomato.ui.lib.databinding.LayoutVideoSelectiveControlsRailItemBinding;
import com.zomato.ui.lib.databinding.ItemV2ImageTextSnippetType26Binding;
import com.zomato.ui.lib.databinding.LayoutVideoSelectiveControlsType1Binding;
import com.zomato.ui.lib.databinding.LayoutImageTextSnippetType2Binding;
import com.zomato.ui.lib.databinding.LayoutVideoSelectiveControlsType2Binding;
import com.zomato.ui.lib.databinding.LayoutInfoRailSnippetType1Binding;
import com.zomato.ui.lib.databinding.LayoutInfoRailSnippetType1ItemBinding;
import com.zomato.ui.lib.databinding.LayoutVideoSelectiveControlsType3Binding;
import com.zomato.ui.lib.databinding.OrderItemsCardButtonBinding;
import com.zomato.ui.lib.databinding.LayoutInfoRailType13ItemBinding;
import com.zomato.ui.lib.databinding.SnippetHeaderType3Binding;
import com.zomato.ui.lib.databinding.LayoutTextButtonSnippetType5Binding;
import com.zomato.ui.lib.databinding.SnippetHeaderType4Binding;
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType48Binding;
import com.zomato.ui.lib.databinding.V2ResSnippetLayoutType8Binding;
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType51Binding;
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType52Binding;
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType57Binding;
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType57MediaContainerBinding;
import com.zomato.ui.lib.databinding.LayoutVideoAllControlsType1Binding;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers lookups for the 22 layouts listed below; any other layout id yields null from both
 * getDataBinder overloads and 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case labels 1 to 22 used by both switches. A layout
   * added here needs a matching case, and 0 must never be used as a value because a 0 result is
   * read as "not handled".
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The capacity of 22 equals the number of puts below, so the array is sized for every entry up
    // front.
    layoutIdToIndex = new SparseIntArray(22);
    // Numbers run 1 to 22 in alphabetical order of layout name, starting at 1 because
    // SparseIntArray.get returns 0 for a missing key.
    layoutIdToIndex.put(R.layout.item_accordion_type_2, 1);
    layoutIdToIndex.put(R.layout.item_v2_image_text_snippet_type_26, 2);
    layoutIdToIndex.put(R.layout.layout_image_text_snippet_type_2, 3);
    layoutIdToIndex.put(R.layout.layout_info_rail_snippet_type_1, 4);
    layoutIdToIndex.put(R.layout.layout_info_rail_snippet_type_1_item, 5);
    layoutIdToIndex.put(R.layout.layout_info_rail_type_13_item, 6);
    layoutIdToIndex.put(R.layout.layout_text_button_snippet_type_5, 7);
    layoutIdToIndex.put(R.layout.layout_v2_image_text_snippet_type57_media_container, 8);
    layoutIdToIndex.put(R.layout.layout_v2_image_text_snippet_type_48, 9);
    layoutIdToIndex.put(R.layout.layout_v2_image_text_snippet_type_51, 10);
    layoutIdToIndex.put(R.layout.layout_v2_image_text_snippet_type_52, 11);
    layoutIdToIndex.put(R.layout.layout_v2_image_text_snippet_type_57, 12);
    layoutIdToIndex.put(R.layout.layout_video_all_controls_type1, 13);
    layoutIdToIndex.put(R.layout.layout_video_base, 14);
    layoutIdToIndex.put(R.layout.layout_video_selective_controls_rail_item, 15);
    layoutIdToIndex.put(R.layout.layout_video_selective_controls_type1, 16);
    layoutIdToIndex.put(R.layout.layout_video_selective_controls_type2, 17);
    layoutIdToIndex.put(R.layout.layout_video_selective_controls_type3, 18);
    layoutIdToIndex.put(R.layout.order_items_card_button, 19);
    layoutIdToIndex.put(R.layout.snippet_header_type_3, 20);
    layoutIdToIndex.put(R.layout.snippet_header_type_4, 21);
    layoutIdToIndex.put(R.layout.v2_res_snippet_layout_type_8, 22);
  }

  /**
   * Returns a new list on each call, holding fresh instances of the base adapters mapper and the
   * atomiclib mapper, so layouts and binding variables declared in those modules are resolved
   * alongside the ones here.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout whose root is a single view. Example:
   * R.layout.layout_video_base looks up to 14, the tag must be exactly
   * "layout/layout_video_base_0", and a LayoutVideoBaseBinding over that view is returned. The
   * same id with any other tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table comes back as 0, which skips the whole block and returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled, so views of other layouts may
      // carry any tag or none.
      final Object tag = view.getTag();
      // A handled layout whose root has no tag is rejected outright instead of being compared with
      // the expected string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every label from 1 to 22 in layoutIdToIndex has a case here, and each case either returns
      // or throws. Control therefore reaches the final return only for unknown ids.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag of another type, such as an Integer, simply
          // fails the match and leads to the exception below.
          if("layout/item_accordion_type_2_0".equals(tag)) {
            return new ItemAccordionType2Binding(component, view);
          }
          // A handled layout with a wrong tag is an error rather than a null result, so a mismatch
          // between the view and the layout id surfaces at bind time.
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_accordion_type_2 is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/item_v2_image_text_snippet_type_26_0".equals(tag)) {
            return new ItemV2ImageTextSnippetType26Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for item_v2_image_text_snippet_type_26 is invalid. Received: ", tag));
        }
        // Layouts 3, 6, 7, 9, 10, 11, 12 and 21 have bindings whose constructors take a view
        // array. Here the single root is wrapped in a one-element array, so the same constructor
        // serves both overloads.
        case  3: {
          if("layout/layout_image_text_snippet_type_2_0".equals(tag)) {
            return new LayoutImageTextSnippetType2Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_image_text_snippet_type_2 is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/layout_info_rail_snippet_type_1_0".equals(tag)) {
            return new LayoutInfoRailSnippetType1Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_info_rail_snippet_type_1 is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/layout_info_rail_snippet_type_1_item_0".equals(tag)) {
            return new LayoutInfoRailSnippetType1ItemBinding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_info_rail_snippet_type_1_item is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/layout_info_rail_type_13_item_0".equals(tag)) {
            return new LayoutInfoRailType13ItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_info_rail_type_13_item is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/layout_text_button_snippet_type_5_0".equals(tag)) {
            return new LayoutTextButtonSnippetType5Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_text_button_snippet_type_5 is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/layout_v2_image_text_snippet_type57_media_container_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType57MediaContainerBinding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type57_media_container is invalid. Received: ", tag));
        }
        case  9: {
          if("layout/layout_v2_image_text_snippet_type_48_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType48Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_48 is invalid. Received: ", tag));
        }
        case  10: {
          if("layout/layout_v2_image_text_snippet_type_51_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType51Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_51 is invalid. Received: ", tag));
        }
        case  11: {
          if("layout/layout_v2_image_text_snippet_type_52_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType52Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_52 is invalid. Received: ", tag));
        }
        case  12: {
          if("layout/layout_v2_image_text_snippet_type_57_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType57Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_57 is invalid. Received: ", tag));
        }
        case  13: {
          if("layout/layout_video_all_controls_type1_0".equals(tag)) {
            return new LayoutVideoAllControlsType1Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_video_all_controls_type1 is invalid. Received: ", tag));
        }
        case  14: {
          if("layout/layout_video_base_0".equals(tag)) {
            return new LayoutVideoBaseBinding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_video_base is invalid. Received: ", tag));
        }
        case  15: {
          if("layout/layout_video_selective_controls_rail_item_0".equals(tag)) {
            return new LayoutVideoSelectiveControlsRailItemBinding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_video_selective_controls_rail_item is invalid. Received: ", tag));
        }
        case  16: {
          if("layout/layout_video_selective_controls_type1_0".equals(tag)) {
            return new LayoutVideoSelectiveControlsType1Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_video_selective_controls_type1 is invalid. Received: ", tag));
        }
        case  17: {
          if("layout/layout_video_selective_controls_type2_0".equals(tag)) {
            return new LayoutVideoSelectiveControlsType2Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_video_selective_controls_type2 is invalid. Received: ", tag));
        }
        case  18: {
          if("layout/layout_video_selective_controls_type3_0".equals(tag)) {
            return new LayoutVideoSelectiveControlsType3Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_video_selective_controls_type3 is invalid. Received: ", tag));
        }
        case  19: {
          if("layout/order_items_card_button_0".equals(tag)) {
            return new OrderItemsCardButtonBinding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for order_items_card_button is invalid. Received: ", tag));
        }
        case  20: {
          if("layout/snippet_header_type_3_0".equals(tag)) {
            return new SnippetHeaderType3Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for snippet_header_type_3 is invalid. Received: ", tag));
        }
        case  21: {
          if("layout/snippet_header_type_4_0".equals(tag)) {
            return new SnippetHeaderType4Binding(component, new View[]{view});
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for snippet_header_type_4 is invalid. Received: ", tag));
        }
        case  22: {
          if("layout/v2_res_snippet_layout_type_8_0".equals(tag)) {
            return new V2ResSnippetLayoutType8Binding(component, view);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for v2_res_snippet_layout_type_8 is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in layoutIdToIndex.
    return null;
  }

  /**
   * Builds the binding for a layout inflated as several root views. Only the eight array-based
   * layouts have cases here. Any other handled id falls out of the switch and returns null, as do
   * unknown ids.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, which also keeps the views[0] read below in
    // range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are passed on to the
      // binding without a tag check here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The case order differs from the single-view switch but has no effect, since dispatch is by
      // label. Each label must still match the value stored for its layout in layoutIdToIndex.
      switch(localizedLayoutId) {
        case  3: {
          if("layout/layout_image_text_snippet_type_2_0".equals(tag)) {
            return new LayoutImageTextSnippetType2Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_image_text_snippet_type_2 is invalid. Received: ", tag));
        }
        case  21: {
          if("layout/snippet_header_type_4_0".equals(tag)) {
            return new SnippetHeaderType4Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for snippet_header_type_4 is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/layout_info_rail_type_13_item_0".equals(tag)) {
            return new LayoutInfoRailType13ItemBinding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_info_rail_type_13_item is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/layout_text_button_snippet_type_5_0".equals(tag)) {
            return new LayoutTextButtonSnippetType5Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_text_button_snippet_type_5 is invalid. Received: ", tag));
        }
        case  9: {
          if("layout/layout_v2_image_text_snippet_type_48_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType48Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_48 is invalid. Received: ", tag));
        }
        case  10: {
          if("layout/layout_v2_image_text_snippet_type_51_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType51Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_51 is invalid. Received: ", tag));
        }
        case  11: {
          if("layout/layout_v2_image_text_snippet_type_52_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType52Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_52 is invalid. Received: ", tag));
        }
        case  12: {
          if("layout/layout_v2_image_text_snippet_type_57_0".equals(tag)) {
            return new LayoutV2ImageTextSnippetType57Binding(component, views);
          }
          throw new IllegalArgumentException(amazonpay.silentpay.a.o("The tag for layout_v2_image_text_snippet_type_57 is invalid. Received: ", tag));
        }
      }
    }
    // Reached for unknown ids and for handled ids whose binding takes a single view, such as 14
    // for layout_video_base.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable of this module is looked up by name.
    return null;
  }

  /**
   * Inverse of the tag checks above: turns a root tag string into its layout id, with 0 for a null
   * or unknown tag. Example: "layout/snippet_header_type_3_0" gives
   * R.layout.snippet_header_type_3, while "layout/snippet_header_type_3" without the suffix gives
   * 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 directly; the map lookup would give null and lead to the same 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, so a miss yields 0 rather than a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-layout table in a nested class. Its static initialiser runs on the first
   * access to sKeys, such as the first getLayoutId call, and not when the outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag string that the getDataBinder cases compare against. Each value is
     * the layout id used as a key in layoutIdToIndex, so both tables and both switches must cover
     * the same 22 layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // A tag has the form "layout/", then the layout name, then "_0". Renaming a layout means
      // changing its key here, its string in each switch that has a case for it, and its entry in
      // layoutIdToIndex.
      sKeys.put("layout/item_accordion_type_2_0", R.layout.item_accordion_type_2);
      sKeys.put("layout/item_v2_image_text_snippet_type_26_0", R.layout.item_v2_image_text_snippet_type_26);
      sKeys.put("layout/layout_image_text_snippet_type_2_0", R.layout.layout_image_text_snippet_type_2);
      sKeys.put("layout/layout_info_rail_snippet_type_1_0", R.layout.layout_info_rail_snippet_type_1);
      sKeys.put("layout/layout_info_rail_snippet_type_1_item_0", R.layout.layout_info_rail_snippet_type_1_item);
      sKeys.put("layout/layout_info_rail_type_13_item_0", R.layout.layout_info_rail_type_13_item);
      sKeys.put("layout/layout_text_button_snippet_type_5_0", R.layout.layout_text_button_snippet_type_5);
      sKeys.put("layout/layout_v2_image_text_snippet_type57_media_container_0", R.layout.layout_v2_image_text_snippet_type57_media_container);
      sKeys.put("layout/layout_v2_image_text_snippet_type_48_0", R.layout.layout_v2_image_text_snippet_type_48);
      sKeys.put("layout/layout_v2_image_text_snippet_type_51_0", R.layout.layout_v2_image_text_snippet_type_51);
      sKeys.put("layout/layout_v2_image_text_snippet_type_52_0", R.layout.layout_v2_image_text_snippet_type_52);
      sKeys.put("layout/layout_v2_image_text_snippet_type_57_0", R.layout.layout_v2_image_text_snippet_type_57);
      sKeys.put("layout/layout_video_all_controls_type1_0", R.layout.layout_video_all_controls_type1);
      sKeys.put("layout/layout_video_base_0", R.layout.layout_video_base);
      sKeys.put("layout/layout_video_selective_controls_rail_item_0", R.layout.layout_video_selective_controls_rail_item);
      sKeys.put("layout/layout_video_selective_controls_type1_0", R.layout.layout_video_selective_controls_type1);
      sKeys.put("layout/layout_video_selective_controls_type2_0", R.layout.layout_video_selective_controls_type2);
      sKeys.put("layout/layout_video_selective_controls_type3_0", R.layout.layout_video_selective_controls_type3);
      sKeys.put("layout/order_items_card_button_0", R.layout.order_items_card_button);
      sKeys.put("layout/snippet_header_type_3_0", R.layout.snippet_header_type_3);
      sKeys.put("layout/snippet_header_type_4_0", R.layout.snippet_header_type_4);
      sKeys.put("layout/v2_res_snippet_layout_type_8_0", R.layout.v2_res_snippet_layout_type_8);
    }
  }
}
