/*
 * Connects the product gallery screen's layout to its views. Inflate builds the tree from the
 * layout and hands it to bind. Bind finds the close button, the image pager and the thumbnail list
 * by id and wraps them with the root in one binding.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.application.zomato.R;

/**
 * Binds pdp_gallery_fragment_layout: the close button, the pager of full images and the strip of
 * thumbnails below it.
 */
public final class PdpGalleryFragmentLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView crossButton;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final RecyclerView recyclerView;

    private PdpGalleryFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView crossButton,
                                            @NonNull ViewPager2 viewPager, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdpGalleryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdpGalleryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent, if any, only shapes the
        // root's layout parameters. The next step attaches the root when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.pdp_gallery_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdpGalleryFragmentLayoutBinding bind(@NonNull View rootView) {
        ImageView crossButton = rootView.findViewById(R.id.cross_button);
        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // A missing id yields null from findViewById, so one check covers all three views and
        // throws with the layout's name.
        if (crossButton == null || viewPager == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in pdp_gallery_fragment_layout");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new PdpGalleryFragmentLayoutBinding((LinearLayout) rootView, crossButton, viewPager, recyclerView);
    }
}
