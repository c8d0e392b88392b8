package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewItemViewModel;

/**
 * Binding of the item_nitrotextview layout: its text view (the view with id text, or the root
 * when it is a text view itself) shows the text of the bound NitroTextViewItemViewModel, in the
 * row's colour when one is set. The model is not observed; setting it or invalidateAll rebinds.
 */
public class ItemNitrotextviewBinding extends ViewDataBinding {

    public final TextView textView;
    private NitroTextViewItemViewModel viewModel;
    private boolean dirty = true;

    public ItemNitrotextviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        View text = root.findViewById(R.id.text);
        this.textView = text instanceof TextView ? (TextView) text : (root instanceof TextView ? (TextView) root : null);
        setRootTag(root);
        invalidateAll();
    }

    public NitroTextViewItemViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(NitroTextViewItemViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof NitroTextViewItemViewModel) {
            setViewModel((NitroTextViewItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        NitroTextViewItemViewModel model = viewModel;
        if (textView != null) {
            textView.setText(model == null ? null : model.getText());
            if (model != null && model.getTextColor() != 0) {
                textView.setTextColor(model.getTextColor());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
