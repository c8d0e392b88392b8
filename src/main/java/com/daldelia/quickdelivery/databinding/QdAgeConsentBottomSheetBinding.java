/*
 * Gives typed access to the age confirmation sheet's five text views and two buttons. Only the
 * three-argument inflate overload exists, so a caller must always state a parent and whether to
 * attach. bind looks up all seven views first, rejects the layout if any is missing, and then
 * casts the root to LinearLayout. The text views and buttons are stored as found; this class sets
 * no text and installs no listeners.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_age_consent_bottom_sheet, the age confirmation sheet: the title, the two conditions, the
 * detail message, the terms link and the accept (positive) and decline (negative) buttons.
 */
public final class QdAgeConsentBottomSheetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZTextView ageConsentTitle;

    @NonNull
    public final ZTextView tvConditionOne;

    @NonNull
    public final ZTextView tvConditionTwo;

    @NonNull
    public final ZTextView tvDetailMessage;

    @NonNull
    public final ZTextView tvTermsCondition;

    /**
     * The accept button; a click listener must be set by the caller, since bind installs none.
     */
    @NonNull
    public final Button dialogPositive;

    /**
     * The decline button; like dialogPositive, it has no listener until the caller adds one.
     */
    @NonNull
    public final Button dialogNegative;

    private QdAgeConsentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ZTextView ageConsentTitle,
                                           @NonNull ZTextView tvConditionOne, @NonNull ZTextView tvConditionTwo,
                                           @NonNull ZTextView tvDetailMessage, @NonNull ZTextView tvTermsCondition,
                                           @NonNull Button dialogPositive, @NonNull Button dialogNegative) {
        this.rootView = rootView;
        this.ageConsentTitle = ageConsentTitle;
        this.tvConditionOne = tvConditionOne;
        this.tvConditionTwo = tvConditionTwo;
        this.tvDetailMessage = tvDetailMessage;
        this.tvTermsCondition = tvTermsCondition;
        this.dialogPositive = dialogPositive;
        this.dialogNegative = dialogNegative;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdAgeConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and then calling addView separately means the parent is used only as
        // an add target after inflation; a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.qd_age_consent_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdAgeConsentBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup is typed by assignment, so a view with a matching ID but a different class
        // fails with ClassCastException here, before the null check.
        ZTextView ageConsentTitle = rootView.findViewById(R.id.age_consent_title);
        ZTextView tvConditionOne = rootView.findViewById(R.id.tv_condition_one);
        ZTextView tvConditionTwo = rootView.findViewById(R.id.tv_condition_two);
        ZTextView tvDetailMessage = rootView.findViewById(R.id.tv_detail_message);
        ZTextView tvTermsCondition = rootView.findViewById(R.id.tv_terms_condition);
        Button dialogPositive = rootView.findViewById(R.id.dialog_positive);
        Button dialogNegative = rootView.findViewById(R.id.dialog_negative);
        // One combined check covers all seven views, so the message names the layout but not which
        // view was absent.
        if (ageConsentTitle == null || tvConditionOne == null || tvConditionTwo == null || tvDetailMessage == null
                || tvTermsCondition == null || dialogPositive == null || dialogNegative == null) {
            throw new NullPointerException("Missing required view in qd_age_consent_bottom_sheet");
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new QdAgeConsentBottomSheetBinding((LinearLayout) rootView, ageConsentTitle, tvConditionOne,
                tvConditionTwo, tvDetailMessage, tvTermsCondition, dialogPositive, dialogNegative);
    }
}
