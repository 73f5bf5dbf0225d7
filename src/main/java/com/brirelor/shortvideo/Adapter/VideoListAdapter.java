/*
 * Turns a list of VideoData into grid cells inflated from video_item, each showing the entry's
 * sTitle and a center-cropped sImage loaded by Glide. Every position reports the same view type,
 * and ShayariAdapter reuses the static VideoHolder defined here because it binds the same two
 * views.
 */
package com.brirelor.shortvideo.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.R;

import java.util.ArrayList;

/**
 * One grid cell per video, so a position is an index into the caller's list.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    // the view type of a video cell, which takes one cell of the grid
    static final int VIDEO_TYPE = 2;

    /**
     * Shared with the caller by reference; MainActivity refills this same object in place and then
     * calls notifyDataSetChanged, so pointing this field at another list would stop those updates
     * reaching the grid.
     */
    private ArrayList<VideoData> videoArrayList;
    private Activity activity;

    public VideoListAdapter(ArrayList<VideoData> videoArrayList, Activity activity) {
        this.videoArrayList = videoArrayList;
        this.activity = activity;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        holder.tv_title.setText(videoArrayList.get(position).sTitle);
        // The same call receives either a web URL or, from DownloadedActivity, the absolute path
        // of a saved .mp4 file.
        Glide.with(activity).load(videoArrayList.get(position).sImage).centerCrop().into(holder.iv_thumbnail);
    }

    @Override
    public int getItemViewType(int position) {
        return VIDEO_TYPE;
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }

    /**
     * Both views are looked up once per inflated cell, so each bind only sets text and an image;
     * findViewById gives null if the layout lacks either id.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_title;

        public VideoHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
