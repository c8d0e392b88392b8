/*
 * Text view that draws icon glyphs. Outside the layout editor, construction reads two boolean
 * attributes, sets the IconFont typeface from FontWrapper and turns on anti-aliasing. It then adds
 * a touch listener if asked and applies or clears a text shadow. The shadow flag can be changed
 * later through setShadowOnIconfont, which reapplies it.
 */
package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.AppUtils;
import com.library.zomato.ordering.utils.ComboTrackingUtils;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public class IconFont extends TextView {
    /**
     * initialize reads this through getTypeFace; changing it afterwards has no effect until
     * initialize runs again.
     */
    public FontWrapper.Fonts fontType = FontWrapper.Fonts.IconFont;
    /**
     * Snapshot of the text color, taken in initialize after the typeface is set.
     */
    public int textColor;
    public boolean shadowOnIconFont;
    public boolean touchEnabled;

    public IconFont(Context context) {
        super(context);

        // In the layout editor none of the setup runs, so previews show a plain TextView. This
        // constructor reads no attributes, so the touch and shadow flags stay false.
        if(!isInEditMode()) {
            initialize();
        }
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(!isInEditMode()) {
            // Attributes are read before initialize because initialize decides on the touch
            // listener and the shadow from the flags they set.
            readAttributes(attrs);
            initialize();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(!isInEditMode()) {
            readAttributes(attrs);
            initialize();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        if(!isInEditMode()) {
            readAttributes(attrs);
            initialize();
        }
    }

    private FontWrapper.Fonts getTypeFace() {
        return fontType;
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext()
                .obtainStyledAttributes(attrs, ComboTrackingUtils.iconFontAttrs);

        // Indexes 0 and 1 are positions in ComboTrackingUtils.iconFontAttrs, so reordering that
        // array changes which flag each value lands in. Both flags default to false.
        touchEnabled = ta.getBoolean(0, false);
        shadowOnIconFont = ta.getBoolean(1, false);
        ta.recycle();
    }

    public void initialize() {
        // A failure to load the typeface is only logged, and the view keeps its previous typeface;
        // the rest of the setup still runs.
        try {
            getContext();
            setTypeface(FontWrapper.getTypeface(getTypeFace()));
        } catch (Throwable e) {
            AppUtils.logException(e);
        }

        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);

        textColor = getCurrentTextColor();
        try {
            if (touchEnabled) {
                setOnTouchListener(new IconFontTouchListener(this));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        updateShadow();
    }

    public final void updateShadow() {
        try {
            // Both branches use radius 2 with a 1,1 offset. When the flag is off a transparent
            // shadow is set rather than skipping the call, which replaces any shadow set before.
            if (shadowOnIconFont) {
                setShadowLayer(2, 1, 1, getResources().getColor(R.color.text_shadow));
            }else {
                setShadowLayer(2, 1, 1, getResources().getColor(R.color.color_transparent));
            }
        }catch(Exception e){AppUtils.logException(e);}
    }

    public boolean getShadowOnIconFont() {
        return this.shadowOnIconFont;
    }

    public void setShadowOnIconfont(boolean shadow) {
        this.shadowOnIconFont = shadow;
        updateShadow();
    }
}
