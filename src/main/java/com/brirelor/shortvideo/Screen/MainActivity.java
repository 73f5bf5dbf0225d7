/*
 * Fetches the full video list through Retrofit, parses the ALL_IN_ONE_VIDEO array into the list
 * the grid adapter shares, and refreshes the grid. loadVideos runs once on create and again from
 * the reload button; it checks the network first, shows the progress overlay while the call runs,
 * and shows the error layout on a failed call or an unreadable body. A tap on a cell sends the
 * whole list and the position to WatchVideos_F.
 */
package com.brirelor.shortvideo.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.Adapter.VideoListAdapter;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.ItemClickSupport;
import com.brirelor.shortvideo.ClassFile.RetrofitClient;
import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: all videos in a two-column grid, and the ways to the categories, the shayari
 * and the downloaded videos.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView video_list;
    RelativeLayout progressbar;
    LinearLayout rl_error_layout;

    /**
     * The adapter holds this same object, so loadVideos refills it in place rather than assigning
     * a new list.
     */
    private ArrayList<VideoData> videoArrayList = new ArrayList<>();
    private VideoListAdapter videoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        video_list = findViewById(R.id.video_list);
        progressbar = findViewById(R.id.progressbar);
        rl_error_layout = findViewById(R.id.rl_error_layout);

        videoListAdapter = new VideoListAdapter(videoArrayList, this);
        video_list.setLayoutManager(new GridLayoutManager(this, 2));
        video_list.setAdapter(videoListAdapter);
        ItemClickSupport.addTo(video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(MainActivity.this, WatchVideos_F.class);
                // The ArrayList goes in as a Serializable extra, so every VideoData in it has to
                // be serializable too.
                intent.putExtra("arraylist", videoArrayList);
                intent.putExtra("position", position);
                // frag tells WatchVideos_F where its list comes from; DownloadedActivity passes
                // "true" and no list instead.
                intent.putExtra("frag", "user");
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });
        openOnClick(R.id.btn_category, CategoryActivity.class);
        openOnClick(R.id.btn_shayari, ShayariActivity.class);
        openOnClick(R.id.btn_downloaded, DownloadedActivity.class);

        loadVideos();
    }

    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    private void loadVideos() {
        // With no connection the request is skipped: only a toast shows, and the progress and
        // error layouts stay as they were.
        if (!Constant.isNetworkAvailable(MainActivity.this)) {
            Toast.makeText(MainActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // Hides an earlier error before asking again, so a successful reload clears it.
        progressbar.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);
        RetrofitClient.getInstance().getMyApi().getALLVideo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressbar.setVisibility(View.GONE);
                try {
                    // Cleared before parsing, so each response replaces the earlier rows rather
                    // than adding to them.
                    videoArrayList.clear();
                    ResponseBody body = response.body();
                    // Retrofit gives no body for an error status, so a 500 lands in the same catch
                    // as malformed JSON.
                    if (body == null) {
                        throw new IOException("no body");
                    }
                    // Expects an object whose ALL_IN_ONE_VIDEO array holds objects with id,
                    // video_title, video_thumbnail_s and video_url; a missing key throws
                    // JSONException.
                    JSONArray videos = new JSONObject(body.string()).getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject object = videos.getJSONObject(i);
                        VideoData videoData = new VideoData();
                        videoData.sId = object.getString("id");
                        videoData.sTitle = object.getString("video_title");
                        videoData.sImage = object.getString("video_thumbnail_s");
                        videoData.sUrl = object.getString("video_url");
                        videoArrayList.add(videoData);
                    }
                } catch (JSONException | IOException e) {
                    rl_error_layout.setVisibility(View.VISIBLE);
                }
                // Runs after every response, errors included, so the grid always matches the list
                // as it now stands.
                videoListAdapter.notifyDataSetChanged();
            }

            // Network errors and cancellations land here; the list and grid are left untouched.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }
}
