/*
 * Builds a video player with two overlay controls in code under the inflated root, and wraps the
 * player in its own LayoutVideoBaseBinding so callers reach the PlayerView through
 * layoutVideoBaseIncludeId. The constructor inflates layout_video_base into a frame, then adds a
 * play/pause container at the bottom start and a mute button at the bottom end over it. The view
 * model is a plain field set through setViewModel, and executeBindings does nothing with it.
 */
package com.zomato.ui.lib.databinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM;

/**
 * Binding of {@code layout_video_selective_controls_type3}: the video player in a frame, with a
 * play/pause control at the bottom start and a mute button at the bottom end. The layout file
 * only declares the root, so the binding builds these children into it; the player comes from
 * {@code layout_video_base}.
 */
public class LayoutVideoSelectiveControlsType3Binding extends ViewDataBinding {

    /**
     * Holds the player and both controls; children added later draw on top, so the controls
     * overlay the video.
     */
    @NonNull
    public final FrameLayout playerFrame;

    /**
     * Its constructor casts the inflated root to PlayerView, so layout_video_base needs a
     * PlayerView root or construction throws.
     */
    @NonNull
    public final LayoutVideoBaseBinding layoutVideoBaseIncludeId;

    @NonNull
    public final LinearLayout leftBottomControlsContainer;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZIconFontTextView muteButton;

    /** The video's view model the layout is bound to. */
    @Nullable
    protected MediaSnippetType1VideoVM mViewModel;

    public LayoutVideoSelectiveControlsType3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        ViewGroup rootGroup = (ViewGroup) root;
        Context context = root.getContext();
        // Margins use the base spacing whole and paddings use half of it. At 16 px each control
        // sits 16 px in from the frame edges with 8 px padding; integer division turns an odd 15
        // into 7.
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.sushi_spacing_base);

        playerFrame = new FrameLayout(context);
        // Inflated unattached so the returned view is the player root itself; it is then added
        // with explicit full-size params.
        View player = LayoutInflater.from(context).inflate(R.layout.layout_video_base, playerFrame, false);
        playerFrame.addView(player, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shares this binding's component; from bind that component is null.
        layoutVideoBaseIncludeId = new LayoutVideoBaseBinding(bindingComponent, player);

        leftBottomControlsContainer = new LinearLayout(context);
        leftBottomControlsContainer.setGravity(Gravity.CENTER);
        leftBottomControlsContainer.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        iconText = new ZIconFontTextView(context);
        iconText.setGravity(Gravity.CENTER);
        leftBottomControlsContainer.addView(iconText);
        // START and END follow layout direction, so in a right-to-left layout this container and
        // the mute button swap sides.
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        leftParams.setMargins(spacing, spacing, spacing, spacing);
        playerFrame.addView(leftBottomControlsContainer, leftParams);

        muteButton = new ZIconFontTextView(context);
        muteButton.setGravity(Gravity.CENTER);
        muteButton.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        FrameLayout.LayoutParams muteParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        muteParams.setMargins(spacing, spacing, spacing, spacing);
        playerFrame.addView(muteButton, muteParams);

        // The frame fills the root's width and wraps its height around its children.
        rootGroup.addView(playerFrame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Binds an already inflated {@code layout_video_selective_controls_type3} root. */
    @NonNull
    public static LayoutVideoSelectiveControlsType3Binding bind(@NonNull View view) {
        return new LayoutVideoSelectiveControlsType3Binding(null, view);
    }

    /**
     * Only stores the reference; no view changes when it is set, because executeBindings is empty.
     */
    public void setViewModel(@Nullable MediaSnippetType1VideoVM viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public MediaSnippetType1VideoVM getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The generic variable path does not set the view model either; setViewModel is the setter
        // shown.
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
