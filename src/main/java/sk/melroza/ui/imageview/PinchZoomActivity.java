/*
 * Shows one image in a zoomable PhotoView and offers to download it. The url comes from the imgUrl
 * extra and is kept in a Ref.ObjectRef that the send button's listener reads. That listener asks
 * for storage permission through the lazily built filePermission Single, subscribes
 * PinchZoomDownloadListener with the parsed Uri and logs errors through ErrorLogConsumer. Each
 * subscription goes into disposables, which onDestroy disposes. The close button finishes the
 * activity.
 */
package sk.melroza.ui.imageview;

import androidx.appcompat.app.AppCompatActivity;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.gun0912.tedpermission.TedPermissionResult;
import app.download.ErrorLogConsumer;
import app.download.PinchZoomDownloadListener;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.rx2.TedPermission;
import io.reactivex.disposables.CompositeDisposable;

import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import i0.p.c.h;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import sk.melroza.App;
import sk.melroza.R;

import timber.log.Timber;

public final class PinchZoomActivity extends AppCompatActivity {

  public static final KProperty[] $$delegatedProperties;
  public BroadcastReceiver receiver;
  /**
   * Built by FilePermission on first access and reused on later taps of the send button.
   */
  public final Lazy filePermission = LazyKt.lazy(FilePermission.INSTANCE);
  public final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pinch_zoom);
    androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    // Starts empty, so when the intent has no imgUrl extra the send button does nothing.
    final Ref.ObjectRef imgUrl = new Ref.ObjectRef();
    imgUrl.element = "";
    if (getIntent().hasExtra("imgUrl")) {
      String stringExtra = getIntent().getStringExtra("imgUrl");
      if (stringExtra == null) {
        h.e();
        throw null;
      }

      imgUrl.element = stringExtra;
      if (stringExtra != null) {
        String url = stringExtra;
        // Glide loads straight into the PhotoView, which provides the pinch zoom.
        Glide.with(this).load(url).into((PhotoView) this.findCachedView(R.id.photo_view));
      }
    }

    Button btnSend = (Button) this.findCachedView(R.id.btnSend);

    btnSend.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                // Only a non-empty url starts a download; with an empty url the tap is ignored.
                if (((String) imgUrl.element).length() > 0) {
                  PinchZoomActivity activity = PinchZoomActivity.this;
                  Uri downUri = Uri.parse((String) imgUrl.element);
                  h.b(downUri, "Uri.parse(imgUrl)");
                  if (activity == null) {
                    throw null;
                  }
                  Timber.d("fileDownLoad: downUri");
                  Lazy permission = activity.filePermission;
                  KProperty property = PinchZoomActivity.$$delegatedProperties[0];
                  // Subscribing triggers the permission request. PinchZoomDownloadListener
                  // receives the result together with the Uri and a false flag, and any error goes
                  // to ErrorLogConsumer.
                  io.reactivex.disposables.Disposable disposable = ((Single) permission.getValue()).subscribe(
                          new PinchZoomDownloadListener<>(activity, downUri, false), ErrorLogConsumer.INSTANCE);
                  h.b(disposable, "filePermission.subscribe\u2026e.toString()) }\n        )");
                  // Kept in disposables so that onDestroy cancels it if the screen closes first.
                  activity.disposables.add(disposable);
                }
              }
            });

    ImageButton ibClose = (ImageButton) findCachedView(R.id.ibClose);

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

  @Override
  public void onDestroy() {
    // Disposing before super ensures no subscription callback reaches a destroyed activity.
    disposables.dispose();
    super.onDestroy();
  }

  public HashMap _$_findViewCache;

  /**
   * Caches each view by id after its first findViewById; a null result is looked up again on each
   * call.
   */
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

  /**
   * Factory for the lazy filePermission; invoke builds a TedPermission request for writing and
   * reading external storage and returns its Single.
   */
  public static final class FilePermission extends Lambda<Single<TedPermissionResult>> implements kotlin.jvm.functions.Function0<Single<TedPermissionResult>> {
    public static final FilePermission INSTANCE = new FilePermission();

    public FilePermission() {
      super(0);
    }

    @Override
    public Single<TedPermissionResult> invoke() {
      App application = App.NO_APP;
      TedPermission.Builder request = TedPermission.create();
      request.setRationaleTitle("\uad8c\ud55c \uc694\uccad");
      request.setRationaleMessage("\uc800\uc7a5\uc18c \uc4f0\uae30 \uad8c\ud55c\uc744 \uc694\uccad\ud569\ub2c8\ub2e4.");
      request.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
      return request.request();
    }
  }

  static {
    // Single reference to filePermission, which the send button listener reads at index 0.
    KProperty[] properties = new KProperty[1];
    kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PinchZoomActivity.class), "filePermission",
            "getFilePermission()Lio/reactivex/Single;");
    Reflection.property1(property);
    properties[0] = property;
    $$delegatedProperties = properties;
  }
}
