/*
 * Runs as the process's Application. It keeps itself for getContext, copies the game id and the
 * third-party channel id from the manifest meta-data into CabbageSDKAPP, logs them, then starts
 * the advertising module.
 */
package jedi.cabbagesdk.module.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belvino.cabbagesdk.base.CabbageBean;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.ChannelApplication;
import jedi.cabbagesdk.module.advertisement.AdvertisingPlacement;
import jedi.cabbagesdk.module.util.CabbageLog;

/**
 * sdk application：保存全局 context，读取游戏 id 与渠道 id，初始化投放模块
 */
public class CabbageApplication extends ChannelApplication {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext returns null only before this onCreate has run.
        context = this;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // Without meta-data both ids keep their starting value "". A single missing key
            // instead stores the text "null", since String.valueOf of a null object gives that.
            if (metaData != null) {
                // 纯数字的 meta-data 读出来是 Integer，用 String.valueOf 转成字符串
                CabbageSDKAPP.gameID = String.valueOf(metaData.get(CabbageBean.META_DATA_GAMEID));
                CabbageSDKAPP.thirdChannelID = String.valueOf(metaData.get(CabbageBean.CONF_THIRD_CHANNEL_ID));
            }
        } catch (PackageManager.NameNotFoundException e) {
            CabbageLog.error("CabbageApplication", e.getLocalizedMessage());
        }
        CabbageLog.debug("gameID=" + CabbageSDKAPP.gameID + " thirdChannelID=" + CabbageSDKAPP.thirdChannelID);
        // initAdvertisement runs before application(this), and both run after the ids are in
        // CabbageSDKAPP.
        AdvertisingPlacement.initAdvertisement();
        AdvertisingPlacement.application(this);
    }

    public static Context getContext() {
        return context;
    }
}
