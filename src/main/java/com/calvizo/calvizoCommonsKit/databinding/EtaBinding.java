/*
 * Holds a root and two child views for one of two layouts; the int passed to the constructor
 * decides how getRoot casts the root. bind builds layout 1: it finds the eta text and the
 * image_eta image under a LinearLayout, and throws if either is missing, naming the first id not
 * found.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class EtaBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final ViewGroup root;
    public final View primaryView;
    public final View secondaryView;

    /**
     * The caller picks layoutType here. A value of 0 needs a ConstraintLayout root and any other
     * value needs a LinearLayout root, or getRoot fails its cast.
     */
    public EtaBinding(ViewGroup viewGroup, View view, View view2, int i) {
        this.layoutType = i;
        this.root = viewGroup;
        this.primaryView = view;
        this.secondaryView = view2;
    }

    @NonNull
    public static EtaBinding bind(@NonNull View view) {
        // i follows the lookup in progress, so the message names image_eta only once eta has been
        // found.
        int i = R.id.eta;
        ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.eta);
        if (zTextView != null) {
            i = R.id.image_eta;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_eta);
            if (imageView != null) {
                return new EtaBinding((LinearLayout) view, zTextView, imageView, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
