/*
 * Links a Unity game to the Ares platform, ad and analytics SDKs. Unity calls the public methods
 * on this activity, and most of them forward to an SDK singleton. Results that arrive later go
 * back to Unity through UnitySendMessage on the "Global" object, with string payloads such as
 * "succ_<id>" or "fail_<id>". onCreate sets up the platform SDK before the ad SDK, and the ad
 * SDK's init callback registers the ad callback listener. Every lifecycle method forwards to
 * AresSDK. Ad requests and ad callbacks share the _customVal and _videoVal fields, and a phone
 * call waiting for permission keeps its number in callPhoneNum.
 */
package com.pritaren.spacejump;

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
import com.unity3d.player.UnityPlayerActivity;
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

public class MainActivity extends UnityPlayerActivity {

    /**
     * Links the CALL_PHONE request made in CallPhone to its answer in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CALL_PHONE_REQUEST_CODE = 1001;
    /**
     * Set only when the permission is missing, and read back when the grant arrives.
     */
    private String callPhoneNum;
    public String productId;
    /**
     * Starts false and becomes true only in the GotoMarket award callback. It is never reset here,
     * so GetMarketState stays true for the life of this activity instance once the award has
     * arrived.
     */
    private boolean MarketState=false;

    //初始化SDK
    public void InitSDK()
    {
        //SDK初始化回调
        AresPlatform.getInstance().init(this, new AresInitListener() {

            @Override
            public void onInitResult(int status, String message) {
            }

            @Override
            public void onLoginResult(int status, AresToken token) {
                // Only status 5 gets any handling, a toast. The token is not read.
                switch (status)
                {
                    //登录失败
                    case 5:
                        // This toast is shown directly on the callback's thread, unlike ShowToast,
                        // which posts to the UI thread.
                        Toast.makeText(MainActivity.this, "登录失败 ---- Demo提示,请修改", Toast.LENGTH_LONG).show();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPayResult(int status, String message) {
                // Falls back to "0" when the message is not JSON or has no productId key, because
                // getString throws in that case. A status 11 with an unparsable message therefore
                // sends "fail_0".
                String productId = "0";
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    productId = jsonObject.getString("productId");
                } catch (JSONException e) {

                }
                // Status 10 sends "succ_" plus the id. Statuses 11, 33 and 34 all send "fail_"
                // plus the id, so Unity sees cancel and unknown outcomes the same as a failure,
                // and only the toast text tells them apart. For example, 33 with
                // {"productId":"gem1"} sends "fail_gem1". Any other status sends nothing to Unity.
                switch (status)
                {
                    case 10:
                        UnityPlayer.UnitySendMessage("Global","PayCallBack","succ_"+productId);
                        ShowToast("支付成功");
                        break;

                    case 11:
                        UnityPlayer.UnitySendMessage("Global","PayCallBack","fail_"+productId);
                        ShowToast("支付失败");
                        break;

                    case 33:
                        UnityPlayer.UnitySendMessage("Global","PayCallBack","fail_"+productId);
                        ShowToast("取消支付");
                        break;

                    case 34:
                        UnityPlayer.UnitySendMessage("Global","PayCallBack","fail_"+productId);
                        ShowToast("支付不明");
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onSwitchAccount(AresToken token) {
            }
        });
    }

    //初始化广告SDK
    public void InitADSDK() {
        //SDK初始化回调
        AresAdSdk.getInstance().init(this, new IAdListener(){
            @Override
            public void onInitResult(int statusCode, String message) {
                // The ad callback listener is registered only after the ad SDK reports init, and
                // statusCode is not checked. Ad callbacks are therefore not wired up until this
                // runs.
                SetAdCallbackListener();
            }

            @Override
            public void onAward(String reward) {

            }
        });
    }

    //发放货币
    //amount 金额     amountId 货币id
    public void Bonus(double amount,int amountId){
        AresAnalyticsAgent.bonus(amount,amountId);
    }

    //赠送货币
    //amountReason 赠送原因    time 赠送金额   amount 金额   amountId 货币id
    public void Bonus(String amountReason,int time,double amount,int amountId){
        AresAnalyticsAgent.bonus(amountReason,time,amount,amountId);
    }

    //购买道具统计
    //itemId   道具Id    itemCount  数量    price  道具单价
    public void Buy(String itemId,int itemCount,double price)
    {
        AresAnalyticsAgent.buy(itemId,itemCount,price);
    }

    //拨打电话
    //num  电话
    public void CallPhone(String num){

        /**
         * 检查拨号权限
         **/
        //检查当前是否已获取 Manifest.permission.CALL_PHONE 访问权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //当前未获取 Manifest.permission.CALL_PHONE 访问权限，
            // 无需显示说明信息时申请该权限
            // The number is kept so that onRequestPermissionsResult places the call on a grant.
            callPhoneNum = num;
            // If the system says a rationale should be shown, no request is made and nothing else
            // happens. The number stays stored, but no call is placed.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                //申请Manifest.permission.CALL_PHONE访问权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_CALL_PHONE_REQUEST_CODE);
            }
        } else {
            //获取权限成功，处理自己的逻辑
            Uri telUri = Uri.parse("tel:" + num);
            // ACTION_CALL dials at once instead of opening the dialer, so this branch is reached
            // only when CALL_PHONE is already granted.
            Intent intent = new Intent(Intent.ACTION_CALL, telUri);
            startActivity(intent);
        }
    }

    //查询是否能显示应用市场
    public boolean CanShowMarket()
    {
        // Same as CanShowSwich with the fixed switch name "showMarket".
        return SdkTools.swichState("showMarket");
    }

    //查询功能开关
    public boolean CanShowSwich(String swichName)
    {
        return SdkTools.swichState(swichName);
    }

    //重复领取检测
    public boolean CheckCtrl(String ctrlKey)
    {
        return true;
    }

    //重复支付检测
    public void CheckPay()
    {
        // The result arrives later, and only status 10 is passed on. Here the raw message is
        // appended to "succ_" as it stands, with no productId parsed from JSON as onPayResult
        // does.
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int status, String message) {
                switch (status)
                {
                    case 10:
                        UnityPlayer.UnitySendMessage("Global","PayCallBack","succ_"+message);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //关闭广告
    public void CloseAd(int adkind)
    {
        // Codes 1 to 5 choose splash, banner, interstitial, native and video. Any other value,
        // such as 0 or 9, keeps this BANNER default.
        AdType tempAdType=AdType.BANNER;
        if(adkind==1)
            tempAdType = AdType.SPLASH;
        else if(adkind==2)
            tempAdType = AdType.BANNER;
        else if(adkind==3)
            tempAdType = AdType.INTERSTITIAL;
        else if(adkind==4)
            tempAdType = AdType.NATIVE;
        else if(adkind==5)
            tempAdType = AdType.VIDEO;
        AresAdSdk.getInstance().closeAd(tempAdType);
    }

    //关闭所有广告
    public void CloseAllAd()
    {
        AresAdSdk.getInstance().closeAd();
    }

    //关卡失败
    //startLevelName 关卡名
    public void FailLevel(String startLevelName)
    {
        AresAnalyticsAgent.failLevel(startLevelName);
    }

    //关卡完成
    //startLevelName 关卡名
    public void FinishLevel(String startLevelName)
    {
        AresAnalyticsAgent.finishLevel(startLevelName);
    }

    //获取渠道名
    public String GetChannelName()
    {
        return SdkTools.getChannelName();
    }

    //获取渠道定制参数
    public String GetCustomParam()
    {
        return SdkTools.getCustomParam();
    }

    //获取应用市场评分状态
    public boolean GetMarketState()
    {
        return MarketState;
    }

    //获取标准系统时间
    public long GetStandardTime()
    {
        return SdkTools.getStandardTime();
    }

    //去应用市场评论
    public void GotoMarket()
    {
        // MarketState is set when the SDK reports an award for the market visit, not when the
        // market opens. The reward string is not read.
        SdkTools.gotoMarket(new AresAwardCallback(){
            @Override
            public void onAward(String reward) {
                MarketState = true;
            }
        });
    }

    //是否有横幅广告
    public boolean HasBanner()
    {
        return true;
    }

    //是否有插屏广告
    public boolean HasInterstitial(String name)
    {
        // hasAwardAd gives an AdType for the placement, and this is true only when that type is
        // INTERSTITIAL.
        return AresAdSdk.getInstance().hasAwardAd(name)==AdType.INTERSTITIAL;
    }

    //是否有插屏礼包广告
    public boolean HasInterstitialGift(String name)
    {
        return false;
    }

    //是否有MoreGame
    public boolean HasMore(String name)
    {
        return true;
    }

    //是否有原生广告
    public boolean HasNative(String name)
    {
        return true;
    }

    //是否有视频广告
    public boolean HasVideo(String name)
    {
        // True only when hasAwardAd reports VIDEO for the placement. Any other type gives false.
        return AresAdSdk.getInstance().hasAwardAd(name)==AdType.VIDEO;
    }

    //是否为测试环境
    public boolean IsTestEnv()
    {
        return SdkTools.isTestEnv();
    }

    //统计事件
    //eventId  事件ID
    public void OnEvent(String eventId)
    {
        Debug.Log("zeus----------"+eventId);
        AresAnalyticsAgent.onEvent(eventId);
    }

    //统计事件
    //eventId  事件ID  attributes  事件属性
    public void OnEvent(String eventId,Map<String,String> attributes)
    {
        AresAnalyticsAgent.onEvent(eventId,attributes);
    }

    //统计数值事件
    //eventId  数值事件ID  attributes  事件属性  counter  数值
    public void OnEventValue(String eventId,Map<String,String> attributes,int counter)
    {
        AresAnalyticsAgent.onEventValue(eventId,attributes,counter);
    }

    //统计角色等级
    //level  等级
    public void OnPlayerLevel(int level)
    {
        AresAnalyticsAgent.onPlayerLevel(level);
    }

    //打开邮箱
    public void OpenEmail()
    {
        Uri uri = Uri.parse("mailto:service@support.example");
        // ACTION_SENDTO with a mailto URI limits the choices to apps that handle mailto, and
        // createChooser makes the user pick one.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), "请选择邮件类应用"));
    }

    //支付
    public void Pay(String productId,String productName,String productDesc,int amount)
    {
        PayParams payParams = new PayParams();
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        // Each purchase is a single unit, and amount is passed to setPrice unchanged.
        payParams.setBuyNum(1);
        payParams.setPrice(amount);
        // The outcome is not returned here. It arrives later through onPayResult in the listener
        // set up by InitSDK.
        AresPlatform.getInstance().pay(this, payParams);
    }

    //获取视频播放自定义参数
    int _customVal=-1;
    /**
     * Both fields start at -1, and that is what a callback reports if no show call has set them.
     * For example, a video finishing before any ShowVideo sends "succ_-1".
     */
    int _videoVal=-1;
    //注册广告回调
    public void SetAdCallbackListener() {
        // Only VIDEO with PLAY_FINISH and INTERSTITIAL with CLICK_AD reach Unity. All other ad
        // types and events are ignored.
        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType callbackType, String info) {
                if(adType==AdType.VIDEO && callbackType==AdCallbackType.PLAY_FINISH)
                {
                    Debug.Log("zeus---VIDEO-----------PLAY_FINISH");
                    // Video completion reports the value of the last ShowVideo call, e.g.
                    // ShowVideo(7, ...) gives "succ_7", even if an interstitial was shown since.
                    UnityPlayer.UnitySendMessage("Global","VedioPlayedCallback","succ_"+_videoVal);
                }
                else if(adType==AdType.INTERSTITIAL && callbackType==AdCallbackType.CLICK_AD)
                {
                    Debug.Log("zeus---INTERSTITIAL-----------CLICK_AD");
                    // Sends the bare _customVal with no prefix. ShowInterstitial(p, 3) gives "3",
                    // and a later ShowVideo(7, ...) changes it to "1007". The one-argument
                    // ShowInterstitial leaves whatever value was there before.
                    UnityPlayer.UnitySendMessage("Global","InterstitialPlayedCallback","" + _customVal);
                }
            }
        });
    }

    //显示广告测试视图
    public boolean ShowAdTip(Context context) {

        // The context argument is not passed on.
        return AresAdSdk.getInstance().showAdTip();
    }


    //显示横幅广告
    //ads_position    adplacement
    public void ShowBanner(int ads_position,String adplacement)
    {
        AresAdSdk.getInstance().showBanner(this, ads_position, adplacement);
    }

    //显示退出窗口
    public void ShowExit()
    { Debug.Log("sdkExit");
        AresPlatform.getInstance().exitSDK();
    }

    //显示插屏
    //adPlacement  广告位
    public void ShowInterstitial(String adPlacement)
    {
        Debug.Log("zeus--------------ShowInterstitial");
        // Differs from the two-argument overload only in passing false instead of true and in
        // leaving _customVal unchanged.
        AresAdSdk.getInstance().showInterstitial(this, adPlacement,false);
    }

    //显示插屏
    //adPlacement  广告位   customVal  自定义参数
    public void ShowInterstitial(String adPlacement,int customVal)
    {
        Debug.Log("zeus--------------ShowInterstitial");
        _customVal = customVal;
        AresAdSdk.getInstance().showInterstitial(this, adPlacement,true);
    }

    //显示Tost
    //text  toast内容
    public void ShowToast(final String text) {
        Debug.Log("sdktoast");
        // Toast needs a thread with a Looper, so the toast is posted to the UI thread, and callers
        // on any thread can use this. It shows on UnityPlayer.currentActivity, not necessarily on
        // this instance.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, text, Toast.LENGTH_LONG).show();
            }
        });
    }
    //显示Tost
    //text  toast内容
    public void ShowUnityTost(String text)
    {
        ShowToast(text);
    }
    //显示视频
    //ads_free  自定义参数(回调时原样返回)
    public void ShowVideo(int ads_free,String adplacement)
    {
        Debug.Log("zeus--------------ShowVideo");
        // The video offset is +1000 in _customVal, which interstitial clicks report; the video
        // callback above reports _videoVal. Each holds only the most recent request, and a second
        // show before the callback replaces the earlier value.
        _customVal = ads_free+1000;
        _videoVal = ads_free;
        AresAdSdk.getInstance().showVideo(this, adplacement,true);
    }

    //添加QQ裙
    //key QQ裙key
    public boolean SkipQQ(String key)
    {
        return SdkTools.skipQQChat(key);
    }

    //关卡开始
    //startLevelName  关卡名
    public void StartLevel(String startLevelName)
    {
        AresAnalyticsAgent.startLevel(startLevelName);
    }

    //消耗货币购买道具
    //itemId   道具Id    count  数量    price  道具单价
    public void Use(String itemId,int itemCount,double price)
    {
        AresAnalyticsAgent.use(itemId,itemCount,price);
    }

    //使用兑换码
    public void UseRedemptionCode(String redemptionCode)
    {
        // The result comes back later. Success sends the SDK's result string, and failure sends
        // the code and message joined by an underscore, so code 2 with "expired" gives
        // "2_expired".
        SdkTools.useRedemptionCode(redemptionCode, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UnityPlayer.UnitySendMessage("Global","UseRedemptionCodeCallbackSucc",result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                UnityPlayer.UnitySendMessage("Global","UseRedemptionCodeCallbackFail",errorCode+"_"+errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //SDK初始化
        InitSDK();
        // AresSDK receives onCreate after InitSDK has handed the activity to AresPlatform and
        // before InitADSDK starts the ad SDK.
        AresSDK.getInstance().onCreate();
        //广告SDK初始化
        InitADSDK();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Here and in the lifecycle methods after it, the SDK is told before super runs.
        AresSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        AresSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onRestart() {
        AresSDK.getInstance().onRestart();
        super.onRestart();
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
        // Unlike the other lifecycle methods, super runs first here. Only on destroy is the ad SDK
        // shut down, after AresSDK.
        super.onDestroy();
        AresSDK.getInstance().onDestroy();
        AresAdSdk.getInstance().exit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission results go to AresSDK, and the base class is not called. A CALL_PHONE grant
        // places the call that asked for it.
        AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only grantResults[0] is checked, and an empty array
        // from a cancelled request is ignored. On a grant, CallPhone runs again, finds the
        // permission granted and dials the stored number.
        if (requestCode == PERMISSION_CALL_PHONE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone(callPhoneNum);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AresSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }




}
