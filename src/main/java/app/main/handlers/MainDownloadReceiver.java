/*
 * Finishes a file download started from MainFragment. On the broadcast whose id matches the shared
 * holder, it unregisters the fragment's stored receiver. If the activity is alive, it then shows a
 * toast with the file name and a completion line. When hasKakaoTalk is set, it builds
 * directory/fileName and either sends that path to KakaoTalk with a SEND intent or opens
 * KakaoTalk's market page. The id and file name are read from mutable holders when the broadcast
 * arrives.
 */
package app.main.handlers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import i0.p.c.h;
import kotlin.jvm.internal.Ref;

import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

public final class MainDownloadReceiver extends BroadcastReceiver {
    public final Ref.LongRef downloadId;
    /**
     * The name is read as a String when the broadcast arrives, so the name shown and shared is the
     * holder's value at that time.
     */
    public final Ref.ObjectRef fileName;
    public final MainFragment fragment;
    /**
     * This flag is fixed at construction; when it is false, the receiver only shows the toast.
     */
    public final boolean hasKakaoTalk;
    /**
     * The directory is joined to the file name with a slash; for example, dir and a.jpg give
     * dir/a.jpg.
     */
    public final String directory;

    public MainDownloadReceiver(MainFragment mainFragment, Ref.LongRef downloadId, Ref.ObjectRef fileName, boolean hasKakaoTalk, String directory) {
        this.fragment = mainFragment;
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.hasKakaoTalk = hasKakaoTalk;
        this.directory = directory;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            h.f("context");
            throw null;
        } else if (intent == null) {
            h.f("intent");
            throw null;
        } else if (intent.getLongExtra("extra_download_id", -1) == this.downloadId.element) {
            // A detached fragment gives null here, and the broadcast is then ignored without
            // unregistering anything.
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                MainFragment mainFragment = this.fragment;
                BroadcastReceiver broadcastReceiver = mainFragment.downloadReceiver;
                if (broadcastReceiver != null) {
                    // The receiver is unregistered through the activity before any UI work, even
                    // when the activity turns out to be destroyed.
                    activity.unregisterReceiver(broadcastReceiver);
                    h.b(activity, "it");
                    if (!activity.isDestroyed()) {
                        MainFragment mainFragment2 = this.fragment;
                        StringBuilder sb = new StringBuilder();
                        // A null name in the holder is appended as the text null.
                        sb.append((String) this.fileName.element);
                        sb.append("\n다운로드 완료");
                        FragmentActivity fragmentActivity = mainFragment2.requireActivity();
                        h.b(fragmentActivity, "requireActivity()");
                        Toast makeText = Toast.makeText(fragmentActivity, sb.toString(), Toast.LENGTH_SHORT);
                        makeText.show();
                        h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
                        Timber.d("saveFile: 다운로드 완료");
                        if (this.hasKakaoTalk) {
                            Timber.d("saveFile: 카톡 이미지 공유");
                            Fragment mainFragment3 = this.fragment;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(this.directory);
                            sb2.append("/");
                            sb2.append((String) this.fileName.element);
                            String filePath = sb2.toString();
                            if (mainFragment3 == null) {
                                throw null;
                            }
                            if (filePath == null) {
                                h.f("filePath");
                                throw null;
                            }
                            // Share the file with KakaoTalk if it is installed, otherwise open its store page
                            boolean installed = false;
                            // If the package is absent, getPackageInfo throws
                            // NameNotFoundException and installed stays false. If the context or
                            // package manager is null, the lookup is skipped and installed still
                            // becomes true.
                            try {
                                Context fragmentContext = mainFragment3.getContext();
                                if (fragmentContext != null) {
                                    PackageManager packageManager = fragmentContext.getPackageManager();
                                    if (packageManager != null) {
                                        packageManager.getPackageInfo("com.kakao.talk", 0);
                                    }
                                }
                                installed = true;
                            } catch (PackageManager.NameNotFoundException e) {}
                            Intent shareIntent;
                            if (installed) {
                                shareIntent = new Intent("android.intent.action.SEND");
                                shareIntent.setType("image/* video/*");
                                // The stream extra is the path string parsed into a Uri, and
                                // setPackage limits the target to KakaoTalk.
                                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(filePath));
                                shareIntent.setPackage("com.kakao.talk");
                            } else {
                                Uri uri = Uri.parse("market://details?id=com.kakao.talk");
                                shareIntent = new Intent("android.intent.action.VIEW", uri);
                            }
                            // Any failure to start the activity is logged and the method returns
                            // normally; one example is no app handling the market link.
                            try {
                                mainFragment3.startActivity(shareIntent);
                            } catch (Exception e) {
                                Timber.e(e.toString());
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A null stored receiver ends in a thrown exception.
                h.g("mDownloadReceiver");
                throw null;
            }
        }
    }
}
