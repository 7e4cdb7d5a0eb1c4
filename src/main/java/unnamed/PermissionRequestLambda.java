/*
 * Zero-argument factory that builds a TedPermission request and returns it as an RxJava Single of
 * the result. The rationale title and message are read from the MainFragment in $receiver. Id 0
 * asks for external-storage write and read. Id 1 asks for the camera plus the same two storage
 * permissions.
 */
package unnamed;

import com.gun0912.tedpermission.TedPermissionResult;
import com.gun0912.tedpermission.rx2.TedPermission;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sk.melroza.ui.main.MainFragment;

public final class PermissionRequestLambda extends Lambda<Single<TedPermissionResult>> implements Function0<Single<TedPermissionResult>> {
    public final int $id;
    public final Object $receiver;

    /**
     * $receiver must be a MainFragment. Its getString needs the fragment attached to a context, so
     * invoke should only run while it is attached.
     */
    public PermissionRequestLambda(int i, Object obj) {
        super(0);
        this.$id = i;
        this.$receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Single<TedPermissionResult> invoke() {
        int i = this.$id;
        if (i == 0) {
            TedPermission.Builder storageRequest = TedPermission.create();
            storageRequest.setRationaleTitle(((MainFragment) this.$receiver).getString(sk.melroza.R.string.permission_request));
            storageRequest.setRationaleMessage(((MainFragment) this.$receiver).getString(sk.melroza.R.string.storage_permission_request));
            // These are the standard Android permission names. Any that were denied show up in the
            // emitted TedPermissionResult.
            storageRequest.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            return storageRequest.request();
        } else if (i == 1) {
            TedPermission.Builder cameraRequest = TedPermission.create();
            cameraRequest.setRationaleTitle(((MainFragment) this.$receiver).getString(sk.melroza.R.string.permission_request));
            cameraRequest.setRationaleMessage(((MainFragment) this.$receiver).getString(sk.melroza.R.string.cam_permission_request));
            cameraRequest.setPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            return cameraRequest.request();
        } else {
            // Any id other than 0 or 1 throws here.
            throw null;
        }
    }
}
