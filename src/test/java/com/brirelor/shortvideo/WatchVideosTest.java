/*
 * Robolectric tests of the player screen WatchVideos_F, of saving a video to storage, of the list
 * of saved videos, and of Utils' progress line. Before each test the server from Server.startStub
 * is started, the home intent is taken, and the saved file of home's first video is deleted, so
 * each test starts with it absent. The save tests use the storage permission, the latest toast and
 * the public customdialog field to tell whether a download ran, and they read the file's bytes to
 * see what was written.
 */
package com.brirelor.shortvideo;

import static com.brirelor.shortvideo.Server.list;
import static com.brirelor.shortvideo.Server.next;
import static com.brirelor.shortvideo.Server.open;
import static com.brirelor.shortvideo.Server.row;
import static com.brirelor.shortvideo.Server.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.ClassFile.Constant;
import com.brirelor.shortvideo.ClassFile.Utils;
import com.brirelor.shortvideo.Screen.DownloadedActivity;
import com.brirelor.shortvideo.Screen.MainActivity;
import com.brirelor.shortvideo.Screen.WatchVideos_F;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchVideosTest {

    private HttpServer server;
    private Intent home;
    /**
     * Where saving home's first video writes, named after its title "Laugh Out Loud".
     */
    private File saved;

    @Before
    public void startApp() throws Exception {
        server = Server.startStub();
        home = Server.launch();
        // The storage path and Constant.FolderName are joined as plain strings, with no separator
        // added between them.
        saved = new File(Environment.getExternalStorageDirectory() + Constant.FolderName, "Laugh Out Loud.mp4");
        saved.delete();
    }

    @After
    public void stopServer() {
        // No test here stops or clears server, so it is still set at this point.
        server.stop(0);
    }

    /** Opens the player as home does on a tap of its video at this position. */
    private WatchVideos_F playFromHome(int position) throws Exception {
        // Home is expected to hold 3 rows before the tap.
        MainActivity main = open(home);
        row(list(main, R.id.video_list, 3), position).performClick();
        return open(next(main));
    }

    /** The player's page at this position, once it plays. */
    private static View page(WatchVideos_F watch, int position) throws InterruptedException {
        RecyclerView pager = watch.findViewById(R.id.recylerview);
        // The wait covers both the page's view and its player, since the player is attached to the
        // PlayerView after the page is laid out.
        waitFor(() -> {
            View page = pager.getLayoutManager().findViewByPosition(position);
            return page != null && ((PlayerView) page.findViewById(R.id.playerview)).getPlayer() != null;
        });
        // Looked up again, because the lambda cannot hand back the view it found.
        return pager.getLayoutManager().findViewByPosition(position);
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.category_name)).getText().toString();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void thePlayerOpensOnTheTappedVideoAndLoopsIt() throws Exception {
        View page = page(playFromHome(1), 1);
        assertEquals("Silly Cats", title(page));
        // REPEAT_MODE_ALL is what makes the tapped video loop.
        assertEquals(Player.REPEAT_MODE_ALL, ((PlayerView) page.findViewById(R.id.playerview)).getPlayer().getRepeatMode());
    }

    @Test
    public void aPlayerBuiltForAPageNotLaidOutIsKeptForRelease() throws Exception {
        // Playing starts at position 0. After Privious_Player, Set_Player(2) builds a player for
        // position 2, which is not laid out. privious_player is private, so reflection reads it,
        // and it must hold a player that differs from the one shown.
        WatchVideos_F watch = playFromHome(0);
        Player shown = ((PlayerView) page(watch, 0).findViewById(R.id.playerview)).getPlayer();
        watch.Privious_Player();
        watch.Set_Player(2);
        Field kept = WatchVideos_F.class.getDeclaredField("privious_player");
        kept.setAccessible(true);
        assertNotNull(kept.get(watch));
        assertNotSame(shown, kept.get(watch));
    }

    @Test
    public void downloadSavesTheServersBytesAndHandsTheFileToTheScanner() throws Exception {
        // Downloading needs the storage permission; without it the app asks for it, as a later
        // test shows.
        grantStorage();
        WatchVideos_F watch = playFromHome(0);
        page(watch, 0).findViewById(R.id.button_download_video_activity).performClick();
        // The download runs on its own thread, so the test waits for the success toast.
        waitFor(() -> "Video Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must be byte for byte the clip that the server serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/clip.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        assertFalse(watch.customdialog.isShowing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }

    @Test
    public void aSavedVideoIsNotFetchedAgain() throws Exception {
        grantStorage();
        saved.getParentFile().mkdirs();
        // A marker text stands in the target file, so any fetch would overwrite it.
        Files.write(saved.toPath(), "saved before".getBytes(StandardCharsets.UTF_8));
        WatchVideos_F watch = playFromHome(0);
        page(watch, 0).findViewById(R.id.button_share_video_activity).performClick();
        assertEquals("AllReady Save Into Gallery", ShadowToast.getTextOfLatestToast());
        // customdialog stays null, because no download dialog was created.
        assertNull(watch.customdialog);
        assertEquals("saved before", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutThePermissionItIsAskedForAndNothingIsFetched() throws Exception {
        WatchVideos_F watch = playFromHome(0);
        page(watch, 0).findViewById(R.id.button_whatsapp_video_activity).performClick();
        // With the permission not granted, the click asks for WRITE_EXTERNAL_STORAGE only.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(watch).getLastRequestedPermission().requestedPermissions);
        assertNull(watch.customdialog);
        assertFalse(saved.exists());
    }

    @Test
    public void downloadedVideosAreListedAndATapPlaysThem() throws Exception {
        saved.getParentFile().mkdirs();
        // A saved video is put in place before the Downloaded screen opens.
        Files.copy(new File("stubs/server/media/clip.mp4").toPath(), saved.toPath());
        MainActivity main = open(home);
        main.findViewById(R.id.btn_downloaded).performClick();
        DownloadedActivity downloaded = open(next(main));
        RecyclerView videos = list(downloaded, R.id.video_list, 1);
        row(videos, 0).performClick();
        Intent intent = next(downloaded);
        // Played from the Downloaded screen, frag is "true", where home sends "user".
        assertEquals("true", intent.getStringExtra("frag"));
        // The page's title is the file name without ".mp4".
        assertEquals("Laugh Out Loud", title(page(open(intent), 0)));
    }

    @Test
    public void theProgressLineShowsMegabytes() {
        // Bytes are divided by 1048576: the current value gets one decimal and the total gets two.
        // -1 / 1048576 rounds to two decimals as "-0.00". 1572864 gives 1.5, and 10485760 gives
        // 10.00.
        assertEquals("0.0Mb/-0.00Mb", Utils.getProgressDisplayLine(0, -1));
        assertEquals("1.5Mb/10.00Mb", Utils.getProgressDisplayLine(1572864, 10485760));
    }
}
