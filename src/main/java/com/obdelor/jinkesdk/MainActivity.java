/*
 * Unity player activity that hands each lifecycle, permission-result and activity-result callback
 * to the Initialization SDK right after the matching super call. It registers a login listener
 * when created and exposes PurchaseProduct so the game can start a payment.
 */
package com.obdelor.jinkesdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jkjoy.Initialization;
import com.jkjoy.LoginListener;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Date;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Only productID and money come from the caller; the order number comes from the clock and
     * every other field is a constant.
     */
    public void PurchaseProduct (String productID,int money) {
        Initialization.launchPurchase(
                productID, //商品ID
                new Date().toString(), //订单号
                "", //订单详情
                money, //订单价格
                "CNY", //货币代码 人民币为CNY
                1, //运营者用户ID
                "1", //玩家角色id
                "1", //服务器ID
                1, //玩家等级
                1, //玩家VIP等级
                0, //是否为内购商品
                "细胞使命内购" //自定义字段
        );
    } //充值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is told about the activity only after the Unity player has been created by
        // super.onCreate.
        Initialization.onActivityCreate(this);

        // All three callbacks are empty, so login, logout and error results are received but not
        // acted on.
        Initialization.setLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String userId, String opTimestamp, int purpose, String nickName, String custom) {

            }

            @Override
            public void onLogoutSuccess() {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Initialization.onActivityResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Initialization.onActivityRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Initialization.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Initialization.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        // Logout runs before super.onDestroy, while onActivityDestroy runs after it.
        Initialization.logout();
        super.onDestroy();
        Initialization.onActivityDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Initialization.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Initialization.onActivityResult(requestCode, resultCode, data);
    }
}
