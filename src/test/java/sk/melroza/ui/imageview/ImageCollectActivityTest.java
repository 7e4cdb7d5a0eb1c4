/*
 * Checks that the image grid screen, started with a JSON array of three mock-server URLs under
 * imgUrl, shows one cell per URL in list order, and that tapping a cell starts the slide viewer
 * with that cell's index under contents and the unchanged list under imgUrl.
 */
package sk.melroza.ui.imageview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.melroza.R;

@RunWith(RobolectricTestRunner.class)
public class ImageCollectActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void aTapOpensTheSlideViewerAtThatPosition() {
        String list = "[\"" + server.url("/a.png") + "\", \"" + server.url("/b.png") + "\", \"" + server.url("/c.png") + "\"]";
        ImageCollectActivity activity = Viewers.start(ImageCollectActivity.class, "imgUrl", list);
        RecyclerView grid = activity.findViewById(R.id.rv_image);
        assertEquals(3, grid.getAdapter().getItemCount());
        // itemList holds ImageItem entries in the order the JSON array lists them, so index 1
        // carries the second URL.
        assertEquals(server.url("/b.png").toString(), ((ImageCollectActivity.ImageItem) activity.itemList.getItem(1)).url);

        // Position 2 is the third cell, so the viewer must receive 2; the view holder exists
        // because Viewers.start made the screen visible and idled the main looper.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pv_main).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SlideZoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("contents", -1));
        assertEquals(list, next.getStringExtra("imgUrl"));
    }
}
