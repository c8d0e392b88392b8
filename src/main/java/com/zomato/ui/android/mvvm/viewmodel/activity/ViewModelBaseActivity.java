/*
 * Same creation order as the other activity base, here on BaseActivity: onCreate sets the binding,
 * then the view model, then calls initViews. It also forwards onResume to the view model.
 * onCreate, onDestroy and onResume can be overridden, while onStart and onStop are final.
 */
package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.baseClasses.BaseActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public abstract class ViewModelBaseActivity<B extends ViewDataBinding, T extends ViewModel> extends BaseActivity {
    public T viewModel;
    public B binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = createBinding();
        this.viewModel = createViewModel(bundle);
        initViews();
    }

    public abstract B createBinding();

    public abstract T createViewModel(Bundle bundle);

    public abstract void initViews();

    /**
     * The fields are not cleared here, so binding and viewModel still refer to their objects after
     * destroy.
     */
    @Override
    public void onDestroy() {
        T t = this.viewModel;
        if (t != null) {
            t.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The view model resumes before super.onResume, the reverse of onStart, where super runs
        // first.
        T t = this.viewModel;
        if (t != null) {
            t.onResume();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        T t = this.viewModel;
        if (t != null) {
            t.onStart();
        }
    }

    @Override
    public final void onStop() {
        T t = this.viewModel;
        if (t != null) {
            t.getClass();
        }
        super.onStop();
    }
}
