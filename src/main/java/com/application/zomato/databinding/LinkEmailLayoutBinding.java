/*
 * Holds typed references to the views of one layout. The public constructor asks mapBindings to
 * walk the root and put each view whose id is in sViewIds into its numbered slot. The private
 * constructor then casts each slot into a final field. The dirtyFlags field is the only shared
 * state; the lock on this guards it. invalidateAll sets dirtyFlags and schedules a rebind.
 * executeBindings only clears it, since no values are bound.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds link_email_layout: one card each for a linked Google, Facebook and email account, shown by
 * MultiLinkedAccountFragment, and the link and cancel buttons. No variables, so the only dirty bit is 1.
 */
public final class LinkEmailLayoutBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 14 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Non-zero means a rebind is pending. It starts at -1 in the constructor, and invalidateAll
     * narrows it to 1 right after.
     */
    public long dirtyFlags;
    public final LinearLayout l1;
    public final ImageView iconContainer;
    public final ZTextView accountName;
    public final ZTextView accountMail;
    public final LinearLayout l2;
    public final ImageView iconContainerFb;
    public final ZTextView accountNameFb;
    public final ZTextView accountMailFb;
    public final LinearLayout l3;
    public final ImageView iconContainerEmail;
    public final ZTextView accountNameEmail;
    public final ZTextView accountMailEmail;
    public final ZButton linkSuccessCta;
    public final ZButton cancelCta;

    static {
        // The static block fills this table once, before any constructor reads it. Each number
        // must match the cast of the same slot in the private constructor. For example,
        // R.id.cancel_cta maps to 14, and bindings[14] is cast to ZButton. A mismatch would assign
        // the wrong view or throw ClassCastException.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.l1, 1);
        sViewIds.put(R.id.icon_container, 2);
        sViewIds.put(R.id.account_name, 3);
        sViewIds.put(R.id.account_mail, 4);
        sViewIds.put(R.id.l2, 5);
        sViewIds.put(R.id.icon_container_fb, 6);
        sViewIds.put(R.id.account_name_fb, 7);
        sViewIds.put(R.id.account_mail_fb, 8);
        sViewIds.put(R.id.l3, 9);
        sViewIds.put(R.id.icon_container_email, 10);
        sViewIds.put(R.id.account_name_email, 11);
        sViewIds.put(R.id.account_mail_email, 12);
        sViewIds.put(R.id.link_success_cta, 13);
        sViewIds.put(R.id.cancel_cta, 14);
    }

    /**
     * Builds the bindings array first and hands it to the private constructor, which assigns the
     * final fields from it.
     */
    public LinkEmailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewIds));
    }

    private LinkEmailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.l1 = (LinearLayout) bindings[1];
        this.iconContainer = (ImageView) bindings[2];
        this.accountName = (ZTextView) bindings[3];
        this.accountMail = (ZTextView) bindings[4];
        this.l2 = (LinearLayout) bindings[5];
        this.iconContainerFb = (ImageView) bindings[6];
        this.accountNameFb = (ZTextView) bindings[7];
        this.accountMailFb = (ZTextView) bindings[8];
        this.l3 = (LinearLayout) bindings[9];
        this.iconContainerEmail = (ImageView) bindings[10];
        this.accountNameEmail = (ZTextView) bindings[11];
        this.accountMailEmail = (ZTextView) bindings[12];
        this.linkSuccessCta = (ZButton) bindings[13];
        this.cancelCta = (ZButton) bindings[14];
        // Stores this binding on the root view after the tag used to find the root has been
        // cleared.
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so executeBindings runs and clears it.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so the check never sees a
        // half-done update.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so no observable is watched and no
        // change needs handling.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind. After this,
            // hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
