package sk.melroza.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sk.melroza.R;
import sk.melroza.network.request.ReqCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VinProbeTest {
    @Test
    public void probe() throws Exception {
        ReqCamera.INSTANCE.setData("vin", "false", "false", "null", "setVin");
        CarVINBasicActivity activity = Robolectric.buildActivity(CarVINBasicActivity.class).setup().get();
        for (String vin : System.getProperty("vins", "KMHD341CBJU123456,KNAFX4A68K5270389,KMHJ3804GJU795320,KMHD349CBJU723456").split(",")) {
            for (String s : System.getProperty("sizes", "88,92,96,100").split(",")) {
                int size = Integer.parseInt(s);
                activity.lastProcessTime = 0;
                ((TextView) activity.findViewById(R.id.tv_pv2)).setText("");
                activity.kamera.deliverFrame(VinPictures.frame(vin, 1920, 1080, size));
                for (int i = 0; i < 400 && activity.getProcessing(); i++) Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                androidx.fragment.app.Fragment p = activity.getSupportFragmentManager().findFragmentByTag("input_popup");
                System.out.println("PROBE " + vin + " " + size + " [" + ((TextView) activity.findViewById(R.id.tv_pv2)).getText().toString().replace("\n", " ") + "] dialog=" + (p != null && p.isVisible() ? sk.melroza.ui.dialog.InputNumberDialog.etNumber.getText() : "-"));
                if (p != null) { ((androidx.fragment.app.DialogFragment) p).dismiss(); shadowOf(Looper.getMainLooper()).idle(); }
            }
        }
    }
}
