/*
 * Shows a full-screen, swipeable pager of images whose addresses arrive in the launch intent as
 * one bracketed, quoted, comma-separated string. onCreate parses that string into a list for
 * ImagePagerAdapter, registers a page callback and a deferred runnable on the pager, and picks the
 * start position from the "choice" or "contents" extras. The "contents" extra also swaps the album
 * and close controls for a back button. Click handlers receive the activity itself, and views are
 * found through a per-activity id cache.
 */
package sk.melroza.ui.imageview;

import androidx.appcompat.app.AppCompatActivity;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.dto.DtoImageList;
import app.download.SlideZoomPageCallback;
import app.download.SlideZoomPageRunnable;
import app.core.ui.image.ImagePagerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import i0.p.c.h;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

import sk.melroza.R;

import unnamed.SlideZoomClickListener;

/**
 * 이미지 슬라이드 화면
 */
public final class SlideZoomActivity extends AppCompatActivity {
    public static final KProperty[] $$delegatedProperties;
    public BroadcastReceiver receiver;
    /**
     * Start page index: "choice" sets it to that entry's index in the parsed list, or -1 if the
     * entry is not found. "contents" is applied later, so it takes precedence.
     */
    public int position = 0;
    public String url = "";

    /**
     * Built lazily through LazyKt.lazy, so the permission request object is only created when
     * filePermission is first read.
     */
    public final Lazy filePermission = LazyKt.lazy(FilePermissionProvider.INSTANCE);

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_slide_zoom);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Holds the raw imgUrl extra, or an empty string if it is missing, so the album click
        // handler created later can forward it unchanged.
        Ref.ObjectRef imageUrlRef = new Ref.ObjectRef();
        imageUrlRef.element = "";
        if (this.getIntent().hasExtra("imgUrl")) {
            String imageUrl = this.getIntent().getStringExtra("imgUrl");
            if (imageUrl == null) {
                h.e();
                throw null;
            }

            imageUrlRef.element = imageUrl;
            // 대괄호와 따옴표를 걷어낸 뒤 쉼표로 나눠 이미지 주소 목록을 만든다
            List urls = StringsKt.split(imageUrl.replace("[", "").replace("]", "").replace("\\\"", "").replace("\"", ""), new String[]{","}, false, 0);
            // For ["a.jpg","b.jpg"] the split gives a.jpg and b.jpg. Spaces are kept, so ["a",
            // "b"] yields a second entry " b", and an empty extra yields one empty entry.
            ArrayList imageList = new ArrayList();
            Iterator iterator = urls.iterator();

            while (iterator.hasNext()) {
                String it = (String) iterator.next();
                String prefix = "ImageList :";
                Timber.d(prefix + it);
                imageList.add(new DtoImageList(it));
            }

            ImagePagerAdapter adapter = new ImagePagerAdapter(imageList);
            ViewPager2 pager = (ViewPager2) this._$_findCachedViewById(R.id.vp_main);
            h.b(pager, "vp_main");
            // The runnable posted below runs on a later main-thread pass, after onCreate returns,
            // so position already holds its final value from the extras by then.
            pager.setAdapter(adapter);
            ((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).post(new SlideZoomPageRunnable(this));
            ((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).registerOnPageChangeCallback((SlideZoomPageCallback) (new SlideZoomPageCallback(this, adapter)));
            // Matched with indexOf against the parsed list, so the extra must equal one entry
            // exactly, including any leading space.
            if (this.getIntent().hasExtra("choice")) {
                imageUrl = this.getIntent().getStringExtra("choice");
                if (imageUrl != null) {
                    this.position = urls.indexOf(imageUrl);
                }
            }
        }

        // With contents present, the album and close controls are hidden and the back button is
        // shown. The int extra, defaulting to 0, replaces any position chosen above.
        if (this.getIntent().hasExtra("contents")) {
            LinearLayout layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_ibAlbum);
            h.b(layout, "ll_ibAlbum");
            layout.setVisibility(View.GONE);
            layout = (LinearLayout) this._$_findCachedViewById(R.id.ll_close);
            h.b(layout, "ll_close");
            layout.setVisibility(View.GONE);
            ImageButton backButton = (ImageButton) this._$_findCachedViewById(R.id.ibBack);
            h.b(backButton, "ibBack");
            backButton.setVisibility(View.VISIBLE);
            this.position = this.getIntent().getIntExtra("contents", 0);
        }

        ((ImageButton) this._$_findCachedViewById(R.id.ibBack)).setOnClickListener(new SlideZoomClickListener(0, this));
        ((Button) this._$_findCachedViewById(R.id.btnSend)).setOnClickListener(new SlideZoomClickListener(1, this));
        ((LinearLayout) this._$_findCachedViewById(R.id.ll_ibAlbum)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Forwards the raw imgUrl string, not the parsed list, then finishes this screen
                // so the collect screen replaces it.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(SlideZoomActivity.this, ImageCollectActivity.class, new kotlin.Pair[]{new kotlin.Pair("imgUrl", imageUrlRef.element)});
                SlideZoomActivity.this.finish();
            }
        });
        ((LinearLayout) this._$_findCachedViewById(R.id.ll_close)).setOnClickListener(new SlideZoomClickListener(2, this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposes the Rx work held in disposables before teardown; anything added to the
        // composite afterwards is disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Each id is looked up once with findViewById and stored by id. A null result is stored too,
     * so get returns null again and the lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    static {
        // Builds the property reference for filePermission, whose getter returns an Rx Single, and
        // stores it in $$delegatedProperties.
        kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SlideZoomActivity.class), "filePermission", "getFilePermission()Lio/reactivex/Single;");
        Reflection.property1(property);
        $$delegatedProperties = new KProperty[]{property};
    }
}
