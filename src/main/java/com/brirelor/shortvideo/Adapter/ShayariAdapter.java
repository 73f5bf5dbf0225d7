/*
 * Binds a list of DataItemMaster entries to rows inflated from the same video_item layout and
 * VideoListAdapter.VideoHolder that the video grid uses, so a position is an index into the
 * caller's list. Each bind sets the row's title from the entry's name and hands its imgurl to
 * Glide for the thumbnail.
 */
package com.brirelor.shortvideo.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brirelor.shortvideo.ClassFile.DataItemMaster;
import com.brirelor.shortvideo.R;

import java.util.ArrayList;

/**
 * One row per shayari: its image and its name. The rows carry no ads, so the session's SHOWFBAD
 * value is not needed here.
 */
public class ShayariAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    private ArrayList<DataItemMaster> dataArrayList;
    private Activity activity;

    /**
     * The list is kept by reference and not copied, so a caller that changes it must notify the
     * adapter; the third argument is not stored.
     */
    public ShayariAdapter(ArrayList<DataItemMaster> dataArrayList, Activity activity, String showFbAd) {
        this.dataArrayList = dataArrayList;
        this.activity = activity;
    }

    @Override
    public VideoListAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoListAdapter.VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.VideoHolder holder, int position) {
        holder.tv_title.setText(dataArrayList.get(position).name);
        // No crop is requested here, unlike the video grid, so the image is placed by the
        // ImageView's own settings.
        Glide.with(activity).load(dataArrayList.get(position).imgurl).into(holder.iv_thumbnail);
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }
}
