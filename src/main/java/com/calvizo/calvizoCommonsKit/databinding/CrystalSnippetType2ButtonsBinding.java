/*
 * Wraps an inflated crystal_snippet_type_2_buttons row, rooted at a LinearLayout, and holds its
 * three buttons, the frame around the second button and the two separators. inflate builds the row
 * and passes it to bind. bind looks up the six ids in a fixed order and returns a binding only
 * when all are found; otherwise it throws naming the first missing one. CrystalSnippetType2Binding
 * calls bind on the row it finds under button_layout_2.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binds crystal_snippet_type_2_buttons: first, middle and second buttons split by two vertical
 * separators; the second button sits in its own container.
 */
public final class CrystalSnippetType2ButtonsBinding implements ViewBinding {

    /**
     * Private root, reached through getRoot, which returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZButton firstButton;

    @NonNull
    public final ZButton middleButton;

    @NonNull
    public final ZButton secondButton;

    @NonNull
    public final FrameLayout secondButtonContainer;

    @NonNull
    public final View verticalSeparator;

    @NonNull
    public final View verticalSeparator2;

    /**
     * Private, so instances are made only by bind after all six views have been found.
     */
    private CrystalSnippetType2ButtonsBinding(@NonNull LinearLayout rootView, @NonNull ZButton firstButton,
            @NonNull ZButton middleButton, @NonNull ZButton secondButton,
            @NonNull FrameLayout secondButtonContainer, @NonNull View verticalSeparator,
            @NonNull View verticalSeparator2) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.middleButton = middleButton;
        this.secondButton = secondButton;
        this.secondButtonContainer = secondButtonContainer;
        this.verticalSeparator = verticalSeparator;
        this.verticalSeparator2 = verticalSeparator2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here. With attachToParent true the parent must be
     * non-null, because addView is called on it; the inflater itself never attaches.
     */
    @NonNull
    public static CrystalSnippetType2ButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.crystal_snippet_type_2_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrystalSnippetType2ButtonsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below with id left at the id just tried. For
        // example, if vertical_separator is absent, id is R.id.vertical_separator and the message
        // names it.
        missingId: {
            id = R.id.first_button;
            ZButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) break missingId;
            id = R.id.middle_button;
            ZButton middleButton = ViewBindings.findChildViewById(rootView, id);
            if (middleButton == null) break missingId;
            id = R.id.second_button;
            ZButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) break missingId;
            id = R.id.second_button_container;
            FrameLayout secondButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondButtonContainer == null) break missingId;
            id = R.id.vertical_separator;
            View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
            if (verticalSeparator == null) break missingId;
            id = R.id.vertical_separator_2;
            View verticalSeparator2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalSeparator2 == null) break missingId;
            // The cast requires the row's root to be a LinearLayout.
            return new CrystalSnippetType2ButtonsBinding((LinearLayout) rootView, firstButton, middleButton,
                    secondButton, secondButtonContainer, verticalSeparator, verticalSeparator2);
        }
        // Reached only through a break; the id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
