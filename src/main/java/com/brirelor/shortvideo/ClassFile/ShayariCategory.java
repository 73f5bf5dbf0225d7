/*
 * Serializable holder for one shayari category's id, display name and image URL.
 */
package com.brirelor.shortvideo.ClassFile;

import java.io.Serializable;

public class ShayariCategory implements Serializable {
    public String sId;
    public String sName;
    public String sImgURL;
}
