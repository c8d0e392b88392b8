/*
 * Holds the facts of one picked or recorded media file as a plain serializable record filled
 * through a single constructor. Only the two paths, the byte size and the pixel size can be
 * changed afterwards; every other fact stays as constructed. Each field is a boxed or reference
 * type, so an unknown fact stays null rather than zero.
 */
package com.zomato.chatsdk.chatuikit.data;

import java.io.Serializable;

/**
 * Facts about a media file the user sends: where it is (and where its compressed copy is), its
 * name, type and size, its pixel size and orientation, when it was taken, its album and, for
 * audio and video, its length.
 */
public class MediaMetaData implements Serializable {
    private String image_path;
    /**
     * Path of the compressed copy; LocalMediaItemData.toMediaMetaData starts it equal to
     * image_path.
     */
    private String output_image_path;
    private String display_name;
    private String mime_type;
    private Long size;
    private Integer width;
    private Integer height;
    private Integer orientation;
    private Long date_added;
    private String bucket_display_name;
    /**
     * Length in millis for audio and video, or null when unknown.
     */
    private Long duration;

    /**
     * Stores each argument as given, with no checks; neighbouring parameters share types (two path
     * strings, width and height), so swapped arguments still compile.
     */
    public MediaMetaData(String image_path, String output_image_path, String display_name, String mime_type,
                         Long size, Integer width, Integer height, Integer orientation, Long date_added,
                         String bucket_display_name, Long duration) {
        this.image_path = image_path;
        this.output_image_path = output_image_path;
        this.display_name = display_name;
        this.mime_type = mime_type;
        this.size = size;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.date_added = date_added;
        this.bucket_display_name = bucket_display_name;
        this.duration = duration;
    }

    public String getImage_path() { return image_path; }
    public void setImage_path(String image_path) { this.image_path = image_path; }
    public String getOutput_image_path() { return output_image_path; }
    public void setOutput_image_path(String output_image_path) { this.output_image_path = output_image_path; }
    public String getDisplay_name() { return display_name; }
    public String getMime_type() { return mime_type; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public Integer getWidth() { return width; }
    public void setWidth(Integer width) { this.width = width; }
    public Integer getHeight() { return height; }
    public void setHeight(Integer height) { this.height = height; }
    public Integer getOrientation() { return orientation; }
    public Long getDate_added() { return date_added; }
    public String getBucket_display_name() { return bucket_display_name; }
    public Long getDuration() { return duration; }
}
