/*
 * Shows the images of an estimate in a swipeable pager, along with the action buttons that match
 * the estimate's status. onCreate sets up a loading dialog, maps the JSON data extra onto
 * estimateData with Gson, picks the starting page and reveals buttons according to the status. Any
 * exception in that block shows a non-cancelable error dialog whose OK finishes the activity. On
 * success, one result intent with three ids is shared by four button listeners. Views are looked
 * up through the findCachedView map, and disposables is cleared in onDestroy.
 */
package sk.melroza.ui.imageview;

import androidx.appcompat.app.AppCompatActivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AlertDialog;
import app.ui.dialog.LoadingDialog;
import app.dto.DtoImageList;
import app.core.ui.image.ImagePagerAdapter;
import app.config.ImageUtils;

import com.gun0912.tedpermission.rx2.TedPermission;
import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import i0.p.c.h;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.melroza.App;
import sk.melroza.R;
import sk.melroza.network.data.DtoEstimateImageList;

import unnamed.DialogClickListener;
import unnamed.EstimateDownloadClickListener;
import unnamed.EstimateResultClickListener;

import timber.log.Timber;

public final class EstimateActivity extends AppCompatActivity {

  public static final KProperty[] $$delegatedProperties;

  /**
   * Url of the page last selected in the pager; it stays empty until the first onPageSelected.
   */
  public String currentImage = "";

  public DtoEstimateImageList estimateData;
  /**
   * Start page for the pager; it stays 0 when the intent carries a contents extra.
   */
  public int imageIndex;

  public LoadingDialog loadingDialog;
  public BroadcastReceiver receiver;
  public final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Built once, on the first getValue, by FilePermission: a TedPermission request for the two
   * external storage permissions.
   */
  public final Lazy filePermission = LazyKt.lazy(FilePermission.INSTANCE);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_estimate);
    androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    // The loading dialog is non-cancelable, untitled and centered, with a transparent window
    // background so that only its layout shows.
    loadingDialog = new LoadingDialog(this);
    loadingDialog.setContentView(R.layout.dialog_loading);
    loadingDialog.setCancelable(false);
    loadingDialog.setTitle(null);
    Window window = loadingDialog.getWindow();

    // The null branch ends in a throw, so the code after it runs only with a real window.
    if (window == null) {
      h.e();
      throw null;
    }

    h.b(window, "loadingDialog.window!!");
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.CENTER;

    Window dialogWindow = loadingDialog.getWindow();

    if (dialogWindow == null) {
      h.e();
      throw null;
    }

    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

    try {
      if (getIntent().hasExtra("data")) {
        // The data extra is a JSON string that Gson maps onto DtoEstimateImageList; malformed JSON
        // throws and lands in the catch below.
        Object data = new Gson().fromJson(getIntent().getStringExtra("data"), DtoEstimateImageList.class);
        h.b(data, "Gson().fromJson(intent.g\u2026ateImageList::class.java)");
        estimateData = (DtoEstimateImageList) data;

        if (!getIntent().hasExtra("contents")) {
          // The starting page is the position of the highlighted image within the images list;
          // indexOf gives -1 when that image is not in the list.
          imageIndex = estimateData.getImages().indexOf(estimateData.getImage());
        }

        showImages(estimateData.getImages());
      }

      // When no data extra was sent, estimateData is still null here, so this call throws and the
      // error dialog is shown. A status that matches no case leaves the buttons as the layout
      // defines them.
      switch (estimateData.getStatus()) {
        // An open estimate reveals both small buttons, the estimate one and the order one.
        case "res_estimate": {
          Button btnEstMoveSmall = (Button) findCachedView(R.id.btn_est_move_small);
          h.b(btnEstMoveSmall, "btn_est_move_small");
          btnEstMoveSmall.setVisibility(View.VISIBLE);

          Button btnOrderMoveSmall = (Button) findCachedView(R.id.btn_order_move_small);
          h.b(btnOrderMoveSmall, "btn_order_move_small");
          btnOrderMoveSmall.setVisibility(View.VISIBLE);

          break;
        }

        // Completed results and part requests both reveal only the full-size order button.
        case "res_complete": {
          Button btnOrderMove = (Button) findCachedView(R.id.btn_order_move);
          h.b(btnOrderMove, "btn_order_move");
          btnOrderMove.setVisibility(View.VISIBLE);

          break;
        }

        case "req_part": {
          Button btnOrderMove = (Button) findCachedView(R.id.btn_order_move);
          h.b(btnOrderMove, "btn_order_move");
          btnOrderMove.setVisibility(View.VISIBLE);

          break;
        }
      }
    } catch (Exception exception) {
      ImageUtils imageUtils = ImageUtils.INSTANCE;
      String title = getString(R.string.notServer);
      h.b(title, "getString(R.string.notServer)");
      String message = getString(R.string.Data_Communication_Error);
      h.b(message, "getString(R.string.Data_Communication_Error)");
      String okText = getString(R.string.common_ok);
      h.b(okText, "getString(R.string.common_ok)");
      // FinishAction wraps finish() as a Function0 for the dialog's OK listener.
      FinishAction finishAction = new FinishAction();
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // Non-cancelable, so the dialog can only be left through OK.
      builder.setCancelable(false);
      builder.setTitle(title);
      builder.setMessage(message);
      DialogClickListener okListener = new DialogClickListener(2, finishAction);
      builder.setPositiveButton(okText, okListener);
      builder.show();
    }

    ((LinearLayout) this.findCachedView(R.id.ll_down)).setOnClickListener(new EstimateDownloadClickListener(0, this));
    ((LinearLayout) this.findCachedView(R.id.ll_close)).setOnClickListener(new EstimateDownloadClickListener(1, this));
    // After a failed load the error dialog is up and finishes the screen; there is no estimate to return.
    if (estimateData == null) return;
    // A single intent carrying chat_idx, qt_idx and qt_de_idx is shared by all four button
    // listeners, which differ only in their index argument.
    Intent resultIntent = new Intent();
    resultIntent.putExtra("chat_idx", estimateData.getChat_idx());
    resultIntent.putExtra("qt_idx", estimateData.getQt_idx());
    resultIntent.putExtra("qt_de_idx", estimateData.getQt_de_idx());
    ((Button) this.findCachedView(R.id.btn_est_move)).setOnClickListener(new EstimateResultClickListener(0, this, resultIntent));
    ((Button) this.findCachedView(R.id.btn_est_move_small)).setOnClickListener(new EstimateResultClickListener(1, this, resultIntent));
    ((Button) this.findCachedView(R.id.btn_order_move)).setOnClickListener(new EstimateResultClickListener(2, this, resultIntent));
    ((Button) this.findCachedView(R.id.btn_order_move_small)).setOnClickListener(new EstimateResultClickListener(3, this, resultIntent));
  }

  /**
   * Wraps each url in a DtoImageList, logs it, and binds the list to the vp_main pager; a null
   * list leaves the pager untouched. The jump to imageIndex is posted so that it runs after the
   * adapter is attached, and a page callback keeps currentImage in step with swipes.
   */
  public final void showImages(List<String> paths) {
    if (paths != null) {
      ArrayList<DtoImageList> dtoList = new ArrayList<>();

      for (String url : paths) {
        StringBuilder message = new StringBuilder();
        message.append("ImageList :");
        message.append(url);
        Timber.d(message.toString());
        dtoList.add(new DtoImageList(url));
      }

      // The page callback reads urls back from this adapter's imageList by position, so it must be
      // the adapter given to the pager.
      final ImagePagerAdapter adapter = new ImagePagerAdapter(dtoList);
      ViewPager2 vpMain = (ViewPager2) findCachedView(R.id.vp_main);
      h.b(vpMain, "vp_main");
      vpMain.setAdapter(adapter);
      ((ViewPager2) findCachedView(R.id.vp_main)).post(
              new Runnable() {
                @Override
                public final void run() {
                  ((ViewPager2) findCachedView(R.id.vp_main)).setCurrentItem(imageIndex, false);
                }
              });


      ((ViewPager2) findCachedView(R.id.vp_main)).registerOnPageChangeCallback(
              new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                  // A null url ends in a throw, so currentImage never holds null.
                  String url = adapter.imageList.get(position).url;
                  if (url != null) {
                    currentImage = url;
                  } else {
                    h.f("<set-?>");
                    throw null;
                  }
                }
              });
    }
  }

  @Override
  public void onDestroy() {
    // Disposing before super cancels every subscription added to disposables, so none of them
    // outlives the activity.
    disposables.dispose();
    super.onDestroy();
  }

  /**
   * Map from view id to view, created on first use by findCachedView.
   */
  public HashMap _$_findViewCache;

  /**
   * Looks up each view once and reuses it: the first call for an id runs findViewById and stores
   * the result, and later calls read the map. A null result is stored too, but because get then
   * returns null, the lookup repeats on the next call.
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
   * Returns the dialog built in onCreate; if called before that, the field is null and the method
   * throws instead of returning null.
   */
  public final LoadingDialog getLoadingDialog() {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog == null) {
      h.g("loadingDialog");
      throw null;
    }

    return dialog;
  }

  private final class FinishAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

    public FinishAction() {
      super(0);
    }

    @Override
    public Unit invoke() {
      finish();
      return Unit.INSTANCE;
    }
  }

  /**
   * Factory run by LazyKt.lazy; invoke builds a TedPermission request for writing and reading
   * external storage and returns its Single.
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
    // Holds the property reference for filePermission at index 0, in the form used for delegated
    // properties.
    KProperty[] properties = new KProperty[1];
    kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EstimateActivity.class), "filePermission",
            "getFilePermission()Lio/reactivex/Single;");
    Reflection.property1(property);
    properties[0] = property;
    $$delegatedProperties = properties;
  }
}
