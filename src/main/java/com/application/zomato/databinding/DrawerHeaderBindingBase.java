/*
 * Holds the drawer header's views as final references handed in by a subclass's constructor, plus
 * a model field that starts as null. The constructor only stores what it is given and passes a
 * local-field count to ViewDataBinding; nothing is looked up, observed or bound in this class.
 * Callers attach the model through the abstract setDrawerViewModel, so each subclass decides how
 * the model is kept and when the views refresh.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.drawer.DrawerActions;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Base of the drawer header binding: the header's views and the DrawerActions model that
 * DrawerHeaderBinding binds into them. The header observes ten LiveData sources of the model.
 */
public abstract class DrawerHeaderBindingBase extends ViewDataBinding {
    public final ZButton button;
    public final LinearLayout bottomContainer;
    public final ZRoundedImageView bottomContainerImage;
    public final ZRoundedImageView bottomContainerRightImage;
    public final ZTextView bottomContainerTitle;
    public final ZCircularImageView circleImage;
    public final ZProgressBar pbCircle;
    public final ZRoundedImageView progessImage;
    public final ZTextView progessPercentage;
    public final LinearLayout progressText;
    public final ZTextView headerTextView;
    public final ZTag tag;
    public final ZTextView headerTitleView;
    /**
     * Public and not final, and the constructor never sets it, so it reads null until something
     * assigns it; code reading it early must allow for null.
     */
    public DrawerActions drawerActions;

    /**
     * Each view is stored exactly as passed, with no null check, and only the parameter order
     * decides which field a view lands in; several parameters share a type (four
     * ZRoundedImageView-typed, four ZTextView), so swapping two of them still compiles but binds
     * the wrong view.
     */
    protected DrawerHeaderBindingBase(Object bindingComponent, View root, ZButton button, LinearLayout bottomContainer, ZRoundedImageView bottomContainerImage, ZRoundedImageView bottomContainerRightImage, ZTextView bottomContainerTitle, ZCircularImageView circleImage, ZProgressBar pbCircle, ZRoundedImageView progessImage, ZTextView progessPercentage, LinearLayout progressText, ZTextView headerTextView, ZTag tag, ZTextView headerTitleView) {
        // Ten local fields, one for each LiveData of the model that the header observes.
        super(bindingComponent, root, 10);
        this.button = button;
        this.bottomContainer = bottomContainer;
        this.bottomContainerImage = bottomContainerImage;
        this.bottomContainerRightImage = bottomContainerRightImage;
        this.bottomContainerTitle = bottomContainerTitle;
        this.circleImage = circleImage;
        this.pbCircle = pbCircle;
        this.progessImage = progessImage;
        this.progessPercentage = progessPercentage;
        this.progressText = progressText;
        this.headerTextView = headerTextView;
        this.tag = tag;
        this.headerTitleView = headerTitleView;
    }

    /**
     * The base neither stores the argument nor requests a rebind, so assigning drawerActions and
     * refreshing the views rest entirely on the subclass's override.
     */
    public abstract void setDrawerViewModel(DrawerActions drawerViewModel);
}
