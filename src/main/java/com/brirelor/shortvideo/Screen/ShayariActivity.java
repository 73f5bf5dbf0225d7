/*
 * Shows a horizontal strip of shayari categories above a vertical list of the items in one
 * category, both fetched as JSON through RetrofitClient. onCreate binds the views and lets _init
 * build both lists, their adapters and a banner ad. When a network is available it then calls
 * _getCategory, and each category response refills the strip and calls getData for the first
 * category. Tapping a category calls getData for it, and pull-to-refresh calls _getCategory again.
 * Both requests share the swipe container, the progress overlay and the error layout, and a
 * missing body, a JSON or read error, or a failed call hides the content and shows the error
 * layout.
 */
package com.brirelor.shortvideo.Screen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.brirelor.shortvideo.Adapter.ShayariAdapter;
import com.brirelor.shortvideo.Adapter.ShayariCategroyAdapter;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.DataItemMaster;
import com.brirelor.shortvideo.ClassFile.ItemClickSupport;
import com.brirelor.shortvideo.ClassFile.RetrofitClient;
import com.brirelor.shortvideo.ClassFile.SessionManager;
import com.brirelor.shortvideo.ClassFile.ShayariCategory;
import com.brirelor.shortvideo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShayariActivity extends AppCompatActivity {

    private LinearLayoutManager dataListManager;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.video_list)
    RecyclerView data_list;

    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;

    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    String sCatId;
    @BindView(R.id.category_list)
    RecyclerView category_list;

    /**
     * Backing list of videoListAdapter; getData clears and refills this same instance, so the
     * adapter learns of changes only through notifyDataSetChanged.
     */
    private ArrayList<DataItemMaster> videoArrayList;
    private ShayariAdapter videoListAdapter;

    /**
     * Backing list of the category strip; click positions on category_list index into it, so it
     * must be the instance the adapter was built with.
     */
    private ArrayList<ShayariCategory> categoryArrayList;
    private LinearLayoutManager categoryListManager;
    private ShayariCategroyAdapter adapter;
    @BindView(R.id.bannerAdContainer)
    RelativeLayout bannerAdContainer;


    SessionManager session;

    /**
     * Session values read once in _init; _ad takes the ad network and unit IDs from it, and
     * ShayariAdapter gets its SHOW_FB_AD value.
     */
    HashMap<String, String> getSessionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari);
        // Binding must come before _init and the listeners below, which all use the annotated view
        // fields.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Shayari");
        // _init creates the lists and adapters that the click listener and the response callbacks
        // write into, so it runs before any request is sent.
        _init();

        // Without a network nothing is requested and only a toast appears; pull-to-refresh checks
        // again when used.
        if (Constant.isNetworkAvailable(ShayariActivity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            _getCategory();
        } else {
            Toast.makeText(ShayariActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }

        // The position comes from the category adapter, so tapping the third entry requests the
        // items of categoryArrayList.get(2).sId and replaces the item list.
        ItemClickSupport.addTo(category_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                progressbar.setVisibility(View.VISIBLE);
                getData(categoryArrayList.get(position).sId);
            }
        });
        // Refresh reloads the categories, and that response reloads the items of the first
        // category, not of the one last tapped.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Constant.isNetworkAvailable(ShayariActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    _getCategory();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(ShayariActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }


            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    /**
     * Requests the category list asynchronously; Retrofit runs the callbacks on the Android main
     * thread, which is why they change views directly.
     */
    private void _getCategory() {
        // Showing the content and hiding the error layout first keeps an earlier failure from
        // staying on screen during a retry.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);
        Call<ResponseBody> call = RetrofitClient
                .getInstance()
                .getMyApi()
                .getShayariData();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
                try {
                    // The strip is emptied before parsing, so no categories from the previous load
                    // survive a new response.
                    categoryArrayList.clear();
                    adapter.notifyDataSetChanged();

                    // an error status carries no body
                    String s = response.body() != null ? response.body().string() : null;
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);

                        // getJSONArray throws JSONException when the key is missing, which lands
                        // in the error branch; an empty array leaves the strip empty, loads no
                        // items and shows no error.
                        if (jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                ShayariCategory objItem = new ShayariCategory();

                                // getString throws if any of these three keys is missing, which
                                // stops the loop and shows the error layout while the entries
                                // added so far stay in categoryArrayList.
                                objItem.sId = obj.getString("cid");
                                objItem.sImgURL = obj.getString("category_image");
                                objItem.sName = obj.getString("category_name");

                                categoryArrayList.add(objItem);
                                adapter.notifyDataSetChanged();
                            }
                            // load the items of the first category
                            getData(categoryArrayList.get(0).sId);


                        }
                    } else {
                        // A null body switches from the content to the error layout.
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

            // Called when the request could not be made or its response could not be read; it also
            // stops the refresh spinner so the gesture can be used again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * getSessionData is filled first because both _ad and the ShayariAdapter constructor read it.
     */
    private void _init() {
        session = new SessionManager(this);
        getSessionData = session.getUserDetails();
        _ad();
        videoArrayList = new ArrayList<>();
        categoryArrayList = new ArrayList<>();
        dataListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videoListAdapter = new ShayariAdapter(videoArrayList, this,getSessionData.get(SessionManager.SHOW_FB_AD));
        data_list.setHasFixedSize(true);
        data_list.setAdapter(videoListAdapter);
        data_list.setLayoutManager(dataListManager);


        // The category adapter is built with the list assigned here, so this is the instance the
        // callbacks and the click listener must use.
        categoryArrayList = new ArrayList<>();
        categoryListManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        category_list.setHasFixedSize(true);
        adapter = new ShayariCategroyAdapter(categoryArrayList, this);
        category_list.setAdapter(adapter);
        category_list.setLayoutManager(categoryListManager);

    }
    /**
     * Chooses the banner network from SHOW_FB_AD: "1", in any letter case, adds a Facebook banner,
     * and any other value adds a Google banner.
     */
    private void _ad() {

        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            // The FB_BANNER_AD session value serves as the placement ID for a 50dp-high banner.
            AdView adView = new AdView(this, getSessionData.get(SessionManager.FB_BANNER_AD), AdSize.BANNER_HEIGHT_50);
            bannerAdContainer.addView(adView);
            adView.loadAd();
        } else {
            // GOOGLE_BANNER_AD is the ad unit ID, and a default AdRequest loads it.
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Fetches the items of one category by ID and replaces the item list with them; the same call
     * serves the first category after _getCategory and any tapped category.
     */
    private void getData(String sCatID) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);
        Call<ResponseBody> call = RetrofitClient
                .getInstance()
                .getMyApi()
                .getJson(sCatID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The list is cleared and the spinners stopped before parsing, so even a
                    // failed parse leaves an empty item list and no progress overlay.
                    videoArrayList.clear();
                    videoListAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressbar.setVisibility(View.GONE);
                    String s = response.body() != null ? response.body().string() : null;
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);

                        // Same rules as the category response: a missing key goes to the error
                        // branch, and an empty array leaves the list empty with no error shown.
                        if (jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                DataItemMaster objItem = new DataItemMaster();

                                // Each item needs all four keys; a missing one throws and shows
                                // the error layout, keeping the items added before it.
                                objItem.Id = obj.getString("id");
                                objItem.name = obj.getString("video_title");
                                objItem.imgurl = obj.getString("video_thumbnail_s");
                                objItem.videourl = obj.getString("video_url");

                                videoArrayList.add(objItem);
                                videoListAdapter.notifyDataSetChanged();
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

                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * The action bar's up arrow, enabled in onCreate, closes the activity; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
