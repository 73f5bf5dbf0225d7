package com.brirelor.shortvideo.Screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.R;

import java.util.ArrayList;

/**
 * One page per video, as tall as the list. WatchVideos_F binds the player to the page; a tap on
 * one of the page's buttons goes to the listener with the page's position and video.
 */
public class Watch_Videos_Adapter extends RecyclerView.Adapter<Watch_Videos_Adapter.PageHolder> {

    private static final int[] BUTTONS = {R.id.button_whatsapp_video_activity, R.id.button_insta_video_activity,
            R.id.button_fb_video_activity, R.id.button_share_video_activity, R.id.button_download_video_activity};

    private Context context;
    private ArrayList<VideoData> dataList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, VideoData videoData, View view);
    }

    public Watch_Videos_Adapter(Context context, ArrayList<VideoData> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_watch_video, parent, false);
        final PageHolder holder = new PageHolder(view);
        // the listeners read the holder's position at the tap, so one set serves every page it shows
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int page = holder.getAdapterPosition();
                    listener.onItemClick(page, dataList.get(page), v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }
}
