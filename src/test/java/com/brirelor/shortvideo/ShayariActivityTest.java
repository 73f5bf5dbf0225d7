/*
 * Drives ShayariActivity under Robolectric against test servers on the shared port: the stub
 * server for the normal path and a scripted mock server for error statuses. Each test launches the
 * splash screen first so its settings are stored before the shayari screen opens.
 */
package com.brirelor.shortvideo;

import static com.brirelor.shortvideo.Server.list;
import static com.brirelor.shortvideo.Server.row;
import static com.brirelor.shortvideo.Server.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.Screen.ShayariActivity;
import com.sun.net.httpserver.HttpServer;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShayariActivityTest {

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFirstCategoryAndATapShowsAnother() throws Exception {
        HttpServer server = Server.startStub();
        try {
            Server.launch();
            ShayariActivity shayari = Server.open(new Intent(RuntimeEnvironment.getApplication(), ShayariActivity.class));
            // Waits until the category list holds two rows and the second is laid out, so row 1
            // can be read.
            RecyclerView categories = list(shayari, R.id.category_list, 2);
            assertEquals("Zindagi", text(categories, 1, R.id.text_view_item_category));
            RecyclerView items = list(shayari, R.id.video_list, 2);
            assertEquals("Yaar wahi jo saath nibhaye", text(items, 1, R.id.tv_title));

            // Tapping the second category reloads the items, and the list is then awaited at its
            // new size of one.
            row(categories, 1).performClick();
            items = list(shayari, R.id.video_list, 1);
            assertEquals("Zindagi ek safar hai", text(items, 0, R.id.tv_title));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anErrorStatusForTheCategoriesOrTheirItemsShowsTheError() throws Exception {
        HttpServer stub = Server.startStub();
        Server.launch();
        // The stub serves only the launch; stopping it frees the port for the mock server that
        // follows.
        stub.stop(0);
        String categories = "{\"ALL_IN_ONE_VIDEO\":[{\"cid\":\"5\",\"category_name\":\"Dosti\",\"category_image\":\"\"}]}";
        // Three replies in order: a 500 for the first screen's categories, then for the second
        // screen a good category list whose item request gets a 500.
        MockWebServer server = Server.startMock(null, categories, null);
        try {
            for (int i = 0; i < 2; i++) {
                ShayariActivity shayari = Server.open(new Intent(RuntimeEnvironment.getApplication(), ShayariActivity.class));
                View error = shayari.findViewById(R.id.rl_error_layout);
                waitFor(() -> error.getVisibility() == View.VISIBLE);
            }
            // Three requests show the second screen went on to ask for items once its categories
            // loaded.
            assertEquals(3, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
