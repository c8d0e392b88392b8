/*
 * Fragment base that creates its view model in onCreate and forwards onStart and onDestroy to it.
 * All of its lifecycle overrides are final, so subclasses hook in only through createViewModel.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment;

import android.os.Bundle;

import com.zomato.android.zcommons.baseClasses.BaseFragment;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public abstract class ViewModelFragment<T extends ViewModel> extends BaseFragment {
    public T viewModel;

    public abstract ViewModel createViewModel();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast to T is unchecked under erasure, so createViewModel must return an instance of
        // T.
        this.viewModel = (T) createViewModel();
    }

    @Override
    public final void onDestroy() {
        // Here super.onDestroy runs before the view model's onDestroy, the reverse of the activity
        // bases, and the field is not cleared.
        super.onDestroy();
        T t = this.viewModel;
        if (t != null) {
            t.onDestroy();
        }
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
        super.onStop();
        T t = this.viewModel;
        if (t != null) {
            t.getClass();
        }
    }
}
