/*
 * Scans the external-storage folder for .mp4 files, sorts them, turns each into a VideoData whose
 * image and URL are the file's absolute path, and shows them in a two-column VideoListAdapter
 * grid. A tap opens WatchVideos_F with only the position, so the list has to be in the static
 * field before any tap.
 */
package com.brirelor.shortvideo.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.Adapter.VideoListAdapter;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.ItemClickSupport;
import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the videos saved in Constant.FolderName. WatchVideos_F pages through the same static list
 * when it is opened with frag "true".
 */
public class DownloadedActivity extends AppCompatActivity {

    public static ArrayList<VideoData> videoArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        getSupportActionBar().setTitle("Downloaded Videos");

        // A new list on each create, so a file removed since the last visit no longer shows;
        // listFiles gives null if the folder is missing or unreadable, and the grid is then empty.
        videoArrayList = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory() + Constant.FolderName).listFiles();
        if (files != null) {
            // File's natural order compares paths, so for files in one folder the grid follows
            // name order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    VideoData videoData = new VideoData();
                    videoData.sId = file.getName();
                    // Drops the four characters of ".mp4", so "clip.mp4" gets the title "clip".
                    videoData.sTitle = file.getName().substring(0, file.getName().length() - 4);
                    videoData.sImage = file.getAbsolutePath();
                    videoData.sUrl = file.getAbsolutePath();
                    videoArrayList.add(videoData);
                }
            }
        }

        RecyclerView video_list = findViewById(R.id.video_list);
        video_list.setLayoutManager(new GridLayoutManager(this, 2));
        video_list.setAdapter(new VideoListAdapter(videoArrayList, this));
        ItemClickSupport.addTo(video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                startActivity(new Intent(DownloadedActivity.this, WatchVideos_F.class)
                        .putExtra("frag", "true")
                        .putExtra("position", position));
            }
        });
    }
}
