package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/**
 * Right side of the v2 image text type 79 row: a countdown timer. The page updates the timer in
 * place (which state it is in, whether it shows, where it resumes) and rebinds the row.
 */
public class RightContainerData implements Serializable {

    @Expose
    @SerializedName("timer")
    private TimerData timerData;

    public TimerData getTimerData() {
        return timerData;
    }

    /** A countdown: its title, its length and the state the page put it in. */
    public static class TimerData implements Serializable {

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("max_time")
        private Long maxTime;

        /** The timer's length in seconds from the moment the page shows it (the page stores its end time). */
        @Expose
        @SerializedName("start_time")
        private Long startTime;

        @Expose
        @SerializedName("current_state_id")
        private String currentTimerStateId;

        @Expose
        @SerializedName("should_show_timer")
        private Boolean shouldShowTimer;

        /** Whole seconds left when the timer was last stopped, to resume from. */
        private Long lastCurrentTime;

        public TextData getTitle() {
            return title;
        }

        public Long getMaxTime() {
            return maxTime;
        }

        public Long getStartTime() {
            return startTime;
        }

        public String getCurrentTimerStateId() {
            return currentTimerStateId;
        }

        public void setCurrentTimerStateId(String currentTimerStateId) {
            this.currentTimerStateId = currentTimerStateId;
        }

        public Boolean getShouldShowTimer() {
            return shouldShowTimer;
        }

        public void setShouldShowTimer(Boolean shouldShowTimer) {
            this.shouldShowTimer = shouldShowTimer;
        }

        public Long getLastCurrentTime() {
            return lastCurrentTime;
        }

        public void setLastCurrentTime(Long lastCurrentTime) {
            this.lastCurrentTime = lastCurrentTime;
        }
    }
}
