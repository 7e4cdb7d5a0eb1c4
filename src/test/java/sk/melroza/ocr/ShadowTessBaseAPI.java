/*
 * Shadows TessBaseAPI so that init adds one to the shared OPEN counter and end takes one off. Each
 * shadowed call then runs the real method through a @Direct reflector, so Tesseract still does the
 * work. OPEN is package-visible.
 */
package sk.melroza.ocr;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Counts the recognizers the scan screens set up (init) and have not ended yet; each call still reaches Tesseract. */
@Implements(value = TessBaseAPI.class, isInAndroidSdk = false)
public class ShadowTessBaseAPI {
    /**
     * Static, so it is shared by every recognizer and every test in the JVM. It grows before the
     * real init runs, even when init reports failure.
     */
    static final AtomicInteger OPEN = new AtomicInteger();

    @RealObject
    private TessBaseAPI real;

    @Implementation
    protected boolean init(String datapath, String language) {
        OPEN.incrementAndGet();
        // Calling real.init here would come back into this shadow; @Direct reaches the unshadowed
        // method.
        return reflector(Tess.class, real).init(datapath, language);
    }

    @Implementation
    protected void end() {
        OPEN.decrementAndGet();
        reflector(Tess.class, real).end();
    }

    @ForType(TessBaseAPI.class)
    interface Tess {
        @Direct
        boolean init(String datapath, String language);

        @Direct
        void end();
    }
}
