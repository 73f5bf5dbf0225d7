package com.brirelor.shortvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.Screen.SplashActivity;
import com.brirelor.shortvideo.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;

/**
 * The server the tests run against, on one port for the whole run: the app's RetrofitClient is
 * made once, with the base URL of the "shortvideo.base_url" setting.
 */
public final class Server {

    private Server() {
    }

    public static synchronized int port() throws IOException {
        String port = System.getProperty("shortvideo.test_port");
        if (port == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = String.valueOf(socket.getLocalPort());
            }
            System.setProperty("shortvideo.test_port", port);
            System.setProperty("shortvideo.base_url", "http://127.0.0.1:" + port + "/");
        }
        return Integer.parseInt(port);
    }

    public static HttpServer startStub() throws IOException {
        return StubServer.start(port());
    }

    /** A server that gives these bodies, one a request; a null body is a 500 error. */
    public static MockWebServer startMock(String... bodies) throws IOException {
        MockWebServer server = new MockWebServer();
        for (String body : bodies) {
            server.enqueue(body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body));
        }
        server.start(port());
        return server;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the app from its launcher, which stores the server's settings, and gives the intent of the screen it opens. */
    public static Intent launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's list once it shows this many rows. */
    public static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows && (rows == 0 || list.findViewHolderForAdapterPosition(rows - 1) != null));
        return list;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
