/*
 * Inflates a page layout and binds its views: a RecyclerView, two ZTextViews for page count and
 * price, an add-to-cart ZButton, a bottom LinearLayout strip with a ProgressBar, a
 * LoadingErrorOverlay and an included toolbar bound through ToolbarBinding. inflate creates the
 * view tree and looks up each required child by ID in a fixed order. It then either builds the
 * binding from those children or throws an exception naming the first ID it could not find.
 * Callers then use the public fields directly and attach getRoot.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PrintPreviewPageBinding implements ViewBinding {

    @NonNull
    public final ZButton addToCartButton;

    @NonNull
    public final LinearLayout bottomStripLayout;

    @NonNull
    public final ProgressBar bottomStripLoader;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final LinearLayout pageCountAndPricing;

    @NonNull
    public final ZTextView pageCountText;

    @NonNull
    public final RecyclerView printPreviewRecycler;

    @NonNull
    public final ZTextView printPriceText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarSearchBinding;

    /**
     * Two LinearLayout and two ZTextView parameters mean a swap still compiles. The first
     * LinearLayout is bottomStripLayout and the second is pageCountAndPricing. The first ZTextView
     * is pageCountText and the second is printPriceText.
     */
    public PrintPreviewPageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ZButton zButton, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbarSearchBinding, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull ZTextView zTextView, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull ZTextView zTextView2) {
        this.rootView = constraintLayout;
        this.addToCartButton = zButton;
        this.bottomStripLayout = linearLayout;
        this.bottomStripLoader = progressBar;
        this.toolbarSearchBinding = toolbarSearchBinding;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.pageCountText = zTextView;
        this.pageCountAndPricing = linearLayout2;
        this.printPreviewRecycler = recyclerView;
        this.printPriceText = zTextView2;
    }

    /**
     * When z is true the inflated view is added to root2, so root2 must then be non-null or
     * addView throws NullPointerException. When z is false, root2 only supplies layout parameters
     * for inflation.
     */
    @NonNull
    public static PrintPreviewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root2, boolean z) {
        // Inflates with attachToRoot false and attaches by hand below, so the returned tree is the
        // layout's own root rather than root2.
        View layoutInflaterView = inflater.inflate(R.layout.qd_fragment_print_preview_page, root2, false);
        if (z) {
            root2.addView(layoutInflaterView);
        }
        // Before each lookup, i is set to the ID about to be searched. Whichever lookup returns
        // null therefore leaves its own ID in i for the error message.
        int i = R.id.add_to_cart_btn;
        ZButton btn = (ZButton) ViewBindings.findChildViewById(layoutInflaterView, R.id.add_to_cart_btn);
        if (btn != null) {
            i = R.id.bottom_strip_layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(layoutInflaterView, R.id.bottom_strip_layout);
            if (layout != null) {
                i = R.id.bottom_strip_loader;
                ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(layoutInflaterView, R.id.bottom_strip_loader);
                if (loader != null) {
                    i = R.id.include_toolbar_search;
                    // The included toolbar is fetched as a plain View and wrapped by
                    // ToolbarBinding.bind before the remaining lookups run.
                    View include = ViewBindings.findChildViewById(layoutInflaterView, R.id.include_toolbar_search);
                    if (include != null) {
                        ToolbarBinding bind = ToolbarBinding.bind(include);
                        i = R.id.loading_error_overlay;
                        LoadingErrorOverlay overlay = (LoadingErrorOverlay) ViewBindings.findChildViewById(layoutInflaterView, R.id.loading_error_overlay);
                        if (overlay != null) {
                            i = R.id.page_count;
                            ZTextView count = (ZTextView) ViewBindings.findChildViewById(layoutInflaterView, R.id.page_count);
                            if (count != null) {
                                i = R.id.page_count_and_pricing;
                                LinearLayout pagecount = (LinearLayout) ViewBindings.findChildViewById(layoutInflaterView, R.id.page_count_and_pricing);
                                if (pagecount != null) {
                                    i = R.id.print_preview_page_rv;
                                    RecyclerView preview = (RecyclerView) ViewBindings.findChildViewById(layoutInflaterView, R.id.print_preview_page_rv);
                                    if (preview != null) {
                                        i = R.id.print_price;
                                        ZTextView price = (ZTextView) ViewBindings.findChildViewById(layoutInflaterView, R.id.print_price);
                                        if (price != null) {
                                            // Reached only when all nine lookups succeed. The cast
                                            // requires the layout's root to be a ConstraintLayout,
                                            // and the arguments follow constructor order, which
                                            // differs from field order.
                                            return new PrintPreviewPageBinding((ConstraintLayout) layoutInflaterView, btn, layout, loader, bind, overlay, count, pagecount, preview, price);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. For example, if bottom_strip_loader is absent, i
        // still holds R.id.bottom_strip_loader, and the message is "Missing required view with ID:
        // " followed by that ID's full resource name. When z is true, the view was already added
        // to root2 before this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(layoutInflaterView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
