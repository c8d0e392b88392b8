/*
 * Wraps an inflated crystal_snippet_type_2_single_button row and its two views. bind returns a
 * binding only when both ids are found below the root; otherwise it throws naming the missing one.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binds crystal_snippet_type_2_single_button: a spacer followed by the only button.
 */
public final class CrystalSnippetType2SingleButtonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZButton onlyButton;

    @NonNull
    public final Space spaceView;

    private CrystalSnippetType2SingleButtonBinding(@NonNull LinearLayout rootView, @NonNull ZButton onlyButton,
            @NonNull Space spaceView) {
        this.rootView = rootView;
        this.onlyButton = onlyButton;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrystalSnippetType2SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching happens by hand and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.crystal_snippet_type_2_single_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrystalSnippetType2SingleButtonBinding bind(@NonNull View rootView) {
        // With just two ids, nested ifs take the place of a labeled block. id is set before each
        // lookup, so on fall-through it names the check that failed: only_button first, then
        // space_view.
        int id = R.id.only_button;
        ZButton onlyButton = ViewBindings.findChildViewById(rootView, id);
        if (onlyButton != null) {
            id = R.id.space_view;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView != null) {
                // Requires the row's root to be a LinearLayout.
                return new CrystalSnippetType2SingleButtonBinding((LinearLayout) rootView, onlyButton, spaceView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
