package com.zomato.ui.lib.organisms.snippets.crystal.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.BaseSnippetData;
import com.zomato.ui.lib.data.TimerData;

import java.io.Serializable;

/**
 * Gold membership card on the order tracking page. It has the state it shows now
 * ({@link #getCurrentState()}, e.g. "waiting" while its offer timer runs, "success" once bought)
 * and a fallback state shown when the current one can no longer apply. {@link #getActionType()}
 * is reported to the server when the card is first shown.
 */
public class GoldSnippetDataType1 extends BaseSnippetData implements Serializable {

    @Expose
    @SerializedName("action_type")
    private String actionType;

    @Expose
    @SerializedName("current_state")
    private GoldStateData currentState;

    @Expose
    @SerializedName("fallback_state")
    private GoldStateData fallbackState;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public GoldStateData getCurrentState() {
        return currentState;
    }

    public void setCurrentState(GoldStateData currentState) {
        this.currentState = currentState;
    }

    public GoldStateData getFallbackState() {
        return fallbackState;
    }

    public void setFallbackState(GoldStateData fallbackState) {
        this.fallbackState = fallbackState;
    }

    /** One look of the card: its state name, header and body. */
    public static class GoldStateData implements Serializable {

        @Expose
        @SerializedName("state")
        private String state;

        @Expose
        @SerializedName("header")
        private GoldHeaderData header;

        @Expose
        @SerializedName("image")
        private ImageData image;

        @Expose
        @SerializedName("subtitle")
        private TextData subtitle;

        @Expose
        @SerializedName("button")
        private ButtonData button;

        @Expose
        @SerializedName("click_action")
        private ActionItemData clickAction;

        public String getState() {
            return state;
        }

        public GoldHeaderData getHeader() {
            return header;
        }

        public ImageData getImage() {
            return image;
        }

        public TextData getSubtitle() {
            return subtitle;
        }

        public ButtonData getButton() {
            return button;
        }

        public ActionItemData getClickAction() {
            return clickAction;
        }
    }

    /** Header of a state: its title and, while an offer runs, the offer's countdown. */
    public static class GoldHeaderData implements Serializable {

        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("timer")
        private TimerData timer;

        public TextData getTitle() {
            return title;
        }

        public TimerData getTimer() {
            return timer;
        }
    }
}
