/*
 * Configurable button view that inflates one child layout, keeps its look in plain fields (type,
 * size, color index, texts, icon, enabled flag) and redraws from them in refresh. Constructors
 * fill the fields, from XML attributes in the AttributeSet case, and then call inflateLayout,
 * which builds the ButtonViewHolder and calls refresh. Each appearance setter stores its value and
 * calls refresh again. refresh sizes the view through applySizeLayout and applies the generic
 * enabled or disabled style through setEnabled. It then lays the type-specific background over
 * that and sets the texts. Both refresh and setEnabled read views, so the layout must be inflated
 * before either runs.
 */
package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater;
import com.library.zomato.ordering.utils.ComboTrackingUtils;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.data.button.ButtonData2;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.zimageloader.ZImageLoader;

import static com.application.zomato.login.v2.LoginHelper.getButtonDimension;

public class ZUKButton extends RelativeLayout {

    /**
     * Child view lookups for the current inflation. They are replaced each time inflateLayout runs
     * and are null until the first run.
     */
    public ButtonViewHolder views;
    /**
     * Corner radius used for every type except 2, 3 and 4.
     */
    public final int smallSpacing;
    public final int cornerRadiusLarge;
    /**
     * 1 draws an outlined button with colored text. 2, 3 and 4 draw a large-radius button with
     * start-aligned content and a separator. Any other value draws a filled button.
     */
    public int buttonType;
    /**
     * applySizeLayout handles values 0 to 5; refresh also changes text sizes for 2, 4 and 5.
     */
    public int buttonSize;
    /**
     * Color index as listed on setButtonColor. -2147483647 means unset, and getPrimaryColor maps
     * it, like any unlisted value, to the theme accent.
     */
    public int buttonColor;
    /**
     * Visual enabled state. The View's own enabled flag can differ, because clickableIfDisabled
     * keeps the View enabled.
     */
    public boolean enabled;
    public String subText;
    public CharSequence primaryText;
    /**
     * Shown instead of primaryText only while useSpannable is true.
     */
    public Spannable spannableTitle;
    public String iconText;
    public int backgroundImageRes;
    public boolean useSpannable;
    public boolean clickableIfDisabled;
    /**
     * customWidth and customHeight use -2147483647 as not set, and applySizeLayout applies them
     * only for sizes 5 and 3.
     */
    public int customWidth;
    public int customHeight;



    /**
     * Static and shared by every instance. It is used only for the disabled gradient, whose two
     * colors are equal, so it does not change how that background looks.
     */
    public static GradientDrawable.Orientation defaultGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public ZUKButton(Context context, int type) {
        super(context);
        useSpannable = false;
        smallSpacing = getButtonDimension(this, R.dimen.sushi_spacing_micro);
        cornerRadiusLarge = getButtonDimension(this, R.dimen.size_26);
        primaryText = "";
        subText = "";
        iconText = "";
        buttonType = 0;
        buttonSize = 0;
        buttonColor = -2147483647;
        customWidth = -2147483647;
        customHeight = -2147483647;
        enabled = true;
        clickableIfDisabled = false;
        this.buttonType = type;
        // Runs last because refresh reads every field set above.
        inflateLayout();
    }

    public ZUKButton(Context context) {
        super(context);
        useSpannable = false;
        smallSpacing = getButtonDimension(this, R.dimen.sushi_spacing_micro);
        cornerRadiusLarge = getButtonDimension(this, R.dimen.size_26);
        primaryText = "";
        subText = "";
        iconText = "";
        buttonType = 0;
        buttonSize = 0;
        buttonColor = -2147483647;
        customWidth = -2147483647;
        customHeight = -2147483647;
        enabled = true;
        clickableIfDisabled = false;
        inflateLayout();
    }

    public ZUKButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        useSpannable = false;
        smallSpacing = getButtonDimension(this, R.dimen.sushi_spacing_micro);
        cornerRadiusLarge = getButtonDimension(this, R.dimen.size_26);
        primaryText = "";
        subText = "";
        iconText = "";
        buttonType = 0;
        buttonSize = 0;
        buttonColor = -2147483647;
        customWidth = -2147483647;
        customHeight = -2147483647;
        enabled = true;
        clickableIfDisabled = false;
        // The indexes below are positions in ComboTrackingUtils.zukButtonAttrs. Missing strings
        // come back as null, which refresh treats as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, ComboTrackingUtils.zukButtonAttrs);

        try {
            this.buttonType = a.getInt(6, 0);
            this.buttonSize = a.getInt(5, 0);
            this.primaryText = a.getString(3);
            this.subText = a.getString(4);
            this.iconText = a.getString(2);
            this.enabled = a.getBoolean(7, true);
            // The default here is whatever ViewUtils2.getAccentColor returns, not an index.
            // getPrimaryColor gives the theme accent for any value its switch does not list.
            this.buttonColor = a.getInt(8, ViewUtils2.getAccentColor(getContext()));
            this.customWidth = a.getDimensionPixelOffset(1, -2147483647);
            this.customHeight = a.getDimensionPixelOffset(0, -2147483647);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }

        inflateLayout();
    }

    /**
     * Turns a color name into the index getPrimaryColor uses; for example, 'gold' gives 4, which
     * is drawn as sushi_yellow_500. Null and unknown names give -2147483647, so the button uses
     * the theme accent. Index 2 has no name here.
     */
    public static int getColorIndex(String color) {
        if (color == null) {
            return -2147483647;
        }
        switch (color){
            case "green":
                return 0;
            case "blue":
                return 1;
            case "gold":
                return 4;
            case "black":
                return 6;
            case "grey":
                return 3;
            case "white":
                return 8;
            case "disabled":
                return 5;
            case "purple":
                return 7;
        }
        return -2147483647;
    }

    public static void bindData(ZUKButton zukButton, ButtonData2 zukButtonData2) {
        // Null data leaves the button unchanged.
        if (zukButtonData2 == null) {
            return;
        }
        // An empty text keeps the current title. Subtext, the two flags and the color are copied
        // as they are, even when null or unset.
        if (!TextUtils.isEmpty(zukButtonData2.text)) {
            zukButton.primaryText = zukButtonData2.text;
        }
        zukButton.subText = zukButtonData2.subtext;
        zukButton.enabled = zukButtonData2.enabled;
        zukButton.clickableIfDisabled = zukButtonData2.clickableIfDisabled;

        // The color value is used directly as an index; refresh then redraws everything from the
        // new fields.
        zukButton.buttonColor = zukButtonData2.color;
        zukButton.refresh();
    }

    private int getButtonCornerRadius() {
        // Types 2, 3 and 4 get cornerRadiusLarge; every other type gets smallSpacing.
        return buttonType == 3 || buttonType == 2 || buttonType == 4 ? cornerRadiusLarge : smallSpacing;
    }

    private int getPrimaryColor() {
        // 3 and 7 both give sushi_grey_500. 5 and any unlisted value, including the -2147483647
        // default, fall through to the theme's colorAccent.
        switch (buttonColor) {
            case 1:
                return ViewInflater.getColor(this, R.color.sushi_blue_500);
            case 4:
                return ViewInflater.getColor(this, R.color.sushi_yellow_500);
            case 3:
                return ViewInflater.getColor(this, R.color.sushi_grey_500);
            case 2:
                return ViewUtils2.getThemeColor(R.attr.themeColor500, getContext());
            case 0:
                return ViewInflater.getColor(this, R.color.sushi_green_500);
            case 6:
                return ViewInflater.getColor(this, R.color.sushi_black);
            case 7:
                return ViewInflater.getColor(this, R.color.sushi_grey_500);
            case 8:
                return ViewInflater.getColor(this, R.color.sushi_white);
        }
        return ViewUtils2.getThemeColor(android.R.attr.colorAccent, getContext());
    }

    /**
     * Private overload that takes a view; the setElevation calls with a float in setEnabled go to
     * the inherited View method instead.
     */
    private void setElevation(View view) {
        view.setElevation(getContext().getResources().getDimension(R.dimen.elevation_small));
    }

    private void setFilledButtonFeedback(View view) {
        // View.setForeground on a view that is not a FrameLayout works only from API 23, so older
        // versions get no foreground ripple.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int background = (buttonType == 3 || buttonType == 2 || buttonType == 4) ? R.drawable.rounded_feedback_ripple_white_overlay_for_login_button : R.drawable.rounded_feedback_ripple_white_overlay;
            view.setForeground(getContext().getResources().getDrawable(background));
        }
    }

    public void setBackgroundImageResource(int backgroundImageRes) {
        this.backgroundImageRes = backgroundImageRes;
        setupBackgroundImage(backgroundImageRes);
    }

    private void setupBackgroundImage(int backgroundImageRes) {
        // A disabled button never shows the background image, whatever resource is stored. The
        // field keeps its value, so the image returns on the next refresh while enabled.
        if (!this.enabled) {
            backgroundImageRes = 0;
        }
        ImageView weakReference = findViewById(R.id.background_image);
        // A resource of 0 means no image and hides the view.
        if (backgroundImageRes == 0) {
            weakReference.setVisibility(View.GONE);
            return;
        }
        weakReference.setVisibility(View.VISIBLE);
        ZImageLoader.loadImage(backgroundImageRes, 0, -2147483647, -2147483647, weakReference,
                null, new BackgroundImageCallback(weakReference));
    }

    public final void styleDisabledText(TextView textView) {
        if (textView == null) {
            return;
        }
        // Grey text with a translucent white shadow of radius 2, shifted 1 pixel down.
        textView.setTextColor(getContext().getResources().getColor(R.color.sushi_grey_500));
        textView.setShadowLayer(2.0f, 0.0f, 1.0f,
                getContext().getResources().getColor(R.color.color_white_trans_ninety));
    }

    public final void styleEnabledText(TextView textView) {
        if (textView == null) {
            return;
        }
        // Outlined buttons (type 1) use the primary color for text, black buttons (color 6) use
        // yellow, and all others use white. Any shadow left by the disabled style is cleared.
        if (buttonType == 1) {
            textView.setTextColor(getPrimaryColor());
        } else if (buttonColor == 6) {
            textView.setTextColor(getContext().getResources().getColor(R.color.sushi_yellow_500));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.sushi_white));
        }
        textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
    }
    /**
     * inflateLayout : to inflate the button layout and refresh it
     */
    public final void inflateLayout() {
        // Earlier children are cleared first, so re-inflating from setTitle does not stack a
        // second layout. attachToRoot is true, so the returned view is this button and the holder
        // searches within it.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_zuk_button, this, true);
        views = new ButtonViewHolder(view);
        refresh();
    }

    public final void applySizeLayout() {
        // Layout params are null until the view has a parent, so calls during construction do
        // nothing; onAttachedToWindow runs this again.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // Sizes not listed leave the params alone. Size 0 sets only the height, and size 3 changes
        // nothing unless both custom values are set.
        switch (buttonSize){
            case 0:
                params.height = getButtonDimension(this, R.dimen.size_52);
                break;
            case 4:
                params.width = getButtonDimension(this, R.dimen.size_64);
                params.height = getButtonDimension(this, R.dimen.sushi_spacing_loose);
                break;
            case 1:
                params.width = getButtonDimension(this, R.dimen.size_140);
                params.height = getButtonDimension(this, R.dimen.size_52);
                break;
            case 2:
                params.height = getButtonDimension(this, R.dimen.size_44);
                break;
            case 5:
                // Example: with customWidth unset and customHeight 120, the width stays as it was
                // and the height becomes 120. With both unset, only the height changes, to
                // size_44.
                if (customWidth != -2147483647) {
                    params.width = customWidth;
                }
                if (customHeight != -2147483647) {
                    params.height = customHeight;
                } else {
                    params.height = getButtonDimension(this, R.dimen.size_44);
                }
                break;
            case 3:
                if (customWidth != -2147483647 && customHeight != -2147483647) {
                    params.height = customHeight;
                    params.width = customWidth;
                }
                break;
        }
        setLayoutParams(params);
    }

    /**
     * refresh : to be called if buttontype or buttonColor changes
     */
    public final void refresh() {
        setGravity(Gravity.CENTER);
        switch (buttonSize){
            case 4:
                // Like the other branches, this passes unit 0, which is raw pixels.
                views.title.setTextSize(0, getResources().getDimension(R.dimen.padding_very_small));
                views.title.setAllCaps(true);
                break;
            case 5:
                views.title.setTextSize(0, getResources().getDimension(R.dimen.sushi_spacing_extra));
                views.subtitle.setTextSize(0, getResources().getDimension(R.dimen.sushi_spacing_macro));
                break;
            case 2:
                views.title.setTextSize(0, getResources().getDimension(R.dimen.dimen_15));
                break;
        }
        // Runs on every refresh, so a new buttonSize takes effect at once when the view already
        // has layout params.
        applySizeLayout();
        // Applies the generic enabled or disabled background and text colors first; the type
        // branches below then overwrite the background and title color where they set them.
        setEnabled(enabled);
        int radius = getButtonCornerRadius();
        float[] radiusArray = new float[]{ radius, radius, radius, radius, radius, radius, radius, radius };
        // Outlined style with a transparent fill and a divider-colored stroke; when enabled, the
        // title and the ripple use the primary color.
        if (buttonType == 1) {
            if (enabled) {
                views.title.setTextColor(getPrimaryColor());
                ViewUtils2.applyRippleRoundedBackground(this,
                        getContext().getResources().getColor(R.color.color_transparent),
                        radiusArray, getPrimaryColor(),
                        ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
            } else {
                views.title.setTextColor(getContext().getResources().getColor(R.color.z_color_button_grey));
                ViewUtils2.applyStrokedBackground(this,
                        getContext().getResources().getColor(R.color.color_transparent),
                        radius, ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano),
                        null, null);
            }
        } else if (buttonType == 3 || buttonType == 2 || buttonType == 4) {
            // Types 2, 3 and 4 always use the large radius, move content to the start and show the
            // separator. Their background does not depend on the enabled flag.
            radius = cornerRadiusLarge;
            radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            setGravity(Gravity.CENTER_VERTICAL);
            views.leftIcon.setPadding(getButtonDimension(this, R.dimen.size_24), 0,
                    getButtonDimension(this, R.dimen.padding_big), 0);
            views.layout.setGravity(Gravity.START);
            ViewUtils2.applyRippleRoundedBackground(this,
                    getContext().getResources().getColor(R.color.color_transparent),
                    radiusArray, getPrimaryColor(),
                    ViewInflater.getColor(this, R.color.z_color_divider),
                    getButtonDimension(this, R.dimen.sushi_spacing_nano));
            views.leftIcon.setTextSize(getButtonDimension(this, R.dimen.iconfont_size_sixdp));
            views.separator.setVisibility(VISIBLE);
            // Each of the three types then gets its own stroke color and a darker separator color.
            if (buttonType == 2) {
                ViewUtils2.applyRippleStrokeBackground(this,
                        ViewInflater.getColor(this, R.color.color_transparent),
                        radiusArray,
                        ViewInflater.getColor(this, R.color.color_google),
                        ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
                views.separator.setBackgroundColor(getContext().getResources().getColor(R.color.color_google_dark));
            } else if (buttonType == 3) {
                setBackgroundColor(getContext().getResources().getColor(R.color.color_facebook));
                ViewUtils2.applyRippleStrokeBackground(this,
                        getContext().getResources().getColor(R.color.color_transparent),
                        radiusArray,
                        ViewInflater.getColor(this, R.color.color_facebook),
                        ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
                views.separator.setBackgroundColor(getContext().getResources().getColor(R.color.color_facebook_dark));
            } else if(buttonType == 4) {
                ViewUtils2.applyRippleStrokeBackground(this,
                        ViewInflater.getColor(this, R.color.color_transparent),
                        radiusArray,
                        ViewInflater.getColor(this, R.color.sushi_color_dark_grey),
                        ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
                views.separator.setBackgroundColor(getContext().getResources().getColor(R.color.color_sign_up_dark));
            }
        } else {
            views.leftIcon.setPadding(getButtonDimension(this, R.dimen.size_24), 0,
                    getButtonDimension(this, R.dimen.padding_big), 0);
            // Filled style, where the primary color fills both background and stroke. setEnabled
            // is called again here, so its background and foreground feedback are applied after
            // this one.
            if (enabled) {
                ViewUtils2.applyRippleStrokeBackground(this,
                        getPrimaryColor(),
                        radiusArray,
                        getPrimaryColor(), getPrimaryColor(),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
                setEnabled(true);
                setupBackgroundImage(backgroundImageRes);
            } else {
                // Disabled filled buttons first get a grey_200 background. Then setEnabled(false)
                // installs its disabled gradient through setCustomBackgroundGradient.
                ViewUtils2.applyRippleStrokeBackground(this,
                        ViewInflater.getColor(this, R.color.sushi_grey_200),
                        radiusArray,
                        ViewInflater.getColor(this, R.color.sushi_grey_200),
                        ViewInflater.getColor(this, R.color.sushi_grey_200),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
                setEnabled(false);
                setupBackgroundImage(backgroundImageRes);
            }
        }
        // A spannable title wins only while useSpannable is set. An empty spannable hides the
        // title rather than falling back to primaryText.
        if (spannableTitle != null && useSpannable) {
            if (!TextUtils.isEmpty(spannableTitle.toString())) {
                views.title.setText(spannableTitle);
                views.title.setVisibility(VISIBLE);
            } else {
                views.title.setVisibility(GONE);
            }
        } else if (!TextUtils.isEmpty(primaryText)) {
            views.title.setText(primaryText);
            views.title.setVisibility(VISIBLE);
        } else {
            views.title.setVisibility(GONE);
        }
        // Subtitle and icon are hidden whenever their text is null or empty.
        if (!TextUtils.isEmpty(subText)) {
            views.subtitle.setText(subText);
            views.subtitle.setVisibility(VISIBLE);
        } else {
            views.subtitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(iconText)) {
            views.leftIcon.setText(iconText);
            views.leftIcon.setVisibility(VISIBLE);
        } else {
            views.leftIcon.setVisibility(GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the size now that layout params exist, because the calls made during
        // construction returned early.
        applySizeLayout();
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        refresh();
    }

    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        refresh();
    }

    public void setIcon(String icon) {
        this.iconText = icon;
        refresh();
    }

    /**
     * Leaves spannable mode so refresh shows this plain text.
     */
    public void setButtonPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        this.useSpannable = false;
        spannableTitle = null;
        refresh();
    }

    public void setSpannable(Spannable spannable) {
        this.useSpannable = true;
        spannableTitle = spannable;
        refresh();
    }

    /**
     * Sets the given drawable as background and removes the touch listener
     *
     * @param customBackground background drawable, ignored if null
     * */
    public void setCustomBackgroundGradient(Drawable customBackground) {
        // Replacing the background also removes any touch listener; a null drawable changes
        // nothing.
        if (customBackground != null) {
            setBackground(customBackground);
            setOnTouchListener(null);
        }
    }

    /**
     * Sets the button color and refreshes the button
     *
     * @param color 0-green,1-blue,2-theme color,3-grey,4-yellow,
     *             5-disabled,6-black,7-grey,8-white
     */
    public void setButtonColor(int color) {
        this.buttonColor = color;
        refresh();
    }

    /**
     * Allowing clicks on disabled buttons also
     */
    public void setClickableIfDisabled(boolean shouldAllowClickIfDisabled) {
        this.clickableIfDisabled = shouldAllowClickIfDisabled;
        // Only the View's enabled flag changes. The enabled field and the styling stay as they are
        // until the next setEnabled or refresh.
        super.setEnabled(enabled || clickableIfDisabled);
    }

    /**
     * setEnabled : enabled buttons get the primary color and colored text, disabled buttons get grey text
     * and a disabled background; the view stays enabled if clicks are allowed while disabled
     *
     * @param enable
     */
    @Override
    public void setEnabled(boolean enable) {
        // Example: enable false with clickableIfDisabled true leaves the View enabled for clicks,
        // while enabled becomes false and the disabled styling below is applied. This method reads
        // views, so inflateLayout must have run first.
        super.setEnabled(enable || clickableIfDisabled);
        this.enabled = enable;
        int radius = getButtonCornerRadius();
        if (!this.enabled) {
            styleDisabledText(views.title);
            styleDisabledText(views.subtitle);
            // Disabled buttons lose their elevation through View's float method.
            setElevation(0f);
            if (buttonType == 1) {
                ViewUtils2.applyStrokedBackground(this,
                        ViewInflater.getColor(this, R.color.color_transparent),
                        radius, ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano), null,
                        null);
            } else {
                // Both colors are the same disabled color, so the gradient is a flat fill with the
                // current corner radius, wrapped in a ripple with white feedback.
                int[] colors = new int[]{
                        ViewInflater.getColor(this, R.color.sushi_color_disabled2),
                        ViewInflater.getColor(this, R.color.sushi_color_disabled2)
                };
                Drawable drawable = new GradientDrawable(defaultGradientOrientation, colors);
                ((GradientDrawable) drawable).setCornerRadius(getButtonCornerRadius());

                Drawable feedbackWithDrawable = ViewUtils2.createRippleDrawable(
                        getContext().getResources().getColor(R.color.white_feedback_color),
                        drawable,
                        null,
                        null);
                setCustomBackgroundGradient(feedbackWithDrawable);
            }
        } else {
            float[] radiusArray = new float[]{ radius, radius, radius, radius, radius, radius, radius,
                    radius };
            styleEnabledText(views.title);
            styleEnabledText(views.subtitle);
            if (buttonType == 1) {
                ViewUtils2.applyRippleRoundedBackground(this,
                        ViewInflater.getColor(this, R.color.color_transparent),
                        radiusArray,
                        getPrimaryColor(),
                        ViewInflater.getColor(this, R.color.z_color_divider),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
            } else {
                // Filled buttons get elevation_small through the private overload; outlined
                // buttons keep whatever elevation they had.
                setElevation(this);
                ViewUtils2.applyRippleStrokeBackground(this,
                        getPrimaryColor(),
                        radiusArray,
                        getPrimaryColor(), getPrimaryColor(),
                        getButtonDimension(this, R.dimen.sushi_spacing_nano));
            }
            if (buttonType == 3 || buttonType == 2) {
                // Types 3 and 2 set elevation again through the float method, using the value from
                // getButtonDimension.
                setElevation(getButtonDimension(this, R.dimen.elevation_small));
            }
            // Applied to every enabled type, outlined buttons included.
            setFilledButtonFeedback(this);
        }
    }

    /**
     * Sets the button color and refreshes the button, same as setButtonColor(int)
     *
     * @param color color index as in setButtonColor(int)
     */
    public void setGradientColor(int color) {
        this.buttonColor = color;
        refresh();
    }

    public void setSubtitleAllCaps(boolean allCaps) {
        views.subtitle.setAllCaps(allCaps);
    }


    public void setButtonSubText(String subText) {
        this.subText = subText;
        refresh();
    }

    public void setTitle(CharSequence newTitle) {
        // An empty title is ignored. Otherwise the whole layout is rebuilt, which drops view-only
        // changes such as setSubtitleAllCaps or a loading state. If a spannable title is active,
        // it is still the one shown.
        if (!TextUtils.isEmpty(newTitle)) {
            this.primaryText = newTitle;
            inflateLayout();
        }
    }

    public final class ButtonViewHolder {
        public LinearLayout layout;
        public IconFont leftIcon;
        public TextView title;
        public TextView subtitle;
        public View separator;
        public ZProgressView progress;

        /**
         * Holds the children of new_zuk_button, looked up once per inflation.
         */
        public ButtonViewHolder(View view) {
            layout = view.findViewById(R.id.vertical_button_layout);
            leftIcon = view.findViewById(R.id.left_iconfont);
            title = view.findViewById(R.id.title_textview);
            subtitle = view.findViewById(R.id.subtitle_textview);
            progress = view.findViewById(R.id.zprogressview);
            separator = view.findViewById(R.id.vertical_separator);
            view.findViewById(R.id.main_layout);
        }
    }

    public final void setLoading(boolean state) {
        // Loading shows the progress view, hides the content and blocks clicks. Leaving it shows
        // the layout and title again, while the icon and subtitle return only if their texts are
        // non-empty.
        views.progress.setVisibility(state ? VISIBLE : GONE);
        views.layout.setVisibility(state ? GONE : VISIBLE);
        views.title.setVisibility(state ? GONE : VISIBLE);
        views.leftIcon.setVisibility(!state && !TextUtils.isEmpty(iconText) ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(subText)) {
            views.subtitle.setVisibility(state ? GONE : VISIBLE);
        } else {
            views.subtitle.setVisibility(GONE);
        }
        super.setClickable(!state);
    }
}
