/*
 * Shows a two-column grid of videos for one category, fetched by the category id the launching
 * intent carries, with pull-to-refresh, a reload button and a banner ad. A session flag read in
 * _init decides which of two adapters and which ad network are used, and getData checks the same
 * flag to pick the adapter to notify. getData sends an asynchronous request whose callback clears
 * the shared videoArrayList, refills it from the JSON reply and switches between the list and the
 * error layout. Tapping a cell opens WatchVideos_F with the whole list and the tapped position.
 */
package com.brirelor.shortvideo.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.brirelor.shortvideo.Adapter.FB_AD_VideoListAdapter;
import com.brirelor.shortvideo.Adapter.VideoListAdapter;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.ItemClickSupport;
import com.brirelor.shortvideo.ClassFile.RetrofitClient;
import com.brirelor.shortvideo.ClassFile.SessionManager;
import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListActivity extends AppCompatActivity {

    /**
     * Launching intent, kept so getData can read the category id on every reload, not only the
     * first.
     */
    private Intent intent;

    @BindView(R.id.video_list)
    RecyclerView video_list;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;
    @BindView(R.id.btn_reload)
    Button btn_reload;
    @BindView(R.id.bannerAdContainer)
    RelativeLayout bannerAdContainer;

    /**
     * Session values loaded in _init and read by _init, getData and _ad to choose the adapter and
     * the ad network.
     */
    HashMap<String, String> getSessionData;
    SessionManager session;

    private GridLayoutManager gridLayoutManager;
    /**
     * Passed to whichever adapter is created and to WatchVideos_F on click; getData clears and
     * refills this same object rather than replacing it.
     */
    private ArrayList<VideoData> videoArrayList;

    /**
     * Only one of these two adapters is created, depending on the session flag; the other stays
     * null.
     */
    private FB_AD_VideoListAdapter fb_ad_videoListAdapter;
    private VideoListAdapter videoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Binding must follow setContentView so the views exist, and must come before _init and
        // the listeners, which use the bound fields.
        ButterKnife.bind(this);
        intent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(intent.getStringExtra("categoryName"));
        _init();

        // Without a network nothing is fetched and only a toast is shown; swiping down runs the
        // same check again.
        if (Constant.isNetworkAvailable(VideoListActivity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            getData();
        } else {
            Toast.makeText(VideoListActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }
        _onClick();

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (Constant.isNetworkAvailable(VideoListActivity.this)) {
                            // Keeps the spinner showing until the callback sets refreshing back to
                            // false.
                            mSwipeRefreshLayout.setRefreshing(true);
                            getData();
                        } else {
                            // Stops the spinner that the swipe gesture started, since no request
                            // will end it.
                            mSwipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(VideoListActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Runs after _init because it reads getSessionData, which _init fills.
        _ad();
    }

    private void _init() {
        session = new SessionManager(this);
        getSessionData = session.getUserDetails();

        videoArrayList = new ArrayList<>();

        // View type 1 spans the whole row, view type 2 takes a single cell
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            // Both branches build the same two-column grid and differ only in the adapter they
            // install and ask for view types.
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
            fb_ad_videoListAdapter = new FB_AD_VideoListAdapter(videoArrayList, this);
            video_list.setHasFixedSize(true);
            video_list.setAdapter(fb_ad_videoListAdapter);
            video_list.setLayoutManager(gridLayoutManager);
            // Span sizes are looked up per position from the installed adapter, so that adapter's
            // view types must match the cases in this switch.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (fb_ad_videoListAdapter.getItemViewType(position)) {
                        case 0:
                            return -1;
                        case 1:
                            return gridLayoutManager.getSpanCount();
                        case 2:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });
        } else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
            videoListAdapter = new VideoListAdapter(videoArrayList, this);
            video_list.setHasFixedSize(true);
            video_list.setAdapter(videoListAdapter);
            video_list.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (videoListAdapter.getItemViewType(position)) {
                        case 0:
                            return -1;
                        case 1:
                            return gridLayoutManager.getSpanCount();
                        case 2:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });
        }
    }

    private void _onClick() {
        // The tapped adapter position is sent unchanged along with the full list.
        ItemClickSupport.addTo(video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // This local intent shadows the field, so the field still holds the launching
                // intent for later getData calls.
                Intent intent = new Intent(VideoListActivity.this, WatchVideos_F.class);
                // An ArrayList goes in as a Serializable extra, so every VideoData in it must be
                // serializable when the activity starts.
                intent.putExtra("arraylist", videoArrayList);
                intent.putExtra("position", position);
                intent.putExtra("frag", "user");
                startActivity(intent);
            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(VideoListActivity.this)) {
                    // Same network check and progress bar as in onCreate; getData itself hides the
                    // error layout and shows the list again.
                    progressbar.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    Toast.makeText(VideoListActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getData() {
        // Restores the list container and hides the error layout before the request, so a retry
        // after an error starts from the normal state.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);
        // Uses the categoryID extra as the request key; enqueue runs the call off the main thread
        // and delivers the callbacks on it.
        Call<ResponseBody> callbackCall = RetrofitClient.getInstance().getMyApi().getJson(intent.getStringExtra("categoryID"));
        callbackCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Old items are dropped and the spinners stopped before the body is read, so a
                    // reply that later fails to parse leaves only the items parsed before the
                    // failure.
                    videoArrayList.clear();
                    video_list.getAdapter().notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressbar.setVisibility(View.GONE);
                    ResponseBody body = response.body();
                    // A reply without a body, as with a non-2xx status in Retrofit, goes to the
                    // else branch and shows the error layout; body.string() can throw IOException,
                    // which is handled below.
                    String rs = body != null ? body.string() : null;
                    if (rs != null) {
                        JSONObject json = new JSONObject(rs);
                        // If the array is empty, nothing is added and the grid stays empty.
                        if (json.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                            // Example: an array of three objects yields three VideoData entries,
                            // and the adapter is notified after each add, three times in all. A
                            // missing id, video_title, video_thumbnail_s or video_url key throws
                            // JSONException and jumps to the error handling.
                            for (int i = 0; i < json.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {
                                JSONObject object = json.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);
                                VideoData videoData = new VideoData();
                                videoData.sId = object.getString("id");
                                videoData.sTitle = object.getString("video_title");
                                videoData.sImage = object.getString("video_thumbnail_s");
                                videoData.sUrl = object.getString("video_url");

                                videoArrayList.add(videoData);
                                // The same session flag as in _init selects the adapter, so the
                                // adapter notified here is the one installed on the grid.
                                if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
                                    fb_ad_videoListAdapter.notifyDataSetChanged();
                                } else {
                                    videoListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        rl_error_layout.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                } catch (IOException e) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or conversion failure the list is not cleared, so its previous
                // items stay in videoArrayList while the container is hidden.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The action bar's up arrow, enabled in onCreate, closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void _ad() {
        // The same session flag as in _init chooses the network: the Facebook banner uses
        // FB_BANNER_AD as its placement id at 50dp height, and otherwise a Google banner uses
        // GOOGLE_BANNER_AD as its unit id.
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getSessionData.get(SessionManager.FB_BANNER_AD), AdSize.BANNER_HEIGHT_50);
            bannerAdContainer.addView(adView);
            adView.loadAd();
        } else {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            // Unit id and size are set before the view is added and the request is made, because
            // loadAd needs both.
            adView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

}
