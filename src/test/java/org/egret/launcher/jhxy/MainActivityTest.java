/*
 * Runs MainActivity under Robolectric against stub versions of the U8 channel SDK and the Egret
 * runtime. The tests check how the activity asks for permissions, starts the runtime and connects
 * the game script to sign-in, billing, role reporting, the QQ group link, the back key and the
 * lifecycle. Most tests start through startGranted and then play the script's calls with
 * callFromScript. They read the results from sentToScript, from U8User's calls and submitted
 * lists, and from U8Pay's orders. The U8 stubs are process-wide singletons whose lists only
 * U8SDK.init empties, so the exact-list assertions hold only when each test's activity start goes
 * through that init.
 */
package org.egret.launcher.jhxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import org.egret.launcher.egret_android_launcher.NativeLauncher;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters, because the request assertion compares arrays element by element.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Holds one result per entry of PERMISSIONS; PermissionHelper treats an empty result array as
     * a refusal, so this array must not be empty.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /**
     * JUnit makes a new test instance for each test, so each test gets its own controller and
     * activity; setup() runs create, start, resume and makes the activity visible.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /** Starts the app and grants its permissions, as the user does. */
    private MainActivity startGranted() {
        MainActivity activity = controller.setup().get();
        // Robolectric shows no system permission dialog, so the user's answer is fed in by hand;
        // 10000 is the request code that the first test shows the activity asking with.
        activity.onRequestPermissionsResult(10000, PERMISSIONS, GRANTED);
        return activity;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was sent under initEndToTs, so call it only
     * when a send is expected.
     */
    private static JSONObject lastPayload(NativeLauncher launcher) throws Exception {
        List<String> sent = launcher.sentToScript("initEndToTs");
        return new JSONObject(sent.get(sent.size() - 1));
    }

    @Test
    public void startShowsLayoutAndRequestsPermissions() {
        // The shadow application holds neither permission yet, so PermissionHelper finds both
        // missing and requests them instead of reporting success.
        MainActivity activity = controller.setup().get();

        assertNotNull(activity.findViewById(R.id.activity_main));
        FrameLayout rootLayout = activity.findViewById(R.id.rootLayout);
        // The single child is the black game view that the runtime stub's initViews adds.
        assertEquals(1, rootLayout.getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10000, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void grantedPermissionsInitialiseSdkAndRuntime() {
        NativeLauncher launcher = startGranted().getLauncher();

        for (String name : Arrays.asList("initEndToJava", "reportInfo", "pay", "SdkLogin", "SdkChangeLogin", "QQGroup")) {
            assertTrue(name, launcher.hasExternalInterface(name));
        }
        assertNotNull(U8SDK.getInstance().getSDKListener());
        // These values are the launcher options the activity is expected to set before it loads
        // the runtime.
        assertEquals(1, launcher.closeLoadingViewAutomatically);
        assertEquals(2, launcher.logLevel);
        assertEquals(0, launcher.clearGameCache);
        assertEquals("YOUR_EGRET_TOKEN", launcher.getToken());
        // Only the stub's startRuntime sets running, so this proves the granted answer reached the
        // runtime start.
        assertTrue(launcher.isRunning());
    }

    @Test
    public void permissionsAlreadyHeldInitialiseWithoutAsking() {
        // Granting first makes every checkSelfPermission pass, so PermissionHelper reports success
        // at once and records no request, which the null at the next assertion checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = controller.setup().get();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.getLauncher().isRunning());
    }

    @Test
    public void refusedPermissionsFinishAndOtherCodesAreNotTaken() {
        MainActivity activity = controller.setup().get();

        // Code 1 differs from 10000, so requestPermissionsResult returns false and reports neither
        // success nor failure: the activity neither finishes nor initialises.
        activity.onRequestPermissionsResult(1, PERMISSIONS, GRANTED);
        assertFalse(activity.isFinishing());
        assertFalse(activity.getLauncher().hasExternalInterface("pay"));

        // A single denial makes the granted flag false, and the resulting requestPermissionsFail
        // is expected to finish the activity.
        activity.onRequestPermissionsResult(10000, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertFalse(activity.getLauncher().hasExternalInterface("pay"));
    }

    @Test
    public void initEndThenAuthSendsPayloadOnce() throws Exception {
        NativeLauncher launcher = startGranted().getLauncher();
        // With an account set, the stub's login reports onLoginResult and then a successful UToken
        // carrying a random UUID token.
        U8User.getInstance().setAccount(42, "alice");

        launcher.callFromScript("initEndToJava", "");
        // The second initEndToJava must neither sign in again nor send a second payload.
        launcher.callFromScript("initEndToJava", "");

        assertEquals(Arrays.asList("login"), U8User.getInstance().getCalls());
        assertEquals(1, launcher.sentToScript("initEndToTs").size());
        JSONObject payload = lastPayload(launcher);
        assertEquals("alice", payload.getString("userName"));
        // The int user id 42 reaches the script as the string "42".
        assertEquals("42", payload.getString("userId"));
        // The token is a fresh random UUID on each sign-in, so only its presence is checked.
        assertFalse(payload.getString("token").isEmpty());
    }

    @Test
    public void authBeforeInitEndSendsThatAccount() throws Exception {
        NativeLauncher launcher = startGranted().getLauncher();
        U8User.getInstance().setAccount(7, "bob");

        launcher.callFromScript("SdkLogin", "");
        // A sign-in result that arrives before the script reports its init end is held back and
        // sent on the next initEndToJava.
        assertTrue(launcher.sentToScript("initEndToTs").isEmpty());
        launcher.callFromScript("initEndToJava", "");

        assertEquals("bob", lastPayload(launcher).getString("userName"));
    }

    @Test
    public void changeLoginSwitchesAndSendsNewAccount() throws Exception {
        NativeLauncher launcher = startGranted().getLauncher();
        U8User.getInstance().setAccount(1, "old");
        launcher.callFromScript("initEndToJava", "");

        U8User.getInstance().setAccount(2, "new");
        launcher.callFromScript("SdkChangeLogin", "");
        launcher.callFromScript("SdkLogin", "");
        launcher.callFromScript("initEndToJava", "");

        // The expected calls show that after the switch, the SdkLogin and the second initEndToJava
        // call no further login.
        assertEquals(Arrays.asList("login", "switchLogin"), U8User.getInstance().getCalls());
        assertEquals(2, launcher.sentToScript("initEndToTs").size());
        JSONObject payload = lastPayload(launcher);
        assertEquals("new", payload.getString("userName"));
        assertEquals("2", payload.getString("userId"));
    }

    @Test
    public void failedAuthSendsNothing() {
        NativeLauncher launcher = startGranted().getLauncher();

        // No account was set, so U8User's username is null, and signIn reports an unsuccessful
        // UToken without calling onLoginResult.
        launcher.callFromScript("initEndToJava", "");

        assertEquals(Arrays.asList("login"), U8User.getInstance().getCalls());
        assertTrue(launcher.sentToScript("initEndToTs").isEmpty());
    }

    private static String payRequest(String orderId) {
        // The expected order below takes total_fee 600 as its price and U8orderId as its order id.
        return "{\"id\":\"gem60\",\"total_fee\":600,\"subject\":\"60 gems\",\"serverid\":\"s1\","
                + "\"serverName\":\"one\",\"palyerid\":\"r9\",\"roleName\":\"hero\",\"roleLevel\":12,\"roleviplevel\":\"3\","
                + "\"U8orderId\":\"" + orderId + "\",\"payNotifyUrl\":\"http://localhost/notify\",\"cporderid\":\"cp-5\"}";
    }

    @Test
    public void payHandsOrderToBilling() throws Exception {
        final NativeLauncher launcher = startGranted().getLauncher();

        launcher.callFromScript("pay", payRequest("o-77"));

        // getOrders returns the live list, so later size checks see orders added after this line
        // without fetching it again.
        List<PayParams> orders = U8Pay.getInstance().getOrders();
        assertEquals(1, orders.size());
        assertEquals("gem60", orders.get(0).getProductId());
        assertEquals(600, orders.get(0).getPrice());
        assertEquals("o-77", orders.get(0).getOrderID());

        // A request that lacks a key starts no payment.
        launcher.callFromScript("pay", "{\"id\":\"gem6\"}");
        assertEquals(1, orders.size());

        // Two requests from the script thread, both before the main thread runs, keep their own orders.
        Thread script = new Thread(new Runnable() {
            @Override
            public void run() {
                launcher.callFromScript("pay", payRequest("o-1"));
                launcher.callFromScript("pay", payRequest("o-2"));
            }
        });
        script.start();
        script.join();
        // U8SDK.runOnMainThread runs the work at once on the main thread but posts it from any
        // other thread, so the script thread's orders exist only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, orders.size());
        assertEquals("o-1", orders.get(1).getOrderID());
        assertEquals("o-2", orders.get(2).getOrderID());
    }

    @Test
    public void reportInfoMapsDataTypes() {
        NativeLauncher launcher = startGranted().getLauncher();
        // The live list of submitted data; its last element is the one that each reportInfo call
        // just added.
        List<UserExtraData> submitted = U8User.getInstance().getSubmitted();
        // The string lacks its opening brace and dataType, which each call below prepends.
        String role = "\"roleName\":\"hero\",\"roleLevel\":5,\"serverID\":3,\"serverName\":\"three\",\"roleID\":\"r1\","
                + "\"roleVip\":1,\"roleCreateTime\":1,\"roleLevelUpTime\":2}";

        // Each pair maps the script's dataType to the dataType that the submitted UserExtraData is
        // expected to carry: 1 becomes 3, 2 stays 2, 3 becomes 4.
        int[][] mapping = {{1, 3}, {2, 2}, {3, 4}};
        for (int[] pair : mapping) {
            launcher.callFromScript("reportInfo", "{\"dataType\":" + pair[0] + "," + role);
            assertEquals(pair[1], submitted.get(submitted.size() - 1).getDataType());
            assertEquals("hero", submitted.get(submitted.size() - 1).getRoleName());
        }
        launcher.callFromScript("reportInfo", "{\"dataType\":4," + role);
        launcher.callFromScript("reportInfo", "not json");
        // dataType 4 has no mapping, and text that is not JSON is not submitted, so only the three
        // mapped calls added data.
        assertEquals(3, submitted.size());
    }

    @Test
    public void qqGroupStartsQqIntentAndAnswersFalseWithoutQq() {
        MainActivity activity = startGranted();

        activity.getLauncher().callFromScript("QQGroup", "");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.getData().toString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // %26 and %3D are the URL encodings of & and =, so the encoded url parameter ends with
        // k=YOUR_QQ_GROUP_KEY.
        assertTrue(started.getData().toString().endsWith("%26k%3DYOUR_QQ_GROUP_KEY"));

        // Once set, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, which joinQQGroup is expected to turn into false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(activity.joinQQGroup("key"));
    }

    @Test
    public void backBeforeLoginAsksToQuit() {
        MainActivity activity = startGranted();

        // Returning true means the activity consumes the back key itself.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button only dismisses the dialog, so the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAfterLoginUsesChannelExitOrConfirmDialog() {
        MainActivity activity = startGranted();
        U8User.getInstance().setAccount(42, "alice");
        activity.getLauncher().callFromScript("initEndToJava", "");

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After a sign-in, the back key shows a different confirm dialog, one with a neutral
        // button, while the channel does not support exit.
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        assertEquals("一会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        U8User.getInstance().setSupported("exit");
        // Once the channel supports exit, the back key hands over to U8User.exit, which in the
        // stub finishes the activity through U8SDK's context.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("login", "exit"), U8User.getInstance().getCalls());
    }

    @Test
    public void lifecycleReachesSdkAndScript() {
        MainActivity activity = startGranted();

        // The forwarded lifecycle list is compared exactly, so an extra, missing or reordered
        // forward fails the test.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("onCreate", "onPause", "onStop", "onRestart", "onStart", "onResume",
                        "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"),
                U8SDK.getInstance().getLifecycle());
        // onResume and onPause each reach the script twice: once from setup or the first pause,
        // and once from the cycle at 354 or the final pause.
        assertEquals(2, activity.getLauncher().sentToScript("onResume").size());
        assertEquals(2, activity.getLauncher().sentToScript("onPause").size());
    }

    @Test
    public void logoutLetsNextLoginSendPayloadAgain() {
        NativeLauncher launcher = startGranted().getLauncher();
        U8User.getInstance().setAccount(42, "alice");
        launcher.callFromScript("initEndToJava", "");

        // The stub reports a logout as onResult with CODE_LOGOUT, 8; after that, the next SdkLogin
        // is expected to sign in and send a payload again.
        U8User.getInstance().logout();
        launcher.callFromScript("SdkLogin", "");

        assertEquals(1, U8Analytics.getInstance().getLogouts());
        assertEquals(2, launcher.sentToScript("initEndToTs").size());
    }

    @Test
    public void accountCenterShownOnlyWhenSupported() {
        NativeLauncher launcher = startGranted().getLauncher();
        U8User.getInstance().setAccount(42, "alice");
        launcher.callFromScript("initEndToJava", "");
        U8User.getInstance().setSupported("showAccountCenter");
        launcher.callFromScript("SdkLogin", "");

        // The support for the account center is set only after the first login, so just the second
        // SdkLogin, which logs in again, is followed by showAccountCenter.
        assertEquals(Arrays.asList("login", "login", "showAccountCenter"), U8User.getInstance().getCalls());
    }

    @Test
    public void manifestDataReadsMetaData() {
        MainActivity activity = controller.setup().get();

        // Values come from the application's manifest meta-data; an absent key gives "0" instead
        // of null.
        assertEquals("1001", activity.getManifestData("GAME_ID"));
        assertEquals("0", activity.getManifestData("missing"));
    }
}
