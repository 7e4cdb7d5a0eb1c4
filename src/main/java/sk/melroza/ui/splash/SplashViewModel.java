package sk.melroza.ui.splash;

import a0.q.b0_2;
import a0.q.r;

import app.dto.DtoCheckApi;

import i0.p.c.h;

/**
 * 스플래시 뷰모델
 */
public final class SplashViewModel extends b0_2 {

    /**
     * Empty until set by the caller; nothing in this class reads it.
     */
    public String apiVersion = ""; // API 버전

    public DtoCheckApi dtoCheckAPI; // API 호출 결과

    // 로딩
    public final r<Boolean> loading = new r<>();

    // 업데이트 이벤트
    public final r<DtoCheckApi> forceUpdateEvent = new r<>();
    public final r<DtoCheckApi> optionalUpdateEvent = new r<>();
    public final r<DtoCheckApi> mandatoryUpdateEvent = new r<>();

    // 다음 단계 진행
    public final r<Boolean> proceedEvent = new r<>();

    /**
     * 뷰모델 종료 시 호출
     */
    @Override
    public void a() {
    }

    /**
     * 버전 체크
     */
    public final void checkVersion() {
        // Throws when the check result was never stored, so set dtoCheckAPI before calling this.
        DtoCheckApi dto = dtoCheckAPI;
        if (dto == null) {
            h.g("dtoCheckAPI");
            throw null;
        }
        // A forced update wins over every other check and stops the flow here.
        if (dto.checkStatus.forceUpdate) {
            forceUpdateEvent.f(dto);
            return;
        }
        // Plain string comparison, not numeric: "1.2.10" sorts below "1.2.2", so multi-digit parts
        // compare wrongly.
        if ("1.2.2".compareTo(dto.checkUpdate.version) < 0) {
            DtoCheckApi current = dtoCheckAPI;
            if (current == null) {
                h.g("dtoCheckAPI");
                throw null;
            }
            optionalUpdateEvent.f(current);
            return;
        }
        // Only reached when no update is needed; the notice check decides whether to proceed.
        checkUpdate();
    }

    /**
     * 앱 업데이트 여부
     */
    public final void checkUpdate() {
        DtoCheckApi dto = dtoCheckAPI;
        if (dto == null) {
            h.g("dtoCheckAPI");
            throw null;
        }
        // A mandatory notice blocks progress; otherwise proceedEvent fires with true.
        if (dto.checkNotice.mandatory) {
            mandatoryUpdateEvent.f(dto);
        } else {
            proceedEvent.f(Boolean.TRUE);
        }
    }
}
