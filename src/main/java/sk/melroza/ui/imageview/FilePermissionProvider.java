package sk.melroza.ui.imageview;

import b0.e.a.c.r.c0_2;
import b0.f.b.k;
import b0.i.b.a.d;

import f0.a.j;

import i0.p.b.a;
import i0.p.c.i;

import sk.melroza.App;

/**
 * 권한 획득하기
 */
public final class FilePermissionProvider extends i implements a<j<k>> {
    /**
     * Stateless singleton; SlideZoomActivity passes it as the lazy initializer.
     */
    public static final FilePermissionProvider INSTANCE = new FilePermissionProvider();

    @Override
    public final Object invoke() {
        App app = App.NO_APP;
        String title = "권한 요청";
        String message = "저장소 쓰기 권한을 요청합니다.";
        // Requests read and write storage together under one dialog title and message. The result
        // of b() is what the lazy property yields.
        d request = c0_2.e0(App.getContext());
        request.c = title;
        request.d = message;
        request.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        return request.b();
    }

    public FilePermissionProvider() {
        super(0);
    }
}
