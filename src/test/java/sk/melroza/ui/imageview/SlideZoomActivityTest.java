/*
 * Exercises the swipeable viewer, which reads imgUrl as a JSON array (plain or with escaped
 * quotes) into ViewPager2 pages, opens on the page whose URL equals choice or on the index given
 * in contents, and keeps activity.url on the current page's URL. Its send button turns unclickable
 * and shows a spinner while SlideZoomDownloadListener waits for permission and the download, and
 * both are restored on completion or denial. The album button hands the whole list to the grid
 * screen and finishes; in contents mode the album button is hidden and back finishes.
 */
package sk.melroza.ui.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.download.SlideZoomDownloadListener;
import app.download.SlideZoomDownloadReceiver;

import com.gun0912.tedpermission.TedPermissionResult;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;

@RunWith(RobolectricTestRunner.class)
public class SlideZoomActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Builds a JSON array of mock-server URLs; a comma goes in only once the builder holds more
     * than the opening bracket, so two paths give ["<url1>","<url2>"] with no leading or trailing
     * comma.
     */
    private String list(String... paths) {
        StringBuilder text = new StringBuilder("[");
        for (String path : paths) {
            text.append(text.length() > 1 ? "," : "").append('"').append(server.url(path)).append('"');
        }
        return text.append(']').toString();
    }

    @Test
    public void startsAtTheChoiceFollowsSwipesAndDownloads() {
        String list = list("/1.png", "/2.png", "/3.png");
        String second = server.url("/2.png").toString();
        SlideZoomActivity activity = Viewers.start(SlideZoomActivity.class, "imgUrl", list, "choice", second);
        ViewPager2 pager = activity.findViewById(R.id.vp_main);
        // The choice URL is the second entry, so the pager opens at index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(second, activity.url);
        pager.setCurrentItem(2, false);
        // Page changes reach the activity through the main looper, so it must idle before url
        // reflects page 2.
        Viewers.idle();
        assertEquals(server.url("/3.png").toString(), activity.url);

        Button send = activity.findViewById(R.id.btnSend);
        send.performClick();
        // While the download is pending the button is unclickable and the spinner visible; both
        // revert after the completion broadcast.
        assertFalse(send.isClickable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        Viewers.grantStorage();
        long id = ((SlideZoomDownloadReceiver) activity.receiver).downloadId.element;
        assertEquals(activity.url, shadowOf(Viewers.downloads().getRequest(id)).getUri().toString());
        Viewers.complete(id);
        assertEquals("파일이 저장되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isClickable());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void albumButtonOpensTheGridWithTheWholeList() {
        String list = list("/1.png", "/2.png");
        SlideZoomActivity activity = Viewers.start(SlideZoomActivity.class, "imgUrl", list);
        activity.findViewById(R.id.ll_ibAlbum).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(list, next.getStringExtra("imgUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parsesEscapedListsAndFallsBackToTheFirstPage() {
        // Turning every quote into backslash-quote imitates a list that arrived escaped; the
        // screen must still find two URLs, and a choice that matches none of them leaves the pager
        // on page 0.
        String escaped = list("/1.png", "/2.png").replace("\"", "\\\"");
        SlideZoomActivity activity = Viewers.start(SlideZoomActivity.class, "imgUrl", escaped, "choice", "/missing.png");
        ViewPager2 pager = activity.findViewById(R.id.vp_main);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(server.url("/1.png").toString(), activity.url);
    }

    @Test
    public void contentsModeShowsOnlyBackAndStartsAtThePosition() {
        // contents is passed as an Integer so Viewers.start puts an int extra, which this mode
        // reads as the start index.
        SlideZoomActivity activity = Viewers.start(SlideZoomActivity.class, "imgUrl", list("/1.png", "/2.png"), "contents", 1);
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ibAlbum).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibBack).getVisibility());
        activity.findViewById(R.id.ibBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStorageResetsTheButton() {
        SlideZoomActivity activity = Viewers.start(SlideZoomActivity.class, "imgUrl", list("/1.png"));
        Button send = activity.findViewById(R.id.btnSend);
        // The button is disabled by hand to imitate a pending request, so the denial path must
        // make it clickable again and restore its label.
        send.setClickable(false);
        new SlideZoomDownloadListener<TedPermissionResult>(activity, Uri.parse(activity.url), false)
                .accept(new TedPermissionResult(Collections.singletonList("android.permission.WRITE_EXTERNAL_STORAGE")));
        assertTrue(send.isClickable());
        assertEquals("사진 다운로드", send.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("권한이 거부되었습니다."));
    }
}
