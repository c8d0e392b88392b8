/*
 * Wraps the refund timeline layout. bind finds the single required TimelineType2VH child under the
 * given view and keeps that view as the root. The constructor is private, so bind is the only way
 * to build this binding.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH;

/**
 * Binds qd_layout_refund_timeline: a LinearLayout holding the refund's TimelineType2VH.
 */
public final class QdLayoutRefundTimelineBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TimelineType2VH refundTimelineContainer;

    private QdLayoutRefundTimelineBinding(@NonNull LinearLayout rootView, @NonNull TimelineType2VH refundTimelineContainer) {
        this.rootView = rootView;
        this.refundTimelineContainer = refundTimelineContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** Binds the inflated layout [view]; throws when its timeline view is missing. */
    @NonNull
    public static QdLayoutRefundTimelineBinding bind(@NonNull View view) {
        int id = R.id.refund_timeline_container;
        TimelineType2VH refundTimelineContainer = ViewBindings.findChildViewById(view, id);
        // A missing child fails at bind time with the id's resource name, rather than leaving a
        // null field to fail later.
        if (refundTimelineContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast assumes the bound view is the layout's LinearLayout root. Any other view type
        // throws ClassCastException here.
        return new QdLayoutRefundTimelineBinding((LinearLayout) view, refundTimelineContainer);
    }
}
