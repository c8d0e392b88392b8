/*
 * Holds a root and one child view, with layoutType choosing the cast that getRoot applies. inflate
 * builds layout 0 from qd_item_marker_maps: a LinearLayout root with a rounded marker image, which
 * must be present.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public final class MarkerMapBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final View root;
    public final View childView;

    public MarkerMapBinding(View view, View view2, int i) {
        this.layoutType = i;
        this.root = view;
        this.childView = view2;
    }

    @NonNull
    public static MarkerMapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the new view detached and without parent
        // layout params, so the caller must attach it or use it on its own.
        View inflate = layoutInflater.inflate(R.layout.qd_item_marker_maps, (ViewGroup) null, false);
        ZRoundedImageView zRoundedImageView = (ZRoundedImageView) ViewBindings.findChildViewById(inflate, R.id.marker);
        if (zRoundedImageView != null) {
            return new MarkerMapBinding((LinearLayout) inflate, zRoundedImageView, 0);
        }
        // Reached only when no view with the marker id exists under the inflated root.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.marker)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // A value of 0 means a LinearLayout root and 1 a ConstraintLayout root; any other value
        // returns the root uncast.
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return this.root;
        }
    }
}
