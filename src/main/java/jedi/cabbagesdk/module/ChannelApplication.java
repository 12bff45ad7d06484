/*
 * Keeps a static reference to this QuickSdkApplication subclass, set in onCreate after
 * super.onCreate(); getApplication returns null until then.
 */
package jedi.cabbagesdk.module;

import com.quicksdk.QuickSdkApplication;

public class ChannelApplication extends QuickSdkApplication {
    private static ChannelApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 渠道application初始化
    }

    public static ChannelApplication getApplication(){
        return application;
    }
}
