/*
 * Builds the app's MiAppInfo once per process start and passes it to the Xiaomi game-center
 * platform init, then separately initializes the MiMo ad mediation SDK with the same app id and
 * the app_name string. The static appInfo and miSplashEnd fields are filled from here and the
 * platform callback, so other classes can read them without an instance.
 */
package com.mf.hunziluzhandui;

import android.app.Application;
import android.util.Log;

import com.cqx.klpt.mi.R;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {
    /**
     * Stays false until the platform calls onMiSplashEnd, and nothing in this class resets it.
     */
    public static boolean miSplashEnd = false;
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new MiAppInfo();
        // 待开发者填充自己应用的appId和appKey
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        MiCommplatform.Init(MyApplication.this, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> list, int i) {
                Log.i("Demo", "Init success");
            }


            /**
             * 游戏结束开屏广告回调
             */
            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });

        MiMoNewSdk.init(MyApplication.this,
                "YOUR_MI_APP_ID",
                getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build());
    }
}
