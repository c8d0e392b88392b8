/*
 * Pads the login root view so its content clears a display cutout. The top gets the cutout's safe
 * top inset, and the bottom gets that inset minus the terms container's bottom margin. Every path
 * returns the insets unchanged.
 */
package com.application.zomato.login;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.zomato.R;

public final class WindowInsetsPaddingListener
    implements androidx.core.view.OnApplyWindowInsetsListener {
  public final ZomatoActivity activity;
  private boolean hasBasePadding;
  private int baseTop;
  private int baseBottom;

  public WindowInsetsPaddingListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
    ZomatoActivity zomatoActivity = this.activity;
    Long l = ZomatoActivity.sourceId;
    zomatoActivity.getClass();
    androidx.core.view.DisplayCutoutCompat cutout = insets.getDisplayCutout();
    // Without cutout information nothing is padded.
    if (cutout == null) {
      return insets;
    }
    // getSafeInsetTop is read only on API 28 and up; below that the top inset counts as 0.
    int topInset = Build.VERSION.SDK_INT >= 28 ? cutout.getSafeInsetTop() : 0;
    View rootView = zomatoActivity.findViewById(R.id.main_root);
    View termsContainer = zomatoActivity.findViewById(R.id.text_main_terms_container);
    int bottomMargin = 0;
    // Only ConstraintLayout and LinearLayout params are read; any other params leave the margin at
    // 0.
    if (termsContainer.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
      bottomMargin = ((ConstraintLayout.LayoutParams) termsContainer.getLayoutParams()).bottomMargin;
    } else if (termsContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
      bottomMargin = ((LinearLayout.LayoutParams) termsContainer.getLayoutParams()).bottomMargin;
    }
    // For example, a 90 px safe top and a 24 px margin add 66 px to the base bottom padding and 90
    // px to the base top.
    int extraBottom = topInset - bottomMargin;
    // Both paddings are added to the root's original values, captured on the first call.
    if (!hasBasePadding) {
      baseTop = rootView.getPaddingTop();
      baseBottom = rootView.getPaddingBottom();
      hasBasePadding = true;
    }
    rootView.setPadding(rootView.getPaddingLeft(), baseTop + topInset, rootView.getPaddingRight(), baseBottom + extraBottom);
    return insets;
  }
}
