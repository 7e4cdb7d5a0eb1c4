package app.main.handlers;

import a0.n.d.d0_2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import sk.melroza.network.request.ReqCamera;
import sk.melroza.ocr.CarVINBasicActivity;
import sk.melroza.paceocr.PreviewActivity;
import sk.melroza.ui.dialog.ChatImageDialog;
import sk.melroza.ui.main.MainFragment;

import unnamed.MainFragmentClickListener;

/**
 * Handles the result of a runtime permission request. When granted, it branches on the request
 * type in ReqCamera; when denied, it shows a toast and tells the page to go back.
 */
public final class PermissionResultConsumer<T> implements f0.a.q.b {
    public final MainFragment fragment;

    public PermissionResultConsumer(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void e(Object o) {
        b0.f.b.k result = (b0.f.b.k) o;
        i0.p.c.h.b(result, "tedPermissionResult");
        // The denied path below runs only when this flag is false. A granted result with ReqCamera
        // not initialised does nothing.
        if (result.a) {
            q0.a.b.a("runOcrLib isGranted");
            if (ReqCamera.INSTANCE.isInit()) {
                MainFragment mainFragment;
                Intent intent;
                int requestCode;
                q0.a.b.a("runOcrLib");
                // Type names are compared ignoring case, so "CAR" and "car" take the same branch.
                // Only "car" and "vin" reach the shared startActivityForResult call at the end;
                // every other branch returns first.
                if (f0.a.t.a.q(ReqCamera.INSTANCE.getType(), "car", true)) {
                    q0.a.b.a("runOcrLib car");
                    mainFragment = this.fragment;
                    requestCode = 10001;
                    i0.e[] pairs = new i0.e[0];
                    a0.n.d.i activity = mainFragment.k0();
                    i0.p.c.h.b(activity, "requireActivity()");
                    intent = n0.b.a.c.a.a(activity, PreviewActivity.class, pairs);
                } else if (f0.a.t.a.q(ReqCamera.INSTANCE.getType(), "vin", true)) {
                    q0.a.b.a("runOcrLib vin");
                    // VIN patterns are loaded before the VIN activity starts.
                    MainFragment.loadVinPatternsBridge(this.fragment);
                    mainFragment = this.fragment;
                    // The caller's onActivityResult tells the two screens apart by this code,
                    // 10020, versus 10001 for the car preview.
                    requestCode = 10020;
                    i0.e[] pairs = new i0.e[0];
                    a0.n.d.i activity = mainFragment.k0();
                    i0.p.c.h.b(activity, "requireActivity()");
                    intent = n0.b.a.c.a.a(activity, CarVINBasicActivity.class, pairs);
                } else if (f0.a.t.a.q(ReqCamera.INSTANCE.getType(), "profile", true)) {
                    q0.a.b.a(b0.b.a.a.a.h("profile: ").append(this.fragment.cameraFilePath).toString());
                    MainFragment.launchCamera(this.fragment, 10004);
                    return;
                } else if (f0.a.t.a.q(ReqCamera.INSTANCE.getType(), "chat", true)) {
                    q0.a.b.a(b0.b.a.a.a.h("chat: ").append(this.fragment.cameraFilePath).toString());
                    MainFragment chatFragment = this.fragment;
                    // If the fragment has no manager, no dialog is shown and nothing else happens.
                    d0_2 manager = chatFragment.w;
                    if (manager != null) {
                        a0.n.d.a transaction = new a0.n.d.a(manager);
                        i0.p.c.h.b(transaction, "it.beginTransaction()");
                        // Any earlier "chat_img" dialog is removed in the same transaction, so at
                        // most one is tagged at a time.
                        Fragment previous = manager.J("chat_img");
                        if (previous != null) {
                            transaction.n(previous);
                        }
                        transaction.c(null);
                        MainFragmentClickListener cameraClickListener = new MainFragmentClickListener(2, chatFragment);
                        MainFragmentClickListener albumClickListener = new MainFragmentClickListener(3, chatFragment);
                        MainFragmentClickListener cancelClickListener = new MainFragmentClickListener(4, chatFragment);
                        // The listeners are static fields and are set before the dialog is
                        // created, so each new dialog uses this fragment's handlers.
                        ChatImageDialog.clicked = false;
                        ChatImageDialog.cameraClickListener = cameraClickListener;
                        ChatImageDialog.albumClickListener = albumClickListener;
                        ChatImageDialog.cancelClickListener = cancelClickListener;
                        ChatImageDialog dialog = new ChatImageDialog();
                        // The dialog is made non-cancelable, so the user must press one of the
                        // three buttons to close it.
                        dialog.B0(false);
                        dialog.E0(transaction, "chat_img");
                        chatFragment.chatImageDialog = dialog;
                    }
                    return;
                } else if (f0.a.t.a.q(ReqCamera.INSTANCE.getType(), "vin_popup", true)) {
                    q0.a.b.a("vin_popup");
                    MainFragment.showVinPopup(this.fragment);
                    return;
                } else if (!f0.a.t.a.q(ReqCamera.INSTANCE.getType(), "vin_popup_direct", true)) {
                    return;
                } else {
                    q0.a.b.a("vin_popup_direct");
                    MainFragment.showVinDirectPopup(this.fragment);
                    return;
                }
                mainFragment.v0(intent, requestCode);
                return;
            }
            return;
        }
        b0.b.a.a.a.r(this.fragment, "requireActivity()",
                b0.b.a.a.a.h("권한이 거부되었습니다.\n ").append(result.b).toString(), 0,
                "Toast\n        .makeText(…         show()\n        }");
        // The page is sent back only after a denied permission, never after a grant.
        this.fragment.loadUrl("javascript:bridge.back()");
    }
}
