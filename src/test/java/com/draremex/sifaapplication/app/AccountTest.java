/*
 * Robolectric tests of the account screens against the test backend: password and SMS login,
 * setting, resetting and changing a password, logout, and profile and delivery-address editing.
 * Before each test, setUp resets shared static state, keeps the server and stores a chosen exam
 * direction. Helpers either drive the screens (login types into LoginActivity and taps the button)
 * or call the API service with blocking calls (givePassword, passwordWorks). That lets a test
 * prepare or verify backend state apart from the UI. SMS codes are read back from the server.
 */
package com.draremex.sifaapplication.app;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.open;
import static com.draremex.sifaapplication.TestSupport.sp;
import static com.draremex.sifaapplication.TestSupport.shown;
import static com.draremex.sifaapplication.TestSupport.text;
import static com.draremex.sifaapplication.app.AppFlow.dialog;
import static com.draremex.sifaapplication.app.AppFlow.started;
import static com.draremex.sifaapplication.app.AppFlow.toastShows;
import static com.draremex.sifaapplication.app.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.server.BackendServer;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.SettingActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.ResetPwdActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SetNewPwdActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SettingPwdActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SmsVolidateActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserInfoActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.widget.CityPicker;
import com.draremex.sifaapplication.widget.SendSMSDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Log in by password and by SMS, set / reset / change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept from TestSupport.setUp so that tests can read the last SMS code the backend issued for
     * a mobile.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        // Stores direction 645 in preferences, as a tap in the picker would, before any screen
        // opens.
        TestSupport.direction();
    }

    /** Gives mobile the password through the forgot-password path of the backend. */
    private void givePassword(String mobile, String password) {
        // Type 3 requests a code for the forgot-password path. The reply gives the key, the code
        // comes from the server, and both go to getUser with the new password.
        String key = TestSupport.smsKey(mobile, 3);
        RequestService.createApiService().getUser(password, mobile, key, server.lastSmsCode(mobile)).toBlocking().first();
    }

    private static boolean passwordWorks(String mobile, String password) {
        // Login type 2 is password login, and the reply's s field is 1 on success.
        return RequestService.createApiService().getLoginByPwd(mobile, password, 2).toBlocking().first().getS() == 1;
    }

    private static Activity login(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.id_phone, mobile);
        type(login, R.id.id_pwd, password);
        // click asserts the button is shown and idles the main looper, so work posted by the tap
        // runs before the caller checks toasts.
        click(login, R.id.id_login);
        return login;
    }

    @Test
    public void passwordLoginStoresTheSessionAndRefusesBadInput() {
        String mobile = TestSupport.newMobile();
        givePassword(mobile, "secret12");

        // Each bad input gets its own toast: an empty mobile, an empty password and a wrong
        // password. A fresh LoginActivity is built for each attempt.
        login("", "secret12");
        toastShows("请输入正确手机号");
        login(mobile, "");
        toastShows("请输入密码");
        Activity wrong = login(mobile, "wrong99");
        toastShows("用户名或密码错误");
        // A refused login stores no user and leaves the login screen open.
        assertNull(sp().getUser());
        assertFalse(wrong.isFinishing());

        Activity login = login(mobile, "secret12");
        // The screen finishes only after the backend answers, so the test waits up to 10 s before
        // reading the stored session.
        TestSupport.idleUntil(login::isFinishing);
        UserInfo.DataEntity user = sp().getUser();
        assertEquals(mobile, user.getMobile());
        assertEquals(user.getUid(), sp().getUid());
        assertNotNull(sp().getSK());
        assertEquals(2, sp().getLoginType());
    }

    @Test
    public void smsLoginRegistersAndRefusesAWrongCode() {
        String mobile = TestSupport.newMobile();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = controller.get();
        type(login, R.id.id_phone, mobile);
        click(login, R.id.id_sms_login);
        // The SMS dialog appears after looper work, so the test waits until the latest dialog is a
        // showing SendSMSDialog.
        TestSupport.idleUntil(() -> dialog() instanceof SendSMSDialog && dialog().isShowing());
        Dialog sms = dialog();
        assertEquals(mobile, text(sms.getWindow().getDecorView(), R.id.id_phone_nums));
        click(sms.findViewById(R.id.id_sure));
        TestSupport.idleUntil(() -> started(login) != null);
        // peek leaves the intent in place, so open(login) below can still take it.
        Intent intent = shadowOf(login).peekNextStartedActivity();
        assertEquals(SmsVolidateActivity.class.getName(), started(login));
        assertEquals(mobile, intent.getStringExtra("phone"));

        Activity volidate = open(login).get();
        String code = server.lastSmsCode(mobile);
        // The wrong code always differs from the issued one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(volidate, R.id.id_code, code.equals("000000") ? "111111" : "000000");
        click(volidate, R.id.id_sure);
        toastShows("验证码错误");
        assertNull(sp().getUser());

        type(volidate, R.id.id_code, code);
        click(volidate, R.id.id_sure);
        TestSupport.idleUntil(volidate::isFinishing);
        assertEquals(mobile, sp().getUser().getMobile());
        assertEquals(1, sp().getLoginType());
        // Pausing and resuming the first login screen lets it see the stored user, and the test
        // expects it to finish then.
        controller.pause().resume();
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsUserSetsAPasswordBeforeLeaving() {
        // signIn stores an SMS login (type 1), so exit from settings first offers to set a
        // password, which leads to SettingPwdActivity.
        String mobile = TestSupport.signIn().getUser().getMobile();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_exit);
        assertEquals("设置密码", text(dialog().getWindow().getDecorView(), R.id.id_sure));
        click(dialog().findViewById(R.id.id_sure));
        assertEquals(SettingPwdActivity.class.getName(), started(settings));

        Activity setPwd = open(settings).get();
        assertEquals(mobile, text(setPwd, R.id.et_phone));
        click(setPwd, R.id.cb_code);
        toastShows("验证码发送成功");
        type(setPwd, R.id.et_code, server.lastSmsCode(mobile));
        type(setPwd, R.id.et_pwd, "newpass1");
        click(setPwd, R.id.bt_sure);
        // Saving the password also ends the session. The test waits for the stored user to clear,
        // then expects HomeActivity and a backend that accepts the new password.
        TestSupport.idleUntil(() -> sp().getUser() == null);
        assertEquals(HomeActivity.class.getName(), started(setPwd));
        assertTrue(passwordWorks(mobile, "newpass1"));
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        String mobile = TestSupport.newMobile();
        givePassword(mobile, "oldpass1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.id_phone, mobile);
        click(login, R.id.id_forget_pwd);
        Activity reset = open(login).get();
        assertEquals(ResetPwdActivity.class, reset.getClass());
        assertEquals(mobile, text(reset, R.id.id_phone));

        click(reset, R.id.get_code);
        toastShows("验证码发送成功");
        type(reset, R.id.id_code, server.lastSmsCode(mobile));
        type(reset, R.id.id_new_pwd_1, "newpass2");
        // A mismatched pair and a 5-character pair are each refused with their own toast before
        // the valid pair is sent.
        type(reset, R.id.id_new_pwd_2, "newpass3");
        click(reset, R.id.id_sure);
        toastShows("请输入相同的新密码");
        type(reset, R.id.id_new_pwd_1, "short");
        type(reset, R.id.id_new_pwd_2, "short");
        click(reset, R.id.id_sure);
        toastShows("请输入6-12位字母和数字");

        type(reset, R.id.id_new_pwd_1, "newpass2");
        type(reset, R.id.id_new_pwd_2, "newpass2");
        click(reset, R.id.id_sure);
        TestSupport.idleUntil(reset::isFinishing);
        // A completed reset also signs the user in with login type 2, as password login does.
        assertEquals(mobile, sp().getUser().getMobile());
        assertEquals(2, sp().getLoginType());

        // Clearing the stored user makes the next login a real check of the new password.
        sp().setUser(null);
        Activity again = login(mobile, "newpass2");
        TestSupport.idleUntil(again::isFinishing);
        assertEquals(mobile, sp().getUser().getMobile());
    }

    @Test
    public void loggedInUserChangesThePassword() {
        String mobile = TestSupport.signIn().getUser().getMobile();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_pwd_linearlayout);
        Activity change = open(settings).get();
        assertEquals(SetNewPwdActivity.class, change.getClass());

        click(change, R.id.get_code);
        toastShows("验证码发送成功");
        type(change, R.id.id_code, server.lastSmsCode(mobile));
        type(change, R.id.id_new_pwd_1, "changed1");
        type(change, R.id.id_new_pwd_2, "changed1");
        click(change, R.id.id_sure);
        TestSupport.idleUntil(change::isFinishing);
        // The success toast is read after the screen finishes, and then the backend must accept
        // the changed password.
        assertEquals("新密码设置成功!", AppFlow.toast());
        assertTrue(passwordWorks(mobile, "changed1"));
    }

    @Test
    public void passwordUserLogsOutAndTheSessionEnds() {
        TestSupport.signIn();
        // With login type 2, exit asks for confirmation instead of offering to set a password.
        sp().setLoginType(2);
        String sk = sp().getSK();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_exit);
        assertEquals("真的要离我而去吗？", text(dialog().getWindow().getDecorView(), R.id.id_content));
        click(dialog().findViewById(R.id.id_sure));
        TestSupport.idleUntil(() -> sp().getUser() == null);
        assertNull(sp().getSK());
        assertEquals(HomeActivity.class.getName(), started(settings));

        // Putting back the old session key checks that the backend itself ended the session, not
        // just the app.
        sp().setSK(sk);
        try {
            RequestService.createApiService().getUserInfo("").toBlocking().first();
            throw new AssertionError("the old session still answers");
        } catch (RuntimeException expected) {
            // 401 from the backend: the session has ended
        }
    }

    @Test
    public void userEditsProfileRegionAndDeliveryAddress() {
        TestSupport.signIn();
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Editing starts only after the screen has stored SigAdds in preferences.
        TestSupport.idleUntil(() -> sp().getString("SigAdds") != null);
        type(info, R.id.id_nike_name, "小番茄");
        shown(info.findViewById(R.id.id_gender_women)).performClick(); // a radio button: checked, no click listener
        click(info, R.id.id_sign_linearlayout);
        CityPicker picker = dialog().findViewById(R.id.citypicker);
        NumberPicker province = (NumberPicker) picker.getChildAt(0);
        // NumberPicker.setValue does not notify listeners, so onValueChange is called by hand to
        // refill the city column before city 1 is picked. This pair yields the region checked
        // below, with city id 61.
        province.setValue(2);
        picker.onValueChange(province, 0, 2);
        ((NumberPicker) picker.getChildAt(1)).setValue(1);
        click(dialog().findViewById(R.id.tv_confirm));
        assertEquals("广东 深圳", text(info, R.id.id_city_name));
        click(info, R.id.top_tv_right);
        TestSupport.idleUntil(info::isFinishing);
        assertEquals("保存成功", AppFlow.toast());
        UserInfo.DataEntity saved = RequestService.createApiService().getUserInfo("").toBlocking().first().getData();
        // Both the locally stored user and the copy fetched from the backend are checked, so both
        // the save request and the local update are covered. The women radio button maps to gender
        // f.
        for (UserInfo.DataEntity user : new UserInfo.DataEntity[]{sp().getUser(), saved}) {
            assertEquals("小番茄", user.getNickName());
            assertEquals("f", user.getGendar());
            assertEquals("深圳", user.getCity());
            assertEquals(61, user.getCityId());
        }

        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.id_address_layout);
        // The address screen is started with the userinfo extra set to true.
        assertTrue(shadowOf(info).peekNextStartedActivity().getBooleanExtra("userinfo", false));
        Activity address = open(info).get();
        type(address, R.id.id_phone, "13800000000");
        type(address, R.id.id_user_address, "天河路1号");
        click(address, R.id.top_tv_right);
        // Without a name the form is refused with a toast, and the screen stays open.
        toastShows("请填写完整的收货信息");
        type(address, R.id.id_name, "张三");
        click(address, R.id.top_tv_right);
        TestSupport.idleUntil(address::isFinishing);
        GoodsAddress stored = sp().getUser().getDeliveryAddr().get(0);
        assertEquals("张三", stored.getName());
        assertEquals("天河路1号", stored.getAddr());
        // The province was never typed, yet 北京 is stored, so the form supplies it itself.
        assertEquals("北京", stored.getProvince());
    }
}
