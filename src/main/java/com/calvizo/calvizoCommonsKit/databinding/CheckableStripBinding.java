/*
 * Holds the LinearLayout root of a layout and the checkable radio-group strip inside it. getRoot
 * returns that root, so a caller attaches the LinearLayout and reaches the group through
 * radioGroup.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroup;

public final class CheckableStripBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ZCheckableStripRadioGroup radioGroup;

    public CheckableStripBinding(LinearLayout linearLayout, ZCheckableStripRadioGroup zCheckableStripRadioGroup) {
        this.rootLayout = linearLayout;
        this.radioGroup = zCheckableStripRadioGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
