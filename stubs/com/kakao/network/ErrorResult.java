/*
 * Stand-in for Kakao SDK v1's com.kakao.network.ErrorResult (Kakao login is a sign-in service that no
 * registry here serves): the error a Kakao API request reports, with its message.
 */
package com.kakao.network;

public class ErrorResult {
    private final String errorMessage;

    public ErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorMessage='" + errorMessage + "'}";
    }
}
