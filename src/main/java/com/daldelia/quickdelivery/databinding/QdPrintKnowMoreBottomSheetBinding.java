/*
 * Maps the print "know more" sheet layout to typed fields. inflate creates the layout detached,
 * adds it to the parent if asked, and passes the root to bind. bind finds the six children by id,
 * refuses to build anything if one is missing, and wraps the included close button in its own
 * binding. The private constructor means every instance has passed that check. The points
 * container is exposed as a LinearLayout, so callers add or read rows through it.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.CloseButtonBinding;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_print_know_more_bottom_sheet, the print service's "know more" sheet: the close button,
 * and in a card the safe-and-secure image and title with the list of points under them.
 */
public final class QdPrintKnowMoreBottomSheetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CloseButtonBinding closeButtonContainer;

    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ConstraintLayout safeSecureConstraintLayout;

    @NonNull
    public final ZRoundedImageView safeAndSecureImage;

    @NonNull
    public final ZTextView safeAndSecureTitle;

    @NonNull
    public final LinearLayout knowMorePoints;

    /**
     * Only bind calls this, after all six lookups returned views, so no field is null.
     */
    private QdPrintKnowMoreBottomSheetBinding(@NonNull LinearLayout rootView,
                                              @NonNull CloseButtonBinding closeButtonContainer,
                                              @NonNull CardView rootCardView,
                                              @NonNull ConstraintLayout safeSecureConstraintLayout,
                                              @NonNull ZRoundedImageView safeAndSecureImage,
                                              @NonNull ZTextView safeAndSecureTitle,
                                              @NonNull LinearLayout knowMorePoints) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.rootCardView = rootCardView;
        this.safeSecureConstraintLayout = safeSecureConstraintLayout;
        this.safeAndSecureImage = safeAndSecureImage;
        this.safeAndSecureTitle = safeAndSecureTitle;
        this.knowMorePoints = knowMorePoints;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdPrintKnowMoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root comes back detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdPrintKnowMoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. When it is requested, the root is added afterwards, so bind
        // sees the layout root and not the parent. Attaching with a null parent throws at addView.
        View root = inflater.inflate(R.layout.qd_print_know_more_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdPrintKnowMoreBottomSheetBinding bind(@NonNull View rootView) {
        View closeButton = rootView.findViewById(R.id.close_button_container);
        CardView rootCardView = rootView.findViewById(R.id.root_card_view);
        ConstraintLayout safeSecureConstraintLayout = rootView.findViewById(R.id.safe_secure_constraint_layout);
        ZRoundedImageView safeAndSecureImage = rootView.findViewById(R.id.safe_and_secure_image);
        ZTextView safeAndSecureTitle = rootView.findViewById(R.id.safe_and_secure_title);
        LinearLayout knowMorePoints = rootView.findViewById(R.id.know_more_points);
        // Checks all six at once. The first missing view makes the whole bind fail with the
        // layout's name in the message.
        if (closeButton == null || rootCardView == null || safeSecureConstraintLayout == null
                || safeAndSecureImage == null || safeAndSecureTitle == null || knowMorePoints == null) {
            throw new NullPointerException("Missing required view in qd_print_know_more_bottom_sheet");
        }
        // The cast needs the layout root to be a LinearLayout, or bind throws ClassCastException.
        // The close button field is a binding, not a view, so its own children are reached through
        // it.
        return new QdPrintKnowMoreBottomSheetBinding((LinearLayout) rootView, CloseButtonBinding.bind(closeButton),
                rootCardView, safeSecureConstraintLayout, safeAndSecureImage, safeAndSecureTitle, knowMorePoints);
    }
}
