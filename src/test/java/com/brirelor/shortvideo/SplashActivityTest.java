/*
 * Runs SplashActivity under Robolectric against either the stub server or a mock server primed
 * with ALL_MANAGE_DATA replies, and checks which way it goes: storing the settings and opening
 * MainActivity, showing an INSTALL or UPDATE button, or showing the error layout. manage builds
 * one reply for this app's package, with the suspension flag, update flag and version code as
 * arguments. The last test turns the network off and checks that no request is made.
 */
package com.brirelor.shortvideo;

import static com.brirelor.shortvideo.Server.next;
import static com.brirelor.shortvideo.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.brirelor.shortvideo.ClassFile.SessionManager;
import com.brirelor.shortvideo.Screen.MainActivity;
import com.brirelor.shortvideo.Screen.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Every other field is fixed, so the tests differ only in suspended, update and version;
     * is_app_link is what the INSTALL button is expected to open.
     */
    private static String manage(String suspended, String update, String version) {
        return "{\"ALL_MANAGE_DATA\":[{\"package_name\":\"com.brirelor.shortvideo\",\"show_fb_ad\":\"0\","
                + "\"fb_ad_banner\":\"b\",\"fb_ad_native\":\"n\",\"fb_ad_interstitial\":\"i\",\"show_google_ad\":\"1\","
                + "\"google_ad_banner\":\"gb\",\"google_ad_native\":\"gn\",\"google_ad_interstitial\":\"gi\","
                + "\"is_app_suspended\":\"" + suspended + "\",\"app_title\":\"Short Video\",\"is_app_message\":\"Moved\","
                + "\"is_app_link\":\"market://details?id=new.app\",\"app_image\":\"\","
                + "\"is_app_verstion_code\":\"" + version + "\",\"is_app_update\":\"" + update + "\"}]}";
    }

    @Test
    public void normalEntryIsStoredAndOpensHome() throws Exception {
        HttpServer server = Server.startStub();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(splash::isFinishing);
            assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
            // These values come from the stub server's reply, read back through a new
            // SessionManager to check the splash stored them.
            assertEquals("0", new SessionManager(splash).getUserDetails().get(SessionManager.SHOW_FB_AD));
            assertEquals("google-banner", new SessionManager(splash).getUserDetails().get(SessionManager.GOOGLE_BANNER_AD));
            assertEquals("market://details?id=com.brirelor.shortvideo", new SessionManager(splash).getUserDetails().get(SessionManager.APP_LINK));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void suspendedAppShowsInstallWhichViewsTheLink() throws Exception {
        // Suspended, with an update flag and a high version too: the button still reads INSTALL,
        // not UPDATE.
        MockWebServer server = Server.startMock(manage("1", "1", "99"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Button install = splash.findViewById(R.id.btn_install);
            waitFor(() -> install.isShown());
            assertEquals("INSTALL", install.getText().toString());
            install.performClick();
            Intent view = next(splash);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=new.app", view.getDataString());
            // Opening the link leaves the splash screen open instead of finishing it.
            assertTrue(!splash.isFinishing());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void updateIsAskedOnlyForANewerVersion() throws Exception {
        // Two replies, one per splash: version 2 counts as newer than the running app and asks for
        // an update, version 1 matches it and goes straight home.
        MockWebServer server = Server.startMock(manage("0", "1", "2"), manage("0", "1", "1"));
        try {
            SplashActivity newer = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Button install = newer.findViewById(R.id.btn_install);
            waitFor(() -> install.isShown());
            assertEquals("UPDATE", install.getText().toString());
            // While the update button shows, no screen has been started.
            assertNull(next(newer));

            SplashActivity same = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(same::isFinishing);
            assertEquals(MainActivity.class.getName(), next(same).getComponent().getClassName());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void badBodyShowsErrorAndReloadAsksAgain() throws Exception {
        // The HTML body cannot be parsed, so the first load shows the error; the reload then gets
        // a good reply and the splash moves on.
        MockWebServer server = Server.startMock("<html>busy</html>", manage("0", "0", "1"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View error = splash.findViewById(R.id.rl_error_layout);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            splash.findViewById(R.id.btn_reload).performClick();
            waitFor(splash::isFinishing);
            // Two requests confirm the reload made a new call instead of reusing the first reply.
            assertEquals(2, server.getRequestCount());
            assertNotNull(next(splash));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void anErrorStatusOrNoEntryForThisAppShowsTheError() throws Exception {
        // Three failure kinds, one per splash: a 500 status, an entry for another package name,
        // and an empty ALL_MANAGE_DATA array.
        MockWebServer server = Server.startMock(null, manage("0", "0", "1").replace("com.brirelor.shortvideo", "other.app"), "{\"ALL_MANAGE_DATA\":[]}");
        try {
            for (int i = 0; i < 3; i++) {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                View error = splash.findViewById(R.id.rl_error_layout);
                waitFor(() -> error.getVisibility() == View.VISIBLE);
                // None of the three finishes the splash or moves on.
                assertFalse(splash.isFinishing());
            }
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void noNetworkShowsTheToastAndAsksNothing() throws Exception {
        MockWebServer server = Server.startMock();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Clearing the active network info is what the app's connectivity check reads as
            // offline.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is an issue with the network connection"));
            // The check comes before any call, so the mock server sees no request at all.
            assertEquals(0, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
