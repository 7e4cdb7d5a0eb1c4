/*
 * Exercises the URLs the main screen's WebView client handles: the start page and network info,
 * outside links and image viewers, file downloads and sharing, layer and chat state, badge counts,
 * and page errors. Each test starts the main screen with melroza.startUrl set to a local address
 * and clears the activities started during start-up. It then feeds URLs through MainScreen.command
 * and checks the started intents, toasts, loaded JavaScript or fragment fields. The download tests
 * need the storage permissions granted through MainScreen.grant, and a completion broadcast sent
 * through complete, before any result appears.
 */
package app.main.handlers;

import static app.main.handlers.MainScreen.command;
import static app.main.handlers.MainScreen.grant;
import static app.main.handlers.MainScreen.idle;
import static app.main.handlers.MainScreen.lastUrl;
import static app.main.handlers.MainScreen.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import app.config.AppConfig;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.ui.imageview.EstimateActivity;
import sk.melroza.ui.imageview.PinchZoomActivity;
import sk.melroza.ui.imageview.SlideZoomActivity;
import sk.melroza.ui.main.MainFragment;

/** The carpet:// commands that end on the main screen, fed to the WebView client as the page sends them. */
@RunWith(RobolectricTestRunner.class)
public class CarpetWebViewClientTest {
    /**
     * Robolectric's application; its shadow records the started activities and broadcasts the
     * tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainFragment fragment;

    @Before
    public void setUp() {
        // Set before startMain so the fragment loads this address as its first page.
        System.setProperty("melroza.startUrl", "http://127.0.0.1:8080/main");
        fragment = MainScreen.startMain(null);
        // Drops whatever start-up launched, so started returns only activities opened by the
        // commands under test.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        System.clearProperty("melroza.startUrl");
    }

    /**
     * Takes the next recorded activity intent off the queue, so each call returns the next launch,
     * and null once none is left.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startPageComesFromTheSettingAndNetworkInfoGoesToThePage() {
        assertEquals("http://127.0.0.1:8080/main", lastUrl(fragment));
        assertTrue(command(fragment, "carpet://reqNetworkInfo"));
        // The page gets a JSON string with MAC and IPADDR keys; their values depend on the host,
        // so any content is accepted.
        assertTrue(lastUrl(fragment), lastUrl(fragment).matches("javascript:bridge\\.resNetworkInfo\\('\\{\"MAC\":\".*\",\"IPADDR\":\".*\"}'\\)"));
    }

    @Test
    public void linksAndViewersOpenTheirScreens() {
        // tel: opens the dialer with the same URI and mailto: opens a send-to intent. outLink
        // decodes its url parameter and opens it, while viewImage and reqQtImages open in-app
        // viewers with the decoded value as an extra.
        command(fragment, "tel:0101234");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL + " tel:0101234", dial.getAction() + " " + dial.getDataString());
        command(fragment, "mailto:a@b.c");
        assertEquals(Intent.ACTION_SENDTO, started().getAction());
        command(fragment, "carpet://outLink?url=https%3A%2F%2Fexample.org%2Fx");
        assertEquals("https://example.org/x", started().getDataString());
        command(fragment, "carpet://viewImage?url=http%3A%2F%2F127.0.0.1%2Fa.jpg");
        Intent zoom = started();
        assertEquals(PinchZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.jpg", zoom.getStringExtra("imgUrl"));
        command(fragment, "carpet://reqQtImages?p=%7B%7D");
        Intent estimate = started();
        assertEquals(EstimateActivity.class.getName(), estimate.getComponent().getClassName());
        assertEquals("{}", estimate.getStringExtra("data"));
        // An intent: URL is opened with its intent: prefix removed.
        command(fragment, "intent:kakaolink://send?a=1");
        assertEquals("kakaolink://send?a=1", started().getDataString());
    }

    @Test
    public void imageListOpensTheSlideViewerWithThePageList() {
        assertTrue(command(fragment, "carpet://imageList?url=http%3A%2F%2F127.0.0.1%2Fb.jpg"));
        // imageList first asks the page for its image list through evaluateJavascript, and nothing
        // opens until the callback runs.
        assertEquals("javascript:bridge.reqImageList()", shadowOf(webView(fragment)).getLastEvaluatedJavascript());
        // Calling the recorded callback plays back the page's answer; its JSON array becomes the
        // viewer's imgUrl extra and the decoded url parameter becomes its choice.
        shadowOf(webView(fragment)).getLastEvaluatedJavascriptCallback().onReceiveValue("[\"a.jpg\",\"b.jpg\"]");
        Intent slide = started();
        assertEquals(SlideZoomActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("[\"a.jpg\",\"b.jpg\"]", slide.getStringExtra("imgUrl"));
        assertEquals("http://127.0.0.1/b.jpg", slide.getStringExtra("choice"));
    }

    @Test
    public void onlyTrustedSitesLoad() {
        WebViewClient client = shadowOf(webView(fragment)).getWebViewClient();
        // A host outside the allowed ones returns true, so the WebView does not load it, and a
        // toast names the URL; the app-service page and a market: link return false and load
        // normally.
        assertTrue(client.shouldOverrideUrlLoading(webView(fragment), "https://evil.example/x"));
        assertEquals("https://evil.example/x 은 신뢰할 수 없는 사이트입니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(client.shouldOverrideUrlLoading(webView(fragment), "https://www.app-service.example/page"));
        assertFalse(client.shouldOverrideUrlLoading(webView(fragment), "market://details?id=x"));
    }

    @Test
    public void saveFileDownloadsIntoCarpetAndToastsWhenDone() {
        // The download waits for storage permission: nothing is queued until grant, after which
        // exactly one request exists.
        command(fragment, "carpet://saveFile?downUrl=http%3A%2F%2F127.0.0.1%2Fimg%2Fa.jpg");
        grant("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The id of the queued download is read from the receiver the fragment registered.
        long id = downloadId();
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals("http://127.0.0.1/img/a.jpg", shadowOf(request).getUri().toString());
        // The file keeps the last path segment of the URL as its name and is saved in a CARPET
        // folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/CARPET/a.jpg"));
        // A completion broadcast for another id is ignored, so no toast appears; only the matching
        // id raises the done toast, and a plain save opens nothing afterwards.
        complete(id + 1);
        assertNull(ShadowToast.getLatestToast());
        complete(id);
        assertEquals("a.jpg\n다운로드 완료", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void shareImgWithKaKaoSharesTheFileOrOpensTheStore() {
        command(fragment, "carpet://shareImgWithKaKao?downUrl=http%3A%2F%2F127.0.0.1%2Fb.png");
        grant("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // Without the com.kakao.talk package installed, the finished download leads to that
        // package's store page instead of a share.
        complete(downloadId());
        assertEquals("market://details?id=com.kakao.talk", started().getDataString());
        PackageInfo kakao = new PackageInfo();
        kakao.packageName = "com.kakao.talk";
        // Once the package is installed, the same command sends an ACTION_SEND intent aimed at it,
        // with its stream pointing at the downloaded file under CARPET.
        shadowOf(app.getPackageManager()).installPackage(kakao);
        command(fragment, "carpet://shareImgWithKaKao?downUrl=http%3A%2F%2F127.0.0.1%2Fb.png");
        // The permissions were already granted for the first request, so grant is called with
        // none; it only lets a pending permission screen report and runs the looper.
        grant();
        complete(downloadId());
        Intent share = started();
        assertEquals(Intent.ACTION_SEND + " com.kakao.talk", share.getAction() + " " + share.getPackage());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/CARPET/b.png"));
    }

    /**
     * Read after each new request, so complete targets the id of that request's download.
     */
    private long downloadId() {
        return ((MainDownloadReceiver) fragment.downloadReceiver).downloadId.element;
    }

    /**
     * Sends the system's download-complete broadcast for the given id and runs the main looper, so
     * the receiver's work is done before the test checks results.
     */
    private void complete(long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    @Test
    public void layerChatIndexAndLoadingCommands() {
        command(fragment, "carpet://putLayerID?id=layer1");
        // putLayerID stores the id on the fragment, where the back handling reads it.
        assertEquals("layer1", fragment.layerId);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted under id 7 lets the test check that saving chat index 7 also
        // removes the notification with that id.
        notifications.notify(7, new Notification());
        command(fragment, "carpet://saveChatIndex?idx=7");
        assertEquals(7, AppConfig.noIndex);
        assertNull(shadowOf(notifications).getNotification(7));
        // A non-numeric idx is ignored, and the stored index stays 7.
        command(fragment, "carpet://saveChatIndex?idx=seven");
        assertEquals(7, AppConfig.noIndex);
        // The loading indicator is still visible from start-up until hideLoading hides it.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.pbLoading).getVisibility());
        command(fragment, "carpet://hideLoading");
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.pbLoading).getVisibility());
        assertTrue(command(fragment, "carpet://hideKeyboard"));
    }

    @Test
    public void setBadgeShowsTheCountCappedAt999() {
        // Registers a home launcher and a receiver for the badge-count broadcast in the same
        // package, so the badge code has a target to send to.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "fr.neamar.kiss";
        launcher.activityInfo.name = "fr.neamar.kiss.MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = launcher.activityInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), receiver);
        // The counts 5, 1500, 0 and many are sent in that order; the expected result shows 1500
        // capped at 999 and many producing no broadcast.
        for (String count : new String[]{"5", "1500", "0", "many"}) {
            command(fragment, "carpet://setBadge?count=" + count);
        }
        StringBuilder counts = new StringBuilder();
        // Only broadcasts that carry badge_count are collected, each value followed by a space.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.hasExtra("badge_count")) {
                counts.append(sent.getIntExtra("badge_count", -1)).append(' ');
            }
        }
        assertEquals("5 999 0 ", counts.toString());
    }

    @Test
    public void pageErrorsShowTheErrorViewWithRetryAndClose() {
        View error = fragment.requireView().findViewById(R.id.lyError);
        WebViewClient client = shadowOf(webView(fragment)).getWebViewClient();
        // A 404 response leaves the error view hidden, while a 500 response shows it.
        client.onReceivedHttpError(webView(fragment), null, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedHttpError(webView(fragment), null, new WebResourceResponse("text/html", "utf-8", 500, "Server Error", null, null));
        assertEquals(View.VISIBLE, error.getVisibility());
        // Retry reloads the WebView once and hides the error view again.
        fragment.requireView().findViewById(R.id.btnRetry).performClick();
        assertEquals(1, shadowOf(webView(fragment)).getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        // With no active network, a failed request also shows the error view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // WebResourceRequest is an interface, so a dynamic proxy serves as the request: each
        // boolean method answers false and every other method answers null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        client.onReceivedError(webView(fragment), request, null);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Close finishes the activity.
        fragment.requireView().findViewById(R.id.btnClose).performClick();
        assertTrue(fragment.requireActivity().isFinishing());
    }
}
