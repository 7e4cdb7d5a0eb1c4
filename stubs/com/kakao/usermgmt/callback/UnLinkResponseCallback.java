/*
 * Stand-in for Kakao SDK v1's unlink callback (sign-in service, not served here): success carries the
 * id of the unlinked user.
 */
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class UnLinkResponseCallback extends ApiResponseCallback<Long> {
}
