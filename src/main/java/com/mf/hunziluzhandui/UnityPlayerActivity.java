/*
 * Hosts the Unity player view and bridges calls from the game to Xiaomi login, payment and exit,
 * and to MiMo interstitial and reward ads. onCreate starts login, creates both ad loaders and
 * begins preloading, then ad() may start a repeating timer that shows a cached interstitial.
 * Loaded ads sit in two MutableLiveData holders, and each show clears its holder in onAdShown and
 * starts the next load, so at most one ad of each kind is cached. Purchase requests and login
 * result codes both pass through the Handler, and purchase success goes back to Unity through
 * UnitySendMessage.
 */
package com.mf.hunziluzhandui;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.cqx.klpt.mi.R;
import com.r.k.d.q;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class UnityPlayerActivity extends Activity {
    public String TAG = "zzz";
    public UnityPlayerActivity mActivity;
    public boolean isHorizontal = true;//是否是横屏广告
    /**
     * Set to "0" by video(). The reward completion callback picks the Unity receiver from it, and
     * any other value sends the reward to GameManager instead.
     */
    public String adIndex = "";
    /**
     * Records the product code of the most recent pay() call.
     */
    public String payIndex = "";
    protected UnityPlayer mUnityPlayer;
    /**
     * Message code for purchase requests. Login results are posted to the same handler as raw
     * codes, so this value must not equal any login result code.
     */
    private static final int ID_PAYMENT = 10000;
    private final String AD_HORIZONTAL_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID";
    /**
     * Holds the one preloaded reward ad, or null when none is ready. The load callback sets it,
     * and showReward's onAdShown clears it.
     */
    public MutableLiveData<MMRewardVideoAd> mRewardVideoAd = new MutableLiveData<MMRewardVideoAd>();
    private final String INTERSTITIAL_AD_TAG_ID = "YOUR_INTERSTITIAL_TAG_ID";
    public MutableLiveData<MMFullScreenInterstitialAd> mInterstitialAd = new MutableLiveData<MMFullScreenInterstitialAd>();
    /**
     * Timestamp in milliseconds of the last ShowWin that passed check_Time. It starts at 0, so the
     * first check passes, and ShowWin resets it to 0 when no interstitial was cached.
     */
    public long lastWinAdTime;
    private Timer timer;
    private MMAdRewardVideo mAdHorRewardVideo;
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    /**
     * Receives login result codes as message what values from login(), and purchase requests under
     * ID_PAYMENT. Codes without a case, including login success 0, are dropped without any effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -102:
                    Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_please_login), Toast.LENGTH_LONG).show();
                    break;
                case -18006:
                    Toast.makeText(mActivity, getResources().getString(R.string.demo_islogin), Toast.LENGTH_SHORT).show();
                    break;
                case ID_PAYMENT:
                    Log.e(TAG, "handleMessage: ID_PAYMENT");
                    try {
                        Log.e(TAG, "handleMessage: ID_PAYMENT" + "111");
                        // On code 0, Unity's MenuController gets GameSPBuyCallBack. The other
                        // listed codes only show a toast, and unlisted codes are ignored.
                        MiCommplatform.getInstance().miUniPay(mActivity, (MiBuyInfo) msg.obj, new OnPayProcessListener() {
                            @Override
                            public void finishPayProcess(int code) {
                                Log.e(TAG, "finishPayProcess:ss: " + code);
                                switch (code) {
                                    case 0:
                                        UnityPlayer.UnitySendMessage("MenuController", "GameSPBuyCallBack", "");
                                        break;
                                    case -18004:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_cancel), Toast.LENGTH_LONG).show();
                                        break;
                                    case -18003:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_payment_failed), Toast.LENGTH_LONG).show();
                                        break;
                                    case -18005:
                                        Toast.makeText(mActivity, getResources().getString(R.string.demo_already_purchased), Toast.LENGTH_LONG).show();
                                        break;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Each call gets a fresh random UUID as the order id, so repeating a purchase of the same
     * product always makes a distinct order.
     */
    private MiBuyInfo createMiBuyInfo(String productCode, int count) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(productCode);
        miBuyInfo.setCount(count);

        // 订单号相关信息，使用自己的订单号
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString()); // 此处需要使用自己订单ID

        return miBuyInfo;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
        mActivity = this;
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        MiCommplatform.getInstance().onMainActivityCreate(this);
        // createAd must run before ad(). The timer task reads mInterstitialAd and calls
        // loadInterstitial, which uses mHorFullScreenInterstitialAd.
        login();
        createAd();
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","xiaomi",UMConfigure.DEVICE_TYPE_PHONE, null);
        // On API 26 and up without READ_PHONE_STATE the permission is requested. ad() runs on
        // every branch without waiting for the grant result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
                Log.e("aaaa", "未授权" + ",去授权");
                ad();
            } else {
                Log.e("aaaa", "已授权...");
                ad();
                Log.e("开关", "==========");
            }
        } else {
            Log.e("aaaa", "版本<=8.0");
            ad();
            Log.e("开关", "==========");
        }
        handler.sendMessage(handler.obtainMessage(5555555,null));
    }
    /**
     * Calls q.t, then schedules a task only if q.Control() is non-zero. The task fires first after
     * 15 s and then every q.endsaShow() seconds: with 30 it runs at 15 s, 45 s, 75 s and so on.
     * Timer.schedule throws IllegalArgumentException for a period of zero or less.
     */
    public void ad(){
        // Each call makes a new Timer. onDestroy cancels only the one held in this field.
        timer = new Timer();
        q.t(this, this, "910239", "2030");
        Log.e("zzz", "ad: " + q.Control());
        if (q.Control() != 0) {
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // The Timer runs on its own thread. It hops to the UI thread
                                   // because it reads LiveData and shows or loads ads there.
                                   mActivity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           Log.e(TAG, "=======");
                                           Log.e(TAG, "MainThread" + q.endsaShow());
                                           Log.e(TAG, "MainThread1" + q.time_Contorl());
                                           // Shows a ready ad, or otherwise starts a load so a
                                           // later tick can show one.
                                           if (mInterstitialAd.getValue() != null) {
                                               showInterstitialAd();
                                           }else {
                                               loadInterstitial();
                                           }
                                       }
                                   });
                               }
                           },
                    15000,
                    q.endsaShow() * 1000);
        }
    }
    /**
     * Each loader's onCreate runs before its first load. Both preloads then start in parallel.
     */
    public void createAd() {
        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mActivity, INTERSTITIAL_AD_TAG_ID);
        mHorFullScreenInterstitialAd.onCreate();
        mAdHorRewardVideo = new MMAdRewardVideo(mActivity, AD_HORIZONTAL_TAG_ID);
        mAdHorRewardVideo.onCreate();
        loadInterstitial();
        loadRewardAd();
    }

    /**
     * Asks for a 1080x1920 image and sets orientation from isHorizontal. The load itself is issued
     * only when isHorizontal is true, so with false nothing loads and mInterstitialAd stays null.
     */
    public void loadInterstitial() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setInsertActivity(mActivity);
        if (isHorizontal) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }

        if (isHorizontal){
            mHorFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    // A null ad or a load error starts another load at once. Loading therefore
                    // repeats until it succeeds, with no delay or retry limit.
                    if (ad == null) {
                        Log.e(TAG, "有进插屏");
                        loadInterstitial();
                    } else {
                        // LiveData.setValue must be called on the main thread, which the show
                        // paths also rely on when they read the value.
                        mInterstitialAd.setValue(ad);
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    Log.e(TAG, "onFullScreenInterstitialAdLoadError: " + error);
                    loadInterstitial();
                }
            });
        }
    }

    /**
     * Requests one reward unit named 金币 for the fixed user id. The two branches differ only in
     * video orientation, and both retry at once on a null ad or an error, like loadInterstitial.
     */
    public void loadRewardAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(mActivity);
        if (isHorizontal) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd != null) {
                        mRewardVideoAd.setValue(mmRewardVideoAd);
                    }else {
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError error) {
                    Log.e(TAG, "onRewardVideoAdLoadError: " + error);
                    loadRewardAd();
                }
            });
        }else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdHorRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd != null) {
                        mRewardVideoAd.setValue(mmRewardVideoAd);
                    }else {
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError error) {
                    Log.e(TAG, "onRewardVideoAdLoadError: " + error);
                    loadRewardAd();
                }
            });
        }
    }

    /**
     * Throttles interstitial attempts from the game to one per 60 s through check_Time. With
     * nothing cached it resets lastWinAdTime to 0 so the next ShowWin is not throttled, and starts
     * a load.
     */
    public void ShowWin() {
        Log.e(TAG, "ShowWin: ");
        if(!check_Time()){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.getValue() != null) {
                    Log.e(TAG, "ShowAD:"+"胜利"+" ");
                    showInterstitialAd();
                } else {
                    Log.e(TAG, "run: value is null");
                    lastWinAdTime = 0;
                    loadInterstitial();
                }
            }
        });
    }

    /**
     * Sets adIndex to "0" before showing, so completion reaches Canvas - Game Controller's
     * videoCallBack. If no reward ad is ready, the user gets a toast and a new load starts, but no
     * reward is sent to Unity.
     */
    public void video() {
        adIndex = "0";
        Log.e(TAG, "video: 视频");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd.getValue() != null) {
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                } else {
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity, "视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }

    /**
     * Posts the purchase to the handler instead of paying directly, so miUniPay runs on the
     * handler's thread. Quantity is always 1.
     */
    public void pay(String productCode) {
        payIndex = productCode;
        handler.sendMessage(handler.obtainMessage(ID_PAYMENT, createMiBuyInfo(productCode, 1)));
    }

    /**
     * Opens the platform exit dialog. Only code 10001 kills the process; any other code leaves the
     * game running.
     */
    public void U3DToAndroidExit() {
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {

                if (code == 10001) { // 关闭SDK界面并退出游戏
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * Forwards the raw result code to the handler, which toasts for -102 and -18006. The switch
     * below only logs.
     */
    public void login() {
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                handler.sendEmptyMessage(code);
                switch (code) {
                    case 0:
                        Log.e(TAG, "finishLoginProcess: ");
                        break;
                    case -102:
                        Log.e(TAG, "finishLoginProcess: -102");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating ad task before Unity quits. timer is always set here because
        // onCreate calls ad() on every path.
        timer.cancel();
        mUnityPlayer.quit();
        super.onDestroy();
        // Pairs with onMainActivityCreate in onCreate.
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level is passed to Unity as low memory; other levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to Unity here. Other key events go through
        // normal dispatch to onKeyDown and onKeyUp, which also inject them.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ?
                mUnityPlayer.injectEvent(event) :
                super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed to open the exit dialog, so Unity never receives the back key down
        // event.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
                @Override
                public void onExit(int code) {

                    if (code == 10001) { // 关闭SDK界面并退出游戏
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /* API12 */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Requires mRewardVideoAd to be non-null, which video() checks first. The listener is attached
     * before showAd, and onAdShown clears the cache and starts preloading the next ad.
     */
    public void showReward() {
        mRewardVideoAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                mRewardVideoAd.setValue(null);
                loadRewardAd();
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdClosed: ");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.e(TAG, "onAdError: " + error);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdVideoComplete: ");
                // Unity is notified only from onAdVideoComplete; onAdReward just logs. "0" from
                // video() targets the game controller canvas, and any other value targets
                // GameManager's GameSPX3CallBack.
                if (adIndex == "0") {
                    Log.e(TAG, "adIndex == 0");
                    UnityPlayer.UnitySendMessage("Canvas - Game Controller", "videoCallBack", "");
                } else {
                    Log.e(TAG, "adIndex != 0,value=" + adIndex);
                    UnityPlayer.UnitySendMessage("GameManager", "GameSPX3CallBack", "");
                }
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdVideoSkipped: ");

            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward amount) {
                Log.e(TAG, "onAdReward: ");

            }
        });
        mRewardVideoAd.getValue().showAd(mActivity);
    }

    /**
     * Requires mInterstitialAd to be non-null, which both callers check. onAdShown clears the
     * cache and preloads the next ad, and the other callbacks do nothing.
     */
    public void showInterstitialAd() {
        mInterstitialAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                mInterstitialAd.setValue(null);
                loadInterstitial();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                Log.e(TAG, "onAdRenderFail: ");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }
        });
        mInterstitialAd.getValue().showAd(mActivity);
    }
    /**
     * Returns true and stamps the current time when at least 60000 ms have passed since the last
     * stamp. With a stamp at 100000, a call at 150000 returns false, and one at 160000 returns
     * true and stamps 160000. The stamp is taken even if no ad ends up shown.
     */
    public boolean check_Time(){
        if(System.currentTimeMillis()-lastWinAdTime>=60000){
            lastWinAdTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
