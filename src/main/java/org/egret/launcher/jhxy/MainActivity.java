/*
 * Runs an Egret runtime game inside an Android activity and connects it to the U8 SDK for login,
 * account switching, payment, role reporting and exit. onCreate asks for permissions through
 * PermissionHelper; on success initViews registers the script-callable interfaces, starts the SDK
 * with its listener and loads the runtime. Login completes only when both the script's
 * "initEndToJava" call and a successful SDK auth have happened, in either order, and whichever
 * arrives second sends LoginDataJson back through "initEndToTs". The flags isInitEnd, isLogin,
 * isLoginEnd and changeLogin are shared between SDK callbacks and script handlers to drive that
 * handshake. Activity lifecycle events are forwarded to U8SDK.
 */
package org.egret.launcher.jhxy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.launcher.tools.PermissionHelper;
import org.egret.launcher.tools.PermissionInterface;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionInterface so that PermissionHelper can ask which permissions to request and
 * report back through requestPermissionsSuccess or requestPermissionsFail.
 */
public class MainActivity extends NativeActivity implements PermissionInterface {
    /**
     * Passed to launcher.loadRuntime at the end of initViews.
     */
    private final String token = "YOUR_EGRET_TOKEN"; //游戏AppID
    private PermissionHelper mPermissionHelper;
    /**
     * Set only on the first onCreate of this instance, and that null check keeps the launcher and
     * permission setup from running twice; it also serves as the dialog context and the receiver
     * for initSDK and joinQQGroup.
     */
    private MainActivity activity = null;

    /**
     * Becomes true only after a successful auth result in onAuthResult, not when the SDK reports
     * init; QuitGame reads it to choose between the SDK exit flow and a local confirm dialog.
     */
    private boolean isInitSdk = false; //sdk初始化
    /**
     * Set by the "initEndToJava" handler and cleared by "SdkChangeLogin".
     */
    private boolean isInitEnd = false; //游戏初始化
    private boolean isLogin = false; //游戏登录
    /**
     * Guards against sending "initEndToTs" twice for one login; cleared by the SDK logout code 8
     * and by "SdkChangeLogin" so the next auth sends it again.
     */
    private boolean isLoginEnd = false; //登录完毕
    private String UserName = ""; //用户UserName
    /**
     * JSON text with userName, userId as a string, and token, built in onAuthResult and sent to
     * the script as the login payload.
     */
    private String LoginDataJson = "";
    /**
     * While true, login requests from the script go to switchLogin instead of login; cleared when
     * an auth completes after game init.
     */
    private boolean changeLogin = false;
    private String PushData = "";

    private String gameId = "";
    private int UserId = 0;
    private int serverID;
    private String serverName = "";
    private String roleID = "";
    private String roleName = "";
    private int roleLevel = 0;
    private int roleVip = 0;
    private long roleCreateTime = 0;
    private long roleLevelUpTime = 0;
    /**
     * Created on the first successful role report and refilled on each later one.
     */
    UserExtraData upDate = null;
    /**
     * Replaced with a new object on every "pay" call.
     */
    PayParams params = null;

    /**
     * While false, showToast displays nothing, so every toast in this class is silent.
     */
    private boolean isDebug = false;
    private final boolean showFPS = false;
    private FrameLayout rootLayout = null;
    private Handler handler = new Handler();

    /**
     * If the SDK declares "exit" support, the SDK's own exit runs on its main thread; otherwise a
     * local dialog is shown whose positive button only dismisses it and whose neutral button ends
     * the app.
     */
    private void GameSDKQuit() {
        if (U8User.getInstance().isSupport("exit")) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().exit();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("退出确认");
            builder.setMessage("纳里？，现在还早，要不要再玩一会？");
            builder.setCancelable(true);
            builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish closes the activity first, then System.exit stops the process.
                    finish();
                    System.exit(0);
                }
            });
            builder.show();
        }
    }

    private void PushRoleData() throws JSONException {

    }

    /**
     * Reached from the back key. Before any successful SDK auth, isInitSdk is false, so the plain
     * confirm dialog is used even when the SDK itself has finished init.
     */
    private void QuitGame() {
        if (isInitSdk) {
            GameSDKQuit();
        } else {
            DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            System.exit(0);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                        default:
                            break;
                    }
                }
            };
            AlertDialog quitDialog = new AlertDialog.Builder(activity).create();
            quitDialog.setTitle("系统提示");
            quitDialog.setMessage("确定要退出吗");
            // setButton and setButton2 attach the positive and negative buttons, which is why the
            // listener's switch checks BUTTON_POSITIVE and BUTTON_NEGATIVE.
            quitDialog.setButton("确定", dialogOnClickListener);
            quitDialog.setButton2("取消", dialogOnClickListener);
            quitDialog.show();
        }
    }

    /**
     * Called from initViews, which runs only after permissions are granted and so after the
     * activity's own onCreate; that is why the SDK's onCreate is forwarded by hand here.
     */
    private void initSDK() {
        U8SDK.getInstance().init(activity);

//        sdk初始化
        U8SDK.getInstance().onCreate();
        // Each callback hops to the main or UI thread before touching the shared flags or showing
        // toasts.
        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {

            @Override
            public void onResult(final int code, final String msg) {
                U8SDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("U8SDK", "onResult:" + msg);
                        // Codes not listed fall to default and only toast the message; code 8 also
                        // logs out of analytics and clears isLoginEnd so the next auth resends the
                        // login payload.
                        switch (code) {
                            case 1: // 初始化成功
                                showToast("初始化成功");
                                if (isInitEnd && !isInitSdk) {

                                }
                                break;
                            case 2: // 初始化失败
                                showToast("初始化失败");
                                break;
                            case 5: // 登录失败
                                showToast("登录失败 onResult:" + msg);
                                break;
                            case 7: // 没有登录
                                showToast("没有登录");
                                break;
                            case 8: // 登出成功
                                showToast("登出成功");
                                U8Analytics.getInstance().logout();
                                isLoginEnd = false;
                                break;
                            case 23: // 分享成功
                                showToast("分享成功");
                                break;
                            case 24: // 分享失败
                                showToast("分享失败");
                                break;
                            default:
                                showToast(msg);
                                break;
                        }
                    }
                });

            }

            @Override
            public void onInitResult(InitResult result){

            }

            // Toasts for any result delivered here; the result's status is not checked.
            @Override
            public void onPayResult(final PayResult result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showToast("支付成功,商品:" + result.getProductID());
                    }
                });
            }

            @Override
            public void onLoginResult(String result) {
                Log.d("U8SDK", "The sdk login result is " + result);
                showToast("登录成功 msg:" + result);
            }


            // On success stores the user, builds LoginDataJson and either finishes the handshake
            // now (game already initialized) or leaves it for the "initEndToJava" handler; on
            // failure no flag changes.
            @Override
            public void onAuthResult(final UToken authResult) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("登录认证成功");
                        if (authResult.isSuc()) {
                            showToast("获取Token成功:" + authResult.getToken());
                            showToast("登录完成");
                            UserName = authResult.getUsername();
                            UserId = authResult.getUserID();
                            isLogin = true;
                            // Only opens the account center if the SDK declares support for it.
                            showAccountCenter();
                            try {
                                JSONObject rdContent = new JSONObject();
                                rdContent.put("userName", UserName);
                                rdContent.put("userId", UserId + "");
                                rdContent.put("token", authResult.getToken());
                                LoginDataJson = rdContent.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Trace: game init first sets isInitEnd, so the auth arriving later
                            // sends the payload here; auth first finds isInitEnd false, and the
                            // send happens later in the "initEndToJava" handler because isLogin is
                            // now true.
                            if (isInitEnd) {
                                if(!isLoginEnd) {
                                    launcher.callExternalInterface("initEndToTs", LoginDataJson);
                                }
                                isLoginEnd = true;
                                changeLogin = false;
                            }
                            isInitSdk = true;
                        } else {
                            showToast("获取Token失败");
                        }
                    }
                });
            }

            @Override
            public void onSwitchAccount() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("切换帐号成功");
                    }
                });
            }

            @Override
            public void onSwitchAccount(String data) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("切换帐号并登录成功");
                    }
                });
            }

            @Override
            public void onLogout() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("个人中心退出帐号成功");
                    }
                });
            }

        });
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Interfaces are bound before the SDK and runtime start, so they are in place before the
        // runtime is loaded.
        registerInterfaces();
        // 初始化sdk
        showToast("初始化sdk");
        activity.initSDK();
        // 自动关闭加载界面
        launcher.closeLoadingViewAutomatically = 1;

        // 设置Egret Runtime运行时的日志级别
        launcher.logLevel = 2;
        // 设置为0 表示运行时不需要清理缓存 这里不需要清理
        launcher.clearGameCache = 0;
        // 加载进度回调
        progressCallback = new NativeCallback() {
            // Only "loadingGame" acts, by starting the runtime; the other states are received and
            // ignored.
            @Override
            public void onCallback(String state, int token) {
                switch (state) {
                    case "loadingGame": //加载游戏资源中
                        launcher.startRuntime(false);//游戏资源加载完毕 开始执行游戏
                        break;
                    case "gameStarted":
                        break;
                    case "loadingRuntime": //加载运行时
                        break;
                    case "loadRuntimeFailed": //加载运行时失败
                        break;
                }
            }
        };

        // Starts loading the runtime; progress arrives through progressCallback.
        launcher.loadRuntime(token);
    }

    /**
     * 提供ts中调用 java 方法的接口集合
     */
    private void registerInterfaces() {
        setInitInterfaces();
        setReportInfoInterfaces();
        setPayInfoInterfaces();
        setLoginInterfaces();
        setChangeLoginInterfaces();
        setQQGroupInterfaces();
    }

    /**
     * Resets all four handshake flags so the script's next "initEndToJava" or "SdkLogin" goes
     * through switchLogin, and the resulting auth sends "initEndToTs" again. Trace: after this,
     * "initEndToJava" sees isLogin false and changeLogin true, so ChangeAccount runs.
     */
    private void setChangeLoginInterfaces() {
        INativePlayer.INativeInterface openChangeActivity = new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                changeLogin = true;
                isLoginEnd = false;
                isLogin = false;
                isInitEnd = false;
            }
        };
        launcher.setExternalInterface("SdkChangeLogin", openChangeActivity);
    }

    private void setCopyInterfaces() {

    }
    /**
     * The script calls "initEndToJava" once its side is ready; the param is only logged.
     */
    private void setInitInterfaces(){
        INativePlayer.INativeInterface OnInitEnd = new INativePlayer.INativeInterface() {
            @Override
            public void callback(String param) {
                Log.d("Egret Launcher",param);
                showToast("游戏初始化--完毕");
                isInitEnd = true;
                // If auth already succeeded, the stored payload is sent now; otherwise login is
                // started, as a switch when an account change is pending.
                if (isLogin) {
                    if(!isLoginEnd) {
                        launcher.callExternalInterface("initEndToTs", LoginDataJson);
                    }
                    isLoginEnd = true;
                }else{
                    if(changeLogin) {
                        ChangeAccount();
                    }else
                        LoginAccount();
                }
            }
        };
        launcher.setExternalInterface("initEndToJava", OnInitEnd);
    }

    /**
     * Lets the script start login directly, choosing switchLogin or login by changeLogin just as
     * the init handler does.
     */
    private void setLoginInterfaces(){
        INativePlayer.INativeInterface  SdkLogin =  new INativePlayer.INativeInterface(){
            @Override
            public void callback(String data){
                if(changeLogin){
                    ChangeAccount();
                }else
                    LoginAccount();
            }
        };
        launcher.setExternalInterface("SdkLogin", SdkLogin);
    }

    private void setPayInfoInterfaces(){
        INativePlayer.INativeInterface  Pay =  new INativePlayer.INativeInterface(){
            @Override
            public void callback(String data){
                // Each purchase gets its own PayParams, and a request that fails to parse starts no
                // payment.
                params = new PayParams();
                // The runnable pays this captured object, so a later "pay" call that replaces
                // params cannot change an order already queued.
                final PayParams order = params;
                try {
                    JSONObject rdContent = new JSONObject(data);
                    // getString and getInt throw on a missing key, so every key read here must be
                    // present or the whole request is dropped.
                    params.setProductId(rdContent.getString("id"));
                    params.setPrice(rdContent.getInt("total_fee"));
                    params.setProductName(rdContent.getString("subject"));
                    params.setProductDesc(rdContent.getString("subject"));
                    // Ratio, buy count and coin count are fixed values, not taken from the
                    // request.
                    params.setRatio(10);
                    params.setBuyNum(1);
                    params.setCoinNum(0);
                    params.setServerId(rdContent.getString("serverid"));
                    params.setServerName(rdContent.getString("serverName"));
                    params.setRoleId(rdContent.getString("palyerid"));
                    params.setRoleName(rdContent.getString("roleName"));
                    params.setRoleLevel(rdContent.getInt("roleLevel"));
                    params.setVip(rdContent.getString("roleviplevel"));
                    params.setOrderID(rdContent.getString("U8orderId"));
                    params.setPayNotifyUrl(rdContent.getString("payNotifyUrl"));
                    params.setExtension(rdContent.getString("cporderid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                showToast("支付" + params.getOrderID()+"Price:"+params.getPrice());
                // The payment call itself is posted to the SDK's main thread.
                U8SDK.getInstance().runOnMainThread(new Runnable(){
                    @Override
                    public void run() {

                        U8Pay.getInstance().pay(order);
                    }
                });
            }
        };
        launcher.setExternalInterface("pay", Pay);
    }

    /**
     * The incoming data is ignored; a fixed group key is always used.
     */
    private void setQQGroupInterfaces(){
        INativePlayer.INativeInterface  QQGroup =  new INativePlayer.INativeInterface(){
            @Override
            public void callback(String data){
                activity.joinQQGroup("YOUR_QQ_GROUP_KEY");
            }
        };
        launcher.setExternalInterface("QQGroup", QQGroup);
    }

    /**
     * Parses one role report from the script and submits it as SDK extra data. Fields are stored
     * as they are read, so a report missing a later key still overwrites the earlier role fields
     * before returning without a submit.
     */
    private void setReportInfoInterfaces() {
        INativePlayer.INativeInterface reportInfo = new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                Log.i("reportInfo", "callback: " + data);
                int dataType = 0;
                try {
                    JSONObject rdContent = new JSONObject(data);
                    dataType = rdContent.getInt("dataType");
                    Log.i("dataType", dataType + "");
                    roleName = rdContent.getString("roleName");
                    Log.i("roleName", roleName);
                    roleLevel = rdContent.getInt("roleLevel");
                    Log.i("roleLevel", roleLevel + "");
                    serverID = rdContent.getInt("serverID");
                    Log.i("serverID", serverID + "");
                    serverName = rdContent.getString("serverName");
                    Log.i("serverName", serverName);
                    roleID = rdContent.getString("roleID");
                    Log.i("userId", roleID);
                    roleVip = rdContent.getInt("roleVip");
                    Log.i("roleVip", roleVip + "");
                    roleCreateTime = rdContent.getLong("roleCreateTime");
                    roleLevelUpTime = rdContent.getLong("roleLevelUpTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // One UserExtraData object is reused. A report that fails to parse submits nothing.
                if (upDate == null)
                    upDate = new UserExtraData();
                upDate.setServerID(serverID);
                upDate.setServerName(serverName);
                upDate.setRoleID(roleID);
                upDate.setRoleName(roleName);
                upDate.setRoleLevel(roleLevel);
                // Money is always reported as 0.
                upDate.setMoneyNum(0);
                upDate.setRoleVip(roleVip);

                // The script-side dataType is mapped to the value passed to setDataType: 1 maps to
                // 3 (enter game), 2 maps to 2 (create role), and 3 maps to 4 (level up). Any other
                // value submits nothing.
                if (dataType == 1) {
                    //进入游戏
                    upDate.setDataType(3);
                    U8User.getInstance().submitExtraData(upDate);
                    showToast(roleName+"进入游戏");
                } else if (dataType == 2) {
                    //角色创建提交
                    upDate.setDataType(2);
                    U8User.getInstance().submitExtraData(upDate);
                    showToast("创建角色" + roleName);
                } else if (dataType == 3) {
                    //角色升级
                    upDate.setDataType(4);
                    U8User.getInstance().submitExtraData(upDate);
                    showToast("角色升级" + roleName);
                }
            }
        };
        launcher.setExternalInterface("reportInfo", reportInfo);
    }

    /**
     * Gated by isDebug, so no toast appears unless that flag is true.
     */
    private void showToast(String info) {
        if (isDebug) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the SDK's switchLogin on its main thread; the result comes back through onAuthResult.
     */
    public void ChangeAccount() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().switchLogin();
            }
        });
    }

    /**
     * Runs the SDK's login on its main thread; success comes back through onAuthResult.
     */
    public void LoginAccount() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().login();
            }
        });
    }

    /**
     * Reads an application meta-data value as text. A non-string entry is retried with
     * Bundle.getInt, which returns 0 when the key is absent, so a missing key yields "0" and an
     * int entry 123 yields "123"; null comes back only when the package lookup fails.
     */
    public String getManifestData(final String name) {
        String value = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            value = bundle.getString(name);
            if (value == null){
                value = String.valueOf(bundle.getInt(name));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    // ------------------ permission function ------------------------
    // 因为申请权限机制在6.0以后的版本才有 android6.0以前的版本是默认拥有的
    @Override
    public String[] getPermissions() {
        // Both permissions must be granted before initViews runs.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code that PermissionHelper uses to recognise its own result in
        // onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public void requestPermissionsSuccess() {
        // The game and SDK start only from here, so nothing loads until permissions succeed.
        initViews();
    }

    @Override
    public void requestPermissionsFail() {
        // Refusing the permissions closes the activity without loading anything.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper returns whether it handled the result; unhandled results go to the
        // superclass.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so QuitGame decides whether to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QuitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * U8SDK显示联运Activity的回调方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the SDK first so its own activities can report results, then to the
        // superclass.
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当前activity横竖屏等切换时回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before rootLayout can be found and handed to the launcher.
        setContentView(R.layout.activity_main);

        rootLayout = findViewById(R.id.rootLayout);

        if (activity == null) {
            activity = this;
            // Attaches the launcher to rootLayout before permissions are requested; the runtime
            // itself loads later in initViews.
            launcher.initViews(rootLayout);
            mPermissionHelper = new PermissionHelper(this, this);
            mPermissionHelper.requestPermissions();

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Lifecycle forwarding from here down calls the SDK before the superclass.
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
        // Tells the script side after the activity has resumed.
        launcher.callExternalInterface("onResume", ""); //调用ts的onResume方法
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
        // Tells the script side after the activity has paused.
        launcher.callExternalInterface("onPause", ""); //调用ts的onPause方法
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    /**
     * Called after each successful auth; does nothing when the SDK lacks "showAccountCenter"
     * support.
     */
    public void showAccountCenter() {
        if (U8User.getInstance().isSupport("showAccountCenter")) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().showAccountCenter();
                }
            });
        }

    }


    /**
     * Appends groupKey to a fixed URI and starts whatever activity handles it; returns false, with
     * a toast, when startActivity throws because no app can take the intent.
     */
    public boolean joinQQGroup(String groupKey) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fsqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    /**
     * Left empty so back never closes the activity through the default path; the back key is
     * handled in onKeyDown.
     */
    @Override
    public void onBackPressed() {
        //禁止back退出
    }
}
