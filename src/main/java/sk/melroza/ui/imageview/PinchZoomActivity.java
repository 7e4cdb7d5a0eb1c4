package sk.melroza.ui.imageview;

import a0.b.k.m;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import app.core.Ids;
import app.download.ErrorLogConsumer;
import app.download.PinchZoomDownloadListener;

import b0.c.a.b;
import b0.e.a.c.r.c0_2;
import b0.i.b.a.d;

import com.github.chrisbanes.photoview.PhotoView;

import f0.a.j;
import f0.a.t.a;

import i0.c;
import i0.p.c.h;
import i0.p.c.i;
import i0.p.c.n;
import i0.p.c.o;
import i0.s.k;

import java.util.HashMap;

import sk.melroza.App;
import sk.melroza.R;

/**
 * Shows one image with pinch zoom and saves it after storage permission is granted.
 */
public final class PinchZoomActivity extends m {

  public static final k[] $$delegatedProperties;
  public BroadcastReceiver receiver;
  public final c filePermission = a.z(FilePermission.INSTANCE);
  public final f0.a.o.a disposables = new f0.a.o.a();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pinch_zoom);
    a0.b.k.a actionBar = this.p();
    if (actionBar != null) {
      actionBar.f();
    }

    // This is a mutable holder, so the click listener sees the URL assigned after it was built.
    final n imgUrl = new n();
    imgUrl.f = "";
    if (getIntent().hasExtra("imgUrl")) {
      String stringExtra = getIntent().getStringExtra("imgUrl");
      if (stringExtra == null) {
        h.e();
        throw null;
      }

      imgUrl.f = stringExtra;
      if (stringExtra != null) {
        String url = stringExtra;
        // Loads the image only when the extra is present; otherwise the view stays empty and
        // sending does nothing.
        b.c(this).g(this).n(url).v((PhotoView) this.findCachedView(Ids.photo_view));
      }
    }

    Button btnSend = (Button) this.findCachedView(Ids.btnSend);

    btnSend.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                // An empty URL makes the send button do nothing.
                if (((String) imgUrl.f).length() > 0) {
                  PinchZoomActivity activity = PinchZoomActivity.this;
                  Uri downUri = Uri.parse((String) imgUrl.f);
                  h.b(downUri, "Uri.parse(imgUrl)");
                  if (activity == null) {
                    throw null;
                  }
                  q0.a.b.a("fileDownLoad: downUri");
                  c permission = activity.filePermission;
                  k property = PinchZoomActivity.$$delegatedProperties[0];
                  // The download runs only after the permission request completes successfully;
                  // errors go to the logging consumer.
                  f0.a.o.b disposable = ((j) ((i0.h) permission).a()).a(
                          new PinchZoomDownloadListener<>(activity, downUri, false), ErrorLogConsumer.INSTANCE);
                  h.b(disposable, "filePermission.subscribe\u2026e.toString()) }\n        )");
                  // The subscription is added to disposables so it can be cleared together with
                  // the others.
                  a.b(disposable, activity.disposables);
                }
              }
            });

    ImageButton ibClose = (ImageButton) findCachedView(Ids.ibClose);

    ibClose.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                finish();
              }
            });
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public HashMap _$_findViewCache;

  public View findCachedView(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  public static final class FilePermission extends i implements i0.p.b.a<j<b0.f.b.k>> {
    public static final FilePermission INSTANCE = new FilePermission();

    public FilePermission() {
      super(0);
    }

    @Override
    public j<b0.f.b.k> invoke() {
      App application = App.NO_APP;
      d request = c0_2.e0(App.getContext());
      request.c = "\uad8c\ud55c \uc694\uccad";
      request.d = "\uc800\uc7a5\uc18c \uc4f0\uae30 \uad8c\ud55c\uc744 \uc694\uccad\ud569\ub2c8\ub2e4.";
      request.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
      return request.b();
    }
  }

  static {
    k[] properties = new k[1];
    i0.p.c.k property = new i0.p.c.k(o.a(PinchZoomActivity.class), "filePermission",
            "getFilePermission()Lio/reactivex/Single;");
    o.b(property);
    properties[0] = property;
    $$delegatedProperties = properties;
  }
}
