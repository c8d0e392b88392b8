package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * An edit row of a settings list and the text typed into it so far. Colours left at
 * Integer.MIN_VALUE keep the field's own. Type 4 is the edit-row view type of the settings adapter.
 */
public class EditTextItem extends CustomRecyclerViewData implements Parcelable {

    public int id;
    public String hintText;
    public int hintTextColor = Integer.MIN_VALUE;
    public int gravity = Gravity.START;
    /** Never null; the adapter shows it as the field's text. */
    public String enteredText = "";
    public int lines = 1;
    public boolean showErrorMessage;
    public String errorMessageText;
    public int errorColor = Integer.MIN_VALUE;

    public EditTextItem(int id, String hintText) {
        this.id = id;
        this.hintText = hintText;
        this.type = 4;
    }

    protected EditTextItem(Parcel in) {
        id = in.readInt();
        hintText = in.readString();
        hintTextColor = in.readInt();
        gravity = in.readInt();
        String text = in.readString();
        enteredText = text != null ? text : "";
        lines = in.readInt();
        showErrorMessage = in.readByte() != 0;
        errorMessageText = in.readString();
        errorColor = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(hintText);
        dest.writeInt(hintTextColor);
        dest.writeInt(gravity);
        dest.writeString(enteredText);
        dest.writeInt(lines);
        dest.writeByte((byte) (showErrorMessage ? 1 : 0));
        dest.writeString(errorMessageText);
        dest.writeInt(errorColor);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditTextItem> CREATOR = new Creator<EditTextItem>() {
        @Override
        public EditTextItem createFromParcel(Parcel in) {
            return new EditTextItem(in);
        }

        @Override
        public EditTextItem[] newArray(int size) {
            return new EditTextItem[size];
        }
    };
}
