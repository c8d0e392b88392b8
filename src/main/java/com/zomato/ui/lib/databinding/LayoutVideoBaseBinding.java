package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of {@code layout_video_base}, whose root is the {@link PlayerView}. The player
 * observer is the object that follows the player's lifecycle for this view; it is kept here so the
 * view and its observer stay together.
 */
public class LayoutVideoBaseBinding extends ViewDataBinding {

    @NonNull
    public final PlayerView playerView;

    @Nullable
    private Object playerObserver;

    public LayoutVideoBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        playerView = (PlayerView) root;
    }

    /** Binds an already inflated {@code layout_video_base} root. */
    @NonNull
    public static LayoutVideoBaseBinding bind(@NonNull View view) {
        return new LayoutVideoBaseBinding(null, view);
    }

    public void setPlayerObserver(@Nullable Object observer) {
        playerObserver = observer;
    }

    @Nullable
    public Object getPlayerObserver() {
        return playerObserver;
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
