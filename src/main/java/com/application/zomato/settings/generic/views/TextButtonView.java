package com.application.zomato.settings.generic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A tappable text shown as a button, as in the text button rows of a settings list. */
public class TextButtonView extends AppCompatTextView {

    public TextButtonView(Context context) {
        this(context, null);
    }

    public TextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setButtonText(CharSequence text) {
        setText(text);
    }
}
