/*
 * Base activity that builds a data binding and then a view model in onCreate, and forwards onStart
 * and onDestroy to the view model. Subclasses supply the three abstract factories. The binding is
 * already set when createViewModel runs, and initViews runs last with both fields set.
 */
package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.baseClasses.BaseAppCompatActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public abstract class ViewModelActivity<B extends ViewDataBinding, T extends ViewModel> extends BaseAppCompatActivity {
    public B binding;
    public T viewModel;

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
     * The view model is destroyed and both fields cleared before super.onDestroy. Because this
     * method, onStart and onStop are final, subclasses cannot change this order.
     */
    @Override
    public final void onDestroy() {
        T t = this.viewModel;
        if (t != null) {
            t.onDestroy();
        }
        this.viewModel = null;
        this.binding = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        // super.onStart runs before the view model's onStart.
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
