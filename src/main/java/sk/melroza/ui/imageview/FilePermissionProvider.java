/*
 * Supplies one reusable function object that, when invoked, builds a permission request for
 * external storage read and write with a rationale title and message. It returns the result of
 * starting that request.
 */
package sk.melroza.ui.imageview;

import com.gun0912.tedpermission.rx2.TedPermission;
import com.gun0912.tedpermission.TedPermissionResult;
import io.reactivex.Single;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import sk.melroza.App;

/**
 * 권한 획득하기
 */
public final class FilePermissionProvider extends Lambda implements Function0 {
    public static final FilePermissionProvider INSTANCE = new FilePermissionProvider();

    @Override
    public final Object invoke() {
        App app = App.NO_APP;
        String title = "권한 요청";
        String message = "저장소 쓰기 권한을 요청합니다.";
        TedPermission.Builder request = TedPermission.create();
        request.setRationaleTitle(title);
        request.setRationaleMessage(message);
        request.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        // The returned value is what the lazy filePermission property of SlideZoomActivity holds,
        // and that property's getter is declared there as returning an Rx Single.
        return request.request();
    }

    public FilePermissionProvider() {
        super(0);
    }
}
