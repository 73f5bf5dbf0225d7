/*
 * Plays a vertical, page-snapping list of short videos with one ExoPlayer alive at a time, and
 * lets the user save or share the current video. onCreate takes the list either from
 * DownloadedActivity's static field or from a serialized intent extra and wires the RecyclerView.
 * Its scroll listener turns each page change into a release of the old player (Privious_Player)
 * followed by a build of a new one (Set_Player). Action buttons go through Save_Video, which
 * downloads the file into external storage if it is missing, then Scan_file, which indexes it and
 * starts the share intent picked by a type string. Banner and interstitial ads follow the
 * session's SHOW_FB_AD flag, and the lifecycle methods pause or release the single player held in
 * privious_player.
 */
package com.brirelor.shortvideo.Screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.SessionManager;
import com.brirelor.shortvideo.ClassFile.Utils;
import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchVideos_F extends AppCompatActivity  implements Player.EventListener, View.OnClickListener {
    /**
     * Videos being paged; RecyclerView positions map one to one onto its indexes, so Set_Player
     * reads it by page number.
     */
    ArrayList<VideoData> data_list;
    RecyclerView recyclerView;
    Watch_Videos_Adapter adapter;
    Context context;
    /**
     * currentPage starts at -1 so the first computed page, 0 or higher, always differs and builds
     * a player. swipe_count counts players built since the last interstitial attempt; ad_after is
     * only read, in Set_Player, and stays 0 here, so its check there holds.
     */
    int currentPage = -1, swipe_count = 0, ad_after = 0;
    /**
     * The one player kept alive; each page change replaces it, and onPause, onStop and onDestroy
     * act on whichever instance it holds.
     */
    SimpleExoPlayer privious_player;
    String fragname;
    ProgressBar p_bar;

    LinearLayoutManager layoutManager;
    @BindView(R.id.bannerAdContainer)
    RelativeLayout bannerAdContainer;
    AdView bannerAdView;
    SessionManager session;
    /**
     * Session values read once in onCreate; each ad branch compares SHOW_FB_AD to "1" to pick the
     * com.facebook.ads path, any other value takes the Google Mobile Ads path.
     */
    HashMap<String, String> getSessionData;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Text added as EXTRA_TEXT beside the video stream on every share intent built in Scan_file.
     */
    public static String APP_SHARE_LINK = "Hi there, I'm using Snake Short Video Status App. \n click to get it now :- \n \n Created By: https://play.google.com/store/apps/details?id=com.example.videoapp";
    /**
     * Set in onResume and cleared in onPause; showInterstitialAd shows an ad only while it is
     * true.
     */
    boolean isActivityIsVisible = true;
    /**
     * progressbar, tvCountDownDisplay and download point into the latest download dialog;
     * Show_loader reassigns them, and the progress listener in Save_Video writes to them, so the
     * dialog must be built before a download starts.
     */
    public ProgressBar progressbar;
    public TextView tvCountDownDisplay;
    /**
     * The com.facebook.ads interstitial, rebuilt by loadFbInterstitialAd on each onStart and after
     * each dismissal.
     */
    private InterstitialAd interstitialAd;
    /**
     * Latest dialog built by Show_loader; cancel_loader closes it on download completion or error.
     */
    public Dialog customdialog;
    RelativeLayout dibannerAdContainer;
    public TextView download;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_watchvideo);
        // Binding must come before the ad setup, because the banner methods add views to
        // bannerAdContainer, which only this bind assigns.
        ButterKnife.bind(this);
        session = new SessionManager(this);
        getSessionData = session.getUserDetails();
        context = this;
        // With "1" only the com.facebook.ads banner is added here, and that interstitial is loaded
        // in onStart; otherwise a Google banner is added and the Google interstitial that
        // showInterstitialAd uses on that path is created.
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            _fb_ad();
        } else {
            _ad();
            googleInterstitailAd();
        }
        p_bar = findViewById(R.id.p_bar);

        Intent intent = getIntent();
        // Index of the video to open at; 0 when the extra is absent.
        int position = intent.getIntExtra("position", 0);
        fragname = intent.getStringExtra("frag");
        // A frag value of "true" reuses DownloadedActivity's static list by reference; any other
        // value reads the list serialized into the intent.
        if (fragname.equalsIgnoreCase("true")) {
            data_list = DownloadedActivity.videoArrayList;
        } else {
            data_list = (ArrayList<VideoData>) intent.getSerializableExtra("arraylist");
        }


        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // PagerSnapHelper makes each fling settle on exactly one full-height item, which is what
        // lets onScrolled turn the pixel offset into a whole page index.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


        adapter = new Watch_Videos_Adapter(context, data_list, new Watch_Videos_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoData videoData, View view) {

                // Each button first calls onPause, which stops playback and also clears
                // isActivityIsVisible until onResume runs. It then calls Save_Video only if the
                // write permission is already held, passing a type string that Scan_file matches
                // case-insensitively. Without the permission the system request is shown and this
                // tap does nothing more.
                switch (view.getId()) {
                    case R.id.button_whatsapp_video_activity:
                        onPause();
                        if (Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(videoData.sUrl, videoData.sTitle, "ShareWhatsapp");
                        }

                        break;

                    case R.id.button_insta_video_activity:
                        onPause();
                        if (Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(videoData.sUrl, videoData.sTitle, "ShareInsta");
                        }

                        break;

                    case R.id.button_fb_video_activity:
                        onPause();
                        if (Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(videoData.sUrl, videoData.sTitle, "ShareFB");
                        }

                        break;

                    case R.id.button_share_video_activity:
                        onPause();
                        if (Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(videoData.sUrl, videoData.sTitle, "shareToAll");
                        }

                        break;

                    case R.id.button_download_video_activity:
                        onPause();
                        if (Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(videoData.sUrl, videoData.sTitle, "save");
                        }

                        break;

                }
            }
        });
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Integer division floors the offset: with a height of 1920, an offset of 1919
                // still gives page 0 and 3840 gives page 2. The page changes only once the offset
                // reaches a full multiple of the height.
                int newPage = rv.computeVerticalScrollOffset() / rv.getHeight();
                // Comparing against currentPage keeps the many small onScrolled calls within one
                // page from rebuilding the player. Releasing before building keeps at most one
                // player in use.
                if (newPage != currentPage) {
                    currentPage = newPage;
                    Privious_Player();
                    Set_Player(currentPage);
                }

            }
        });


        // Opens at the chosen index; onCreate builds no player itself, so playback starts only
        // through the scroll listener's page check.
        recyclerView.scrollToPosition(position);


        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Adds one banner to bannerAdContainer and keeps the com.facebook.ads one in bannerAdView so
     * onDestroy can destroy it; onCreate calls this only when the flag is "1", so the Google
     * branch does not run from there.
     */
    private void _fb_ad() {
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            AdView banner = new AdView(this, getSessionData.get(SessionManager.FB_BANNER_AD), AdSize.BANNER_HEIGHT_50);
            bannerAdView = banner;
            bannerAdContainer.addView(banner);
            banner.loadAd();
        } else {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Below API 23 this returns true without asking, since the manifest grant applies. From API 23
     * on, a missing WRITE_EXTERNAL_STORAGE grant starts the system request with code 1 and returns
     * false at once, because the user's answer arrives later and asynchronously.
     */
    public static boolean Checkstoragepermision(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int grant = activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (grant != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables interstitial display after onPause; this method does not restart the player.
        isActivityIsVisible = true;


    }

    /**
     * Keeps only the last path segment of the title, e.g. "clips/funny" gives "funny", so the name
     * joined onto the download folder carries no separators from the title.
     */
    private static String toFileName(String title) {
        return new File(title).getName();
    }

    /**
     * The same path, external storage root plus Constant.FolderName plus file name plus ".mp4", is
     * rebuilt here, in the download call and in Scan_file, so all three must stay in step.
     * FolderName is joined by plain concatenation and so supplies its own separators.
     */
    public void Save_Video(String video_url, String title, String sType) {
        String fileName = toFileName(title);
        String path = Environment.getExternalStorageDirectory() + Constant.FolderName + fileName + ".mp4";
        Uri uri = Uri.parse(path);
        File savedFile = new File(uri.getPath());
        // An existing file skips the download and goes straight to scanning and sharing, so one
        // saved copy serves every share type.
        if (savedFile.exists()) {
            Toast.makeText(this, "AllReady Save Into Gallery", Toast.LENGTH_SHORT).show();
            Scan_file(video_url, title, sType);
        } else {

            // The dialog is built before the download because the progress callback writes into
            // its views. Both flags are false, so it can't be dismissed by back or outside touch
            // and stays up until cancel_loader runs.
            Show_loader(this, false, false);
            PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                    .setReadTimeout(30_000)
                    .setConnectTimeout(30_000)
                    .build();
            // PRDownloader is initialized again on every download with 30 second connect and read
            // timeouts; the target folder and name match the existence check above.
            PRDownloader.initialize(getApplicationContext(), config);

            PRDownloader.download(video_url, Environment.getExternalStorageDirectory() + Constant.FolderName, fileName + ".mp4")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            download.setText("Downloading...");
                            // Multiplying before dividing keeps partial progress from truncating
                            // to 0 in long arithmetic: 5,000,000 of 20,000,000 bytes gives
                            // 500,000,000 / 20,000,000 = 25.
                            long per = progress.currentBytes * 100 / progress.totalBytes;
                            progressbar.setProgress((int) per);
                            tvCountDownDisplay.setText(Utils.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Completion closes the dialog and then hands the same title and type
                            // to Scan_file, so sharing starts only after the file is fully
                            // written; on error only a toast is shown and nothing is shared.
                            cancel_loader();
                            Toast.makeText(WatchVideos_F.this, "Video Download Successfully", Toast.LENGTH_SHORT).show();
                            Scan_file(video_url, title, sType);
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            Toast.makeText(WatchVideos_F.this, "Error", Toast.LENGTH_SHORT).show();
                            cancel_loader();
                        }

                    });

        }

    }

    /**
     * Asks the media scanner to index the saved file. The share intents are built in the
     * completion callback because that callback supplies the content Uri that each intent streams.
     */
    public void Scan_file(String video_url, String title, String sType) {
        MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory() + Constant.FolderName + toFileName(title) + ".mp4"},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        // Branches match sType case-insensitively; a type none of them matches
                        // does nothing after the scan.
                        if (sType.equalsIgnoreCase("shareToAll")) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.setType("video/*");
                            startActivity(Intent.createChooser(share, "Share Moj Video File"));
                        } else if (sType.equalsIgnoreCase("ShareWhatsapp")) {
                            Intent whatsappIntent = new Intent();
                            whatsappIntent.setAction(Intent.ACTION_SEND);
                            // Pinned to a single package, so if that app is absent startActivity
                            // throws ActivityNotFoundException and a toast reports it. The
                            // read-permission flag lets the receiving app open the content Uri.
                            whatsappIntent.setPackage("com.whatsapp");
                            whatsappIntent.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            whatsappIntent.setType("video/*");
                            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(whatsappIntent);
                            } catch (android.content.ActivityNotFoundException ex) {
                                Toast.makeText(WatchVideos_F.this, "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                            }

                        }


                        //ShareInsta
                        else if (sType.equalsIgnoreCase("ShareInsta")) {
                            // A send intent pinned to one package is wrapped in a chooser that
                            // also offers a story intent as an extra initial choice.
                            // grantUriPermission gives that package read access to the Uri
                            // regardless of which of the two it is launched through.
                            Intent share2 = new Intent(Intent.ACTION_SEND);
                            share2.setType("video/*");
                            share2.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            share2.putExtra(Intent.EXTRA_STREAM, uri);
                            share2.setPackage("com.instagram.android");

                            Intent instagramIntent = new Intent("com.instagram.share.ADD_TO_STORY");
                            instagramIntent.setDataAndType(uri, "mp4");
                            instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            instagramIntent.setPackage("com.instagram.android");
                            grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(share2, "Share Video");
                            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{instagramIntent});
                            // Catches any Exception, not just ActivityNotFoundException, and
                            // reports it as the app being absent.
                            try {
                                startActivity(chooser);
                            } catch (Exception e) {
                                Toast.makeText(WatchVideos_F.this, "Instagram App is not installed", Toast.LENGTH_LONG).show();

                            }

                        }

                        //ShareFB
                        else if (sType.equalsIgnoreCase("ShareFB")) {
                            Intent share3 = new Intent(android.content.Intent.ACTION_SEND);
                            share3.putExtra(Intent.EXTRA_STREAM, uri);
                            share3.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            share3.setType("video/*");
                            share3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            final PackageManager pm = getPackageManager();
                            // Lists every activity that accepts this send intent and pins the
                            // first whose package name starts with the given prefix. If none
                            // matches, the intent stays unpinned and any app that accepts video
                            // may handle it. The catch then fires only when no app at all accepts
                            // it.
                            final List<ResolveInfo> matches = pm.queryIntentActivities(share3, 0);
                            for (final ResolveInfo info : matches) {
                                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                                    share3.setPackage(info.activityInfo.packageName);
                                    break;
                                }
                            }
                            try {
                                startActivity(share3);
                            } catch (android.content.ActivityNotFoundException ex) {
                                Toast.makeText(WatchVideos_F.this, "Facebook have not been installed.", Toast.LENGTH_LONG).show();

                            }


                        } else if (sType.equalsIgnoreCase("save")) {
                            // "save" only confirms, since the file is already on disk by the time
                            // the scan finishes.
                            Toast.makeText(WatchVideos_F.this, "Video Allready Downloaded", Toast.LENGTH_LONG).show();
                        }


                    }
                });


    }

    public void cancel_loader() {
        // Covers a call before any dialog has been built.
        if (customdialog != null) {
            customdialog.cancel();
        }
    }

    /**
     * Each call builds a new dialog and rebinds progressbar, tvCountDownDisplay, download and
     * dibannerAdContainer to its views.
     */
    public void Show_loader(Context context, boolean cancelOnTouchOutside, boolean cancelable) {
        customdialog = new Dialog(context);
        customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customdialog.setContentView(R.layout.download_dialog);
        customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is fixed at 900 pixels and height wraps the content.
        customdialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressbar = customdialog.findViewById(R.id.progressCountDown);
        // The bar starts indeterminate and tinted blue through an SRC_IN color filter on its
        // indeterminate drawable.
        progressbar.setIndeterminate(true);
        progressbar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
        tvCountDownDisplay = customdialog.findViewById(R.id.tvCountDownDisplay);
        dibannerAdContainer = customdialog.findViewById(R.id.dibannerAdContainer);
        download = customdialog.findViewById(R.id.download);
        download.setText("Downloading...");
        tvCountDownDisplay.setText("0.0Mb/-0.00Mb");

        // A banner inside the dialog, chosen by the same SHOW_FB_AD flag as the screen banners.
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            AdView banner = new AdView(context, getSessionData.get(SessionManager.FB_BANNER_AD), AdSize.BANNER_HEIGHT_50);
            dibannerAdContainer.addView(banner);
            banner.loadAd();
        } else {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
            adView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            dibannerAdContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }


        // The flags can only turn cancelling off; passing true leaves the dialog's defaults
        // unchanged.
        if (!cancelOnTouchOutside) {
            customdialog.setCanceledOnTouchOutside(false);
        }
        if (!cancelable) {
            customdialog.setCancelable(false);
        }


        customdialog.show();
    }

    /**
     * Builds a new player for the given page and binds it to that item's PlayerView. If the item
     * is not laid out yet, findViewByPosition returns null. The NullPointerException is then
     * swallowed, and that page gets no player; the player built for it is already kept in
     * privious_player, so the next page change or onDestroy releases it.
     */
    public void Set_Player(int currentPage) {
        // Each page change adds another banner view to bannerAdContainer, chosen by the same flag
        // as in onCreate.
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            AdView banner = new AdView(this, getSessionData.get(SessionManager.FB_BANNER_AD), AdSize.BANNER_HEIGHT_50);
            bannerAdContainer.addView(banner);
            banner.loadAd();
        } else {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());

        }

        try {
            VideoData video = data_list.get(currentPage);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            privious_player = player;
            // The user agent is built from Constant.FolderName; ExtractorMediaSource plays a
            // progressive file such as an MP4 straight from the URL.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, Constant.FolderName));
            MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(video.sUrl));
            player.prepare(videoSource);
            // REPEAT_MODE_ALL loops the single video for as long as its page is shown.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // Listening lets onPlayerStateChanged drive p_bar for this player; Privious_Player
            // removes the listener again before release.
            player.addListener(this);
            View view_c = layoutManager.findViewByPosition(currentPage);
            PlayerView plyview = view_c.findViewById(R.id.playerview);
            plyview.setPlayer(player);
            plyview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            TextView name = view_c.findViewById(R.id.category_name);
            name.setText("");
            name.setText(video.sTitle.trim());
            LinearLayout sound_image_layout = view_c.findViewById(R.id.sound_image_layout);
            // The rotation animation restarts on the sound image layout each time its page gets a
            // player.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation);
            sound_image_layout.startAnimation(animation);
            player.setPlayWhenReady(true);
            // An interstitial is tried on every fourth player built: swipe_count goes 1, 2, 3, 4,
            // the test passes at 4, and it resets to 0. A build that throws before this step is
            // not counted.
            swipe_count++;
            if (ad_after >= 0 && swipe_count > 3) {
                showInterstitialAd();
                swipe_count = 0;
            }

        } catch (NullPointerException e) {

        }


    }

    /**
     * Creates and loads the Google interstitial once; onAdClosed reloads it so the next
     * showInterstitialAd finds a fresh ad.
     */
    private void googleInterstitailAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_INDESTRAIL_AD));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdOpened() {
            }

            public void onAdClicked() {
            }

            public void onAdLeftApplication() {
            }
        });
    }

    private void showInterstitialAd() {
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            // On the com.facebook.ads path an ad is shown whenever one is loaded and the screen is
            // visible, with no time limit.
            if (interstitialAd.isAdLoaded() && isActivityIsVisible) interstitialAd.show();
        } else {
            SharedPreferences mPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            long historyMillis = mPrefs.getLong("displayedTime", 0);

            // On the Google path an ad is tried at most once per four hours: 1000*60*60*4 =
            // 14,400,000 ms, which fits in an int. A stored 0 means none has been recorded yet.
            if (((historyMillis == 0)) || (historyMillis < (System.currentTimeMillis() - (1000 * 60 * 60 * 4)))) {
                if (mInterstitialAd.isLoaded() && isActivityIsVisible) mInterstitialAd.show();
                // The timestamp is written even when no ad was loaded or the screen was hidden, so
                // a missed show still starts a new four-hour wait.
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putLong("displayedTime", System.currentTimeMillis()).commit();
                editor.apply();
            }
        }
    }


    /**
     * Removing the listener first keeps a released player from sending further state changes to
     * p_bar. The field still points at the released instance until Set_Player assigns the next
     * one.
     */
    public void Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }
    }

    @Override
    public void onPause() {
        // Playback stops but the player and its buffer are kept; the action buttons also call this
        // directly before saving.
        super.onPause();
        isActivityIsVisible = false;
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Same banner choice as _fb_ad, but no reference is kept; onCreate calls it only on the
     * non-"1" path, so only its Google branch runs from there.
     */
    private void _ad() {
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            AdView banner = new AdView(this, getSessionData.get(SessionManager.FB_BANNER_AD), AdSize.BANNER_HEIGHT_50);
            bannerAdContainer.addView(banner);
            banner.loadAd();
        } else {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(getSessionData.get(SessionManager.GOOGLE_BANNER_AD));
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Repeats the pause from onPause, so playback stays stopped on any path that reaches
        // onStop.
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the com.facebook.ads banner and interstitial where they exist and releases
        // whichever player privious_player holds.
        super.onDestroy();
        if (bannerAdView != null) bannerAdView.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        if (privious_player != null) {
            privious_player.release();
        }

    }


    /**
     * Empty: a playback error triggers no message or retry here.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    /**
     * Empty; button taps reach this activity through the adapter's OnItemClickListener set up in
     * onCreate.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner shows while buffering and hides when ready; other states leave it as it was.
        if (playbackState == Player.STATE_BUFFERING)
            p_bar.setVisibility(View.VISIBLE);
        else if (playbackState == Player.STATE_READY)
            p_bar.setVisibility(View.GONE);
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    protected void onStart() {
        // With the com.facebook.ads flag, a fresh interstitial is loaded on every onStart,
        // replacing any loaded ad that was not shown.
        super.onStart();
        if (getSessionData.get(SessionManager.SHOW_FB_AD).equalsIgnoreCase("1")) {
            loadFbInterstitialAd();
        }

    }

    private void loadFbInterstitialAd() {
        // The previous interstitial is destroyed before a new one is created, so only one exists
        // at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(WatchVideos_F.this, getSessionData.get(SessionManager.FB_INDESTRAIL_AD));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load a fresh interstitial once the shown one is closed
                loadFbInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * The remaining Player.EventListener callbacks are empty; only onPlayerStateChanged reacts to
     * the player.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }


}
