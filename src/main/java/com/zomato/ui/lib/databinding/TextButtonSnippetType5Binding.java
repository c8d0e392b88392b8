package com.zomato.ui.lib.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binding of {@code layout_text_button_snippet_type_5}: up to three buttons side by side in a
 * weighted horizontal chain of a ConstraintLayout, so each button's
 * {@code ConstraintLayout.LayoutParams.horizontalWeight} sets its share of the width. The second
 * and third buttons can be hidden through {@link #button2Container} / {@link #button3Container},
 * which are those buttons' chain slots. The layout file only declares the root, so the binding
 * builds the row into it.
 */
public class TextButtonSnippetType5Binding extends ViewDataBinding {

    @NonNull
    public final ZButton button1;

    @NonNull
    public final ZButton button2;

    @NonNull
    public final ZButton button3;

    /** The chain slot of {@link #button2}; hiding it gives its width to the other buttons. */
    @NonNull
    public final View button2Container;

    /** The chain slot of {@link #button3}; hiding it gives its width to the other buttons. */
    @NonNull
    public final View button3Container;

    public TextButtonSnippetType5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        Context context = root.getContext();
        int gap = context.getResources().getDimensionPixelSize(R.dimen.sushi_spacing_micro);
        ConstraintLayout row = new ConstraintLayout(context);
        button1 = new ZButton(context);
        button2 = new ZButton(context);
        button3 = new ZButton(context);
        ZButton[] buttons = {button1, button2, button3};
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = View.generateViewId();
            buttons[i].setId(ids[i]);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.setMarginStart(gap);
            }
            row.addView(buttons[i], params);
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(row);
        for (int id : ids) {
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        set.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT, ids, new float[]{0.5f, 0.25f, 0.25f}, ConstraintSet.CHAIN_SPREAD);
        set.applyTo(row);
        button2Container = button2;
        button3Container = button3;
        ((ViewGroup) root).addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Inflates the layout into {@code parent} (added to it when {@code attachToParent}) and binds it. */
    @NonNull
    public static TextButtonSnippetType5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_text_button_snippet_type_5, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new TextButtonSnippetType5Binding(null, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
