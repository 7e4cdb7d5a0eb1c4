/*
 * Reads the app's check data from a Firebase Realtime Database snapshot and hands it to the splash
 * view model. Under CheckAPI, the CheckNotice, CheckStatus and CheckUpdate nodes become three
 * DTOs, bundled into dtoCheckAPI. The update DTO is also stored in the static ImageUtils.state,
 * where FcmTokenCompleteListener reads aosVer. The top-level hashKey then decides between calling
 * checkVersion and setting loading to true.
 */
package app.splash.actions;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import i0.p.c.h;

import kotlin.text.StringsKt;

import app.config.ImageUtils;
import app.dto.DtoCheckApi;
import app.dto.DtoCheckNotice;
import app.dto.DtoCheckStatus;
import app.dto.DtoCheckUpdate;

import sk.melroza.ui.splash.SplashViewModel;

import timber.log.Timber;

public final class RemoteConfigListener implements ValueEventListener {
    public final SplashViewModel viewModel;

    public RemoteConfigListener(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read is only logged, and the view model is left unchanged. A null error
        // throws a NullPointerException after h.f.
        if (error != null) {
            Timber.e("runCheckApi onCancelled " + error);
            return;
        }
        h.f("p0");
        throw null;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot != null) {
            Timber.d("runCheckApi onDataChange");
            SplashViewModel splashViewModel = this.viewModel;
            ImageUtils instance = ImageUtils.instance;
            DataSnapshot checkNotice = snapshot.child("CheckAPI").child("CheckNotice");
            h.b(checkNotice, "p0.child(\"CheckAPI\").child(\"CheckNotice\")");
            DataSnapshot checkStatus = snapshot.child("CheckAPI").child("CheckStatus");
            h.b(checkStatus, "p0.child(\"CheckAPI\").child(\"CheckStatus\")");
            DataSnapshot checkUpdate = snapshot.child("CheckAPI").child("CheckUpdate");
            h.b(checkUpdate, "p0.child(\"CheckAPI\").child(\"CheckUpdate\")");

            DataSnapshot noticeEnabledNode = checkNotice.child("enabled");
            h.b(noticeEnabledNode, "checkNotice.child(\"enabled\")");
            // A missing node's getValue is null, which String.valueOf turns into "null", and
            // parseBoolean gives false for that. So an absent enabled flag reads as false, while
            // "TRUE" in any case reads as true. Absent body or title fields become the text
            // "null".
            boolean noticeEnabled = Boolean.parseBoolean(String.valueOf(noticeEnabledNode.getValue()));
            DataSnapshot noticeBodyNode = checkNotice.child("body");
            h.b(noticeBodyNode, "checkNotice.child(\"body\")");
            String noticeBody = String.valueOf(noticeBodyNode.getValue());
            DataSnapshot noticeTitleNode = checkNotice.child("title");
            h.b(noticeTitleNode, "checkNotice.child(\"title\")");
            String noticeTitle = String.valueOf(noticeTitleNode.getValue());
            DtoCheckNotice dtoCheckNotice = new DtoCheckNotice(noticeEnabled, noticeBody, noticeTitle);

            DataSnapshot statusEnabledNode = checkStatus.child("enabled");
            h.b(statusEnabledNode, "checkStatus.child(\"enabled\")");
            boolean statusEnabled = Boolean.parseBoolean(String.valueOf(statusEnabledNode.getValue()));
            DataSnapshot statusBodyNode = checkStatus.child("body");
            h.b(statusBodyNode, "checkStatus.child(\"body\")");
            String statusBody = String.valueOf(statusBodyNode.getValue());
            DataSnapshot statusTitleNode = checkStatus.child("title");
            h.b(statusTitleNode, "checkStatus.child(\"title\")");
            String statusTitle = String.valueOf(statusTitleNode.getValue());
            DtoCheckStatus dtoCheckStatus = new DtoCheckStatus(statusEnabled, statusBody, statusTitle);

            DataSnapshot aosVerNode = checkUpdate.child("aos_ver");
            h.b(aosVerNode, "checkUpdate.child(\"aos_ver\")");
            // Version fields are kept as text. A numeric node such as 2 becomes "2".
            String aosVer = String.valueOf(aosVerNode.getValue());
            DataSnapshot iosVerNode = checkUpdate.child("ios_ver");
            h.b(iosVerNode, "checkUpdate.child(\"ios_ver\")");
            String iosVer = String.valueOf(iosVerNode.getValue());
            DataSnapshot updateTitleNode = checkUpdate.child("title");
            h.b(updateTitleNode, "checkUpdate.child(\"title\")");
            String updateTitle = String.valueOf(updateTitleNode.getValue());
            DataSnapshot updateBodyNode = checkUpdate.child("body");
            h.b(updateBodyNode, "checkUpdate.child(\"body\")");
            String updateBody = String.valueOf(updateBodyNode.getValue());
            DataSnapshot immediateNode = checkUpdate.child("immediate");
            h.b(immediateNode, "checkUpdate.child(\"immediate\")");
            boolean immediate = Boolean.parseBoolean(String.valueOf(immediateNode.getValue()));
            DataSnapshot urlNode = checkUpdate.child("url");
            h.b(urlNode, "checkUpdate.child(\"url\")");
            String url = String.valueOf(urlNode.getValue());
            // The same DtoCheckUpdate object is put both in the static ImageUtils.state and in the
            // bundle below.
            DtoCheckUpdate dtoCheckUpdate = ImageUtils.state =
                    new DtoCheckUpdate(aosVer, iosVer, updateTitle, updateBody, immediate, url);

            splashViewModel.dtoCheckAPI = new DtoCheckApi(dtoCheckNotice, dtoCheckStatus, dtoCheckUpdate);
            DataSnapshot hashKeyNode = snapshot.child("hashKey");
            h.b(hashKeyNode, "p0.child(\"hashKey\")");
            // A missing hashKey node becomes "null", which is not empty, so it has to match one of
            // the two keys below.
            String hashKey = String.valueOf(hashKeyNode.getValue());
            if (splashViewModel == null) {
                throw null;
            } else if (hashKey.length() == 0
                    || StringsKt.equals(StringsKt.replace(hashKey, ":", "", false), splashViewModel.appKey, true)
                    || StringsKt.equals(hashKey, "D4:4F:2C:D9:7D:D9:AE:3B:67:8A:35:3B:0B:92:9E:F7:E4:BE:CF:55", true)) {
                // No hash key configured, or it matches a known one.
                splashViewModel.checkVersion();
            } else {
                // On a mismatch, checkVersion is not called and loading is set to TRUE.
                splashViewModel.loading.setValue(Boolean.TRUE);
            }
        } else {
            h.f("p0");
            throw null;
        }
    }
}
