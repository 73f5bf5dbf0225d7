/*
 * Serializable holder for one video's id, title, image and URL.
 */
package com.brirelor.shortvideo.ClassFile;

import java.io.Serializable;

public class VideoData implements Serializable{

    public String sId;
    public String sTitle;
    public String sImage;

    public String sUrl;
}
