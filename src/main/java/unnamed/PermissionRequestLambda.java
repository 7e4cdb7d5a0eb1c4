package unnamed;

import b0.e.a.c.r.c0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sk.melroza.ui.main.MainFragment;

/**
 * Both requests share the title string and differ in the message and the permissions asked for.
 */
public final class PermissionRequestLambda extends Lambda implements Function0<f0.a.j<b0.f.b.k>> {
    public final int $id;
    public final Object $receiver;

    public PermissionRequestLambda(int i, Object obj) {
        super(0);
        this.$id = i;
        this.$receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final f0.a.j<b0.f.b.k> invoke() {
        int i = this.$id;
        if (i == 0) {
            b0.i.b.a.d storageRequest = c0_2.e0(((MainFragment) this.$receiver).j());
            storageRequest.c = ((MainFragment) this.$receiver).v(sk.melroza.R.string.permission_request);
            storageRequest.d = ((MainFragment) this.$receiver).v(sk.melroza.R.string.storage_permission_request);
            // Storage access needs both write and read permissions, requested together.
            storageRequest.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            return storageRequest.b();
        } else if (i == 1) {
            b0.i.b.a.d cameraRequest = c0_2.e0(((MainFragment) this.$receiver).j());
            cameraRequest.c = ((MainFragment) this.$receiver).v(sk.melroza.R.string.permission_request);
            cameraRequest.d = ((MainFragment) this.$receiver).v(sk.melroza.R.string.cam_permission_request);
            // Camera capture also asks for storage permissions, since the photo is saved as a
            // file.
            cameraRequest.b = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            return cameraRequest.b();
        } else {
            throw null;
        }
    }
}
