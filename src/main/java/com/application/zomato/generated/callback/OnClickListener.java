package com.application.zomato.generated.callback;

import android.view.View;

/**
 * The click listener that a data binding attaches for a click expression of its layout. It hands
 * the click to the binding with the source id of that expression, so one binding can tell apart
 * the views it listens to.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
