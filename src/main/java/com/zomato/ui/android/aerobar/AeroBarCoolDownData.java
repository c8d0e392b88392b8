package com.zomato.ui.android.aerobar;

import java.io.Serializable;

/**
 * How often an aerobar was seen and tapped: the time (in seconds) of the last impression and of
 * the last tap, their counts, and the session in which the last impression happened. The cache
 * keeps these per aerobar id so cooldowns and show limits can be applied.
 */
public class AeroBarCoolDownData implements Serializable {
    public String aeroBarId;
    public long impressionTimeStamp;
    public long tapTimeStamp;
    public int impressionCount;
    public int tapCount;
    public String sessionId;

    public AeroBarCoolDownData(String aeroBarId, long impressionTimeStamp, long tapTimeStamp, int impressionCount,
                               int tapCount, String sessionId) {
        this.aeroBarId = aeroBarId;
        this.impressionTimeStamp = impressionTimeStamp;
        this.tapTimeStamp = tapTimeStamp;
        this.impressionCount = impressionCount;
        this.tapCount = tapCount;
        this.sessionId = sessionId;
    }

    public String getAeroBarId() {
        return aeroBarId;
    }

    public long getImpressionTimeStamp() {
        return impressionTimeStamp;
    }

    public void setImpressionTimeStamp(long impressionTimeStamp) {
        this.impressionTimeStamp = impressionTimeStamp;
    }

    public long getTapTimeStamp() {
        return tapTimeStamp;
    }

    public void setTapTimeStamp(long tapTimeStamp) {
        this.tapTimeStamp = tapTimeStamp;
    }

    public int getImpressionCount() {
        return impressionCount;
    }

    public void setImpressionCount(int impressionCount) {
        this.impressionCount = impressionCount;
    }

    public int getTapCount() {
        return tapCount;
    }

    public void setTapCount(int tapCount) {
        this.tapCount = tapCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
