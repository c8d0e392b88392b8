package com.application.zomato.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One queued upload (a review or photos) of a user. data holds the serialized feed item that
 * stands for the upload while it is pending.
 */
@Entity(tableName = "UPLOADS")
public class UploadEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public int id;

    @ColumnInfo(name = "UserID")
    public int userId;

    @ColumnInfo(name = "Timestamp")
    public long timestamp;

    @ColumnInfo(name = "Type")
    public int type;

    @ColumnInfo(name = "Bundle")
    public byte[] data;

    public UploadEntity(int id, int userId, long timestamp, int type, byte[] data) {
        this.id = id;
        this.userId = userId;
        this.timestamp = timestamp;
        this.type = type;
        this.data = data;
    }
}
