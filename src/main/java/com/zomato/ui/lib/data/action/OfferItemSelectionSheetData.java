package com.zomato.ui.lib.data.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;
import java.io.Serializable;

/** Opens the offer item selection sheet of the given template. */
public class OfferItemSelectionSheetData implements ActionData, Serializable {
    @Expose @SerializedName("source") private String source;
    @Expose @SerializedName("sheet_template_id") private String sheetTemplateId;

    public OfferItemSelectionSheetData(String source, String sheetTemplateId) {
        this.source = source;
        this.sheetTemplateId = sheetTemplateId;
    }

    public String getSource() { return source; }

    /** The page the sheet is opened from; screens stamp it before opening the sheet. */
    public void setSource(String source) { this.source = source; }

    public String getSheetTemplateId() { return sheetTemplateId; }
}
