/*
 * Gives typed access to the order-placing sheet's title, item container, progress bar and cancel
 * button. Inflation follows the usual path: inflate unattached, optionally add to a parent, then
 * bind. bind looks up all four views from the root, throws if any is missing and casts the root to
 * LinearLayout. The views are stored as found; this class sets no text, progress value or click
 * listener.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_calvizo_bottom_sheet_wallet_cart, the "placing your order" sheet: its title, the rows
 * of cart items, the countdown bar and the cancel button laid over it.
 */
public final class QdCalvizoBottomSheetWalletCartBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZTextView popupTitle;

    /**
     * A LinearLayout that bind finds empty or as laid out; any item rows must be added by the
     * caller after binding.
     */
    @NonNull
    public final LinearLayout popupItemContainer;

    /**
     * A plain ProgressBar; its maximum, progress and any countdown timing are left to the caller.
     */
    @NonNull
    public final ProgressBar dialogProgressView;

    /**
     * The cancel control; bind attaches no listener, so tapping it does nothing until the caller
     * sets one.
     */
    @NonNull
    public final ZButton dialogCancelButton;

    private QdCalvizoBottomSheetWalletCartBinding(@NonNull LinearLayout rootView, @NonNull ZTextView popupTitle,
                                                  @NonNull LinearLayout popupItemContainer,
                                                  @NonNull ProgressBar dialogProgressView,
                                                  @NonNull ZButton dialogCancelButton) {
        this.rootView = rootView;
        this.popupTitle = popupTitle;
        this.popupItemContainer = popupItemContainer;
        this.dialogProgressView = dialogProgressView;
        this.dialogCancelButton = dialogCancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCalvizoBottomSheetWalletCartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdCalvizoBottomSheetWalletCartBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_calvizo_bottom_sheet_wallet_cart, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdCalvizoBottomSheetWalletCartBinding bind(@NonNull View rootView) {
        // Each lookup is typed by assignment, so a matching ID on a view of another class throws
        // ClassCastException here rather than reaching the null check.
        ZTextView popupTitle = rootView.findViewById(R.id.popup_title);
        LinearLayout popupItemContainer = rootView.findViewById(R.id.popup_item_container);
        ProgressBar dialogProgressView = rootView.findViewById(R.id.dialog_progress_view);
        ZButton dialogCancelButton = rootView.findViewById(R.id.dialog_cancel_button);
        // All four views are required, and the message does not say which one was missing.
        if (popupTitle == null || popupItemContainer == null || dialogProgressView == null
                || dialogCancelButton == null) {
            throw new NullPointerException("Missing required view in qd_calvizo_bottom_sheet_wallet_cart");
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new QdCalvizoBottomSheetWalletCartBinding((LinearLayout) rootView, popupTitle, popupItemContainer,
                dialogProgressView, dialogCancelButton);
    }
}
