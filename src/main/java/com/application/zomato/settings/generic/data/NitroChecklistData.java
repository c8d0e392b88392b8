package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * A checkable row of a settings list: its text and whether it is ticked. The id tells the rows
 * apart for the screen's ChecklistListener. Type 13 is the checklist view type of the settings
 * adapter.
 */
public class NitroChecklistData extends CustomRecyclerViewData implements Parcelable {

    public int id;
    public String text;
    public boolean checked;
    public boolean enabled = true;

    public NitroChecklistData(int id, String text, boolean checked) {
        this.id = id;
        this.text = text;
        this.checked = checked;
        this.type = 13;
    }

    protected NitroChecklistData(Parcel in) {
        id = in.readInt();
        text = in.readString();
        checked = in.readByte() != 0;
        enabled = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NitroChecklistData> CREATOR = new Creator<NitroChecklistData>() {
        @Override
        public NitroChecklistData createFromParcel(Parcel in) {
            return new NitroChecklistData(in);
        }

        @Override
        public NitroChecklistData[] newArray(int size) {
            return new NitroChecklistData[size];
        }
    };
}
