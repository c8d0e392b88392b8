/*
 * Gives typed access to the title, subtitle, right button and right icon of the button-and-icon
 * text snippet. inflate creates the layout and passes its root to bind, which finds each child by
 * id in a fixed order. The constructor is private, so these two factories are the only entry
 * points. The root LinearLayout is reachable both through getRoot and as rootLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_layout_text_snippet_type_button_and_icon: the title and subtitle, the right button and
 * the right icon, in a LinearLayout that is also rootLayout.
 */
public final class QdLayoutTextSnippetTypeButtonAndIconBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ZTextView tvSubtitle;

    @NonNull
    public final ZButton rightButton;

    @NonNull
    public final ZIconFontTextView rightIcon;

    private QdLayoutTextSnippetTypeButtonAndIconBinding(@NonNull LinearLayout rootView, @NonNull ZTextView tvTitle, @NonNull ZTextView tvSubtitle, @NonNull ZButton rightButton, @NonNull ZIconFontTextView rightIcon) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** Inflates the layout into [parent] (added to it when [attachToParent]) and binds it. */
    @NonNull
    public static QdLayoutTextSnippetTypeButtonAndIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater build the root's layout
        // params from parent. The actual attach happens through the explicit addView below. With a
        // null parent, the root gets no parent layout params.
        View root = inflater.inflate(R.layout.qd_layout_text_snippet_type_button_and_icon, parent, false);
        // If attachToParent is true but parent is null, the view is returned unattached rather
        // than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the inflated layout [view]; throws when one of its views is missing. */
    @NonNull
    public static QdLayoutTextSnippetTypeButtonAndIconBinding bind(@NonNull View view) {
        // id follows the lookup in progress, and each failed check falls through to the throw with
        // that id. For example, a layout missing both tv_subtitle and right_icon reports
        // tv_subtitle, because the search stops there.
        int id = R.id.tv_title;
        ZTextView tvTitle = ViewBindings.findChildViewById(view, id);
        if (tvTitle != null) {
            id = R.id.tv_subtitle;
            ZTextView tvSubtitle = ViewBindings.findChildViewById(view, id);
            if (tvSubtitle != null) {
                id = R.id.right_button;
                ZButton rightButton = ViewBindings.findChildViewById(view, id);
                if (rightButton != null) {
                    id = R.id.right_icon;
                    ZIconFontTextView rightIcon = ViewBindings.findChildViewById(view, id);
                    if (rightIcon != null) {
                        // The cast assumes view is the layout's LinearLayout root. Any other view
                        // type throws ClassCastException here.
                        return new QdLayoutTextSnippetTypeButtonAndIconBinding((LinearLayout) view, tvTitle, tvSubtitle, rightButton, rightIcon);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
