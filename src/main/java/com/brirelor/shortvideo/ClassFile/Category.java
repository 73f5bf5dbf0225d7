package com.brirelor.shortvideo.ClassFile;

/**
 * A video category: the same id, name and image as a ShayariCategory.
 */
public class Category extends ShayariCategory {

    public Category(String sId, String sName, String sImgURL) {
        this.sId = sId;
        this.sName = sName;
        this.sImgURL = sImgURL;
    }

    public String getsId() {
        return sId;
    }

    public String getsName() {
        return sName;
    }

    public String getsImgURL() {
        return sImgURL;
    }
}
