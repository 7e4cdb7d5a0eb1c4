/*
 * Reports the outcome of a Kakao account unlink request. A failure, a success carrying the user
 * id, and a closed session are each logged through Timber and shown as a short Korean toast on the
 * fragment's activity.
 */
package app.main.handlers;

import android.widget.Toast;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;

import sk.melroza.ui.main.MainFragment;

import timber.log.Timber;

public final class KakaoLinkCallback extends UnLinkResponseCallback {
    public final MainFragment fragment;

    public KakaoLinkCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        // A null errorResult skips the toast, calls h.f and then throws a NullPointerException.
        if (errorResult != null) {
            Timber.e("KAKAO_API 연결 끊기 실패: " + errorResult);
            Toast.makeText(this.fragment.requireActivity(), "카카오톡과 연결 끊기 실패하였습니다. (" + errorResult + ")",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        i0.p.c.h.f("errorResult");
        throw null;
    }

    @Override
    public void onSuccess(Long obj) {
        // A null obj makes longValue throw a NullPointerException before anything is logged.
        long longValue = ((Number) obj).longValue();
        Timber.i("KAKAO_API 연결 끊기 성공. id: " + longValue);
        Toast.makeText(this.fragment.requireActivity(), "카카오톡과 계정연동 해제 성공하였습니다.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        Timber.e("KAKAO_API 세션이 닫혀 있음: " + errorResult);
        Toast.makeText(this.fragment.requireActivity(), "카카오톡과 연결이 끊겼습니다. (" + errorResult + ")",
                Toast.LENGTH_SHORT).show();
    }
}
