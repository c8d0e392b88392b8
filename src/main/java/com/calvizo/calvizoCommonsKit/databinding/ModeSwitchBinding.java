/*
 * Holds a root ViewGroup, a content view and a text view, with the constructor's int choosing the
 * root type: 0 for LinearLayout, any other value for ConstraintLayout. getRoot casts to that type,
 * so a root of the other kind makes it throw ClassCastException.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ModeSwitchBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final ViewGroup root;
    public final View contentView;
    public final ZTextView textView;

    public ModeSwitchBinding(ViewGroup viewGroup, View view, ZTextView zTextView, int i) {
        this.layoutType = i;
        this.root = viewGroup;
        this.contentView = view;
        this.textView = zTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
