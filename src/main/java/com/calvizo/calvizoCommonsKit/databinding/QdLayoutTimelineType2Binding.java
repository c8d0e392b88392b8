/*
 * Collects the eleven views of the timeline type 2 layout (header, timeline container and footer)
 * from under the view it is bound to. bind looks each one up by id, in constructor parameter
 * order, and throws as soon as one is missing. Only when all are found does it build the binding
 * through the private constructor. The root is kept as a plain View with no cast, so bind accepts
 * a host view of any type, and getRoot returns that view unchanged.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_layout_timeline_type_2 inside the view it was inflated into: the header (left image,
 * title, subtitle, right icon and bottom separator), the timeline container and the footer (its
 * box with title, subtitle and right icon, and the description below it).
 */
public final class QdLayoutTimelineType2Binding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout timelineType2Container;

    @NonNull
    public final ZRoundedImageView headerLeftImage;

    @NonNull
    public final ZTextView headerTitle;

    @NonNull
    public final ZTextView headerSubtitle;

    /**
     * The header's right icon. The footer's right icon is a separate view, footerRightIcon.
     */
    @NonNull
    public final ZIconFontTextView rightIconTimelineType2;

    @NonNull
    public final ZSeparator headerBottomSeparator;

    /**
     * The footer box that holds the title, subtitle and right icon. Those three are also bound as
     * their own fields, so callers reach them without walking this container.
     */
    @NonNull
    public final LinearLayout footerTitleContainer;

    @NonNull
    public final ZTextView footerTitle;

    @NonNull
    public final ZTextView footerSubtitle;

    @NonNull
    public final ZIconFontTextView footerRightIcon;

    @NonNull
    public final ZTextView footerDescription;

    /**
     * bind passes the arguments by position. There are five ZTextViews, two ZIconFontTextViews and
     * two LinearLayouts, so reordering parameters here or arguments there compiles fine but swaps
     * views of the same type.
     */
    private QdLayoutTimelineType2Binding(@NonNull View rootView, @NonNull LinearLayout timelineType2Container, @NonNull ZRoundedImageView headerLeftImage, @NonNull ZTextView headerTitle, @NonNull ZTextView headerSubtitle, @NonNull ZIconFontTextView rightIconTimelineType2, @NonNull ZSeparator headerBottomSeparator, @NonNull LinearLayout footerTitleContainer, @NonNull ZTextView footerTitle, @NonNull ZTextView footerSubtitle, @NonNull ZIconFontTextView footerRightIcon, @NonNull ZTextView footerDescription) {
        this.rootView = rootView;
        this.timelineType2Container = timelineType2Container;
        this.headerLeftImage = headerLeftImage;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.rightIconTimelineType2 = rightIconTimelineType2;
        this.headerBottomSeparator = headerBottomSeparator;
        this.footerTitleContainer = footerTitleContainer;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.footerRightIcon = footerRightIcon;
        this.footerDescription = footerDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** Binds the layout inflated into [view]; throws when one of its views is missing. */
    @NonNull
    public static QdLayoutTimelineType2Binding bind(@NonNull View view) {
        // Each lookup has its own null check, so the first missing id in this order is the one
        // reported. Later ids are not searched.
        LinearLayout timelineType2Container = ViewBindings.findChildViewById(view, R.id.timeline_type2_container);
        if (timelineType2Container == null) {
            // missing returns the exception rather than throwing it. Writing throw here tells the
            // compiler the branch ends, so the local is known non-null below.
            throw missing(view, R.id.timeline_type2_container);
        }
        ZRoundedImageView headerLeftImage = ViewBindings.findChildViewById(view, R.id.header_left_image);
        if (headerLeftImage == null) {
            throw missing(view, R.id.header_left_image);
        }
        ZTextView headerTitle = ViewBindings.findChildViewById(view, R.id.header_title);
        if (headerTitle == null) {
            throw missing(view, R.id.header_title);
        }
        ZTextView headerSubtitle = ViewBindings.findChildViewById(view, R.id.header_subtitle);
        if (headerSubtitle == null) {
            throw missing(view, R.id.header_subtitle);
        }
        ZIconFontTextView rightIconTimelineType2 = ViewBindings.findChildViewById(view, R.id.right_icon_timeline_type2);
        if (rightIconTimelineType2 == null) {
            throw missing(view, R.id.right_icon_timeline_type2);
        }
        ZSeparator headerBottomSeparator = ViewBindings.findChildViewById(view, R.id.header_bottom_separator);
        if (headerBottomSeparator == null) {
            throw missing(view, R.id.header_bottom_separator);
        }
        LinearLayout footerTitleContainer = ViewBindings.findChildViewById(view, R.id.footer_title_container);
        if (footerTitleContainer == null) {
            throw missing(view, R.id.footer_title_container);
        }
        ZTextView footerTitle = ViewBindings.findChildViewById(view, R.id.footer_title);
        if (footerTitle == null) {
            throw missing(view, R.id.footer_title);
        }
        ZTextView footerSubtitle = ViewBindings.findChildViewById(view, R.id.footer_subtitle);
        if (footerSubtitle == null) {
            throw missing(view, R.id.footer_subtitle);
        }
        ZIconFontTextView footerRightIcon = ViewBindings.findChildViewById(view, R.id.footer_right_icon);
        if (footerRightIcon == null) {
            throw missing(view, R.id.footer_right_icon);
        }
        ZTextView footerDescription = ViewBindings.findChildViewById(view, R.id.footer_description);
        if (footerDescription == null) {
            throw missing(view, R.id.footer_description);
        }
        // Reached only after all eleven lookups found a view, so every @NonNull field is set.
        return new QdLayoutTimelineType2Binding(view, timelineType2Container, headerLeftImage, headerTitle, headerSubtitle, rightIconTimelineType2, headerBottomSeparator, footerTitleContainer, footerTitle, footerSubtitle, footerRightIcon, footerDescription);
    }

    /**
     * Builds the exception for every failed lookup in bind. getResourceName turns the int id into
     * a name of the form package:type/entry for the message. It throws Resources.NotFoundException
     * itself if the view's resources do not know the id.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
