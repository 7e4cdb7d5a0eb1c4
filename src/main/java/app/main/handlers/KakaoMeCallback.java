/*
 * Handles the response to a Kakao access-token info request for MainFragment. On success it logs
 * the user id and the remaining token time, then passes the user id as text to
 * requestKakaoUserInfo. On failure or a closed session it shows a short toast that embeds the
 * error result. Failure also logs the error at error level, while a closed session only shows the
 * toast.
 */
package app.main.handlers;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.kakao.network.ErrorResult;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.network.response.AccessTokenInfoResponse;

import i0.p.c.h;

import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

public final class KakaoMeCallback extends ApiResponseCallback<AccessTokenInfoResponse> {
    public final MainFragment fragment;

    public KakaoMeCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onSuccess(AccessTokenInfoResponse userInfo) {
        // A null response still logs both lines, printing null for each value, and no user-info
        // request is made below.
        Timber.i("KAKAO_API 사용자 아이디: " + (userInfo != null ? Long.valueOf(userInfo.getUserId()) : null));
        StringBuilder sb = new StringBuilder();
        sb.append("KAKAO_API 남은 시간 (ms): ");
        sb.append(userInfo != null ? Long.valueOf(userInfo.getExpiresInMillis()) : null);
        Timber.i(sb.toString());
        if (userInfo != null) {
            // The user id goes on as its decimal text; for example, 12345 becomes "12345".
            this.fragment.requestKakaoUserInfo(String.valueOf(userInfo.getUserId()));
        }
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        if (errorResult != null) {
            Timber.e("KAKAO_API 토큰 정보 요청 실패: " + errorResult);
            MainFragment mainFragment = this.fragment;
            StringBuilder sb = new StringBuilder("토큰 정보 요청 실패하였습니다. (");
            sb.append(errorResult);
            sb.append(')');
            // requireActivity throws when the fragment is not attached, so the toast needs an
            // attached fragment.
            FragmentActivity activity = mainFragment.requireActivity();
            h.b(activity, "requireActivity()");
            Toast makeText = Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT);
            makeText.show();
            h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
            return;
        }
        h.f("errorResult");
        throw null;
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        MainFragment mainFragment = this.fragment;
        StringBuilder sb = new StringBuilder("카카오톡과 연결이 끊겼습니다.(");
        // errorResult may be null here, in which case StringBuilder appends the text null.
        sb.append(errorResult);
        sb.append(')');
        FragmentActivity activity = mainFragment.requireActivity();
        h.b(activity, "requireActivity()");
        Toast makeText = Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT);
        makeText.show();
        h.b(makeText, "Toast\n        .makeText(…         show()\n        }");
    }
}
