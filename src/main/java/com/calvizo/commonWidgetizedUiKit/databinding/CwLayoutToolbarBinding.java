/*
 * Binds the widgetized page toolbar, whose layout root is the Toolbar itself, so getRoot and the
 * toolbar field return the same object. bind looks up the back icon, the right icon and the title
 * in that order and stops at the first that is missing. It then throws with that view's resource
 * name. CwCommonWidgetizedActivityBinding.bind calls this bind on the view it includes for the
 * toolbar.
 */
package com.calvizo.commonWidgetizedUiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds cw_layout_toolbar: the toolbar of a widgetized page with its back icon, title and right
 * icon. The toolbar itself is the root.
 */
public final class CwLayoutToolbarBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ImageView ivToolbarRight;

    @NonNull
    public final Toolbar toolbar;

    /**
     * findChildViewById returns whatever view type is asked for, so a view under this id that is
     * not a ZTextView fails with ClassCastException.
     */
    @NonNull
    public final ZTextView tvToolbarTitle;

    private CwLayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivToolbarBack,
                                   @NonNull ImageView ivToolbarRight, @NonNull Toolbar toolbar,
                                   @NonNull ZTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.ivToolbarRight = ivToolbarRight;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static CwLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CwLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Because attachToRoot is false, the returned view is the Toolbar root rather than the
        // parent.
        View root = inflater.inflate(R.layout.cw_layout_toolbar, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CwLayoutToolbarBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup. If the title is absent, it ends as
        // R.id.tv_toolbar_title and the error names that id.
        int id = R.id.iv_toolbar_back;
        ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarBack != null) {
            id = R.id.iv_toolbar_right;
            ImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarRight != null) {
                id = R.id.tv_toolbar_title;
                ZTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvToolbarTitle != null) {
                    // The toolbar is not looked up but cast from the root, so the layout's root
                    // must be a Toolbar.
                    Toolbar toolbar = (Toolbar) rootView;
                    return new CwLayoutToolbarBinding(toolbar, ivToolbarBack, ivToolbarRight, toolbar, tvToolbarTitle);
                }
            }
        }
        // getResourceName expands the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
