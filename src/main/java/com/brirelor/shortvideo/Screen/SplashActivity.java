/*
 * Fetches the management list from the API at start and on reload, and takes the entry whose
 * package_name matches this app's package name, ignoring case. It stores that entry's ad and app
 * settings through SessionManager and then chooses the next screen. A suspended entry shows a
 * details card whose INSTALL button opens the entry's link, and an entry with the update flag and
 * a newer version code shows the same card with UPDATE. Any other entry starts MainActivity and
 * closes the splash. An empty list, no matching entry, a missing body, a parse or read error and a
 * failed call all show the error layout instead.
 */
package com.brirelor.shortvideo.Screen;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSettings;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.RetrofitClient;
import com.brirelor.shortvideo.ClassFile.SessionManager;
import com.brirelor.shortvideo.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;
    @BindView(R.id.rl_app_details)
    RelativeLayout rl_app_details;
    @BindView(R.id.rl_app_icon)
    RelativeLayout rl_app_icon;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.iv_app_image)
    ImageView iv_app_image;

    @BindView(R.id.app_title)
    TextView app_title;

    @BindView(R.id.app_desc)
    TextView app_desc;

    @BindView(R.id.btn_install)
    Button btn_install;

    @BindView(R.id.btn_reload)
    Button btn_reload;

    /**
     * Values from the matching entry; sIsAppSuspend stays null until an entry matches, and the
     * branch after the loop treats null as no match.
     */
    String sPackageName, sShowFBAd;
    String sfbBanner, sfbNative, sFBIndetrail;
    String sGoogleShowAd, sGoogleBanner, sGoogleNative, sGoogleIndetrail;
    String sIsAppSuspend, sTitle, sMSG, sAppLink, sIMG, is_app_verstion_code, is_app_update;

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Created before getData so the response callback can store the entry.
        sessionManager = new SessionManager(SplashActivity.this);

        // The reload listener is set once here, before the first request, so the error layout's
        // button works whenever that layout appears.
        _onClick();


        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Without a network only a toast appears and no request is made.
        if (Constant.isNetworkAvailable(SplashActivity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            getData();
        } else {
            Toast.makeText(SplashActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }

    }

    private void _onClick() {
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(SplashActivity.this)) {
                    progressbar.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    Toast.makeText(SplashActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }


            }
        });

    }

    /**
     * Sends one asynchronous request for the management data; Retrofit runs both callbacks on the
     * main thread, so they update views directly.
     */
    private void getData() {

        Call<ResponseBody> call = RetrofitClient
                .getInstance()
                .getMyApi()
                .getManageData();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress overlay is hidden on every response, before the body is checked.
                progressbar.setVisibility(View.GONE);
                try {
                    // an error status carries no body
                    String s = response.body() != null ? response.body().string() : null;
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);

                        // getJSONArray throws JSONException when the key is missing, which leads
                        // to the error layout.
                        if (jsonObject.getJSONArray("ALL_MANAGE_DATA").length() > 0) {

                            // Every matching entry overwrites the fields and is stored again, so
                            // with two entries for this package the second one's values win.
                            for (int i = 0; i < jsonObject.getJSONArray("ALL_MANAGE_DATA").length(); i++) {
                                JSONObject obj = jsonObject.getJSONArray("ALL_MANAGE_DATA").getJSONObject(i);
                                // only the entry for this app's package is used
                                if (obj.getString("package_name").equalsIgnoreCase(getPackageName())) {
                                    sPackageName = obj.getString("package_name");
                                    sShowFBAd = obj.getString("show_fb_ad");

                                    sfbBanner = obj.getString("fb_ad_banner");
                                    sfbNative = obj.getString("fb_ad_native");
                                    sFBIndetrail = obj.getString("fb_ad_interstitial");
                                    sGoogleShowAd = obj.getString("show_google_ad");

                                    sGoogleBanner = obj.getString("google_ad_banner");
                                    sGoogleNative = obj.getString("google_ad_native");
                                    sGoogleIndetrail = obj.getString("google_ad_interstitial");

                                    sIsAppSuspend = obj.getString("is_app_suspended");
                                    sTitle = obj.getString("app_title");
                                    sMSG = obj.getString("is_app_message");
                                    sAppLink = obj.getString("is_app_link");
                                    sIMG = obj.getString("app_image");
                                    // The update flag and version code stay in fields only and are
                                    // not passed to the session; just the branch below reads them.
                                    is_app_verstion_code = obj.getString("is_app_verstion_code");
                                    is_app_update = obj.getString("is_app_update");

                                    // Stored before any branch below runs, so the settings are
                                    // saved even when the app is suspended or an update is shown.
                                    sessionManager.createManageData(sPackageName, sShowFBAd, sfbBanner, sfbNative, sFBIndetrail, sGoogleShowAd, sGoogleBanner, sGoogleNative, sGoogleIndetrail, sIsAppSuspend, sTitle, sMSG, sAppLink, sIMG);
                                }
                            }
                            // Suspension takes priority. With is_app_suspended set to "1", the
                            // update flag is not checked and MainActivity is never opened from
                            // here.
                            // No entry for this package is an error, like a bad answer.
                            if (sIsAppSuspend == null) {
                                rl_error_layout.setVisibility(View.VISIBLE);
                                rl_app_details.setVisibility(View.GONE);
                                rl_app_icon.setVisibility(View.GONE);
                            } else if (sIsAppSuspend.equalsIgnoreCase("1")) {
                                // The details card replaces the app icon and MainActivity is not
                                // started, so the user stays on this screen.
                                rl_app_details.setVisibility(View.VISIBLE);
                                rl_app_icon.setVisibility(View.GONE);

                                // The card shows the entry's image, title and message, and the
                                // button opens sAppLink in whatever app handles ACTION_VIEW for
                                // that URI.
                                Glide.with(SplashActivity.this).load(sIMG).centerCrop().into(iv_app_image);
                                app_title.setText(sTitle);
                                app_desc.setText(sMSG);
                                btn_install.setText("INSTALL");
                                btn_install.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sAppLink));
                                        startActivity(i);
                                    }
                                });


                            } else if (is_app_update.equalsIgnoreCase("1")) {
                                // Reads the installed version code; a NameNotFoundException for
                                // this package is caught below and shows the error layout.
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                int verCode = pInfo.versionCode;

                                // ask for an update only when the server's version is newer
                                if (Integer.parseInt(is_app_verstion_code) > verCode) {

                                    rl_app_details.setVisibility(View.VISIBLE);
                                    rl_app_icon.setVisibility(View.GONE);
                                    Glide.with(SplashActivity.this).load(sIMG).centerCrop().into(iv_app_image);
                                    app_title.setText(sTitle);
                                    app_desc.setText(sMSG);
                                    btn_install.setText("UPDATE");
                                    // The UPDATE button opens the same sAppLink as INSTALL; only
                                    // its label differs.
                                    btn_install.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sAppLink));
                                            startActivity(i);
                                        }
                                    });
                                } else {
                                    // finish removes the splash, so Back from MainActivity does
                                    // not return here.
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                }

                            } else {
                                // Neither flag is "1": the app icon is shown and MainActivity
                                // opens at once.
                                rl_app_details.setVisibility(View.GONE);
                                rl_app_icon.setVisibility(View.VISIBLE);
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }
                        } else {
                            // an empty list has no entry for this package either
                            rl_error_layout.setVisibility(View.VISIBLE);
                            rl_app_details.setVisibility(View.GONE);
                            rl_app_icon.setVisibility(View.GONE);
                        }
                    } else {

                        // A null body gets the same error layout as a missing entry, and the
                        // reload button can retry.
                        rl_error_layout.setVisibility(View.VISIBLE);
                        rl_app_details.setVisibility(View.GONE);
                        rl_app_icon.setVisibility(View.GONE);
                        progressbar.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {

                    // A missing key in any entry read with getString ends here, with the error
                    // layout shown.
                    rl_error_layout.setVisibility(View.VISIBLE);
                    rl_app_details.setVisibility(View.GONE);
                    rl_app_icon.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (IOException e) {

                    rl_error_layout.setVisibility(View.VISIBLE);
                    rl_app_details.setVisibility(View.GONE);
                    rl_app_icon.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {

                    rl_error_layout.setVisibility(View.VISIBLE);
                    rl_app_details.setVisibility(View.GONE);
                    rl_app_icon.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or read failure the error layout, with its reload button, replaces
                // both the details card and the icon.
                rl_error_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_app_details.setVisibility(View.GONE);
                rl_app_icon.setVisibility(View.GONE);

            }
        });
    }
}
