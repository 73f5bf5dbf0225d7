/*
 * Gson model that maps the JSON keys video_thumbnail_b, video_url, video_title and id onto private
 * fields, with an empty no-argument constructor.
 */
package com.brirelor.shortvideo.ClassFile;

import com.google.gson.annotations.SerializedName;

public class VideoValue {

    @SerializedName("video_thumbnail_b")
    private String video_thumbnail_b;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("video_title")
    private String video_title;

    @SerializedName("id")
    private String Id;

    public VideoValue() {

    }
}
