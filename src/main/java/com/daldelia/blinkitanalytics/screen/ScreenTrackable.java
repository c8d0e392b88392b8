package com.daldelia.blinkitanalytics.screen;

import java.util.HashMap;

/**
 * A screen that reports page visits: which screen it is, how its visit is tracked, and the
 * attributes sent with the visit. Everything but the screen type has a default.
 */
public interface ScreenTrackable {

    ScreenType getScreenType();

    default ScreenVisitTrackMode getScreenVisitTrackMode() {
        return getVisitTrackMode();
    }

    /** Same as getScreenVisitTrackMode, under the name some screens override. */
    default ScreenVisitTrackMode getVisitTrackMode() {
        return ScreenVisitTrackMode.NONE;
    }

    /** Same mode as getScreenVisitTrackMode; never null. */
    default ScreenVisitTrackMode getScreenTrackMode() {
        ScreenVisitTrackMode mode = getScreenVisitTrackMode();
        return mode != null ? mode : ScreenVisitTrackMode.NONE;
    }

    default String getScreenEventName() {
        return getEventName();
    }

    /** Same as getScreenEventName, under the name some screens override. */
    default String getEventName() {
        return null;
    }

    default HashMap<String, Object> getAnalyticsParams() {
        return null;
    }

    /** Extra attributes merged into the page meta of the visit. */
    default HashMap<String, Object> getExtraPageAttributes() {
        return getAnalyticsParams();
    }

    /** The page this screen was opened from, when known. */
    default String getPageSource() {
        return null;
    }
}
