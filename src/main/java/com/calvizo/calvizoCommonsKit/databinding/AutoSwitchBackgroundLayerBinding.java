/*
 * Looks up the layer's views once from an inflated root, so callers reuse them instead of
 * searching each time. inflate builds the layout and hands it to bind, which checks for the
 * category view before the private constructor reads all three views.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardSnippetType;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;

/**
 * Binding of the layer behind a pulled list: the category card the pull switches to, between the
 * pull-up and pull-down animations.
 */
public final class AutoSwitchBackgroundLayerBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final AutoSwitchCategoryCardSnippetType category;

    @NonNull
    public final ZLottieAnimationView pullDownLottie;

    @NonNull
    public final ZLottieAnimationView pullUpLottie;

    private AutoSwitchBackgroundLayerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.category = rootView.findViewById(R.id.category);
        this.pullDownLottie = rootView.findViewById(R.id.pull_down_lottie);
        this.pullUpLottie = rootView.findViewById(R.id.pull_up_lottie);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AutoSwitchBackgroundLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the view is added afterwards. This lets the
        // parent supply layout params while attaching stays under attachToParent's control; a null
        // parent leaves the view detached.
        View root = inflater.inflate(R.layout.qd_layout_auto_switch_background_layer, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoSwitchBackgroundLayerBinding bind(@NonNull View view) {
        // Only the category view is checked. view.findViewById searches the root and all its
        // descendants, so the category may sit at any depth.
        if (view.findViewById(R.id.category) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.category)));
        }
        return new AutoSwitchBackgroundLayerBinding(view);
    }
}
