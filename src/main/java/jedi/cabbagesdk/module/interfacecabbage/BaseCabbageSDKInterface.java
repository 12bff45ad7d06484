/*
 * Declares what a platform SDK implementation offers the game: login, logout, exit, verification,
 * payment, role data submission, screen capture, and forwarding of Android configuration and
 * permission callbacks. The three default methods do nothing, so an implementation overrides them
 * only when it supports URL opening, callback removal or customer service.
 */
package jedi.cabbagesdk.module.interfacecabbage;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;

public interface BaseCabbageSDKInterface {
    void login();

    void onConfigurationChanged(Configuration newConfig);

    void exitApp();

    void verify(Activity activity);

    void logout();

    void pay(Bundle bundle);

    /**
     * 提交游戏数据
     * @param e 角色等数据
     */
    void submitACHV(CabbageSDKACHV e);

    void startCpaturer(Bitmap bitmap);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    default void openUrl(String url){}

    default void unregister(CabbageSDKCallback cabbageSDKCallback){}

    /**
     * 客服服务
     * @param e 角色等数据
     */
    default void customerServices(String roleId,String roleName, String serverId, String serverName, CabbageSDKACHV e){

    }
}
