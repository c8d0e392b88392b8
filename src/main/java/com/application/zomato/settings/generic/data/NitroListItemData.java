/*
 * A settings row that can be passed in fragment arguments as a Parcelable. The constructor sets
 * the title, subtitle, id and list-row type. writeToParcel and the Parcel constructor carry each
 * field across in the same order.
 */
package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * A settings row: a title, a subtitle and the id its tap is routed by. Rows are enabled and
 * clickable, without separators, unless set otherwise. Type 3 is the list-row view type of the
 * settings adapter.
 */
public class NitroListItemData extends CustomRecyclerViewData implements Parcelable {

    public String title;
    public String subTitle;
    public int id;
    public boolean itemEnabled = true;
    public boolean itemClickable = true;
    public boolean showTopSeparator;
    public boolean showBottomSeparator;

    public NitroListItemData(String title, String subTitle, int id) {
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
        this.type = 3;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A new field has to go at
     * the same position in both, or every later value lands in the wrong field.
     */
    protected NitroListItemData(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        id = in.readInt();
        itemEnabled = in.readByte() != 0;
        itemClickable = in.readByte() != 0;
        showTopSeparator = in.readByte() != 0;
        showBottomSeparator = in.readByte() != 0;
        // type is restored as well, so a row whose type was changed after construction keeps it
        // after unparcelling; for example, DeleteAccountActivity sets its delete button row to
        // type 5.
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(id);
        dest.writeByte((byte) (itemEnabled ? 1 : 0));
        dest.writeByte((byte) (itemClickable ? 1 : 0));
        dest.writeByte((byte) (showTopSeparator ? 1 : 0));
        dest.writeByte((byte) (showBottomSeparator ? 1 : 0));
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NitroListItemData> CREATOR = new Creator<NitroListItemData>() {
        @Override
        public NitroListItemData createFromParcel(Parcel in) {
            return new NitroListItemData(in);
        }

        @Override
        public NitroListItemData[] newArray(int size) {
            return new NitroListItemData[size];
        }
    };
}
