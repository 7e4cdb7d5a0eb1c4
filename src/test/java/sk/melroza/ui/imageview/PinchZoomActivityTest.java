/*
 * Drives the single-image zoom screen: it fetches the image from imgUrl, its send button saves the
 * image through DownloadManager once storage access is granted, and its close button finishes it.
 * Saving runs through PinchZoomDownloadListener, which on a granted TedPermissionResult enqueues a
 * request and leaves its id in the activity's PinchZoomDownloadReceiver; the completion broadcast
 * for that id produces the toast. With a denied result only a toast appears and nothing is
 * enqueued.
 */
package sk.melroza.ui.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.download.PinchZoomDownloadListener;
import app.download.PinchZoomDownloadReceiver;

import com.gun0912.tedpermission.TedPermissionResult;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void showsTheImageAndSavesIt() throws Exception {
        server.enqueue(new MockResponse().setBody("image"));
        String url = server.url("/cars/front.png").toString();
        PinchZoomActivity activity = Viewers.start(PinchZoomActivity.class, "imgUrl", url);
        // The screen fetches the image as soon as it starts, so the first request the server sees
        // must be its path; the timeout makes a missing fetch fail instead of hanging.
        assertEquals("/cars/front.png", server.takeRequest(10, TimeUnit.SECONDS).getPath());

        activity.findViewById(R.id.btnSend).performClick();
        // Pressing send only asks for permission; granting it is what enqueues the request, so the
        // download id can only be read after this call.
        Viewers.grantStorage();
        long id = ((PinchZoomDownloadReceiver) activity.receiver).downloadId.element;
        ShadowDownloadManager.ShadowRequest request = shadowOf(Viewers.downloads().getRequest(id));
        assertEquals(url, request.getUri().toString());
        // Completion arrives as a broadcast carrying the id, and the receiver answers it with the
        // toast checked next.
        Viewers.complete(id);
        assertEquals("파일이 저장되었습니다.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ibClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void namesTheFileAfterTheLastPathSegment() {
        // Robolectric's MimeTypeMap starts without mappings, so png must be registered for the
        // type lookup to succeed.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        PinchZoomActivity activity = Viewers.start(PinchZoomActivity.class);
        // Each row is URL, expected title and file name, expected MIME type: the name is the whole
        // last path segment with its case and inner dots kept, the uppercase PNG row still expects
        // image/png, and a segment without an extension gets .jpg appended and image/jpeg.
        String[][] cases = {
                {"http://127.0.0.1/a/photo.PNG", "photo.PNG", "image/png"},
                {"http://127.0.0.1/a/car.tar.png", "car.tar.png", "image/png"},
                {"http://127.0.0.1/a/noext", "noext.jpg", "image/jpeg"},
        };
        for (String[] each : cases) {
            // The listener is built directly and handed a result whose denied list is empty, which
            // counts as granted, so no permission screen is involved.
            new PinchZoomDownloadListener<TedPermissionResult>(activity, Uri.parse(each[0]), false)
                    .accept(new TedPermissionResult(Collections.<String>emptyList()));
            long id = ((PinchZoomDownloadReceiver) activity.receiver).downloadId.element;
            ShadowDownloadManager.ShadowRequest request = shadowOf(Viewers.downloads().getRequest(id));
            assertEquals(each[1], request.getTitle().toString());
            assertEquals(each[2], request.getMimeType().toString());
            // Each file is placed in a CARPET folder under its derived name.
            assertTrue(request.getDestination().getPath().endsWith("/CARPET/" + each[1]));
        }
    }

    @Test
    public void deniedStorageOnlyTellsTheUser() {
        PinchZoomActivity activity = Viewers.start(PinchZoomActivity.class);
        // A one-element denied list makes the result a denial; the toast lists the denied
        // permissions in brackets after a line break, and no request reaches DownloadManager.
        new PinchZoomDownloadListener<TedPermissionResult>(activity, Uri.parse("http://127.0.0.1/a.png"), false)
                .accept(new TedPermissionResult(Collections.singletonList("android.permission.WRITE_EXTERNAL_STORAGE")));
        assertEquals("권한이 거부되었습니다.\n [android.permission.WRITE_EXTERNAL_STORAGE]", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Viewers.downloads().getRequestCount());
    }
}
