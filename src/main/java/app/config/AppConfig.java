/*
 * Holds three public, non-final static settings that any code can reassign at run time.
 */
package app.config;

public abstract class AppConfig {

    /** 로그인 페이지 URL */
    public static String loginUrl = "https://www.service-portal.example/login";

    public static int noIndex = -1;

    public static boolean enabled = true;
}
