package com.zomato.ui.android.aerobar;

import android.text.TextUtils;

import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;

import java.io.Serializable;

/**
 * One bar of the aerobar stack at the bottom of the home screens (an order being tracked, a
 * saved cart, a survey's thank-you...): what it shows, what its parts open, and its display
 * state. [type] tells where it came from (4 for bars of the aerobar API; the app's own bars use
 * other types).
 */
public class AeroBarData implements Serializable {
    public int type;
    public String id;

    public String title;
    public String subtitle;
    public TextData titleTextData;
    public TextData subtitleTextData;
    public TextData subtitle1TextData;
    public AccessibilityVoiceOverData contentDescription;

    public String imageUrl;
    public int imageResourceId;
    public String lottieUrl;

    public String leftActionText;
    public String rightActionText;
    public TextData rightActionTextData;
    public String rightActionTackbackText;
    public String rightIconTalkBackText;
    public Float rightIconSize;
    public Integer rightIconElevation;
    public boolean showLeftIconAction;
    public boolean showRightIconAction;
    public boolean canShowtitleSuffixIcon;
    public boolean canShowGlowAnimation;

    public TextData compoundBtnActionTitleData;
    public TextData compoundBtnActionSubtitleData;
    public ColorData compoundBtnActionBgColor;
    public ColorData compoundBtnActionBorderColor;

    public String deeplink;
    public String leftDeeplink;
    public String compoundDeeplink;
    public String deeplinkPostBackParams;
    public String redirectionTemplate;

    public transient AeroBarClickListener aeroBarClickListener;
    public AeroBarApiDataV2.CTAFlagData ctaFlagData;
    public Long maxTapCount;

    /** Whether the bar stays when the user leaves the screen. */
    public boolean persistantState = true;
    public boolean isShowProgress;
    /** Set once the impression of this bar was tracked. */
    public boolean isEventCaptured;
    /** Whether a tap anywhere on the bar opens it. */
    public boolean isCompleteAeroBarTappable = true;
    public boolean isRatingSnippetVisible;
    public Boolean ratingAnimationPlayed;

    public int itemPositionInStack;
    public String resID;
    public int numberOfItems;
    public String sessionId;
    /** Server time of the response the bar came in, in seconds. */
    public long timeStamp;
    /** Seconds the bar lives after [startTime] when [idForTtl] marks it as expiring. */
    public long ttl;
    public long startTime;
    public String idForTtl;

    public AeroBarData() {
    }

    public AeroBarData(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setShowProgress(boolean showProgress) {
        this.isShowProgress = showProgress;
    }

    public void setShowLeftIconAction(boolean showLeftIconAction) {
        this.showLeftIconAction = showLeftIconAction;
    }

    public void setShowRightIconAction(boolean showRightIconAction) {
        this.showRightIconAction = showRightIconAction;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
    }

    public void setAeroBarClickListener(AeroBarClickListener aeroBarClickListener) {
        this.aeroBarClickListener = aeroBarClickListener;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp == null ? 0L : timeStamp;
    }

    public boolean isRatingAnimationPlayed() {
        return ratingAnimationPlayed != null && ratingAnimationPlayed;
    }

    public void setRatingAnimationPlayed(boolean played) {
        this.ratingAnimationPlayed = played;
    }

    /** The right icon shows when it is switched on and has a glyph. */
    public boolean canShowRightIconAction() {
        return showRightIconAction && !TextUtils.isEmpty(rightActionText);
    }

    /** Fills this bar from an aerobar sent by the aerobar API. */
    public void cloneFromAeroBarItemData(AerobarItem item) {
        if (item == null) {
            return;
        }
        id = item.aerobarId;
        title = item.title;
        subtitle = item.subtitle;
        titleTextData = item.titleData;
        subtitleTextData = item.subtitleData;
        subtitle1TextData = item.subtitle1Data;
        imageUrl = item.imageUrl;
        lottieUrl = item.lottieUrl;
        deeplink = item.deeplink;
        leftActionText = item.leftActionText;
        leftDeeplink = item.leftDeeplink;
        rightActionText = item.rightActionText;
        showLeftIconAction = !TextUtils.isEmpty(item.leftActionText);
        showRightIconAction = !TextUtils.isEmpty(item.rightActionText);
        compoundBtnActionTitleData = item.compoundButtonTitle;
        compoundBtnActionSubtitleData = item.compoundButtonSubtitle;
        compoundBtnActionBgColor = item.compoundButtonBgColor;
        compoundBtnActionBorderColor = item.compoundButtonBorderColor;
        compoundDeeplink = item.compoundDeeplink;
        isRatingSnippetVisible = item.showRatingSnippet != null && item.showRatingSnippet;
        persistantState = item.persistent == null || item.persistent;
        isCompleteAeroBarTappable = item.completeTappable == null || item.completeTappable;
        ctaFlagData = item.ctaFlagData;
        if (item.maxShowCount != null && item.maxShowCount.tap != null) {
            maxTapCount = item.maxShowCount.tap.longValue();
        }
    }
}
