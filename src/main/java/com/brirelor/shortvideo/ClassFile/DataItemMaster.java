/*
 * Serializable holder for one video item's name, preview bitmap, video and image URLs and id.
 */
package com.brirelor.shortvideo.ClassFile;

import android.graphics.Bitmap;

import java.io.Serializable;

public class DataItemMaster implements Serializable {

    public String name;

    public Bitmap bImagePreview;
    public String videourl;
    public String imgurl;
    public String Id;

}
