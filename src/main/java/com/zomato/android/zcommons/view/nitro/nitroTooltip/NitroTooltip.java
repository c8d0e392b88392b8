/*
 * Builds and controls a tooltip in one of two modes. The private constructor, reached through
 * Builder.build, inflates the builder's layout into a FrameLayout, wraps it in a PopupWindow and
 * wires the builder's callbacks to outside touches, taps and dismissal; show then places that
 * popup against the builder's target. The public constructor instead wraps a view already in a
 * layout and leaves popup and builder null. In that mode show, dismiss and isShowing only switch
 * the view's visibility, and a null popup is how each of them tells the modes apart.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.application.zomato.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A tooltip: a layout shown in a popup next to a target view ({@link Builder}), or a tooltip view already in a
 * screen's layout that is shown and hidden in place ({@link #NitroTooltip(View)}).
 * (Declared in Java so that the builder's settings can be given both as properties and through setters.)
 */
public class NitroTooltip {

    /** Hears that the user closed a tooltip. */
    public interface TooltipDismissListener {
        void onDismiss();
    }

    /** Hears a tap on a tooltip. */
    public interface ClickListener {
        void onTooltipClicked();
    }

    /** Hears that a tooltip went away. */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The tooltip's content: the popup's FrameLayout container in popup mode, or the wrapped view
     * in in-place mode.
     */
    private final View rootView;
    private final PopupWindow popup;
    /**
     * Kept after build because show reads target, placement and gaps from it at each call, so
     * changing those on the builder later still moves the popup.
     */
    private final Builder builder;

    /** Wraps a tooltip view that is part of a layout. */
    public NitroTooltip(View view) {
        this.rootView = view;
        this.popup = null;
        this.builder = null;
    }

    private NitroTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        FrameLayout container = new FrameLayout(context);
        int layoutId = builder.layout;
        // A layout id of 0 leaves the container empty, so the popup shows an empty wrap-content
        // frame.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, container, true);
        }
        this.rootView = container;
        PopupWindow window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the builder's defaults (cancelOnTouchOutside and dismissible both true) the popup
        // is outside-touchable, so a touch outside closes it; only clearing all three flags keeps
        // it open.
        window.setOutsideTouchable(builder.cancelOnTouchOutside || builder.outside || builder.dismissible);
        // Not focusable, so the screen behind keeps input focus and key events.
        window.setFocusable(false);
        window.setBackgroundDrawable(new ColorDrawable(builder.showBackground ? Color.WHITE : Color.TRANSPARENT));
        if (!builder.animated) {
            // An animation style of 0 shows and hides the popup with no animation.
            window.setAnimationStyle(0);
        }
        window.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                invoke(builder.onOutsideClickListener);
                // Returning false lets the popup's own handling run after the callback, so an
                // outside-touchable popup still closes and onDismissClicked then runs too.
                return false;
            }
            return false;
        });
        // A tap anywhere on the content runs the click callback first; with cancelOnTouchInside
        // the tooltip then closes, which in turn runs onDismissClicked.
        container.setOnClickListener(v -> {
            invoke(builder.onTooltipClickListener);
            if (builder.cancelOnTouchInside) {
                dismiss();
            }
        });
        // Runs on every dismissal, whether from dismiss, a tap inside or a touch outside.
        window.setOnDismissListener(() -> invoke(builder.onDismissClicked));
        this.popup = window;
    }

    /**
     * Runs a builder callback only when one was set, since every callback is optional.
     */
    private static void invoke(Function0<Unit> callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    /** The tooltip's view. */
    public View getRootView() {
        return rootView;
    }

    /**
     * Searches the tooltip's content, root included, and returns null when no view has the id.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The tooltip's message line (its view with id title). */
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    /** The tooltip's button (its view with id button). */
    public TextView getButtonView() {
        return rootView.findViewById(R.id.button);
    }

    /** Shows the tooltip: next to the builder's target (below it, or above for a top alignment). */
    public void show() {
        if (popup == null) {
            rootView.setVisibility(View.VISIBLE);
            return;
        }
        View anchor = builder.target;
        // A missing target, or one not attached to a window, has no window token to anchor a popup
        // to, so show returns without showing anything or raising an error.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // The float gaps are added and then truncated: offset 2.5, margin 4.0 and standoutMargin
        // 1.0 give 7.
        int offsetY = (int) (builder.offset + builder.margin + builder.standoutMargin);
        if (builder.vAlign == Gravity.TOP || builder.position == Gravity.TOP) {
            // The popup has not laid out its content yet, so it is measured here with no size
            // limit to learn the height needed below.
            rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown measures from the target's bottom edge, so moving up by the target's
            // height plus the tooltip's puts the tooltip's bottom on the target's top, and the gap
            // goes above that: target 100, tooltip 60 and gap 12 give -172.
            offsetY = -(anchor.getHeight() + rootView.getMeasuredHeight()) - offsetY;
        }
        // The x offset of 0 lines up the left edges of tooltip and target.
        popup.showAsDropDown(anchor, 0, offsetY);
    }

    public boolean isShowing() {
        // In-place mode counts the tooltip as shown only while its view is VISIBLE, so INVISIBLE
        // counts as hidden.
        return popup != null ? popup.isShowing() : rootView.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        if (popup == null) {
            // GONE also frees the view's layout space; a popup is dismissed only while it is
            // showing.
            rootView.setVisibility(View.GONE);
        } else if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void hide() {
        dismiss();
    }

    /** The settings of a popup tooltip. */
    public static class Builder {
        private final Context context;
        /**
         * The view the popup is anchored to; setTarget and setAnchor both write this field.
         */
        private View target;
        /**
         * position and vAlign both default to BOTTOM; show places the tooltip above the target
         * when either is TOP, and any other value means below.
         */
        private int position = Gravity.BOTTOM;
        private int vAlign = Gravity.BOTTOM;
        /**
         * setLayout and setLayoutId both write this field; 0 means no layout is inflated.
         */
        private int layout;
        private float radius;
        /**
         * margin, offset and standoutMargin are pixel gaps that show adds together between target
         * and tooltip.
         */
        private float margin;
        private float offset;
        private float standoutMargin;
        private float dismissPaddingEnd;
        private boolean swipeToDismiss;
        private boolean arrowSwipeToDismissEnabled;
        /**
         * outside, cancelOnTouchOutside and dismissible each make the popup outside-touchable at
         * build; any one of them being true is enough.
         */
        private boolean outside;
        private boolean cancelOnTouchOutside = true;
        private boolean cancelOnTouchInside;
        private boolean expandable;
        private boolean showPopupArrow = true;
        private boolean dismissible = true;
        /**
         * White popup background when true, transparent when false; read only at build.
         */
        private boolean showBackground = true;
        private boolean animated = true;
        private Function0<Unit> onTooltipClickListener;
        /**
         * Runs on a touch outside the popup, before the dismissal that touch may cause.
         */
        private Function0<Unit> onOutsideClickListener;
        private Function0<Unit> onDismissClicked;
        private Function0<Unit> mDeeplinkClickCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Touch, background and animation settings are fixed here; target, placement and gaps are
         * read again at each show.
         */
        public NitroTooltip build() {
            return new NitroTooltip(this);
        }

        public View getTarget() { return target; }
        public void setTarget(View target) { this.target = target; }
        public void setAnchor(View anchor) { this.target = anchor; }
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }
        public void setVAlign(int vAlign) { this.vAlign = vAlign; }
        public int getLayout() { return layout; }
        public void setLayout(int layout) { this.layout = layout; }
        public void setLayoutId(int layoutId) { this.layout = layoutId; }
        public float getRadius() { return radius; }
        public void setRadius(float radius) { this.radius = radius; }
        public float getMargin() { return margin; }
        public void setMargin(float margin) { this.margin = margin; }
        public float getOffset() { return offset; }
        public void setOffset(float offset) { this.offset = offset; }
        public void setStandoutMargin(float standoutMargin) { this.standoutMargin = standoutMargin; }
        public void setDismissPaddingEnd(float dismissPaddingEnd) { this.dismissPaddingEnd = dismissPaddingEnd; }
        public boolean getSwipeToDismiss() { return swipeToDismiss; }
        public void setSwipeToDismiss(boolean swipeToDismiss) { this.swipeToDismiss = swipeToDismiss; }
        public boolean getArrowSwipeToDismissEnabled() { return arrowSwipeToDismissEnabled; }
        public void setArrowSwipeToDismissEnabled(boolean enabled) { this.arrowSwipeToDismissEnabled = enabled; }
        public boolean getOutside() { return outside; }
        public void setOutside(boolean outside) { this.outside = outside; }
        public boolean getCancelOnTouchOutside() { return cancelOnTouchOutside; }
        public void setCancelOnTouchOutside(boolean cancel) { this.cancelOnTouchOutside = cancel; }
        public boolean getCancelOnTouchInside() { return cancelOnTouchInside; }
        public void setCancelOnTouchInside(boolean cancel) { this.cancelOnTouchInside = cancel; }
        public void setExpandable(boolean expandable) { this.expandable = expandable; }
        public void setShowPopupArrow(boolean show) { this.showPopupArrow = show; }
        public void setDismissible(boolean dismissible) { this.dismissible = dismissible; }
        public void setShowBackground(boolean show) { this.showBackground = show; }
        public void setAnimated(boolean animated) { this.animated = animated; }
        public Function0<Unit> getOnTooltipClickListener() { return onTooltipClickListener; }
        public void setOnTooltipClickListener(Function0<Unit> listener) { this.onTooltipClickListener = listener; }
        public Function0<Unit> getOnOutsideClickListener() { return onOutsideClickListener; }
        public void setOnOutsideClickListener(Function0<Unit> listener) { this.onOutsideClickListener = listener; }
        public void setOnDismissClicked(Function0<Unit> callback) { this.onDismissClicked = callback; }
        public void setMDeeplinkClickCallback(Function0<Unit> callback) { this.mDeeplinkClickCallback = callback; }
    }
}
