/*
 * Binds an existing toolbar subtree to typed fields without inflating anything. bind takes a view
 * already in the tree and looks up nine ids below it in a fixed order. It returns a binding only
 * if every one is found; otherwise it throws. The binding is fixed once built, since all fields
 * are final.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

/**
 * Binding for the header toolbar of the crystal page (the toolbar_layout subtree of
 * qd_fragment_crystal_v2): the back arrow, the title, three subtitles and the pill container, all
 * held by the inner container ([contentContainer]), which is hidden while the toolbar shimmer shows.
 */
public final class CrystalToolbarBinding implements ViewBinding {
    /**
     * Root kept private; getRoot returns it typed as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Guideline is a required id like the others, and it is the first one checked, so a layout
     * without it fails before any other lookup.
     */
    @NonNull
    public final Guideline guidelineHorizontal;
    @NonNull
    public final LinearLayout headerPillContainer;
    @NonNull
    public final ZTextView headerSubtitle;
    @NonNull
    public final ZTextView headerSubtitle2;
    @NonNull
    public final ZTextView headerSubtitle3;
    @NonNull
    public final ZTextView headerTitle;
    /**
     * Sits under the same root as contentContainer, so one binding reaches both the shimmer and
     * the header texts.
     */
    @NonNull
    public final ShimmerView shimmerViewToolbar;
    @NonNull
    public final ImageView toolbarArrowBack;
    /** The toolbar_inner_container, holding the header's texts. */
    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Private, so instances are made only by bind once all nine views have been found.
     */
    private CrystalToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineHorizontal,
            @NonNull LinearLayout headerPillContainer, @NonNull ZTextView headerSubtitle,
            @NonNull ZTextView headerSubtitle2, @NonNull ZTextView headerSubtitle3, @NonNull ZTextView headerTitle,
            @NonNull ShimmerView shimmerViewToolbar, @NonNull ImageView toolbarArrowBack,
            @NonNull LinearLayout contentContainer) {
        this.rootView = rootView;
        this.guidelineHorizontal = guidelineHorizontal;
        this.headerPillContainer = headerPillContainer;
        this.headerSubtitle = headerSubtitle;
        this.headerSubtitle2 = headerSubtitle2;
        this.headerSubtitle3 = headerSubtitle3;
        this.headerTitle = headerTitle;
        this.shimmerViewToolbar = shimmerViewToolbar;
        this.toolbarArrowBack = toolbarArrowBack;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds the toolbar_layout subtree; throws naming the first required view it misses. */
    @NonNull
    public static CrystalToolbarBinding bind(@NonNull View view) {
        // Each nested if checks one id, and id is set just before its lookup. When a check fails,
        // control falls through every closing brace to the throw with id naming that view. For
        // example, if header_subtitle_2 is absent, the guideline, pill container and first
        // subtitle pass, id becomes R.id.header_subtitle_2, and the message names it.
        int id = R.id.guideline_horizontal;
        Guideline guidelineHorizontal = ViewBindings.findChildViewById(view, id);
        if (guidelineHorizontal != null) {
            id = R.id.header_pill_container;
            LinearLayout headerPillContainer = ViewBindings.findChildViewById(view, id);
            if (headerPillContainer != null) {
                id = R.id.header_subtitle;
                ZTextView headerSubtitle = ViewBindings.findChildViewById(view, id);
                if (headerSubtitle != null) {
                    id = R.id.header_subtitle_2;
                    ZTextView headerSubtitle2 = ViewBindings.findChildViewById(view, id);
                    if (headerSubtitle2 != null) {
                        id = R.id.header_subtitle_3;
                        ZTextView headerSubtitle3 = ViewBindings.findChildViewById(view, id);
                        if (headerSubtitle3 != null) {
                            id = R.id.header_title;
                            ZTextView headerTitle = ViewBindings.findChildViewById(view, id);
                            if (headerTitle != null) {
                                id = R.id.shimmer_view_toolbar;
                                ShimmerView shimmerViewToolbar = ViewBindings.findChildViewById(view, id);
                                if (shimmerViewToolbar != null) {
                                    id = R.id.toolbar_arrow_back;
                                    ImageView toolbarArrowBack = ViewBindings.findChildViewById(view, id);
                                    if (toolbarArrowBack != null) {
                                        // The view found here becomes the last constructor
                                        // argument, so it ends up in contentContainer.
                                        id = R.id.toolbar_inner_container;
                                        LinearLayout innerContainer = ViewBindings.findChildViewById(view, id);
                                        if (innerContainer != null) {
                                            // Requires the view passed to bind to be a
                                            // ConstraintLayout; otherwise the cast throws
                                            // ClassCastException after all nine lookups pass.
                                            return new CrystalToolbarBinding((ConstraintLayout) view, guidelineHorizontal,
                                                    headerPillContainer, headerSubtitle, headerSubtitle2, headerSubtitle3,
                                                    headerTitle, shimmerViewToolbar, toolbarArrowBack, innerContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; the resource name of the last id tried goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
