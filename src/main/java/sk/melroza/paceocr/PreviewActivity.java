/*
 * Runs a plate scanning screen. A detection from the preview plays a sound, vibrates and opens a
 * number input dialog that shows the read number. Confirming a number that matches the plate
 * pattern saves the frame as a JPEG and puts its path and the typed number in ReqCamera's static
 * fields. The screen then finishes with RESULT_OK or opens the image editor first. The
 * isProcessing flag, shared by the callback, the cancel handler and onActivityResult, lets one
 * detection be handled at a time.
 */
package sk.melroza.paceocr;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pace.licenseplate.scan.PaceLicensePlatePreview;
import app.preview.camera.CameraPreview;
import app.preview.camera.PreviewResultSink;
import app.preview.camera.PreviewStartTask;
import app.preview.camera.PreviewStopTask;

import common.util.cache.ImageStore;
import app.config.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import app.log.LogForest;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;
import sk.melroza.photoeditor.EditImageActivity;
import sk.melroza.ui.dialog.InputNumberDialog;

public class PreviewActivity extends AppCompatActivity {
    public PaceLicensePlatePreview previewView;

    public Context context;
    public ImageButton closeButton;

    public SoundPool soundPool;
    public int soundId;

    public String saveDir;

    public Boolean isProcessing = false;

    /**
     * Replaced on each detection and used by both button handlers; onInputConfirm returns at once
     * while it is still null.
     */
    public InputNumberDialog inputDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview2);
        context = this;
        saveDir = ImageUtils.getSaveDirectory();


        previewView = findViewById(R.id.id_preview_view_preview);

        previewView.setOnDetectedResult(new PreviewResultSink() {
            @Override
            public void onDetected(String number, Rect position, byte[] imageData) {
                // This guard makes one detection open the dialog, after which later detections are
                // dropped. The flag is cleared on cancel and when the editor returns without OK;
                // otherwise confirm finishes the activity.
                if (isProcessing) return;
                isProcessing = true;

                LogForest.logFirst("number :" + number + "   position: +" + position);
                soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);

                Vibrator vibration = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibration != null) {
                    // VibrationEffect exists from API 26; older devices take the plain 200
                    // millisecond overload, so both paths vibrate for the same time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibration.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else{
                        vibration.vibrate(200);
                    }
                }

                /** 입력 다이얼로그를 보여줌 */
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Any dialog still registered under the same tag is removed in this transaction,
                // so a new detection does not stack a second popup on an old one.
                Fragment previous = getSupportFragmentManager().findFragmentByTag("input_popup");
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.addToBackStack(null);
                // The lambdas capture this detection's frame bytes and read number, so confirm
                // saves the image that produced the dialog.
                inputDialog = InputNumberDialog.withClickListeners(
                        v -> onInputCancel(v),
                        v -> onInputConfirm(imageData, number, v));
                // mode is a static field, so it is set on the class and seen by every dialog
                // instance.
                InputNumberDialog.mode = 0;
                inputDialog.setMessage(number);
                // Without this, a back press or outside touch could close the dialog while
                // isProcessing stays true, and no later detection would be handled.
                inputDialog.setCancelable(false);
                inputDialog.show(transaction, "input_popup");

            }
        });

        // If fullScreen is already true, or it is false and fullScreenRequested is true, the views
        // get match-parent params at a 16:9 ratio. If both are false, the preview keeps its
        // current params and only their gravity changes.
        if (previewView.cameraPreview != null) {
            FrameLayout.LayoutParams params;
            if (!previewView.fullScreen) {
                boolean applied;
                if (previewView.fullScreenRequested) {
                    // 16:9
                    previewView.screenRatio = 1.7777777777777777;
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    applied = true;
                } else {
                    // Not requested: the preview keeps its own layout params.
                    params = (FrameLayout.LayoutParams) previewView.cameraPreview.getLayoutParams();
                    applied = false;
                }
                previewView.fullScreen = applied;
            } else {
                // 16:9
                previewView.screenRatio = 1.7777777777777777;
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            // The overlay receives the same params as the preview, so both share size and gravity.
            params.gravity = previewView.gravity;
            CameraPreview cameraPreview = previewView.cameraPreview;
            cameraPreview.aspectRatio = previewView.screenRatio;
            cameraPreview.setLayoutParams(params);
            previewView.cameraPreview.refreshDrawableState();
            previewView.overlayView.setLayoutParams(params);
            previewView.overlayView.refreshDrawableState();
        }

        previewView.setCameraPreviewGravity(Gravity.CENTER);
        if (previewView.cameraPreview != null){
            previewView.cameraPreview.multiTouchZoom = true;
        }


        if (previewView.cameraPreview != null){
            // The field is set even when no camera is open yet; with an open camera the parameters
            // are also pushed to it right away.
            previewView.cameraPreview.flashMode  = "off";
            if (previewView.cameraPreview.camera != null) {


                if (previewView.cameraPreview.cameraParameters != null) {
                    previewView.cameraPreview.cameraParameters.setFlashMode("off");
                }

                /*재설정*/
                previewView.cameraPreview.camera.setParameters(previewView.cameraPreview.cameraParameters);
            }
        }

        /*카메라 사운드*/
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // One stream at a time; play in the detection callback uses this id, and a play before
        // loading finishes may be silent.
        soundId = soundPool.load(this, R.raw.good, 0);

        closeButton = findViewById(R.id.ibClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onPause() {
        super.onPause();

        Log.e("TEST", "onPause");

        if (this.previewView != null) {
            LogForest.logFirst("cameraPause");
            CameraPreview cameraPreview = this.previewView.cameraPreview;
            if (cameraPreview != null) {
                // The Handler is bound to the main looper, and stopping waits 500 ms; a quick
                // pause then resume runs stop and start in the order they were posted.
                new Handler().postDelayed(new PreviewStopTask(cameraPreview), 500L);
            }
        }

    }

    public void onResume() {
        super.onResume();

        Log.e("TEST", "onResume");

        if (this.previewView != null) {
            LogForest.logFirst("cameraResume");
            CameraPreview cameraPreview = this.previewView.cameraPreview;
            if (cameraPreview != null) {
                new Handler().postDelayed(new PreviewStartTask(cameraPreview), 500L);
            }
        }
    }

    private static int REQUEST_CODE_EDITOR = 40001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogForest.logFirst("startActivityForResult: " + resultCode);
        // Any result other than RESULT_OK, whatever the request, clears isProcessing so the next
        // detection can open the dialog again.
        if (resultCode != RESULT_OK) {
            LogForest.logFirst(" resultCode != Activity.RESULT_OK ");
            isProcessing = false;
            return;
        }else if(requestCode == REQUEST_CODE_EDITOR){
            LogForest.logFirst("requestCode == REQUEST_CODE_EDITOR" + requestCode);
            // The editor finished with OK, so this screen passes RESULT_OK on to its caller and
            // closes.
            setResult(RESULT_OK);
            finish(); // 여기서 완료한다.
        }
        else {
            LogForest.logFirst("requestCode != REQUEST_CODE_EDITOR" + requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /** 차량번호 입력 다이얼로그에서 취소 버튼 Click */
    public void onInputCancel(View v) {
        // Clears the flag so a later detection can open the dialog again.
        inputDialog.dismiss();
        isProcessing = false;

        // Calling onResume directly posts another delayed PreviewStartTask without any lifecycle
        // change.
        onResume();

    }

    /** 차량번호 입력 다이얼로그에서 확인 버튼 Click */
    public void onInputConfirm(byte[] imageData, String result, View v) {
        if (inputDialog == null) return;
        /** 차량번호가 입력되지 않은 경우 */
        String number = inputDialog.getNumber();
        // On an empty or malformed number the dialog stays open and isProcessing stays true, so
        // the user can correct the entry.
        if (number.isEmpty()) {
            showToast("차량번호를 입력해주세요.");
            return;
        }

        /** 차량번호가 올바르게 입력되지 않은 경우 */
        if (!Pattern.matches("\\d{2,3}[가-히]\\d{4}", number)) {
            showToast("차량번호를 다시 확인해주세요.");
            return;
        }

        // The file name uses the read number, not the typed one; a failed write leaves fileUri
        // null.
        ReqCamera.fileUri = saveImage(imageData, result);

        // carNum takes the typed number, which may differ from the one read.
        ReqCamera.carNum = inputDialog.getNumber();

        // On the editor path the screen stays open and onActivityResult decides whether to finish.
        if(ReqCamera.isEditable()){
            LogForest.logFirst( "ReqCamera.isEditable(): " + ReqCamera.isEditable());
            Intent intent = new Intent(this, EditImageActivity.class);
            startActivityForResult(intent, REQUEST_CODE_EDITOR);
        }else{
            setResult(RESULT_OK);
            finish();
        }

        inputDialog.dismiss();
    }


    /**
     * Names the file after the read number and the current epoch milliseconds; for example,
     * 12가3456 at t=1000 gives key 12가3456_1000 and file 12가3456_1000.jpg in saveDir.
     */
    public final String saveImage(byte[] data, String result) {
        long timeMillis = System.currentTimeMillis();

        // The path is recorded before writing, so the entry remains even when the write below
        // fails.
        ImageStore.paths.put((result + "_" + timeMillis), saveDir + File.separator + result + "_" + timeMillis + ".jpg");

        File file = new File(saveDir, String.format(result + "_" + timeMillis + ".jpg"));
        // try-with-resources closes the stream on success and on failure; either caught exception
        // returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Without a written file there is no path (null), as for a number typed without a picture.
        return file.getAbsolutePath();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();


    }

}
