/*
 * Maps this module's two data-binding layouts to their generated binding classes. layoutIdToCode
 * turns a layout resource id into a small case code, and getDataBinder uses that code to pick the
 * binding class after checking the root view's tag. LayoutTagMap turns a tag string back into a
 * layout id for getLayoutId. Ids this class does not know are left to the base-adapters mapper
 * that collectDependencies returns.
 */
package com.zomato.ui.atomiclib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.databinding.ItemResImageGenericBinding;
import com.zomato.ui.atomiclib.databinding.ItemResZbuttonGenericBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the case codes switched on in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, so the codes start at 1 and 0 means the
     * layout is not one of these.
     */
    public static final SparseIntArray layoutIdToCode;
    static {
        SparseIntArray local0;
        local0 = new SparseIntArray(2);
        layoutIdToCode = local0;
        layoutIdToCode.put(R.layout.item_res_image_generic, 1);
        layoutIdToCode.put(R.layout.item_res_zbutton_generic, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The only dependency is the data binding library's base adapters mapper, so lookups this
        // class cannot answer can be resolved there.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int code) {
        // The parameter code is looked up as a layout resource id, and localizedLayoutId receives
        // the case code. For example, item_res_zbutton_generic gives 2, while any other id gives 0
        // and the method goes straight to return null.
        int localizedLayoutId = layoutIdToCode.get(code);
        if(localizedLayoutId > 0) {
            // The root view's tag must equal the 'layout/<name>_0' string for that layout. A
            // missing tag throws RuntimeException, and any other tag throws
            // IllegalArgumentException naming the value received.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/item_res_image_generic_0".equals(tag)) {
                        return new ItemResImageGenericBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_image_generic is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/item_res_zbutton_generic_0".equals(tag)) {
                        return new ItemResZbuttonGenericBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_zbutton_generic is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int code) {
        // An empty array returns null before any lookup.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToCode.get(code);
        if(localizedLayoutId > 0) {
            // For a known layout only the first view's tag is checked, and a null tag throws. No
            // binding is built from an array, so this method returns null whether or not the
            // layout is known.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The two layouts of this module declare no binding variables, so no id has a name here.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null and unknown tags both give 0. A known tag such as 'layout/item_res_image_generic_0'
        // gives R.layout.item_res_image_generic.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class LayoutTagMap {
        /**
         * These tag strings are the same ones getDataBinder compares against, so the two tables
         * must change together.
         */
        public static final HashMap<String, Integer> tagToLayoutId;
        static {
            HashMap<String, Integer> result = new HashMap<>(2);
            tagToLayoutId = result;
            tagToLayoutId.put("layout/item_res_image_generic_0", R.layout.item_res_image_generic);
            tagToLayoutId.put("layout/item_res_zbutton_generic_0", R.layout.item_res_zbutton_generic);
        }
    }
}
