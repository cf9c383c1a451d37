/*
 * A Unity-hosted Android activity that bridges the game to a platform SDK, an ad SDK and an
 * analytics agent. onCreate sets up the platform with its login and payment listener, runs the SDK
 * create hook, and then starts ad setup; the ad setup callback installs the ad callback listener.
 * Public methods wrap the SDKs for payment, ads, analytics, store review, redemption codes, phone
 * calls and email. Results go back to the Unity object "Global" through UnitySendMessage as
 * strings such as "succ_<id>" or "fail_<id>". The ad show methods store values in _customVal and
 * _videoVal, and the ad callback reads them back. Most lifecycle and result overrides pass the
 * call to the SDK as well.
 */
package com.game.storm.studio.pk.train.jump;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.SdkTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity {

    /**
     * Set to true only by the review award callback in GotoMarket; each new activity instance
     * starts with false.
     */
    private boolean MarketState = false;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform is set up before the SDK create hook runs, and ad setup comes last; ad
        // callbacks are not registered until ad setup reports back.
        InitSDK();
        AresSDK.getInstance().onCreate();
        InitADSDK();

    }

    /**
     * 初始化ADSDK
     */
    public void InitADSDK() {
        // onInitResult installs the ad callback listener whatever code it receives, so a failed
        // setup still registers it.
        AresAdSdk.getInstance().init(this, new IAdListener() {
            @Override
            public void onInitResult(int code, String msg) {
                //广告接口初始化完成
                SetAdCallbackListener();
            }

            // This reward callback does nothing; a finished video is reported to Unity by the
            // PLAY_FINISH branch of SetAdCallbackListener.
            @Override
            public void onAward(String reward) {
                //获得激励奖励
            }
        });
    }

    /**
     * 初始化SDK
     */
    public void InitSDK() {
        //初始化sdk传入activity以及回调监听
        AresPlatform.getInstance().init(this, new AresInitListener() {
            // 初始化回调结果
            @Override
            public void onInitResult(int code, String msg) {
            }

            // 登陆回调结果
            @Override
            public void onLoginResult(int code, AresToken token) {
                // code 状态码
                switch (code) {
                    // Only code 5 produces a toast; every other login code is ignored.
                    case 5: {
                        Toast.makeText(MainActivity.this, "登录失败 ---- Demo提示,请修改", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
            }

            @Override
            public void onPayResult(int code, String msg) {
                // "0" is the fallback, so if msg is not JSON or has no productId, Unity still
                // receives a string such as "succ_0" or "fail_0".
                String id = "0";
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    id = jsonObject.getString("productId");
                } catch (JSONException e) {
                }
                // Code 10 sends succ_ and codes 11, 33 and 34 all send fail_, each with its own
                // toast; any other code sends nothing. For example, code 33 with msg
                // {"productId":"gem1"} sends "fail_gem1" and shows the cancel toast.
                switch (code) {
                    case 10:
                        // 游戏支付成功后续处理
                        UnityPlayer.UnitySendMessage("Global", "PayCallBack", "succ_" + id);
                        ShowToast("支付成功");
                        break;
                    case 11:
                        UnityPlayer.UnitySendMessage("Global", "PayCallBack", "fail_" + id);

                        ShowToast("支付失败");
                        break;
                    case 34:
                        UnityPlayer.UnitySendMessage("Global", "PayCallBack", "fail_" + id);

                        ShowToast("支付不明");
                        break;
                    case 33:
                        UnityPlayer.UnitySendMessage("Global", "PayCallBack", "fail_" + id);

                        ShowToast("取消支付");

                        break;
                }
            }

            @Override
            public void onSwitchAccount(AresToken token) {
                //切换账号回调处理
            }

            @Override
            public void onLogout() {
                //游戏主动退出登录回调处理

            }
        });
    }

    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult,
     * which is how a grant is tied back to CallPhone.
     */
    private static final int PERMISSION_CALL_PHONE_REQUEST_CODE = 1001;
    /**
     * Holds the number while the permission request is pending, and onRequestPermissionsResult
     * reads it back; a later CallPhone overwrites it.
     */
    private String callPhoneNum;


    public void CallPhone(String phone) {
        // Without the permission no call is placed yet: the first time it is requested and the
        // number kept, so that onRequestPermissionsResult places the call on a grant; when a
        // rationale should be shown nothing happens.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            callPhoneNum = phone;

            // 判断是否需要解释权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                // Android系统提示我们打电话权限很重要
            } else {
                // 申请CALL_PHONE权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_CALL_PHONE_REQUEST_CODE);
            }
        } else {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // the CALL_PHONE grant is checked above.
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            startActivity(intent);
        }
    }

    /**
     * 获取渠道
     *
     * @return 渠道名称
     */
    public String GetChannelName() {
        return SdkTools.getChannelName();
    }
    /**
     * 获取自定义参数
     *
     * @return 自定义参数
     */
    public String GetCustomParam(){
        return SdkTools.getCustomParam();
    }



    /**
     * 使用兑换码
     *
     * @param redemptionCode 用户在渠道游戏内输入的兑换码
     */
    public void UseRedemptionCode(String redemptionCode) {
        // A success passes data to Unity unchanged, while a failure is joined as "code_message";
        // for example, error 3 with "expired" sends "3_expired".
        SdkTools.useRedemptionCode(redemptionCode, new DataCallback<String>() {
            /**
             * 接口调用成功
             * @param data
             */
            @Override
            public void onSuccess(String data) {
                //回调通知Unity
                UnityPlayer.UnitySendMessage("Global", "UseRedemptionCodeCallbackSucc", data);
            }

            /**
             * 接口调用失败
             * @param errorCode 错误码
             * @param errorMsg 错误信息
             */
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                //回调通知Unity
                UnityPlayer.UnitySendMessage("Global", "UseRedemptionCodeCallbackFail",errorCode+"_"+errorMsg);
            }
        });
    }


    /**
     * 去评论.
     *
     */
    public void GotoMarket() {
        // MarketState becomes true only when this award callback fires; without it the field keeps
        // its old value.
        SdkTools.gotoMarket(new AresAwardCallback() {
            @Override
            public void onAward(String eventCode) {
            //去评论成功 验证成功后的回调处理
                 MarketState = true;
            }
        });
    }

    /**
     * 检查支付状态
     */
    public void CheckPay() {
        // The pay state is reported asynchronously through the listener and not as a return value.
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int code, String msg) {

                // Only code 10 is forwarded, and here the raw msg follows "succ_"
                // rather than a parsed product id.
                if (code == 10) {
                    UnityPlayer.UnitySendMessage("Global", "PayCallBack", "succ_" + msg);
                }
            }
        });
    }

    /**
     * 判断是否展示评论
     */
    public boolean CanShowMarket() {
        // This is the same switch lookup as CanShowSwich, fixed to the key "showMarket".
        return SdkTools.swichState("showMarket");
    }

    /**
     * 判断当前环境是否为测试环境<br>
     * true：测试环境<br>
     * false：正式环境
     *
     * @return
     */
    public boolean IsTestEnv() {
        return SdkTools.isTestEnv();
    }

    /**
     * 获取标准时间
     *
     * @return
     */
    public long GetStandardTime() {
        return SdkTools.getStandardTime();
    }

    /**
     * 根据提供的key查询开关状态
     *
     * @param key 查询的key
     * @return 开关状态
     */
    public boolean CanShowSwich(String key) {

        return SdkTools.swichState(key);
    }

    /**
     * 跳转Qq 【群】
     *
     * @param qq 群号
     */
    public boolean SkipQQ(String qq) {
        return SdkTools.skipQQChat(qq);
    }

    /**
     * 发送邮件
     */
    public void OpenEmail() {
        Uri uri = Uri.parse("mailto:service@contact.example");
        // ACTION_SENDTO with a mailto URI limits the targets to apps that handle mail, and the
        // chooser lets the user pick one of them.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), "请选择邮件类应用"));
    }


    /**
     * 自定义事件计数
     *
     * @param eventName 事件名
     */
    public void OnEvent(String eventName) {
        // The prefix marks this event in the log before it is counted.
        Debug.Log("zeus----------" + eventName);
        AresAnalyticsAgent.onEvent(eventName);
    }

    /**
     * 开始关卡
     *
     * @param level 关卡
     */
    public void StartLevel(String level) {
        AresAnalyticsAgent.startLevel(level);
    }

    /**
     * 完成关卡
     *
     * @param level
     */
    public void FinishLevel(String level) {
        AresAnalyticsAgent.finishLevel(level);
    }

    /**
     * 关卡失败
     *
     * @param level
     */
    public void FailLevel(String level) {
        AresAnalyticsAgent.failLevel(level);
    }

    /**
     * 自定义事件计数
     *
     * @param eventName 事件名
     * @param map       事件属性
     */
    public void OnEvent(String eventName, Map<String, String> map) {
        // This overload attaches attribute pairs to the event and, unlike the one-argument
        // version, writes no log line.
        AresAnalyticsAgent.onEvent(eventName, map);
    }

    /**
     * 自定义数值型事件
     *
     * @param eventName 事件名
     * @param map       事件属性
     * @param value     数值
     */
    public void OnEventValue(String eventName, Map<String, String> map, int value) {
        AresAnalyticsAgent.onEventValue(eventName, map, value);
    }

    /**
     * 玩家等级
     *
     * @param level
     */
    public void OnPlayerLevel(int level) {
        AresAnalyticsAgent.onPlayerLevel(level);
    }

    /**
     * 统计玩家选择使用赠送物品进行消费的数据
     *
     * @param item     赠送物品名称
     * @param amount   赠送物品个数
     * @param moneyAmt 金额
     * @param source   来源
     */
    public void Bonus(String item, int amount, double moneyAmt, int source) {
        AresAnalyticsAgent.bonus(item, amount, moneyAmt, source);
    }

    /**
     * 发放虚拟币
     *
     * @param coin   增加虚拟币个数
     * @param source 获取虚拟币的方式
     */
    public void Bonus(double coin, int source) {
        AresAnalyticsAgent.bonus(coin, source);
    }

    /**
     * 统计玩家得到对应道具所使用的虚拟币数量
     *
     * @param item      所购买的道具名称
     * @param amount    购买的道具个数
     * @param coinPrice 消耗的虚拟币
     */
    public void Use(String item, int amount, double coinPrice) {
        AresAnalyticsAgent.use(item, amount, coinPrice);
    }

    /**
     * 统计玩家购买的数据
     *
     * @param item   购买物品名称
     * @param amount 购买个数
     * @param cost   花费
     */
    public void Buy(String item, int amount, double cost) {
        AresAnalyticsAgent.buy(item, amount, cost);
    }

    /**
     * 设置广告回调监听
     */
    public void SetAdCallbackListener() {
        // Only two cases are passed to Unity: a video that finished playing and an interstitial
        // that was clicked; every other type and callback pair is ignored.
        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String info) {
                if (adType == AdType.VIDEO && adCallbackType == AdCallbackType.PLAY_FINISH) {
                    /**  激励广告播放完毕**/
                    Debug.Log("zeus---VIDEO-----------" + "PLAY_FINISH");
                    // Reports the index of the last ShowVideo, e.g. "succ_3", even if an
                    // interstitial was shown since.
                    UnityPlayer.UnitySendMessage("Global", "VedioPlayedCallback", "succ_" + _videoVal);

                } else if (adType == AdType.INTERSTITIAL && adCallbackType == AdCallbackType.CLICK_AD) {
                    /**  插屏广告被点击**/
                    Debug.Log("zeus---INTERSTITIAL-----------" + "CLICK_AD");
                    // _customVal is sent as a decimal string: "-1" before any show call, "1003"
                    // after ShowVideo(3, …), "7" after ShowInterstitial(…, 7). ShowInterstitial
                    // without a value leaves the previous one in place.
                    UnityPlayer.UnitySendMessage("Global", "InterstitialPlayedCallback",_customVal+"");

                }
            }
        });
    }



    @Override
    public void onStart() {
        // As in the other lifecycle overrides here, the SDK hook runs before the activity's own
        // handling.
        AresSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        AresSDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        AresSDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        AresSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Teardown runs the other way round: the activity is destroyed first, then the SDK hook
        // runs, then the ad SDK exits.
        super.onDestroy();
        AresSDK.getInstance().onDestroy();
        AresAdSdk.getInstance().exit();
    }

    @Override
    public void onRestart() {
        AresSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed to the SDK, and a CALL_PHONE grant places the call that asked for it.
        AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        // The length check covers an empty result array, which Android returns when the request is
        // interrupted. On a grant, CallPhone runs again with the stored number and, now that the
        // permission is held, places the call.
        if (requestCode == PERMISSION_CALL_PHONE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone(callPhoneNum);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AresSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AresSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    public void ShowToast(final String str) {
        Debug.Log("sdktoast");
        // The toast is posted to the UI thread of Unity's current activity, so ShowToast works
        // even when it is called from SDK callback threads.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void ShowUnityTost(final String str) {
        // This is an alias that does the same as ShowToast.
        ShowToast(str);
    }

    // 视频广告的值加 1000 保存，插屏广告直接保存
    int _customVal = -1;
    /**
     * Stays -1 until the first ShowVideo, and only ShowVideo changes it; _customVal is the field
     * just above.
     */
    int _videoVal = -1;

    /**
     * 展示视频广告
     *
     * @param index 视频广告序号
     * @param placementID
     */
    public void ShowVideo(int index, String placementID) {
        Debug.Log("zeus--------------ShowVideo");
        // The 1000 offset lets the interstitial callback tell a video value apart from an
        // interstitial value stored in the same field; the video callback reports _videoVal.
        _customVal = 1000 + index;
        _videoVal = index;
        // The video callback reads the index stored here only after playback finishes, so a second
        // ShowVideo before then replaces the index that will be reported.
        AresAdSdk.getInstance().showVideo(this, placementID, true);
    }

    public void ShowInterstitial(String placementID) {
        Debug.Log("zeus--------------ShowInterstitial");
        // This overload does not touch _customVal, so a later click reports whatever value an
        // earlier show call stored.
        AresAdSdk.getInstance().showInterstitial(this, placementID,false);

    }
    public void ShowInterstitial(String placementID,int customVal) {
        Debug.Log("zeus--------------ShowInterstitial");
        // The stored value is what the click callback sends; for example, 7 sends "7".
        _customVal = customVal;
        AresAdSdk.getInstance().showInterstitial(this, placementID,true);

    }




    public void ShowBanner(int index, String placementID) {
        // The index is passed to the ad SDK as is, and nothing is sent back to Unity.
        AresAdSdk.getInstance().showBanner(this, index, placementID);
    }

    public boolean HasBanner() {
        // HasBanner, HasMore and HasNative always return true, and HasInterstitialGift always
        // returns false, whatever the placement.
        return true;
    }

    public boolean HasMore(String placementID) {
        return true;
    }

    public boolean HasVideo(String placementID) {
        // hasAwardAd returns one ad type per placement, so HasVideo and HasInterstitial cannot
        // both be true for the same placement.
        return AresAdSdk.getInstance().hasAwardAd(placementID) == AdType.VIDEO;
    }

    public boolean HasInterstitialGift(String placementID) {
        return false;
    }

    public boolean HasInterstitial(String placementID) {
        return AresAdSdk.getInstance().hasAwardAd(placementID) == AdType.INTERSTITIAL;

    }

    public boolean HasNative(String placementID) {
        return true;
    }

    public boolean ShowAdTip(Context context) {

        // The context argument is ignored; the result comes only from the ad SDK.
        return AresAdSdk.getInstance().showAdTip();
    }

    public void ShowExit() {
        Debug.Log("sdkExit");
        // Exit handling is passed to the platform SDK, and nothing here finishes the activity
        // directly.
        AresPlatform.getInstance().exitSDK();
    }

    /**
     * 关闭所有广告
     */
    public void CloseAllAd() {
        // With no type given, closeAd applies to every ad type rather than one mapped type as in
        // CloseAd.
        AresAdSdk.getInstance().closeAd();
    }

    /**
     * 关闭广告
     *
     * @param type 类型
     */
    public void CloseAd(int type) {
        // BANNER is the default, so codes 1–5 map to SPLASH, BANNER, INTERSTITIAL, NATIVE and
        // VIDEO, and any other code, such as 0 or 9, closes the banner.
        AdType adType = AdType.BANNER;
        if(type==1){
            adType = AdType.SPLASH;
        } else if (type == 2) {
            adType = AdType.BANNER;
        }else if(type==3){
            adType = AdType.INTERSTITIAL;
        }else if(type==4){
            adType = AdType.NATIVE;
        }else if(type==5){
            adType = AdType.VIDEO;
        }

        AresAdSdk.getInstance().closeAd(adType);
    }

    /**
     * 游戏支付
     *
     * @param productId   商品id
     * @param productName 商品名称
     * @param desc        商品描述
     * @param price       商品价格
     */
    public void Pay(String productId, String productName, String desc, int price) {
        // The result arrives in onPayResult of the listener registered in InitSDK, and not from
        // this call.
        PayParams payParams = new PayParams();
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(desc);
        // Each purchase is for exactly one item; price is passed to the SDK as the given integer.
        payParams.setBuyNum(1);//商品支付 购买件数
        payParams.setPrice(price);//商品支付 价格
        AresPlatform.getInstance().pay(this, payParams);
    }



}
