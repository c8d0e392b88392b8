package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A simple popup the server attaches to a cart element (for example a bill item's info): title,
 * message, an okay and a cancel label, and its [type], which the cart uses for tracking and to
 * pick the follow-up action.
 */
public class PopupObject implements Serializable {

    @SerializedName("title") @Expose
    private String title;

    @SerializedName("msg") @Expose
    private String msg;

    @SerializedName("btn_label") @Expose
    private String btnLabel;

    @SerializedName("cancel_btn_label") @Expose
    private String cancelBtnLabel;

    @SerializedName("type") @Expose
    private String type;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public String getBtnLabel() { return btnLabel; }
    public void setBtnLabel(String btnLabel) { this.btnLabel = btnLabel; }

    public String getCancelBtnLabel() { return cancelBtnLabel; }
    public void setCancelBtnLabel(String cancelBtnLabel) { this.cancelBtnLabel = cancelBtnLabel; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
