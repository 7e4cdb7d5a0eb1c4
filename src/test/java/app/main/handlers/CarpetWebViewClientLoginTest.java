package app.main.handlers;

import static app.main.handlers.MainScreen.command;
import static app.main.handlers.MainScreen.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sk.melroza.R;
import sk.melroza.ui.main.MainFragment;

/** Kakao and Apple logins asked for by the page; the sign-in stand-ins get their session or user from the run's settings. */
@RunWith(RobolectricTestRunner.class)
public class CarpetWebViewClientLoginTest {
    /**
     * Every property a test here may set; tearDown clears each of them.
     */
    private static final String[] SETTINGS = {"kakao.userId", "kakao.error", "firebase.auth.uid", "firebase.auth.email", "firebase.auth.name"};

    private MainFragment fragment;

    @Before
    public void setUp() {
        fragment = MainScreen.startMain(null);
    }

    @After
    public void tearDown() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        // Signing out as well keeps a user signed in by loginApple from answering reqIsAppleID in
        // a later test.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void reqIsKaKaoIDWithOpenSessionSendsUserIdToPage() {
        System.setProperty("kakao.userId", "1234");
        assertTrue(command(fragment, "carpet://reqIsKaKaoID"));
        // With an open session, the id is handed to bridge.resKaKaoID as a quoted string.
        assertEquals("javascript:bridge.resKaKaoID('1234')", lastUrl(fragment));
    }

    @Test
    public void reqIsKaKaoIDFailureAndClosedSessionShowTheirToasts() {
        String before = lastUrl(fragment);
        // No kakao.userId is set, so the session is closed and the closed-session toast appears;
        // once kakao.error is set, the token request fails instead and its message is wrapped the
        // same way.
        command(fragment, "carpet://reqIsKaKaoID");
        assertEquals("카카오톡과 연결이 끊겼습니다.(ErrorResult{errorMessage='session is closed'})", ShadowToast.getTextOfLatestToast());
        System.setProperty("kakao.error", "timeout");
        command(fragment, "carpet://reqIsKaKaoID");
        assertEquals("토큰 정보 요청 실패하였습니다. (ErrorResult{errorMessage='timeout'})", ShadowToast.getTextOfLatestToast());
        // Neither failure loads a URL, so the page's last URL is unchanged.
        assertEquals(before, lastUrl(fragment));
    }

    @Test
    public void loginKaKaoSendsUserIdOrClicksHiddenLoginButton() {
        boolean[] clicked = {false};
        // The hidden login button's listener is replaced so the click can be seen without starting
        // a real login.
        fragment.requireView().findViewById(R.id.btnLoginKaKao).setOnClickListener(v -> clicked[0] = true);
        // Without a session, the command falls back to clicking the button; once a user id exists,
        // it answers the page directly and no click happens.
        command(fragment, "carpet://loginKaKao");
        assertTrue(clicked[0]);
        System.setProperty("kakao.userId", "77");
        clicked[0] = false;
        command(fragment, "carpet://loginKaKao");
        assertEquals("javascript:bridge.resKaKaoID('77')", lastUrl(fragment));
        assertEquals(false, clicked[0]);
    }

    @Test
    public void logoutKaKaoClosesTheSession() {
        System.setProperty("kakao.userId", "1234");
        // After logout, the same property no longer gives a session, and reqIsKaKaoID reports the
        // connection as closed.
        assertTrue(command(fragment, "carpet://logoutKaKao"));
        command(fragment, "carpet://reqIsKaKaoID");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("카카오톡과 연결이 끊겼습니다."));
    }

    @Test
    public void unlinkKaKaoShowsSuccessAndFailureToasts() {
        System.setProperty("kakao.userId", "1234");
        command(fragment, "carpet://unlinkKaKao");
        assertEquals("카카오톡과 계정연동 해제 성공하였습니다.", ShadowToast.getTextOfLatestToast());
        // kakao.userId stays set; the error property alone turns the unlink into the failure
        // toast.
        System.setProperty("kakao.error", "offline");
        command(fragment, "carpet://unlinkKaKao");
        assertEquals("카카오톡과 연결 끊기 실패하였습니다. (ErrorResult{errorMessage='offline'})", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAppleSignsInHidesProgressAndSendsUserToPage() {
        System.setProperty("firebase.auth.uid", "apple-uid");
        System.setProperty("firebase.auth.email", "user@privaterelay.example");
        command(fragment, "carpet://reqIsAppleID");
        // Before loginApple nobody is signed in, so all three fields are empty even though the
        // properties are already set.
        assertEquals("javascript:bridge.resAppleID('', '', '')", lastUrl(fragment));
        command(fragment, "carpet://loginApple");
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.pbLoading).getVisibility());
        // The third field stays empty because firebase.auth.name is not set in this test.
        assertEquals("javascript:bridge.resAppleID('apple-uid', 'user@privaterelay.example', '')", lastUrl(fragment));
        // logoutApple signs the user out again, which reqIsAppleID then shows as three empty
        // fields.
        command(fragment, "carpet://logoutApple");
        command(fragment, "carpet://reqIsAppleID");
        assertEquals("javascript:bridge.resAppleID('', '', '')", lastUrl(fragment));
    }

    @Test
    public void loginAppleFailureHidesProgressOnly() {
        String before = lastUrl(fragment);
        // No uid is set, so the sign-in fails; the progress bar is still hidden and nothing is
        // sent to the page.
        command(fragment, "carpet://loginApple");
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.pbLoading).getVisibility());
        assertEquals(before, lastUrl(fragment));
    }
}
