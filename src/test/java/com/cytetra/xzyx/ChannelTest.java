/*
 * Tests how page messages shaped as {msgName, backName, params} reach the channel SDK singletons
 * User, Payment and Platform, and how results return to the page's JS functions. setUp launches
 * with permissions granted and sends initCallback. That message names onLogin, onLogout and onPay
 * as the functions that get login, logout and pay results, and received reads those calls back.
 * Each case is chosen by setting SDK state directly, with setAccount, setPaid, switchAccount or
 * the init notifier. exitStatus catches exits.
 */
package com.cytetra.xzyx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.zogamevivo.Payment;
import com.zogamevivo.Platform;
import com.zogamevivo.User;
import com.zogamevivo.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's messages through EgretHandle to the channel SDK and back. */
public class ChannelTest extends AppTest {
    /**
     * ROLE holds the role fields that uploadRoleInfo and pay share. ROLE_EXTRA holds the fields
     * only role upload sends.
     */
    private static final String ROLE = "\"serverID\":\"7\",\"serverName\":\"七服\",\"gameRoleName\":\"小白\","
            + "\"gameRoleID\":\"r42\",\"gameRoleLevel\":\"30\",\"vipLevel\":\"2\",\"gameRoleBalance\":\"100\","
            + "\"partyName\":\"青云\"";
    private static final String ROLE_EXTRA = ",\"partyId\":\"p1\",\"gameRoleGender\":\"男\","
            + "\"gameRolePower\":\"999\",\"partyRoleId\":\"1\",\"partyRoleName\":\"帮主\",\"professionId\":\"3\","
            + "\"profession\":\"剑客\",\"friendlist\":\"无\"";

    @Before
    public void setUp() {
        launch();
        send("{\"msgName\":\"initCallback\",\"backName\":\"\",\"params\":"
                + "{\"login\":\"onLogin\",\"logout\":\"onLogout\",\"pay\":\"onPay\"}}");
    }

    /**
     * isCreate 1 marks a new role and 2 an update, as roleInfo checks through isRoleCreated.
     * createTime is compared with the account's ban time in banNotice.
     */
    private static String roleInfo(String createTime, int isCreate) {
        return "{\"msgName\":\"uploadRoleInfo\",\"backName\":\"\",\"params\":{" + ROLE + ROLE_EXTRA
                + ",\"roleCreateTime\":\"" + createTime + "\",\"isCreate\":" + isCreate + "}}";
    }

    @Test
    public void initCallbackNamesWhereResultsGo() {
        EgretHandle.getInstance().logout();
        // The logout result goes to the function named in initCallback, here onLogout.
        assertEquals(Collections.singletonList("{\"status\":\"success\"}"), received("onLogout"));

        // A later initCallback replaces the names. Logout then reaches out2 only, and onLogout
        // stays at one call.
        send("{\"msgName\":\"initCallback\",\"backName\":\"\",\"params\":"
                + "{\"login\":\"in2\",\"logout\":\"out2\",\"pay\":\"pay2\"}}");
        EgretHandle.getInstance().logout();
        assertEquals(1, received("out2").size());
        assertEquals(1, received("onLogout").size());
    }

    @Test
    public void badMessagesAreDropped() {
        // The total of all page calls. The three bad messages (not JSON, no params, an
        // initCallback missing names) must add no call and keep the old names, so only the logout
        // adds one.
        int calls = page().pageCalls.size();
        send("not json");
        send("{\"msgName\":\"pay\",\"backName\":\"x\"}");
        send("{\"msgName\":\"initCallback\",\"backName\":\"\",\"params\":{\"login\":\"only\"}}");
        EgretHandle.getInstance().logout();
        assertEquals(calls + 1, page().pageCalls.size());
        assertEquals(1, received("onLogout").size());
    }

    @Test
    public void login() throws Exception {
        User.getInstance().setAccount(new UserInfo("1001", "player", "tok", false, ""));
        send("{\"msgName\":\"loginSdk\",\"backName\":\"loginBack\",\"params\":{}}");
        // pid 2 and channelId 0 are fixed in the reply, and timeStamp must parse as a long.
        JSONObject json = new JSONObject(received("loginBack").get(0));
        assertEquals("1001", json.getString("user_id"));
        assertEquals("player", json.getString("userName"));
        assertEquals("tok", json.getString("token"));
        assertEquals(2, json.getInt("pid"));
        assertEquals(0, json.getInt("channelId"));
        assertEquals("success", json.getString("status"));
        assertFalse(json.getString("imei").isEmpty());
        Long.parseLong(json.getString("timeStamp"));

        // Android 10 and later refuse the device id to apps.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        send("{\"msgName\":\"loginSdk\",\"backName\":\"loginBack\",\"params\":{}}");
        // With the device id refused, imei falls back to a fixed value instead of being empty.
        assertEquals("cytetra123456789", new JSONObject(received("loginBack").get(1)).getString("imei"));

        User.getInstance().setAccount(null);
        // With no account, login replies fail.
        send("{\"msgName\":\"loginSdk\",\"backName\":\"loginBack\",\"params\":{}}");
        assertEquals("{\"status\":\"fail\"}", received("loginBack").get(2));

        // After the init notifier reports failure, login sends no reply, so the count stays 3.
        Platform.getInstance().getInitNotifier().onFailed("1", "init failed");
        User.getInstance().setAccount(new UserInfo("1001", "player", "tok", false, ""));
        send("{\"msgName\":\"loginSdk\",\"backName\":\"loginBack\",\"params\":{}}");
        assertEquals(3, received("loginBack").size());
    }

    @Test
    public void roleInfo() {
        send(roleInfo("1700000000", 1));
        assertEquals("小白", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertTrue(User.getInstance().isRoleCreated());

        send(roleInfo("1700000000", 2).replace("\"30\"", "\"31\""));
        assertEquals("31", User.getInstance().getGameRoleInfo().getGameUserLevel());
        // An update (isCreate 2) stores the new level, 31, and clears the created flag.
        assertFalse(User.getInstance().isRoleCreated());

        // A message missing friendlist is dropped whole, so the level stays 31.
        send(roleInfo("1700000000", 2).replace("\"30\"", "\"32\"").replace(",\"friendlist\":\"无\"", ""));
        assertEquals("31", User.getInstance().getGameRoleInfo().getGameUserLevel());
    }

    @Test
    public void banNotice() {
        // A banned account whose ban time is 1700000000.
        User.getInstance().setAccount(new UserInfo("1002", "banned", "tok", true, "1700000000"));
        send("{\"msgName\":\"loginSdk\",\"backName\":\"loginBack\",\"params\":{}}");

        send(roleInfo("1700000000", 1));
        // A role created at exactly the ban time gets no notice. The next one, 100 seconds later,
        // does.
        assertNull(ShadowDialog.getLatestDialog());

        send(roleInfo("1700000100", 1));
        final android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof com.qk.plugin.qkfx.AlertDialog);
        assertTrue(notice.isShowing());
        // Clicking the notice's close button, id 10004, exits with status 1.
        assertEquals(Integer.valueOf(1), exitStatus(() -> notice.findViewById(10004).performClick()));
    }

    @Test
    public void pay() {
        String order = ",\"cpOrderID\":\"o-77\",\"goodsName\":\"钻石\",\"count\":300,\"amount\":30.0,"
                + "\"goodsID\":\"g3\",\"goodsDesc\":\"300钻石\",\"price\":0.1,\"extrasParams\":\"e\"";
        String pay = "{\"msgName\":\"pay\",\"backName\":\"\",\"params\":{" + ROLE + order + "}}";
        send(pay);
        assertEquals("o-77", Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals(300, Payment.getInstance().getOrderInfo().getCount());
        assertEquals(30.0, Payment.getInstance().getOrderInfo().getAmount(), 0);
        assertEquals("r42", Payment.getInstance().getGameRoleInfo().getGameRoleID());
        // Payment starts unpaid, so the first pay result goes to onPay as fail.
        assertEquals(Collections.singletonList("{\"status\":\"fail\"}"), received("onPay"));

        // Restored in finally so the paid flag does not outlive this step if send throws.
        Payment.getInstance().setPaid(true);
        try {
            send(pay);
        } finally {
            Payment.getInstance().setPaid(false);
        }
        assertEquals("{\"status\":\"success\"}", received("onPay").get(1));

        // An order missing goodsID is dropped: the stored order stays o-77 and no third reply
        // comes.
        send(pay.replace(",\"goodsID\":\"g3\"", "").replace("o-77", "o-78"));
        assertEquals("o-77", Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals(2, received("onPay").size());
    }

    @Test
    public void accountSwitchSendsLogoutThenLogin() throws Exception {
        // A switch reports logout first and then login, as the first two page calls.
        User.getInstance().switchAccount(new UserInfo("2002", "other", "tok2", false, ""));
        assertEquals(Collections.singletonList("{\"status\":\"success\"}"), received("onLogout"));
        JSONObject json = new JSONObject(received("onLogin").get(0));
        assertEquals("2002", json.getString("user_id"));
        assertEquals(Arrays.asList("onLogout", "onLogin"),
                Arrays.asList(page().pageCalls.get(0)[0], page().pageCalls.get(1)[0]));
    }

    @Test
    public void exit() {
        EgretHandle.getInstance().exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        // The negative button closes the exit dialog. Idling afterwards must not exit.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(exitStatus(AppTest::idle));
        assertFalse(dialog.isShowing());

        // The back key opens a new confirm dialog. Its positive button exits with status 1 once
        // the looper runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        final AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm != dialog && confirm.isShowing());
        assertEquals(Integer.valueOf(1), exitStatus(() -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }));
    }
}
