package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The sections of the login page that move with the keyboard: the header, the body with the input
 * row, and the login options, whose bottom padding is animated.
 */
public abstract class LoginBinding extends ViewDataBinding {
    public final LinearLayout headerContainer;
    public final LinearLayout bodyContainer;
    public final LinearLayout inputContainer;
    public final LinearLayout loginOptionsContainer;

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerContainer, LinearLayout bodyContainer, LinearLayout inputContainer, LinearLayout loginOptionsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.inputContainer = inputContainer;
        this.loginOptionsContainer = loginOptionsContainer;
    }
}
