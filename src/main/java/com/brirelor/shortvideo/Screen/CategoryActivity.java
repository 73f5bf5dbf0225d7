/*
 * Screen that fetches the category list from the server, shows it as a single-column RecyclerView
 * and opens VideoListActivity for the tapped row. onCreate binds views through ButterKnife, then
 * _init builds the shared categoryArrayList and adapter, which getData's callback later clears and
 * refills, so _init must run before any load. Loading starts from onCreate, from the
 * swipe-to-refresh gesture and from the reload button, and each path first checks the network. A
 * failed call, a missing body or a parse error swaps the list container for rl_error_layout. A
 * Facebook or Google banner is chosen from saved manage data.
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

import com.google.android.gms.ads.AdRequest;
import com.brirelor.shortvideo.Adapter.CategroyAdapter;
import com.brirelor.shortvideo.ClassFile.Category;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.ItemClickSupport;
import com.brirelor.shortvideo.ClassFile.RetrofitClient;
import com.brirelor.shortvideo.ClassFile.SessionManager;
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

public class CategoryActivity extends AppCompatActivity {


    /**
     * Scratch reference reassigned for each parsed entry in getData; each add still stores a new
     * Category instance.
     */
    Category category;

    /**
     * Shared by reference with the adapter and read by position in the click listener, so changes
     * appear only after a notify call on the adapter.
     */
    private ArrayList<Category> categoryArrayList;

    private CategroyAdapter adapter;

    private GridLayoutManager gridLayoutManager;

    @BindView(R.id.category_list)
    RecyclerView categoryList;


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


    //Session Manager
    SessionManager session;

    //session data
    HashMap<String, String> getSessionData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);


        // Assumes the theme supplies an action bar; the up arrow it enables is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Select Category");


        // _init comes first because _onClick and getData both use the list and adapter it creates.
        _init();
        _onClick();

        if (Constant.isNetworkAvailable(CategoryActivity.this)) {
            // The full-screen progressbar is shown only for this first load and the reload button;
            // getData's callbacks hide it.
            progressbar.setVisibility(View.VISIBLE);
            getData();
        } else {
            Toast.makeText(CategoryActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }

        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Constant.isNetworkAvailable(CategoryActivity.this)) {
                    // Turns the spinner on itself, which is harmless when the gesture has already
                    // started it; the callbacks turn it off.
                    mSwipeRefreshLayout.setRefreshing(true);
                    getData();
                } else {
                    // Without this the spinner started by the gesture would keep running, because
                    // no request is sent.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(CategoryActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Session class instance
        session = new SessionManager(this);

        // get user data from session
        getSessionData = session.getUserDetails();


        // _ad must follow the getUserDetails call above, since it reads getSessionData.
        _ad();
    }

    /**
     * Shared by all three load paths; it resets the view state, then queues an asynchronous
     * request whose callbacks update the list and indicators.
     */
    private void getData() {

        // Restores the list container in case an earlier load left rl_error_layout showing.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);


        Call<ResponseBody> call = RetrofitClient.getInstance().getMyApi().getData();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Both indicators stop whatever the outcome of parsing below.
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);

                try {
                    // Clearing first makes a refresh replace the rows rather than append to them;
                    // notifying at once keeps the RecyclerView from holding stale positions.
                    categoryArrayList.clear();
                    adapter.notifyDataSetChanged();
                    // error responses carry no body
                    ResponseBody body = response.body();
                    // body.string() consumes the stream and can throw IOException, caught below.
                    String current = body != null ? body.string() : null;

                    if (current != null) {
                        JSONObject objdata = new JSONObject(current);
                        // The JSON must hold an array under ALL_IN_ONE_VIDEO, else getJSONArray
                        // throws JSONException; an empty array leaves the list empty without
                        // showing the error layout.
                        if (objdata.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                            for (int i = 0; i < objdata.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {
                                JSONObject objJson = objdata.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);
                                // For example
                                // {"cid":"3","category_name":"Funny","category_image":"..."}
                                // becomes a Category with id 3 and name Funny; a missing key
                                // throws mid-loop, leaving earlier entries in the list while the
                                // error layout shows.
                                category = new Category(objJson.getString("cid"),
                                        objJson.getString("category_name"), objJson.getString("category_image"));

                                categoryArrayList.add(category);
                                adapter.notifyDataSetChanged();

                            }
                        }
                    } else {
                        // Reached when the response carries no body, as with a non-success HTTP
                        // status.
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
                // Transport failures show the error layout and stop both indicators, so the reload
                // button becomes the way to retry.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);


            }
        });

    }


    private void _onClick() {
        // The clicked position indexes categoryArrayList directly; its id and name go to
        // VideoListActivity as the extras categoryID and categoryName.
        ItemClickSupport.addTo(categoryList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                startActivity(new Intent(CategoryActivity.this, VideoListActivity.class).
                        putExtra("categoryID", categoryArrayList.get(position).getsId()).
                        putExtra("categoryName", categoryArrayList.get(position).getsName()));
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same network check and progressbar as the first load in onCreate.
                if (Constant.isNetworkAvailable(CategoryActivity.this)) {
                    progressbar.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    Toast.makeText(CategoryActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void _init() {
        categoryArrayList = new ArrayList<>();

        // A span count of 1 with vertical orientation lays the categories out as a single column.
        gridLayoutManager = new
                GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);

        // Tells the RecyclerView that adapter changes do not alter its own size.
        categoryList.setHasFixedSize(true);

        adapter = new CategroyAdapter(categoryArrayList, this);

        categoryList.setAdapter(adapter);

        categoryList.setLayoutManager(gridLayoutManager);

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

        // Expects manage data to have been saved through createManageData, since getUserDetails
        // maps an absent key to null; only "1", in any case, selects Facebook.
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            // Facebook banner 50dp tall, using the stored FB_BANNER_AD placement id; it is added
            // to the container before loading.
            com.facebook.ads.AdView adViewfb = new com.facebook.ads.AdView(CategoryActivity.this,
                    getSessionData.get(SessionManager.FB_BANNER_AD), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            // Add the ad to the container
            bannerAdContainer.addView(adViewfb);
            // Request an ad
            adViewfb.loadAd();
        } else {
            //Google
            com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(CategoryActivity.this);
            // The Google banner needs its unit id and size set before loadAd; it uses the stored
            // GOOGLE_BANNER_AD id.
            bannerView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdContainer.addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            bannerView.loadAd(adRequest);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar's up arrow closes this screen, just like the back button.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() is called before super, which finishes the activity as well.
        finish();
        super.onBackPressed();
    }
}
