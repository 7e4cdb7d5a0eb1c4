package sk.melroza.ui.imageview;

import a0.b.k.m;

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

import app.core.Ids;
import app.ui.dialog.LoadingDialog;
import app.dto.DtoImageList;
import app.core.ui.image.ImagePagerAdapter;
import app.config.ImageUtils;

import b0.e.a.c.r.c0_2;
import b0.e.d.p;
import b0.i.b.a.d;

import f0.a.j;
import f0.a.o.a;

import i0.c;
import i0.l;
import i0.p.c.h;
import i0.p.c.i;
import i0.p.c.o;
import i0.s.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.melroza.App;
import sk.melroza.R;
import sk.melroza.network.data.DtoEstimateImageList;

import unnamed.DialogActionListener;
import unnamed.EstimateDownloadClickListener;
import unnamed.EstimateResultClickListener;

/**
 * Shows the estimate images in a pager and shows the action buttons that match the estimate
 * status.
 */
public final class EstimateActivity extends m {

  public static final k[] $$delegatedProperties;

  public String currentImage = "";

  public DtoEstimateImageList estimateData;
  public int imageIndex;

  public LoadingDialog loadingDialog;
  public BroadcastReceiver receiver;
  public final a disposables = new a();

  /**
   * The permission request is created lazily on first access, through the delegated property
   * recorded in $$delegatedProperties.
   */
  public final c filePermission = f0.a.t.a.z(FilePermission.INSTANCE);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_estimate);
    a0.b.k.a actionBar = this.p();
    if (actionBar != null) {
      actionBar.f();
    }

    loadingDialog = new LoadingDialog(this);
    loadingDialog.setContentView(R.layout.dialog_loading);
    loadingDialog.setCancelable(false);
    loadingDialog.setTitle(null);
    Window window = loadingDialog.getWindow();

    // A missing dialog window throws at once instead of failing later.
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

    // Color 0 is fully transparent, so only the dialog_loading layout is visible.
    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

    try {
      if (getIntent().hasExtra("data")) {
        Object data = new p().b(getIntent().getStringExtra("data"), DtoEstimateImageList.class);
        h.b(data, "Gson().fromJson(intent.g\u2026ateImageList::class.java)");
        estimateData = (DtoEstimateImageList) data;

        // Without a "contents" extra, the pager opens at the position of the selected image;
        // indexOf returns -1 when that image is not in the list.
        if (!getIntent().hasExtra("contents")) {
          imageIndex = estimateData.getImages().indexOf(estimateData.getImage());
        }

        showImages(estimateData.getImages());
      }

      // This runs even without a "data" extra, when estimateData is still null. The exception that
      // follows is caught, and the error dialog is shown.
      switch (estimateData.getStatus()) {
        case "res_estimate": {
          Button btnEstMoveSmall = (Button) findCachedView(Ids.btn_est_move_small);
          h.b(btnEstMoveSmall, "btn_est_move_small");
          btnEstMoveSmall.setVisibility(View.VISIBLE);

          Button btnOrderMoveSmall = (Button) findCachedView(Ids.btn_order_move_small);
          h.b(btnOrderMoveSmall, "btn_order_move_small");
          btnOrderMoveSmall.setVisibility(View.VISIBLE);

          break;
        }

        case "res_complete": {
          Button btnOrderMove = (Button) findCachedView(Ids.btn_order_move);
          h.b(btnOrderMove, "btn_order_move");
          btnOrderMove.setVisibility(View.VISIBLE);

          break;
        }

        case "req_part": {
          Button btnOrderMove = (Button) findCachedView(Ids.btn_order_move);
          h.b(btnOrderMove, "btn_order_move");
          btnOrderMove.setVisibility(View.VISIBLE);

          break;
        }
      }
    } catch (Exception exception) {
      ImageUtils imageUtils = ImageUtils.instance;
      String title = getString(R.string.notServer);
      h.b(title, "getString(R.string.notServer)");
      String message = getString(R.string.Data_Communication_Error);
      h.b(message, "getString(R.string.Data_Communication_Error)");
      String okText = getString(R.string.common_ok);
      h.b(okText, "getString(R.string.common_ok)");
      FinishAction finishAction = new FinishAction();
      a0.b.k.l.a builder = new a0.b.k.l.a(this);
      a0.b.k.i params = builder.a;
      params.m = false;
      params.f = title;
      params.h = message;
      DialogActionListener okListener = new DialogActionListener(2, finishAction);
      a0.b.k.i okParams = builder.a;
      okParams.i = okText;
      okParams.j = okListener;
      builder.d();
    }

    ((LinearLayout) this.findCachedView(Ids.ll_down)).setOnClickListener(new EstimateDownloadClickListener(0, this));
    ((LinearLayout) this.findCachedView(Ids.ll_close)).setOnClickListener(new EstimateDownloadClickListener(1, this));
    // This is reached after the catch block too, so a failed load can still fail here on a null
    // estimateData.
    Intent resultIntent = new Intent();
    resultIntent.putExtra("chat_idx", estimateData.getChat_idx());
    resultIntent.putExtra("qt_idx", estimateData.getQt_idx());
    resultIntent.putExtra("qt_de_idx", estimateData.getQt_de_idx());
    ((Button) this.findCachedView(Ids.btn_est_move)).setOnClickListener(new EstimateResultClickListener(0, this, resultIntent));
    ((Button) this.findCachedView(Ids.btn_est_move_small)).setOnClickListener(new EstimateResultClickListener(1, this, resultIntent));
    ((Button) this.findCachedView(Ids.btn_order_move)).setOnClickListener(new EstimateResultClickListener(2, this, resultIntent));
    ((Button) this.findCachedView(Ids.btn_order_move_small)).setOnClickListener(new EstimateResultClickListener(3, this, resultIntent));
  }

  /**
   * A null list leaves the pager empty; otherwise each path becomes one page.
   */
  public final void showImages(List<String> paths) {
    if (paths != null) {
      ArrayList<DtoImageList> dtoList = new ArrayList<>();

      for (String url : paths) {
        StringBuilder message = new StringBuilder();
        message.append("ImageList :");
        message.append(url);
        q0.a.b.a(message.toString());
        dtoList.add(new DtoImageList(url));
      }

      final ImagePagerAdapter adapter = new ImagePagerAdapter(dtoList);
      ViewPager2 vpMain = (ViewPager2) findCachedView(Ids.vp_main);
      h.b(vpMain, "vp_main");
      vpMain.setAdapter(adapter);
      ((ViewPager2) findCachedView(Ids.vp_main)).post(
              new Runnable() {
                @Override
                public final void run() {
                  ((ViewPager2) findCachedView(Ids.vp_main)).c(imageIndex, false);
                }
              });


      ((ViewPager2) findCachedView(Ids.vp_main)).h.a.add(
              new ViewPager2.e() {
                @Override
                public void c(int position) {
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

  public HashMap _$_findViewCache;

  /**
   * Memoizes findViewById per id. A null lookup result is stored but retried on the next call,
   * because only a null cached value triggers a new lookup.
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
   * Throws if called before onCreate has assigned the dialog.
   */
  public final LoadingDialog getLoadingDialog() {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog == null) {
      h.g("loadingDialog");
      throw null;
    }

    return dialog;
  }

  private final class FinishAction extends i implements i0.p.b.a<l> {

    public FinishAction() {
      super(0);
    }

    @Override
    public l invoke() {
      finish();
      return l.a;
    }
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
    i0.p.c.k property = new i0.p.c.k(o.a(EstimateActivity.class), "filePermission",
            "getFilePermission()Lio/reactivex/Single;");
    o.b(property);
    properties[0] = property;
    $$delegatedProperties = properties;
  }
}
