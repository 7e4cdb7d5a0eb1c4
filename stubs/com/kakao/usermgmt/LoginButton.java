/*
 * Stand-in for Kakao SDK v1's login button (sign-in service, not rebuilt): a plain view; a click opens
 * no Kakao login screen.
 */
package com.kakao.usermgmt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoginButton extends FrameLayout {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
