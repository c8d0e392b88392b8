package com.zomato.ui.lib.organisms.snippets.planwidget.type4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import java.io.Serializable;

/** The bottom row of plan widget type 4: a text and the button on its right. */
public class PlanWidgetBottomContainer implements Serializable {
    @Expose
    @SerializedName("title")
    private TextData titleData;
    @Expose
    @SerializedName("right_button")
    private ButtonData rightButton;

    public TextData getTitleData() {
        return titleData;
    }

    public ButtonData getRightButton() {
        return rightButton;
    }
}
