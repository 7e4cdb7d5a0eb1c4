package sk.melroza.ui.main;

import static app.main.handlers.MainScreen.command;
import static app.main.handlers.MainScreen.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.main.handlers.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** A tapped push opens its chat room; the estimate viewer's decision goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @Test
    public void pushTapOpensTheChatRoomOnColdAndWarmStart() {
        MainFragment fragment = MainScreen.startMain(new Intent().putExtra("chat_url", "http://127.0.0.1/chat/1"));
        assertEquals("http://127.0.0.1/chat/1", lastUrl(fragment));
        // onNewIntent is protected in Activity, so reflection calls it the way the system does for
        // an intent delivered to the running activity.
        ReflectionHelpers.callInstanceMethod(fragment.requireActivity(), "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("chat_url", "http://127.0.0.1/chat/2")));
        assertEquals("http://127.0.0.1/chat/2", lastUrl(fragment));
    }

    @Test
    public void estimateDecisionGoesToThePage() {
        MainFragment fragment = MainScreen.startMain(null);
        command(fragment, "carpet://reqQtImages?p=%7B%7D");
        ShadowActivity activity = shadowOf(fragment.requireActivity());
        ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
        Intent decision = new Intent().putExtra("chat_idx", 1).putExtra("qt_idx", 2).putExtra("qt_de_idx", 3).putExtra("status", "part");
        activity.receiveResult(asked.intent, Activity.RESULT_OK, decision);
        // The int extras appear unquoted and status quoted, in the order they were put, inside
        // single quotes of the javascript call.
        assertEquals("javascript:bridge.resQtImages('{\"chat_idx\":1,\"qt_idx\":2,\"qt_de_idx\":3,\"status\":\"part\"}')", lastUrl(fragment));
    }
}
