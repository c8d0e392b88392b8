/*
 * Holds the views of one of two layouts in shared fields, with layoutType naming the constructor
 * that filled them. Layout 0 is a row whose root is the first View argument, with texts, icons, a
 * separator, a rounded image and a ConstraintLayout of content. Layout 1 has two nested
 * SubtitleTitleBindings, a TwoTextBinding header, frames, close icons and a RecyclerView. It also
 * fills a second set of named fields that point at the same objects as the shared ones; the layout
 * 0 constructor sets that second set to null.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daldelia.quickdelivery.databinding.TwoTextBinding;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class MultiRowItemBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final LinearLayout rootLayout;
    /**
     * Typed Object because layout 0 keeps views in these three fields, while layout 1 keeps two
     * SubtitleTitleBindings and a TwoTextBinding. A cast of any of them has to follow layoutType.
     */
    public final Object firstSection;
    public final Object secondSection;
    public final Object thirdSection;
    public final ZTextView titleText;
    /**
     * A ZRoundedImageView in layout 0; in layout 1, the RecyclerView that is also stored in
     * imageView.
     */
    public final View mediaView;
    /**
     * startContainer and endContainer hold ZTextViews in layout 0 and FrameLayouts in layout 1.
     */
    public final View startContainer;
    public final ZIconFontTextView leadingIcon;
    /**
     * A ConstraintLayout in layout 0, and the LinearLayout also stored as sheetFrame in layout 1.
     */
    public final ViewGroup contentLayout;
    public final ZSeparator separator;
    public final ZIconFontTextView trailingIcon;
    public final View endContainer;
    // layoutType 1 only (the generic bottom sheet); null for layoutType 0.
    public final SubtitleTitleBinding bottomButton;
    public final SubtitleTitleBinding bottomButton2;
    public final TwoTextBinding header;
    public final ZTextView bottomText;
    public final FrameLayout contentContainer;
    public final ZIconFontTextView crossButton;
    public final FrameLayout overlayCrossContainer;
    public final LinearLayout sheetFrame;
    public final ZIconFontTextView closeIconView;
    public final RecyclerView imageView;

    public MultiRowItemBinding(View view, ZTextView zTextView, ZIconFontTextView zIconFontTextView, ZTextView zTextView2, ZTextView zTextView3, ConstraintLayout constraintLayout, ZSeparator zSeparator, ZRoundedImageView zRoundedImageView, ZTextView zTextView4, ZTextView zTextView5, ZIconFontTextView zIconFontTextView2, LinearLayout linearLayout) {
        this.layoutType = 0;
        // The first argument is this layout's root view, which getRoot returns. The LinearLayout
        // passed last is stored only as rootLayout.
        this.firstSection = view;
        this.titleText = zTextView;
        this.leadingIcon = zIconFontTextView;
        this.secondSection = zTextView2;
        this.thirdSection = zTextView3;
        this.contentLayout = constraintLayout;
        this.separator = zSeparator;
        this.mediaView = zRoundedImageView;
        this.startContainer = zTextView4;
        this.endContainer = zTextView5;
        this.trailingIcon = zIconFontTextView2;
        this.rootLayout = linearLayout;
        this.bottomButton = null;
        this.bottomButton2 = null;
        this.header = null;
        this.bottomText = null;
        this.contentContainer = null;
        this.crossButton = null;
        this.overlayCrossContainer = null;
        this.sheetFrame = null;
        this.closeIconView = null;
        this.imageView = null;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Layout 0 returns the view kept in firstSection, so that field must hold a View there.
        // Any other layoutType returns rootLayout.
        switch (this.layoutType) {
            case 0:
                return (View) this.firstSection;
            default:
                return this.rootLayout;
        }
    }

    public MultiRowItemBinding(LinearLayout linearLayout, SubtitleTitleBinding subtitleTitleBinding, SubtitleTitleBinding subtitleTitleBinding2, TwoTextBinding twoTextBinding, ZTextView zTextView, FrameLayout frameLayout, ZIconFontTextView zIconFontTextView, FrameLayout frameLayout2, LinearLayout linearLayout2, ZSeparator zSeparator, ZIconFontTextView zIconFontTextView2, RecyclerView recyclerView) {
        this.layoutType = 1;
        this.rootLayout = linearLayout;
        this.firstSection = subtitleTitleBinding;
        this.secondSection = subtitleTitleBinding2;
        this.thirdSection = twoTextBinding;
        this.titleText = zTextView;
        this.startContainer = frameLayout;
        this.leadingIcon = zIconFontTextView;
        this.endContainer = frameLayout2;
        this.contentLayout = linearLayout2;
        this.separator = zSeparator;
        this.trailingIcon = zIconFontTextView2;
        this.mediaView = recyclerView;
        // Each of these points at an object assigned above; for example, bottomButton and
        // firstSection are the same binding, so a change made through one is seen through the
        // other.
        this.bottomButton = subtitleTitleBinding;
        this.bottomButton2 = subtitleTitleBinding2;
        this.header = twoTextBinding;
        this.bottomText = zTextView;
        this.contentContainer = frameLayout;
        this.crossButton = zIconFontTextView;
        this.overlayCrossContainer = frameLayout2;
        this.sheetFrame = linearLayout2;
        this.closeIconView = zIconFontTextView2;
        this.imageView = recyclerView;
    }
}
