package com.zomato.android.zcommons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.baseClasses.BaseFragment;

/**
 * A fragment whose layout ({@link #getLayoutResourceId()}) sits in a ViewStub and is inflated once the fragment's
 * view exists; {@link #onViewInflated} then gets the inflated view, and {@link #getViewBinding()} its data binding
 * (null when the layout is not a data-binding layout). Hosts call {@link #onFragmentShown()} when they show it.
 */
public abstract class LazyStubFragment extends BaseFragment {

    @Nullable
    private ViewDataBinding viewBinding;

    public abstract int getLayoutResourceId();

    /** Called once the stub's layout is inflated. */
    public void onViewInflated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /** Called when the fragment is shown to the user. */
    public void onFragmentShown() {
    }

    /** The inflater the stub's layout is inflated with; subclasses may wrap it in their theme. */
    @NonNull
    public LayoutInflater getThemedInflater(@NonNull LayoutInflater inflater) {
        return inflater;
    }

    /** The data binding of the inflated layout, or null before inflation or for plain layouts. */
    @Nullable
    public ViewDataBinding getViewBinding() {
        return viewBinding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater themed = getThemedInflater(inflater);
        FrameLayout root = new FrameLayout(themed.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewStub stub = new ViewStub(themed.getContext());
        stub.setLayoutResource(getLayoutResourceId());
        stub.setLayoutInflater(themed);
        root.addView(stub, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!(view instanceof ViewGroup) || !(((ViewGroup) view).getChildAt(0) instanceof ViewStub)) return;
        View inflated = ((ViewStub) ((ViewGroup) view).getChildAt(0)).inflate();
        try {
            viewBinding = DataBindingUtil.bind(inflated);
        } catch (IllegalArgumentException notABindingLayout) {
            viewBinding = null;
        }
        onViewInflated(inflated, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (viewBinding != null) viewBinding.unbind();
        viewBinding = null;
        super.onDestroyView();
    }
}
