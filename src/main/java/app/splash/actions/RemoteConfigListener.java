package app.splash.actions;

import b0.e.c.r.l;

import i0.p.c.h;

import app.config.ImageUtils;
import app.dto.DtoCheckApi;
import app.dto.DtoCheckNotice;
import app.dto.DtoCheckStatus;
import app.dto.DtoCheckUpdate;

import sk.melroza.ui.splash.SplashViewModel;

/**
 * Reads the CheckAPI tree and hashKey from the Realtime Database snapshot into the splash view
 * model.
 */
public final class RemoteConfigListener implements l {
    public final SplashViewModel viewModel;

    public RemoteConfigListener(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public void a(b0.e.c.r.b error) {
        if (error != null) {
            // A cancelled read is only logged, so the splash view model is not updated.
            q0.a.b.b("runCheckApi onCancelled " + error);
            return;
        }
        h.f("p0");
        throw null;
    }

    @Override
    public void b(b0.e.c.r.a snapshot) {
        if (snapshot != null) {
            q0.a.b.a("runCheckApi onDataChange");
            SplashViewModel splashViewModel = this.viewModel;
            ImageUtils instance = ImageUtils.instance;
            b0.e.c.r.a checkNotice = snapshot.a("CheckAPI").a("CheckNotice");
            h.b(checkNotice, "p0.child(\"CheckAPI\").child(\"CheckNotice\")");
            b0.e.c.r.a checkStatus = snapshot.a("CheckAPI").a("CheckStatus");
            h.b(checkStatus, "p0.child(\"CheckAPI\").child(\"CheckStatus\")");
            b0.e.c.r.a checkUpdate = snapshot.a("CheckAPI").a("CheckUpdate");
            h.b(checkUpdate, "p0.child(\"CheckAPI\").child(\"CheckUpdate\")");

            b0.e.c.r.a noticeEnabledNode = checkNotice.a("enabled");
            h.b(noticeEnabledNode, "checkNotice.child(\"enabled\")");
            // A missing node yields "null", so parseBoolean gives false and the text fields hold
            // the literal string "null".
            boolean noticeEnabled = Boolean.parseBoolean(String.valueOf(noticeEnabledNode.b()));
            b0.e.c.r.a noticeBodyNode = checkNotice.a("body");
            h.b(noticeBodyNode, "checkNotice.child(\"body\")");
            String noticeBody = String.valueOf(noticeBodyNode.b());
            b0.e.c.r.a noticeTitleNode = checkNotice.a("title");
            h.b(noticeTitleNode, "checkNotice.child(\"title\")");
            String noticeTitle = String.valueOf(noticeTitleNode.b());
            DtoCheckNotice dtoCheckNotice = new DtoCheckNotice(noticeEnabled, noticeBody, noticeTitle);

            b0.e.c.r.a statusEnabledNode = checkStatus.a("enabled");
            h.b(statusEnabledNode, "checkStatus.child(\"enabled\")");
            boolean statusEnabled = Boolean.parseBoolean(String.valueOf(statusEnabledNode.b()));
            b0.e.c.r.a statusBodyNode = checkStatus.a("body");
            h.b(statusBodyNode, "checkStatus.child(\"body\")");
            String statusBody = String.valueOf(statusBodyNode.b());
            b0.e.c.r.a statusTitleNode = checkStatus.a("title");
            h.b(statusTitleNode, "checkStatus.child(\"title\")");
            String statusTitle = String.valueOf(statusTitleNode.b());
            DtoCheckStatus dtoCheckStatus = new DtoCheckStatus(statusEnabled, statusBody, statusTitle);

            b0.e.c.r.a aosVerNode = checkUpdate.a("aos_ver");
            h.b(aosVerNode, "checkUpdate.child(\"aos_ver\")");
            String aosVer = String.valueOf(aosVerNode.b());
            b0.e.c.r.a iosVerNode = checkUpdate.a("ios_ver");
            h.b(iosVerNode, "checkUpdate.child(\"ios_ver\")");
            String iosVer = String.valueOf(iosVerNode.b());
            b0.e.c.r.a updateTitleNode = checkUpdate.a("title");
            h.b(updateTitleNode, "checkUpdate.child(\"title\")");
            String updateTitle = String.valueOf(updateTitleNode.b());
            b0.e.c.r.a updateBodyNode = checkUpdate.a("body");
            h.b(updateBodyNode, "checkUpdate.child(\"body\")");
            String updateBody = String.valueOf(updateBodyNode.b());
            b0.e.c.r.a immediateNode = checkUpdate.a("immediate");
            h.b(immediateNode, "checkUpdate.child(\"immediate\")");
            boolean immediate = Boolean.parseBoolean(String.valueOf(immediateNode.b()));
            b0.e.c.r.a urlNode = checkUpdate.a("url");
            h.b(urlNode, "checkUpdate.child(\"url\")");
            String url = String.valueOf(urlNode.b());
            // The update info is also stored globally so other screens can read aosVer later.
            DtoCheckUpdate dtoCheckUpdate = ImageUtils.state =
                    new DtoCheckUpdate(aosVer, iosVer, updateTitle, updateBody, immediate, url);

            splashViewModel.dtoCheckAPI = new DtoCheckApi(dtoCheckNotice, dtoCheckStatus, dtoCheckUpdate);
            b0.e.c.r.a hashKeyNode = snapshot.a("hashKey");
            h.b(hashKeyNode, "p0.child(\"hashKey\")");
            String hashKey = String.valueOf(hashKeyNode.b());
            if (splashViewModel == null) {
                throw null;
            } else if (hashKey.length() == 0
                    || f0.a.t.a.q(f0.a.t.a.J(hashKey, ":", "", false, 4), splashViewModel.apiVersion, true)
                    || f0.a.t.a.q(hashKey, "D4:4F:2C:D9:7D:D9:AE:3B:67:8A:35:3B:0B:92:9E:F7:E4:BE:CF:55", true)) {
                // No hash key configured, or it matches a known one.
                splashViewModel.checkVersion();
            } else {
                // A key that does not match leaves loading on, and the version check never runs.
                splashViewModel.loading.f(Boolean.TRUE);
            }
        } else {
            h.f("p0");
            throw null;
        }
    }
}
