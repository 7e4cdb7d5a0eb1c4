/*
 * Acts on the result of a permission request made for MainFragment. When the permission is granted
 * and ReqCamera is initialized, ReqCamera's type, compared ignoring case, picks the next step.
 * That step is one of: start the car preview or VIN OCR activity for a result, launch the camera,
 * show the chat image dialog, or show a VIN popup. A denial shows the denied permissions in a
 * toast and runs bridge.back() in the page. A grant with ReqCamera not initialized, or an unknown
 * type, does nothing.
 */
package app.main.handlers;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gun0912.tedpermission.TedPermissionResult;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import sk.melroza.network.request.ReqCamera;
import sk.melroza.ocr.CarVINBasicActivity;
import sk.melroza.paceocr.PreviewActivity;
import sk.melroza.ui.dialog.ChatImageDialog;
import sk.melroza.ui.main.MainFragment;

import unnamed.MainFragmentClickListener;

import timber.log.Timber;

public final class PermissionResultConsumer implements io.reactivex.functions.Consumer<TedPermissionResult> {
    public final MainFragment fragment;

    public PermissionResultConsumer(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void accept(TedPermissionResult o) {
        TedPermissionResult result = o;
        i0.p.c.h.b(result, "tedPermissionResult");
        if (result.isGranted()) {
            Timber.d("runOcrLib isGranted");
            // If ReqCamera is not initialized, control falls to the return below it, so a granted
            // permission triggers no action.
            if (ReqCamera.INSTANCE.isInit()) {
                // These three locals are set only by the car and vin branches, which are the only
                // branches that reach startActivityForResult. Every other branch returns first.
                MainFragment mainFragment;
                Intent intent;
                int requestCode;
                Timber.d("runOcrLib");
                if ("car".equalsIgnoreCase(ReqCamera.INSTANCE.getType())) {
                    Timber.d("runOcrLib car");
                    mainFragment = this.fragment;
                    // The car case starts PreviewActivity with request code 10001 and no extras.
                    requestCode = 10001;
                    Pair[] pairs = new Pair[0];
                    FragmentActivity activity = mainFragment.requireActivity();
                    i0.p.c.h.b(activity, "requireActivity()");
                    intent = AnkoInternals.createIntent(activity, PreviewActivity.class, pairs);
                } else if ("vin".equalsIgnoreCase(ReqCamera.INSTANCE.getType())) {
                    Timber.d("runOcrLib vin");
                    // The VIN patterns are loaded before the intent for CarVINBasicActivity is
                    // built, which then runs with request code 10020.
                    MainFragment.loadVinPatternsBridge(this.fragment);
                    mainFragment = this.fragment;
                    requestCode = 10020;
                    Pair[] pairs = new Pair[0];
                    FragmentActivity activity = mainFragment.requireActivity();
                    i0.p.c.h.b(activity, "requireActivity()");
                    intent = AnkoInternals.createIntent(activity, CarVINBasicActivity.class, pairs);
                } else if ("profile".equalsIgnoreCase(ReqCamera.INSTANCE.getType())) {
                    Timber.d("profile: " + this.fragment.cameraFilePath);
                    // The profile case hands off to launchCamera with request code 10004 instead
                    // of building an intent here.
                    MainFragment.launchCamera(this.fragment, 10004);
                    return;
                } else if ("chat".equalsIgnoreCase(ReqCamera.INSTANCE.getType())) {
                    Timber.d("chat: " + this.fragment.cameraFilePath);
                    MainFragment chatFragment = this.fragment;
                    FragmentManager manager = chatFragment.getFragmentManager();
                    // Without a fragment manager, no dialog is shown and the method simply
                    // returns.
                    if (manager != null) {
                        FragmentTransaction transaction = manager.beginTransaction();
                        i0.p.c.h.b(transaction, "it.beginTransaction()");
                        // Any fragment already tagged "chat_img" is removed in the same
                        // transaction, so only one dialog with that tag stays attached.
                        Fragment previous = manager.findFragmentByTag("chat_img");
                        if (previous != null) {
                            transaction.remove(previous);
                        }
                        // Putting the transaction on the back stack lets a back press reverse it.
                        transaction.addToBackStack(null);
                        MainFragmentClickListener cameraClickListener = new MainFragmentClickListener(2, chatFragment);
                        MainFragmentClickListener albumClickListener = new MainFragmentClickListener(3, chatFragment);
                        MainFragmentClickListener cancelClickListener = new MainFragmentClickListener(4, chatFragment);
                        // ChatImageDialog takes its click handlers from static fields, so they are
                        // set before the dialog is created. They are listeners built with codes 2,
                        // 3 and 4 for camera, album and cancel.
                        ChatImageDialog.hidden = false;
                        ChatImageDialog.camClickEvent = cameraClickListener;
                        ChatImageDialog.galClickEvent = albumClickListener;
                        ChatImageDialog.canClickEvent = cancelClickListener;
                        ChatImageDialog dialog = new ChatImageDialog();
                        // Because the dialog is not cancelable, back or an outside touch does not
                        // dismiss it, and one of its buttons must be chosen.
                        dialog.setCancelable(false);
                        dialog.show(transaction, "chat_img");
                        // The fragment keeps a reference to the shown dialog.
                        chatFragment.chatImageDialog = dialog;
                    }
                    return;
                } else if ("vin_popup".equalsIgnoreCase(ReqCamera.INSTANCE.getType())) {
                    Timber.d("vin_popup");
                    MainFragment.showVinPopup(this.fragment);
                    return;
                } else if (!"vin_popup_direct".equalsIgnoreCase(ReqCamera.INSTANCE.getType())) {
                    return;
                } else {
                    Timber.d("vin_popup_direct");
                    MainFragment.showVinDirectPopup(this.fragment);
                    return;
                }
                mainFragment.startActivityForResult(intent, requestCode);
                return;
            }
            return;
        }
        // The toast lists the denied permissions, for example "[android.permission.CAMERA]". After
        // it, the page is told to go back through bridge.back().
        Toast.makeText(this.fragment.requireActivity(), "권한이 거부되었습니다.\n " + result.getDeniedPermissions(),
                Toast.LENGTH_SHORT).show();
        this.fragment.loadUrl("javascript:bridge.back()");
    }
}
