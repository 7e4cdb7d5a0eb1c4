package app.main.handlers;

import static app.main.handlers.MainScreen.awaitUrl;
import static app.main.handlers.MainScreen.command;
import static app.main.handlers.MainScreen.grant;
import static app.main.handlers.MainScreen.idle;
import static app.main.handlers.MainScreen.lastUrl;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.config.ImageUtils;

import com.google.firebase.database.FirebaseDatabase;

import com.gun0912.tedonactivityresult.ProxyActivity;
import com.gun0912.tedpermission.TedPermissionResult;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;
import sk.melroza.ocr.CarVINBasicActivity;
import sk.melroza.ocr.InputActivity;
import sk.melroza.paceocr.PreviewActivity;
import sk.melroza.ui.main.MainFragment;

/** reqCamera: the permission, then each type's screen or dialog, the picture and its upload to a server on this machine, and the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionResultConsumerTest {
    /**
     * These permissions are granted together after every reqCamera command. The denial case calls
     * PermissionResultConsumer directly instead.
     */
    static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in setUp and shut down in tearDown, so each test's queued responses and recorded
     * requests belong to that test alone.
     */
    private final MockWebServer server = new MockWebServer();
    private MainFragment fragment;
    private ShadowActivity activity;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; server.url later builds the upload URL from
        // whichever port was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        fragment = MainScreen.startMain(null);
        // The shadow of the hosting activity records activities started for a result and lets the
        // test feed results back to them.
        activity = shadowOf(fragment.requireActivity());
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** The page asks for a picture of this type; the user grants camera and storage. */
    static void request(MainFragment fragment, String type, String upload, String uploadUrl) {
        // Clears activities started earlier, so the next started activity read afterwards is one
        // this request opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // uploadUrl is URI-encoded because it carries its own ':' '/' and possibly '?' or '&',
        // which would otherwise break up this query. uploadAvailableCount=2 ends up in
        // maxSelectCount, as the chat test checks.
        command(fragment, "carpet://reqCamera?type=" + type + "&bEdit=false&bUpload=" + upload
                + "&uploadUrl=" + Uri.encode(uploadUrl) + "&resName=resImage&bOption=&uploadAvailableCount=2");
        grant(CAMERA_PERMISSIONS);
    }

    private void request(String type, String upload) {
        // Points uploads at this test's own server under /upload/img.
        request(fragment, type, upload, server.url("/upload/img").toString());
    }

    static void click(MainFragment fragment, String tag, int id) {
        ((DialogFragment) fragment.getParentFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id).performClick();
        idle();
    }

    /** The camera app saves its picture into the file it was given. */
    private void photoTaken(int result) throws IOException {
        // The capture intent must have been started for a result.
        ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // Its output must be a content URI from the app's provider rather than a plain file path.
        assertTrue(asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://sk.melroza.provider/"));
        // Writes bytes where the camera app would have saved the picture, so the upload has a file
        // with content. The chat test later checks that this file is deleted.
        Files.write(new File(fragment.cameraFilePath).toPath(), new byte[]{1, 2, 3});
        // No data intent is returned, just as a camera app that only writes to the output file
        // returns nothing.
        activity.receiveResult(asked.intent, result, null);
        idle();
    }

    @Test
    public void chatCameraPictureIsUploadedAndSentToThePage() throws Exception {
        // Queued before the request, so the fragment's first upload gets this JSON. The JSON then
        // reaches the page unchanged as resImage's third argument.
        server.enqueue(new MockResponse().setBody("{\"resource_url\":\"http://127.0.0.1/r/1.jpg\",\"length\":3}"));
        request("chat", "true");
        assertEquals(2, fragment.maxSelectCount);
        // Camera in the chat_img dialog dismisses it and starts the capture that photoTaken
        // consumes.
        click(fragment, "chat_img", R.id.btnCamera);
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("chat_img"));
        // The URL shown before the photo lets awaitUrl wait for a different one, because the
        // upload finishes off the main thread.
        String before = lastUrl(fragment);
        photoTaken(Activity.RESULT_OK);
        // takeRequest returns null if nothing arrives within five seconds, which fails the next
        // line.
        RecordedRequest upload = server.takeRequest(5, SECONDS);
        assertEquals("POST /upload/img", upload.getMethod() + " " + upload.getPath());
        String body = upload.getBody().readUtf8();
        // The multipart body must hold both a filetype field and an image part.
        assertTrue(body, body.contains("name=\"filetype\"") && body.contains("name=\"image\""));
        // resImage gets the type, an empty second value for a camera picture, and the server's
        // reply.
        assertEquals("javascript:resImage( 'chat',  '',  '{\"resource_url\":\"http://127.0.0.1/r/1.jpg\",\"length\":3}')",
                awaitUrl(fragment, before));
        assertFalse(new File(fragment.cameraFilePath).exists());
    }

    @Test
    public void anUploadCountThatIsNoWholeNumberLeavesNoneToPick() {
        // Written out by hand because request always sends a count of 2. This command also leaves
        // out uploadUrl and bOption.
        command(fragment, "carpet://reqCamera?type=chat&bEdit=false&bUpload=false&resName=resImage&uploadAvailableCount=2.5");
        grant(CAMERA_PERMISSIONS);
        // A count of 2.5 gives zero pictures to select, yet the chat_img dialog still appears.
        assertEquals(0, fragment.maxSelectCount);
        assertNotNull(fragment.getParentFragmentManager().findFragmentByTag("chat_img"));
    }

    @Test
    public void cancelDeniedAndFailedUploadTellThePage() throws Exception {
        request("chat", "false");
        // Cancel in the chat dialog sends bridge.cancel() and dismisses the dialog.
        click(fragment, "chat_img", R.id.lyCancel);
        assertEquals("javascript:bridge.cancel()", lastUrl(fragment));
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("chat_img"));
        // A result that lists the camera permission as denied makes the consumer toast the denied
        // list in brackets and send the page back with bridge.back().
        new PermissionResultConsumer(fragment).accept(new TedPermissionResult(Collections.singletonList("android.permission.CAMERA")));
        assertEquals("권한이 거부되었습니다.\n [android.permission.CAMERA]", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:bridge.back()", lastUrl(fragment));
        // profile goes straight to the camera; photoTaken follows with no dialog click.
        request("profile", "false");
        // Blanking the page first proves the cancelled photo, and not the earlier dialog cancel,
        // produced the next bridge.cancel().
        fragment.loadUrl("about:blank");
        photoTaken(Activity.RESULT_CANCELED);
        assertEquals("javascript:bridge.cancel()", lastUrl(fragment));
        // A 500 reply makes the failed upload end in bridge.cancel() as well. The test awaits it
        // because the upload runs off the main thread.
        server.enqueue(new MockResponse().setResponseCode(500));
        request("profile", "true");
        fragment.loadUrl("about:blank");
        photoTaken(Activity.RESULT_OK);
        assertEquals("javascript:bridge.cancel()", awaitUrl(fragment, "about:blank"));
    }

    @Test
    public void scansStartTheirScreensAndTheirResultGoesToThePage() throws Exception {
        // Type car opens PreviewActivity; cancelling it sends bridge.cancel().
        request("car", "false");
        ShadowActivity.IntentForResult car = activity.getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), car.intent.getComponent().getClassName());
        activity.receiveResult(car.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:bridge.cancel()", lastUrl(fragment));
        // A temporary config file whose path goes through FirebaseDatabase.CONFIG_FILE_PROPERTY
        // supplies vinPatterns. The VIN request copies them into ImageUtils.dynamicVinPrefixes.
        File config = File.createTempFile("config", ".json", app.getCacheDir());
        Files.write(config.toPath(), "{\"vinPatterns\":[\"KMH\",\"KNA\"]}".getBytes());
        System.setProperty(FirebaseDatabase.CONFIG_FILE_PROPERTY, config.getPath());
        request("VIN", "false");
        // The property is cleared right after the request. The static prefix list is emptied after
        // the check, or it would change isValidVin for every later test.
        System.clearProperty(FirebaseDatabase.CONFIG_FILE_PROPERTY);
        assertEquals(Arrays.asList("KMH", "KNA"), ImageUtils.dynamicVinPrefixes);
        ImageUtils.dynamicVinPrefixes.clear();
        ShadowActivity.IntentForResult vin = activity.getNextStartedActivityForResult();
        assertEquals(CarVINBasicActivity.class.getName(), vin.intent.getComponent().getClassName());
        // CarVINBasicActivity leaves its outcome in ReqCamera's static fileUri and carNum. Here
        // they are set directly, and OK is delivered without running the scan screen.
        ReqCamera.fileUri = File.createTempFile("scan", ".jpg", app.getCacheDir()).getPath();
        ReqCamera.carNum = "KMHXX41BP8U123456";
        activity.receiveResult(vin.intent, Activity.RESULT_OK, null);
        // Without upload, the VIN goes in the second argument and the third is an empty JSON
        // object.
        assertEquals("javascript:resImage( 'VIN',  'KMHXX41BP8U123456',  '{}')", lastUrl(fragment));
        server.enqueue(new MockResponse().setBody("{\"resource_url\":\"v\",\"length\":0}"));
        request("vin_popup", "true");
        // OCR in the vin_popup dialog starts the same scan screen. With bUpload=true, an OK posts
        // the scan's file, whose name appears in the body.
        click(fragment, "vin_popup", R.id.btnOCR);
        ShadowActivity.IntentForResult ocr = activity.getNextStartedActivityForResult();
        assertEquals(CarVINBasicActivity.class.getName(), ocr.intent.getComponent().getClassName());
        String before = lastUrl(fragment);
        activity.receiveResult(ocr.intent, Activity.RESULT_OK, null);
        assertTrue(server.takeRequest(5, SECONDS).getBody().readUtf8().contains(new File(ReqCamera.fileUri).getName()));
        assertEquals("javascript:resImage( 'vin_popup',  'KMHXX41BP8U123456',  '{\"resource_url\":\"v\",\"length\":0}')",
                awaitUrl(fragment, before));
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("vin_popup"));
        // Camera in the vin_popup dialog takes the photo path instead, which gives no VIN, empty
        // JSON and a dismissed dialog.
        request("vin_popup", "false");
        click(fragment, "vin_popup", R.id.btnCamera);
        photoTaken(Activity.RESULT_OK);
        assertEquals("javascript:resImage( 'vin_popup',  '',  '{}')", lastUrl(fragment));
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("vin_popup"));
    }

    @Test
    public void aVinTypedOnTheScanScreenGoesToThePageAloneEvenAfterAScan() throws Exception {
        // A file left from an earlier scan. With a typed VIN it must not be uploaded even though
        // bUpload is true, as the request count of zero shows.
        ReqCamera.fileUri = File.createTempFile("earlier", ".jpg", app.getCacheDir()).getPath();
        request("vin_popup", "true");
        click(fragment, "vin_popup", R.id.btnOCR);
        ShadowActivity.IntentForResult ocr = activity.getNextStartedActivityForResult();
        // The real scan screen and InputActivity are built from the captured intents. Their
        // results are then handed back through each shadow by hand, innermost first.
        CarVINBasicActivity scan = Robolectric.buildActivity(CarVINBasicActivity.class, ocr.intent).setup().get();
        scan.findViewById(R.id.btn_take_pic).performClick();
        Intent typing = shadowOf(scan).getNextStartedActivityForResult().intent;
        InputActivity input = Robolectric.buildActivity(InputActivity.class, typing).setup().get();
        View dialog = input.getSupportFragmentManager().findFragmentByTag("input_popup").requireView();
        ((EditText) dialog.findViewById(R.id.etNum)).setText("KMHD341CBJU123456");
        dialog.findViewById(R.id.lyOK).performClick();
        // InputActivity's result code goes to the scan screen, and the scan screen's own result
        // code then goes to the fragment.
        shadowOf(scan).receiveResult(typing, shadowOf(input).getResultCode(), null);
        activity.receiveResult(ocr.intent, shadowOf(scan).getResultCode(), null);
        idle();
        assertEquals("javascript:resImage( 'vin_popup',  'KMHD341CBJU123456',  '{}')", lastUrl(fragment));
        assertEquals(0, server.getRequestCount());
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("vin_popup"));
    }

    @Test
    public void vinDirectGalleryPicksAreUploadedAndSentToThePage() throws Exception {
        // A JSON array reply; both picks go in one request.
        server.enqueue(new MockResponse().setBody("[{\"resource_url\":\"a\",\"length\":1},{\"resource_url\":\"b\",\"length\":2}]"));
        request("vin_popup_direct", "true");
        // The vin_popup_direct type shows its dialog under the tag vin_direct_popup.
        click(fragment, "vin_direct_popup", R.id.btnGallery);
        // TedImagePicker asks for its permission, then picks through TedOnActivityResult's proxy screen
        grant("android.permission.READ_MEDIA_IMAGES");
        // The picker's proxy screen is started from the application, so it is read from the
        // application's shadow. It is built here so it starts the picker for a result.
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(proxy).getNextStartedActivityForResult();
        ArrayList<Uri> picked = new ArrayList<>();
        // Two temp files of two bytes each, returned as file URIs under EXTRA_SELECTED_URI_LIST.
        for (String name : new String[]{"pick_a", "pick_b"}) {
            File file = File.createTempFile(name, ".jpg", app.getCacheDir());
            Files.write(file.toPath(), new byte[]{4, 5});
            picked.add(Uri.fromFile(file));
        }
        String before = lastUrl(fragment);
        shadowOf(proxy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST", picked));
        RecordedRequest upload = server.takeRequest(5, SECONDS);
        // Splitting on the part name and subtracting one counts the image parts: two parts cut the
        // body into three pieces, so 3 − 1 = 2.
        assertEquals(2, upload.getBody().readUtf8().split("name=\"image\"").length - 1);
        assertEquals("javascript:resImage( 'vin_popup_direct',  '',  '[{\"resource_url\":\"a\",\"length\":1},{\"resource_url\":\"b\",\"length\":2}]')",
                awaitUrl(fragment, before));
        idle();
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("vin_direct_popup"));
        // The picked URIs remain in pendingUris. Unlike the camera file, the picked files are not
        // deleted.
        assertEquals(picked, fragment.pendingUris);
        assertTrue(Arrays.asList(picked.get(0).getPath(), picked.get(1).getPath()).stream().allMatch(p -> new File(p).exists()));
    }
}
