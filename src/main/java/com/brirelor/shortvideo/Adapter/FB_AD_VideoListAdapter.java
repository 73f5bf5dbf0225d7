package com.brirelor.shortvideo.Adapter;

import android.app.Activity;

import com.brirelor.shortvideo.ClassFile.VideoData;

import java.util.ArrayList;

/**
 * The video grid used when Facebook ads are on; its cells are those of VideoListAdapter.
 */
public class FB_AD_VideoListAdapter extends VideoListAdapter {

    public FB_AD_VideoListAdapter(ArrayList<VideoData> videoArrayList, Activity activity) {
        super(videoArrayList, activity);
    }
}
