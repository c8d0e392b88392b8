/*
 * Links the buy-more sheet layout to typed fields for its close image, its widget list, its
 * loading/error overlay and its add button. inflate creates the layout without attaching, adds it
 * to the parent only if asked, then calls bind. bind looks up the four children by id once and
 * throws if any is missing. The private constructor limits instances to what bind returns.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Binds qd_product_buy_more_bottom_sheet, the buy-more sheet: the close button, the list of
 * options with its loading/error overlay, and the button that adds the chosen option.
 */
public final class QdProductBuyMoreBottomSheetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView crossButton;

    @NonNull
    public final RecyclerView rvWidgetized;

    @NonNull
    public final LoadingErrorOverlay nitroOverlay;

    @NonNull
    public final Button addItemsButton;

    /**
     * Called only from bind, so each argument has already been checked as non-null.
     */
    private QdProductBuyMoreBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView crossButton,
                                               @NonNull RecyclerView rvWidgetized, @NonNull LoadingErrorOverlay nitroOverlay,
                                               @NonNull Button addItemsButton) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.rvWidgetized = rvWidgetized;
        this.nitroOverlay = nitroOverlay;
        this.addItemsButton = addItemsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only the three-argument form, so callers always decide on the parent and on
     * attaching.
     */
    @NonNull
    public static QdProductBuyMoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attached lets the root take the parent's layout params
        // and still be returned as the layout root. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.qd_product_buy_more_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdProductBuyMoreBottomSheetBinding bind(@NonNull View rootView) {
        ImageView crossButton = rootView.findViewById(R.id.cross_button);
        RecyclerView rvWidgetized = rootView.findViewById(R.id.rv_widgetized);
        LoadingErrorOverlay nitroOverlay = rootView.findViewById(R.id.nitro_overlay);
        Button addItemsButton = rootView.findViewById(R.id.add_items_button);
        // Any missing id out of the four stops bind with a NullPointerException that names this
        // layout.
        if (crossButton == null || rvWidgetized == null || nitroOverlay == null || addItemsButton == null) {
            throw new NullPointerException("Missing required view in qd_product_buy_more_bottom_sheet");
        }
        // The root must be a LinearLayout, or the cast throws. The overlay is stored under
        // nitroOverlay, which is how callers reach it.
        return new QdProductBuyMoreBottomSheetBinding((LinearLayout) rootView, crossButton, rvWidgetized,
                nitroOverlay, addItemsButton);
    }
}
