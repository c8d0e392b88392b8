/*
 * Connects the inflated header layout to a PageHeaderViewModel through the data binding library's
 * deferred rebind cycle. setViewModel and setVariable store the model and call invalidateAll,
 * which raises the dirty flag and requests a rebind. The library later calls executeBindings,
 * which clears the flag and copies the model's title, subtitle and subtitle visibility into the
 * two views. hasPendingBindings reports the flag, and every read or write of it holds the
 * binding's own lock.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

/**
 * Binding of the page_header_layout_uikit layout: the title and subtitle views show those of the
 * bound PageHeaderViewModel, and the subtitle hides when empty. The model is not observed;
 * setting it or invalidateAll rebinds.
 */
public class PageHeaderLayoutUikitBinding extends ViewDataBinding {

    /**
     * Either view is null if the root lacks that id, so executeBindings checks each before use.
     */
    public final TextView title;
    public final TextView subtitle;
    private PageHeaderViewModel viewModel;
    private boolean dirty = true;

    public PageHeaderLayoutUikitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.title = root.findViewById(R.id.title);
        this.subtitle = root.findViewById(R.id.subtitle);
        setRootTag(root);
        // Queues a first bind at once; with no model yet, the title is cleared and the subtitle is
        // GONE.
        invalidateAll();
    }

    public static PageHeaderLayoutUikitBinding bind(View view) {
        return new PageHeaderLayoutUikitBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public PageHeaderViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PageHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches on type, not on variableId, so a PageHeaderViewModel is taken whatever id is
        // passed.
        if (variable instanceof PageHeaderViewModel) {
            setViewModel((PageHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the model is read, so a setViewModel during the bind raises
        // it again and gets its own pass.
        synchronized (this) {
            dirty = false;
        }
        PageHeaderViewModel model = viewModel;
        if (title != null) {
            title.setText(model == null ? null : model.getTitle());
        }
        if (subtitle != null) {
            subtitle.setText(model == null ? null : model.getSubtitle());
            // Without a model the subtitle is GONE; otherwise the model's visibility value is
            // applied unchanged.
            subtitle.setVisibility(model == null ? View.GONE : model.getSubtitleVisibility());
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
