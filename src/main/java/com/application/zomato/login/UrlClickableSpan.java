/*
 * A clickable text span that opens a fixed URL in WebViewActivity, with a title taken from a
 * string resource. Its text is drawn without underline, in the given font and color.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.library.zomato.ordering.webview.WebViewActivity;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class UrlClickableSpan extends ClickableSpan {
  public final Activity activity;
  public final String url;
  public final int titleRes;
  public final FontWrapper.Fonts fonts;
  public final int linkColor;

  public UrlClickableSpan(
      Activity activity, String url, int titleRes, FontWrapper.Fonts fonts, int linkColor) {
    this.activity = activity;
    this.url = url;
    this.titleRes = titleRes;
    this.fonts = fonts;
    this.linkColor = linkColor;
  }

  /**
   * The title resource is resolved only when the span is tapped, through the activity's resources.
   */
  @Override
  public final void onClick(View view) {
    this.activity.startActivity(
        WebViewActivity.newIntent(
            this.activity,
            this.url,
            this.activity.getResources().getString(this.titleRes)));
  }

  @Override
  public final void updateDrawState(TextPaint textPaint) {
    // super sets the default link look first. The lines after it override the underline, typeface
    // and color, so they must stay after it.
    super.updateDrawState(textPaint);
    textPaint.setUnderlineText(false);
    this.activity.getApplicationContext();
    textPaint.setTypeface(FontWrapper.getTypeface(this.fonts));
    textPaint.setColor(this.linkColor);
  }
}
