/*
 * Declares the header binding's close icon, title, subtitle and action text views, plus the
 * RestaurantViewModel field that concrete subclasses fill through setRestaurantViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class RestaurantHeaderBinding extends ViewDataBinding {
    public static final int UNSET = 0;
    public final ZIconFontTextView closeIcon;
    public RestaurantViewModel mViewModel;
    public final ZTextView subtitleText;
    public final ZTextView titleText;
    public final ZTextView actionText;

    public RestaurantHeaderBinding(Object obj, View view, ZIconFontTextView iconFontTextView, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        // The third argument gives the base one local field slot for observed objects.
        super(obj, view, 1);
        this.closeIcon = iconFontTextView;
        this.titleText = zTextView;
        this.subtitleText = zTextView2;
        this.actionText = zTextView3;
    }

    public abstract void setRestaurantViewModel(RestaurantViewModel restaurantViewModel);
}
