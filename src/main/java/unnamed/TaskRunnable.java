/*
 * Runnable with eight jobs chosen by kind, each reading target and arg with casts fixed by that
 * kind. Kinds 0 and 3 put an OCR preview bitmap into iv_pv2, and kinds 1 and 4 put text into
 * tv_pv2. Kind 2 opens the plate input popup. Kind 5 handles one VIN recognition: it either takes
 * the first VIN and opens the VIN popup, or votes each position across frames into lastResult.
 * Kind 6 shows a short toast, and kind 7 loads a URL into a WebView unless that page is already
 * showing. The popup kinds share InputNumberDialog's static cancelClick, okClick and mode, so
 * whichever popup opened last decides them.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.text.StringsKt;

import app.ocr.PlateOcrActivityHolder;
import app.ocr.PlateMatchLambda;
import app.ocr.PlateResultLambda;
import app.ocr.PlateRetakeListener;
import app.ocr.PlateSaveListener;
import app.ocr.VinMatchLambda;
import app.ocr.VinResultLambda;
import app.ocr.VinRetakeListener;
import app.carpet.ocr.VinSaveListener;

import sk.melroza.R;
import sk.melroza.ocr.CarPlateNumberBasicActivity;
import sk.melroza.ocr.CarVINBasicActivity;
import sk.melroza.ui.dialog.InputNumberDialog;

import timber.log.Timber;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object arg;

   public TaskRunnable(int kind, Object target, Object arg) {
      super();
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         // arg is a Kotlin ObjectRef holding the bitmap, and its element is read when this runs,
         // not when it is posted.
         case 0:
            ((ImageView) ((PlateOcrActivityHolder) this.target).activity.getCachedView(R.id.iv_pv2)).setImageBitmap((Bitmap) ((kotlin.jvm.internal.Ref.ObjectRef) this.arg).element);
            return;
         case 1:
            ((TextView) ((PlateMatchLambda) this.arg).activityRef.activity.getCachedView(R.id.tv_pv2)).setText((String) this.target);
            return;
         case 2: {
            // The raw plate text is normalized against the activity before the popup shows it.
            String plateText = CarPlateNumberBasicActivity.normalizePlateText(((PlateResultLambda) this.target).matchAction.activityRef.activity, (String) this.arg);
            PlateMatchLambda matchAction = ((PlateResultLambda) this.target).matchAction;
            CarPlateNumberBasicActivity activity = matchAction.activityRef.activity;
            Bitmap bitmap = (Bitmap) matchAction.resultRef.element;
            if (activity == null) {
               throw null;
            }
            // A null bitmap skips the popup entirely, though normalizePlateText has already run.
            if (bitmap != null) {
               androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
               if (manager == null) {
                  i0.p.c.h.g("fragmentManager");
                  throw null;
               }
               androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
               i0.p.c.h.b(transaction, "fragmentManager!!.beginTransaction()");
               androidx.fragment.app.FragmentManager currentManager = activity.getSupportFragmentManager();
               if (currentManager == null) {
                  i0.p.c.h.g("fragmentManager");
                  throw null;
               }
               // 이전 입력 팝업이 남아 있으면 제거
               Fragment previous = currentManager.findFragmentByTag("input_popup");
               if (previous != null) {
                  // The removal and the new show share one transaction, so the swap commits as one
                  // step.
                  transaction.remove(previous);
               }
               // addToBackStack lets Back reverse this transaction, dismissing the popup and
               // putting back any removed one.
               transaction.addToBackStack(null);
               PlateRetakeListener retakeListener = new PlateRetakeListener(activity);
               PlateSaveListener saveListener = new PlateSaveListener(activity, bitmap);
               // The handlers are static and must be set before show. The retake listener gets the
               // activity, and the save listener also gets the bitmap.
               InputNumberDialog.cancelClick = retakeListener;
               InputNumberDialog.okClick = saveListener;
               InputNumberDialog dialog = activity.inputPopup = new InputNumberDialog();
               // Mode 0 marks a plate popup; kind 5 sets mode 1 for VIN.
               InputNumberDialog.mode = 0;
               dialog.setMessage(plateText);
               DialogFragment popup = activity.inputPopup;
               if (popup == null) {
                  i0.p.c.h.g("inputPopup");
                  throw null;
               }
               // The tag lets the next call find and remove this popup.
               popup.show(transaction, "input_popup");
            }
            return;
         }
         case 3:
            ((ImageView) ((PlateOcrActivityHolder) this.target).activity.getCachedView(R.id.iv_pv2)).setImageBitmap((Bitmap) ((kotlin.jvm.internal.Ref.ObjectRef) this.arg).element);
            return;
         case 4:
            ((TextView) ((VinMatchLambda) this.arg).activityRef.this$0.findCachedView(R.id.tv_pv2)).setText((String) this.target);
            return;
         case 5: {
            CarVINBasicActivity activity = ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0;
            // frameIndex counts every VIN result handled, in both branches.
            activity.frameIndex++;
            // Empty candidates takes the first-result path below. Otherwise this text is voted
            // into candidates position by position.
            if (activity.candidates.isEmpty()) {
               CarVINBasicActivity vinActivity = ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0;
               String recognized = (String) this.arg;
               // 인식 결과의 마지막 17자리를 VIN으로 사용
               String vin = recognized.substring(recognized.length() - 17);
               i0.p.c.h.b(vin, "(this as java.lang.String).substring(startIndex)");
               vinActivity.lastResult = vin;
               Log.d("VIN ADD", ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0.lastResult);
               VinMatchLambda matchAction = ((VinResultLambda) this.target).vinMatchAction;
               CarVINBasicActivity dialogActivity = matchAction.activityRef.this$0;
               Bitmap bitmap = (Bitmap) matchAction.resultRef.element;
               String lastResult = dialogActivity.lastResult;
               Log.d("result", "addRecyclerView  " + lastResult);
               // The SoundPool is built once, with room for one stream, and the loaded sound id is
               // kept for later results. load is asynchronous, so the first play can come before
               // loading finishes.
               if (dialogActivity.soundPool == null) {
                  dialogActivity.soundId = (dialogActivity.soundPool = new SoundPool(1, 3, 0)).load(dialogActivity, R.raw.good, 0);
               }
               SoundPool pool = dialogActivity.soundPool;
               if (pool != null) {
                  // Plays once at full left and right volume, with priority 0, no loop and normal
                  // rate.
                  pool.play(dialogActivity.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
               }
               // As in kind 2, a null bitmap skips the popup, though the sound has already played.
               if (bitmap != null) {
                  FragmentManager manager = dialogActivity.fragmentManager;
                  if (manager == null) {
                     i0.p.c.h.g("fragmentManager");
                     throw null;
                  }
                  androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                  i0.p.c.h.b(transaction, "fragmentManager!!.beginTransaction()");
                  FragmentManager currentManager = dialogActivity.fragmentManager;
                  if (currentManager == null) {
                     i0.p.c.h.g("fragmentManager");
                     throw null;
                  }
                  // 이전 입력 팝업이 남아 있으면 제거
                  Fragment previous = currentManager.findFragmentByTag("input_popup");
                  if (previous != null) {
                     transaction.remove(previous);
                  }
                  transaction.addToBackStack(null);
                  VinRetakeListener retakeListener = new VinRetakeListener(dialogActivity);
                  VinSaveListener saveListener = new VinSaveListener(dialogActivity, bitmap);
                  InputNumberDialog.cancelClick = retakeListener;
                  InputNumberDialog.okClick = saveListener;
                  InputNumberDialog dialog = dialogActivity.inputPopup = new InputNumberDialog();
                  InputNumberDialog.mode = 1;
                  // Unlike the plate popup, this one can't be dismissed by Back or an outside tap,
                  // so only the dialog's own controls close it.
                  dialog.setCancelable(false);
                  InputNumberDialog popupDialog = dialogActivity.inputPopup;
                  if (popupDialog == null) {
                     i0.p.c.h.g("inputPopup");
                     throw null;
                  }
                  // The popup shows the 17-character VIN chosen above.
                  popupDialog.setMessage(lastResult);
                  DialogFragment popup = dialogActivity.inputPopup;
                  if (popup == null) {
                     i0.p.c.h.g("inputPopup");
                     throw null;
                  }
                  popup.show(transaction, "input_popup");
               }
            } else {
               Log.d("VIN EXIST", (String) this.arg);
               CarVINBasicActivity vinActivity = ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0;
               String recognized = (String) this.arg;
               if (vinActivity == null) {
                  throw null;
               }
               // 자리별로 인식된 문자의 횟수를 센다
               try {
                  // Position i of the recognized text is counted in candidates[i], and characters
                  // past the list's length are ignored.
                  int last = vinActivity.candidates.size() - 1;
                  if (last >= 0) {
                     int index = 0;
                     while (true) {
                        // A result shorter than the list makes charAt throw. The catch below keeps
                        // the counts already added for earlier positions and moves on to the
                        // rebuild.
                        char ch = recognized.charAt(index);
                        Object entry = vinActivity.candidates.get(index);
                        i0.p.c.h.b(entry, "carVinMap[i]");
                        HashMap counts = (HashMap) entry;
                        Integer count = (Integer) counts.get(ch);
                        Character key;
                        Integer newCount;
                        // A first sighting starts at 1, and a later one adds 1. For example, {A=2}
                        // becomes {A=3} when A is seen again.
                        if (count == null) {
                           key = ch;
                           newCount = 1;
                        } else {
                           key = ch;
                           newCount = count.intValue() + 1;
                        }
                        counts.put(key, newCount);
                        if (index == last) {
                           break;
                        }
                        index++;
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // 자리마다 가장 많이 나온 문자로 결과를 다시 만든다
               CarVINBasicActivity resultActivity = ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0;
               resultActivity.lastResult = "";
               for (HashMap counts : resultActivity.candidates) {
                  // A position whose map is empty yields '0'.
                  char best = '0';
                  Iterable keys = counts.keySet();
                  i0.p.c.h.b(keys, "map.keys");
                  int bestCount = 0;
                  for (Character key : (Iterable<Character>) keys) {
                     i0.p.c.h.b(key, "key");
                     // The strict < keeps the first key reached on a tie, and HashMap iteration
                     // order decides which key that is. For example, {A=3, 4=1} yields A.
                     if (bestCount < ((Number) counts.get(key)).intValue()) {
                        best = key;
                        bestCount = ((Number) counts.get(key)).intValue();
                     }
                  }
                  // Appending once per map rebuilds lastResult with one character per position, so
                  // its length equals the list's size.
                  resultActivity.lastResult = resultActivity.lastResult + best;
               }
               ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0.resultAdapter.notifyDataSetChanged();
               int frameIndex = ((VinResultLambda) this.target).vinMatchAction.activityRef.this$0.frameIndex;
            }
            return;
         }
         case 6:
            // target must be an Activity, used as the toast's context.
            Toast.makeText((Activity) this.target, (String) this.arg, Toast.LENGTH_SHORT).show();
            return;
         case 7:
            Timber.d("loadWebViewUrl call " + (String) this.arg);
            // The comparison ignores case, so a URL that differs only in letter case isn't
            // reloaded. A WebView with no page yet returns null from getUrl and so loads the URL.
            if (StringsKt.equals(((WebView) this.target).getUrl(), (String) this.arg, true)) {
               Timber.d("same url");
            } else {
               ((WebView) this.target).loadUrl((String) this.arg);
               Timber.d((String) this.arg);
            }
            return;
         default:
            // Unknown kinds reach throw null, which raises NullPointerException.
            throw null;
      }
   }
}
