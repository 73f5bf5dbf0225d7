/*
 * Robolectric tests of the list screens: home, categories, a category's videos and the screens
 * home's buttons open, all served over local HTTP. Before each test the server from
 * Server.startStub is started and Server.launch supplies the intent that opens MainActivity; after
 * each test the server is stopped. Tests read rows of a screen's RecyclerView, click them, and
 * check the intent the screen starts next: its target class and extras. Some tests stop that
 * server and answer with a MockWebServer and scripted bodies to reach the empty, offline, error
 * and Facebook-ad paths; those tests set server to null or replace it.
 */
package com.brirelor.shortvideo;

import static com.brirelor.shortvideo.Server.list;
import static com.brirelor.shortvideo.Server.next;
import static com.brirelor.shortvideo.Server.open;
import static com.brirelor.shortvideo.Server.row;
import static com.brirelor.shortvideo.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirelor.shortvideo.Adapter.FB_AD_VideoListAdapter;
import com.brirelor.shortvideo.ClassFile.VideoData;
import com.brirelor.shortvideo.Screen.CategoryActivity;
import com.brirelor.shortvideo.Screen.DownloadedActivity;
import com.brirelor.shortvideo.Screen.MainActivity;
import com.brirelor.shortvideo.Screen.ShayariActivity;
import com.brirelor.shortvideo.Screen.VideoListActivity;
import com.brirelor.shortvideo.Screen.WatchVideos_F;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Tests that stop this server set it to null, so stopServer skips it, or assign a new one from
     * startStub.
     */
    private HttpServer server;
    private Intent home;

    @Before
    public void startApp() throws Exception {
        server = Server.startStub();
        home = Server.launch();
    }

    @After
    public void stopServer() {
        // Null after a test has stopped the server itself, so it is not stopped a second time.
        if (server != null) {
            server.stop(0);
        }
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Checks that the intent opens WatchVideos_F with frag "user" and that the title is found at
     * the sent position in the sent list. The -1 default makes a missing position extra fail the
     * equality check before it is used as an index.
     */
    private static void assertOpensPlayer(Intent intent, int position, String title) {
        assertEquals(WatchVideos_F.class.getName(), intent.getComponent().getClassName());
        assertEquals("user", intent.getStringExtra("frag"));
        int index = intent.getIntExtra("position", -1);
        assertEquals(position, index);
        // Checking the title at that index, not just the index, proves the position points at the
        // tapped video within the list that is handed over.
        assertEquals(title, ((ArrayList<VideoData>) intent.getSerializableExtra("arraylist")).get(index).sTitle);
    }

    @Test
    public void homeListsAllVideosAndOpensTheOtherScreens() throws Exception {
        MainActivity main = open(home);
        // Home is expected to hold 3 rows here, and position 2 is "First Rain".
        RecyclerView videos = list(main, R.id.video_list, 3);
        assertEquals("First Rain", title(videos, 2));
        row(videos, 2).performClick();
        assertOpensPlayer(next(main), 2, "First Rain");

        // buttons and screens are parallel arrays: the button at index i must open the screen at
        // index i, so both must be reordered together.
        int[] buttons = {R.id.btn_category, R.id.btn_shayari, R.id.btn_downloaded};
        Class<?>[] screens = {CategoryActivity.class, ShayariActivity.class, DownloadedActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each click is checked before the next button is pressed, so each started intent is
            // matched to its own button.
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void categoriesAreListedAndATapOpensTheCategory() throws Exception {
        MainActivity main = open(home);
        main.findViewById(R.id.btn_category).performClick();
        CategoryActivity categories = open(next(main));
        // Two categories are expected, and the one at position 1 is "Love".
        RecyclerView list = list(categories, R.id.category_list, 2);
        assertEquals("Love", ((TextView) row(list, 1).findViewById(R.id.categoryname)).getText().toString());
        row(list, 1).performClick();
        Intent intent = next(categories);
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The category id travels as a string ("2" for Love) next to its name; the next test sends
        // the same two extras straight to VideoListActivity.
        assertEquals("2", intent.getStringExtra("categoryID"));
        assertEquals("Love", intent.getStringExtra("categoryName"));
    }

    @Test
    public void aCategoryListsItsVideosAndATapPlaysTheTappedOne() throws Exception {
        // Opens the category screen directly, with the extras CategoryActivity would send, so this
        // test needs no category list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("categoryID", "1").putExtra("categoryName", "Funny");
        VideoListActivity category = open(intent);
        // The categoryName extra becomes the action bar title.
        assertEquals("Funny", category.getSupportActionBar().getTitle());
        RecyclerView videos = list(category, R.id.video_list, 2);
        assertEquals("Silly Cats", title(videos, 1));
        row(videos, 1).performClick();
        assertOpensPlayer(next(category), 1, "Silly Cats");
    }

    @Test
    public void aRefreshWithNoVideosEmptiesTheGridAndOfflineTheSpinnerStops() throws Exception {
        VideoListActivity category = open(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("categoryID", "1").putExtra("categoryName", "Funny"));
        // Two videos load from the first server before the refresh.
        RecyclerView videos = list(category, R.id.video_list, 2);
        server.stop(0);
        // Set to null so that stopServer does not stop it again.
        server = null;
        // From here, every request gets an empty ALL_IN_ONE_VIDEO array.
        MockWebServer mock = Server.startMock("{\"ALL_IN_ONE_VIDEO\":[]}");
        try {
            SwipeRefreshLayout swipe = category.findViewById(R.id.swipe_container);
            swipe(swipe);
            // The reply comes in asynchronously, so the test waits for the rows to go rather than
            // checking at once.
            waitFor(() -> videos.getChildCount() == 0);

            Context context = RuntimeEnvironment.getApplication();
            // No active network info makes the app see itself as offline.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            swipe(swipe);
            // Offline, the screen's listener must turn the spinner off that swipe turned on.
            assertFalse(swipe.isRefreshing());
            // One request means only the first swipe reached the mock; the offline swipe made
            // none.
            assertEquals(1, mock.getRequestCount());
        } finally {
            mock.shutdown();
        }
    }

    /** What a pull-down does: the spinner starts, then the screen's listener runs. */
    private static void swipe(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection reads it; if the library renames the field, getDeclaredField throws
        // NoSuchFieldException. setRefreshing(true) comes first so the test can see whether the
        // screen turns it off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void withFacebookAdsTheGridAndThePlayerRunOnFacebookAds() throws Exception {
        // The manage data is read from stubs/server/data.json, and show_fb_ad is set to "1" on its
        // first entry. That entry is served under ALL_MANAGE_DATA, and launch is run again so the
        // app reads the setting. Order matters here: the mock must answer launch before it is shut
        // down, and a fresh server from startStub then serves the video data.
        server.stop(0);
        String manage = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
        JSONObject entry = new JSONObject(manage).getJSONArray("manage").getJSONObject(0).put("show_fb_ad", "1");
        MockWebServer mock = Server.startMock(new JSONObject().put("ALL_MANAGE_DATA", new JSONArray().put(entry)).toString());
        Server.launch();
        mock.shutdown();
        // The old server was stopped above; this assignment is what stopServer will stop at the
        // end.
        server = Server.startStub();

        VideoListActivity category = open(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("categoryID", "1").putExtra("categoryName", "Funny"));
        RecyclerView videos = list(category, R.id.video_list, 2);
        // With Facebook ads on, the grid uses FB_AD_VideoListAdapter and the banner container
        // holds a Facebook AdView as its first child.
        assertTrue(videos.getAdapter() instanceof FB_AD_VideoListAdapter);
        assertTrue(((ViewGroup) category.findViewById(R.id.bannerAdContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);
        row(videos, 1).performClick();
        WatchVideos_F watch = open(next(category));
        RecyclerView pager = watch.findViewById(R.id.recylerview);
        // The player's pages are laid out after it opens, so the test waits for the page at
        // position 1.
        waitFor(() -> pager.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("Silly Cats", ((TextView) pager.getLayoutManager().findViewByPosition(1).findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void aBadBodyShowsTheErrorAndReloadAsksAgain() throws Exception {
        server.stop(0);
        server = null;
        // The mock answers the requests in order: "not json" for home's first load, videos for its
        // reload, "<html/>" for the category screen's first load, and categories for its reload.
        // The screens must therefore run in this order.
        String categories = "{\"ALL_IN_ONE_VIDEO\":[{\"cid\":\"5\",\"category_name\":\"News\",\"category_image\":\"\"}]}";
        String videos = "{\"ALL_IN_ONE_VIDEO\":[{\"id\":\"9\",\"video_title\":\"Late\",\"video_thumbnail_s\":\"\",\"video_url\":\"\"}]}";
        MockWebServer mock = Server.startMock("not json", videos, "<html/>", categories);
        try {
            assertErrorThenReload(open(home), R.id.video_list);
            assertErrorThenReload(open(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)), R.id.category_list);
            // Four requests, one first load and one reload for each of the two screens.
            assertEquals(4, mock.getRequestCount());
        } finally {
            mock.shutdown();
        }
    }

    /**
     * Waits for the error layout to appear after the bad body, clicks reload, expects one row from
     * the good body, then requires the error layout to be GONE.
     */
    private static void assertErrorThenReload(Activity screen, int listId) throws InterruptedException {
        View error = screen.findViewById(R.id.rl_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_reload).performClick();
        list(screen, listId, 1);
        assertEquals(View.GONE, error.getVisibility());
    }
}
