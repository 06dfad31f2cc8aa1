// Stand-in for the game SDK's login callback (a sign-in service, not rebuilt).
package com.jkjoy;

public interface LoginListener {
    void onLoginSuccess(String userId, String opTimestamp, int purpose, String nickName, String custom);

    void onLogoutSuccess();

    void onError(int code, String errorMsg);
}
