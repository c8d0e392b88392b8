package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;

/**
 * Binding of a video player view: its root is the {@link PlayerView}, and its view model is the
 * video view model that plays in it. The view model is kept here so the view and its video stay
 * together.
 */
public class VideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final PlayerView playerView;

    @Nullable
    private BaseVideoVM viewModel;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        playerView = (PlayerView) root;
    }

    /** Binds an already inflated player view. */
    @NonNull
    public static VideoPlayerBinding bind(@NonNull View view) {
        return new VideoPlayerBinding(null, view);
    }

    public void setViewModel(@Nullable BaseVideoVM viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public BaseVideoVM getViewModel() {
        return viewModel;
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
