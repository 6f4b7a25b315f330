/*
 * Drives the SDK's verification-code, password-entry, password-complete and pay-limit screens
 * under Robolectric, each launched through MealViewUtils from a blank host activity. setUp starts
 * a PaymentPlatform and registers one account whose token matches the one given to initsdk. It
 * also points AppConfig at the platform's address, so the screens' requests reach it. open builds
 * each screen from the intent its caller started, while press and pressDigits click the screen's
 * Keyboard keys by label. The tests then read the platform's account fields to see what the
 * screens' asynchronous requests changed.
 */
package com.brameza.offcodesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brameza.offcodesdk.util.AppConfig;
import com.brameza.offcodesdk.utils.MealViewUtils;
import com.brameza.offcodesdk.view.InputVerifyNumActivity;
import com.brameza.offcodesdk.view.ModifyPwdCompleteActivity;
import com.brameza.offcodesdk.view.PayLimitActivity;
import com.brameza.offcodesdk.view.PwdInputActivity;
import com.brameza.offcodesdk.widget.Keyboard;
import com.brameza.platform.PaymentPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The SDK's four screens as the app opens them (MealViewUtils), against the replacement of the payment platform. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Rebuilt by setUp for each test; account's fields are read after screen actions to see what
     * reached the platform.
     */
    public PaymentPlatform platform;
    public PaymentPlatform.Account account;
    public Activity host;

    @Before
    public void setUp() throws Exception {
        platform = new PaymentPlatform().start();
        account = platform.addAccount("100001", "2021001", "13800000001", "张三", "123456", "token-1", "50.00");
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        AppConfig.setServerSocketIp(platform.address());
        QrCodeSDKControl.getInstance().initsdk(app, "token-1", bean -> { });
        // A blank Activity acts as the caller that MealViewUtils launches screens from; open later
        // reads the intent it recorded.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        platform.shutdown();
    }

    public static <T extends Activity> T open(Class<T> type, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each open consumes one start;
        // this is why the pay-limit test calls toSetPayLimit again before its second open.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the launching intent,
        // so the extras MealViewUtils put in reach the screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** presses keyboard keys by their labels ("<<" deletes, "完成" finishes) */
    public static void press(Keyboard keyboard, String... labels) {
        for (String label : labels) {
            // Clicks the keyboard child at the label's index in
            // InputVerifyNumActivity.keyboardKeys, so this relies on the Keyboard adding its
            // children in that array's order; an unknown label gives -1, getChildAt returns null
            // and the click throws.
            int index = java.util.Arrays.asList(InputVerifyNumActivity.keyboardKeys).indexOf(label);
            keyboard.getChildAt(index).performClick();
        }
    }

    public static void pressDigits(Keyboard keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            press(keyboard, String.valueOf(c));
        }
    }

    @Test
    public void verifyNumScreenTakesSixDigitsAndOpensPwdInput() {
        MealViewUtils.toModifyPwd(host);
        InputVerifyNumActivity screen = open(InputVerifyNumActivity.class, host);
        pressDigits(screen.keyboard, "12345");
        press(screen.keyboard, "完成");
        // Five digits are one short, so finishing is refused with a toast and the screen stays
        // open.
        assertEquals(screen.getString(R.string.input_six_verify), ShadowToast.getTextOfLatestToast());
        pressDigits(screen.keyboard, "9");
        // Adding 9 made 123459; << removes the 9 and 6 makes 123456, which finish accepts and
        // passes on as verifyNum.
        press(screen.keyboard, "<<", "6", "完成");
        PwdInputActivity next = open(PwdInputActivity.class, screen);
        assertEquals("123456", next.verifyNum);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pwdInputChangesThePasswordAtThePlatformAndTheCompleteScreenCloses() throws Exception {
        // The code the platform issues for the account's phone is handed to the screen as if it
        // came from the verification step.
        String sms = platform.sendSmsCode(account.phone);
        MealViewUtils.showPwdInput(host, account.account, sms, "", "");
        PwdInputActivity screen = open(PwdInputActivity.class, host);
        pressDigits(screen.keyboard, "111111");
        press(screen.keyboard, "完成");
        // The first six-digit entry is accepted and the prompt switches to asking for it again.
        assertEquals(screen.getString(R.string.input_pwd_again), screen.operatorView.getText().toString());
        pressDigits(screen.keyboard, "222222");
        press(screen.keyboard, "完成");
        assertEquals(screen.getString(R.string.pwd_not_equal), ShadowToast.getTextOfLatestToast());

        // These assertions only hold if the mismatch put the screen back to a fresh first entry;
        // otherwise 654321 could not become the password.
        pressDigits(screen.keyboard, "654321");
        press(screen.keyboard, "完成");
        pressDigits(screen.keyboard, "654321");
        // The repeated entry is confirmed with the sure button rather than the finish key.
        screen.sureButton.performClick();
        // The change request completes asynchronously, and the screen starting its next activity
        // marks the end.
        OffCodeSdkTest.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("654321", account.payPwd);
        assertTrue(screen.isFinishing());
        ModifyPwdCompleteActivity complete = open(ModifyPwdCompleteActivity.class, screen);
        complete.completeButton.performClick();
        assertTrue(complete.isFinishing());
    }

    @Test
    public void payLimitScreenShowsRefusesEmptyAndSavesLimitsThatAReopenedScreenShows() throws Exception {
        // Preset on the platform side; the screen is expected to show singleLimit, dayCostLimit
        // and nonPwdLimit in the per, day and total fields.
        account.singleLimit = "20";
        account.dayCostLimit = "100";
        account.nonPwdLimit = "10";
        MealViewUtils.toSetPayLimit(host, account.account, account.acctype);
        PayLimitActivity screen = open(PayLimitActivity.class, host);
        // The fields fill in only after the screen's load request returns, so wait for the last
        // one.
        OffCodeSdkTest.await(() -> screen.totalLimitEdit.getText().length() > 0);
        assertEquals("20", screen.perLimitEdit.getText().toString());
        assertEquals("100", screen.dayLimitEdit.getText().toString());
        assertEquals("10", screen.totalLimitEdit.getText().toString());

        screen.dayLimitEdit.setText("");
        // An empty day limit is refused with a toast before anything is saved.
        screen.submitButton.performClick();
        assertEquals(screen.getString(R.string.input_daylimit_pls), ShadowToast.getTextOfLatestToast());

        screen.perLimitEdit.setText("30");
        screen.dayLimitEdit.setText("200");
        screen.totalLimitEdit.setText("15");
        screen.submitButton.performClick();
        // Waiting for the success toast makes sure the save reached the platform before the screen
        // is reopened.
        OffCodeSdkTest.await(() -> "免密额度修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second launch loads the limits again from the platform, proving that 30, 200 and 15
        // were stored and not just typed.
        MealViewUtils.toSetPayLimit(host, account.account, account.acctype);
        PayLimitActivity reopened = open(PayLimitActivity.class, host);
        OffCodeSdkTest.await(() -> reopened.totalLimitEdit.getText().length() > 0);
        assertEquals("30", reopened.perLimitEdit.getText().toString());
        assertEquals("200", reopened.dayLimitEdit.getText().toString());
        assertEquals("15", reopened.totalLimitEdit.getText().toString());
    }
}
