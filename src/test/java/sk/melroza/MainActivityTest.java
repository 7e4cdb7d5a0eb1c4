/*
 * Starts MainActivity under Robolectric and checks that the navigation host rests on the splash
 * destination, with the intro image visible and the version text set.
 */
package sk.melroza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.config.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheSplashScreen() {
        // The static rootSearchPaths is emptied before the activity is built, so start-up sees no
        // paths.
        ImageUtils.rootSearchPaths = new String[0];
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets navigation to the start destination complete.
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        assertEquals(R.id.splashFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivIntro).getVisibility());
        assertEquals("1.2.2", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }
}
