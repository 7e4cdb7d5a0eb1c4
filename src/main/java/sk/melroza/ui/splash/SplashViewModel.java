/*
 * Holds the splash screen's API check result and turns each check into exactly one LiveData event.
 * The caller must assign dtoCheckAPI before calling checkVersion, which otherwise throws
 * NullPointerException. checkVersion posts forceUpdateEvent when checkStatus is enabled. Otherwise
 * it posts optionalUpdateEvent when the installed version "1.2.2" is below checkUpdate.aosVer.
 * Failing both, it hands off to checkUpdate, which posts mandatoryUpdateEvent when checkNotice is
 * enabled and proceedEvent otherwise. Because of setValue, these calls must run on the main
 * thread.
 */
package sk.melroza.ui.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dto.DtoCheckApi;

import i0.p.c.h;

/**
 * 스플래시 뷰모델
 */
public final class SplashViewModel extends ViewModel {

    public String appKey = ""; // API 버전

    public DtoCheckApi dtoCheckAPI; // API 호출 결과

    // 로딩
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    // 업데이트 이벤트
    public final MutableLiveData<DtoCheckApi> forceUpdateEvent = new MutableLiveData<>();
    public final MutableLiveData<DtoCheckApi> optionalUpdateEvent = new MutableLiveData<>();
    public final MutableLiveData<DtoCheckApi> mandatoryUpdateEvent = new MutableLiveData<>();

    // 다음 단계 진행
    public final MutableLiveData<Boolean> proceedEvent = new MutableLiveData<>();

    /**
     * 뷰모델 종료 시 호출
     */
    @Override
    public void onCleared() {
    }

    /**
     * 버전 체크
     */
    public final void checkVersion() {
        DtoCheckApi dto = dtoCheckAPI;
        if (dto == null) {
            h.g("dtoCheckAPI");
            // throw null raises NullPointerException, so a missing result stops the check before
            // any event fires.
            throw null;
        }
        if (dto.checkStatus.enabled) {
            forceUpdateEvent.setValue(dto);
            return;
        }
        // Compared part by part, numerically where both parts are numbers: "1.2.10" is above "1.2.2".
        if (compareVersions("1.2.2", dto.checkUpdate.aosVer) < 0) {
            DtoCheckApi current = dtoCheckAPI;
            if (current == null) {
                h.g("dtoCheckAPI");
                throw null;
            }
            optionalUpdateEvent.setValue(current);
            return;
        }
        checkUpdate();
    }

    /**
     * Returns a negative, zero or positive value, like compareTo. Missing parts count as "0", so
     * "1.2" equals "1.2.0". A part that isn't all digits is compared as text, so "1.2.b" is above
     * "1.2.a". A null latest throws NullPointerException at split.
     */
    private static int compareVersions(String installed, String latest) {
        String[] mine = installed.split("\\."), theirs = latest.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            String a = i < mine.length ? mine[i] : "0", b = i < theirs.length ? theirs[i] : "0";
            int order = a.matches("\\d+") && b.matches("\\d+") ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b);
            if (order != 0) {
                return order;
            }
        }
        return 0;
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
        if (dto.checkNotice.enabled) {
            mandatoryUpdateEvent.setValue(dto);
        } else {
            proceedEvent.setValue(Boolean.TRUE);
        }
    }
}
