/*
 * Exercises QrCodeSDKControl against a PaymentPlatform test server that is started before each
 * test and shut down after it. setUp seeds one account, points AppConfig at the server's address
 * and initialises the SDK singleton. It then waits until an error log carrying the package-check
 * text appears. Listeners append strings to events or code beans to codes. Tests wait for those
 * lists through await, which pumps the main looper while polling. Many tests call activate first,
 * because code and first-use requests depend on the device holding a voucher.
 */
package com.brameza.offcodesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.brameza.offcodesdk.bean.OffLineSDKBean;
import com.brameza.offcodesdk.bean.ResponseBean;
import com.brameza.offcodesdk.http.TokenHolder;
import com.brameza.offcodesdk.util.AppConfig;
import com.brameza.offcodesdk.utils.HexUtils;
import com.brameza.offcodesdk.widget.ClearCarDialog;
import com.brameza.platform.PaymentPlatform;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The SDK's jobs through QrCodeSDKControl, against the replacement of the payment platform. */
@RunWith(RobolectricTestRunner.class)
public class OffCodeSdkTest {
    /**
     * The one account seeded in setUp; tests reuse these values as request arguments and expected
     * results.
     */
    public static final String ACCOUNT = "100001", SNO = "2021001", PHONE = "13800000001", PWD = "123456";

    public PaymentPlatform platform;
    public PaymentPlatform.Account account;
    public QrCodeSDKControl sdk;
    public Application app;
    /**
     * Copy-on-write lists can be appended by callbacks on any thread while the test thread reads
     * them.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<OffLineSDKBean> codes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        platform = new PaymentPlatform().start();
        // The account's balance of "50.00" is the starting point for the 37.50 expected after a
        // 12.50 till payment.
        account = platform.addAccount(ACCOUNT, SNO, PHONE, "张三", PWD, "token-1", "50.00");
        app = RuntimeEnvironment.getApplication();
        AppConfig.setContext(app);
        // The server address must be in AppConfig before initsdk, since the SDK reads its address
        // from there.
        AppConfig.setServerSocketIp(platform.address());
        sdk = QrCodeSDKControl.getInstance();
        // The init listener records its message code; a test expects no such event to have
        // arrived.
        sdk.initsdk(app, "token-1", bean -> events.add("init " + bean.getMessageCode()));
        // Waits for the package-check error log, so each test begins after init has reached that
        // check.
        await(() -> logged("包名校验未通过"));
    }

    @After
    public void tearDown() throws Exception {
        // The socket manager is only present after a call that opened a socket.
        if (sdk.dataRequestModel.socketManager != null) {
            sdk.dataRequestModel.socketManager.close();
            Thread.sleep(200);
        }
        platform.shutdown();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The main looper is idled before each check so that callbacks posted to it run within
            // the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is tested before the deadline, so one that is met late still passes;
            // otherwise the loop fails after 10 seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only ERROR entries count; a matching message at another level is ignored.
            if (item.type == Log.ERROR && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public void awaitEvents(int n) throws InterruptedException {
        // Callers pass running totals, so each call waits for the next event to arrive.
        await(() -> events.size() >= n);
    }

    public QrCodeSDKControl.getVoucherListener voucherListener() {
        return new QrCodeSDKControl.getVoucherListener() {
            public void onVoucherSuccess(OffLineSDKBean b) { events.add("voucher ok"); }
            public void onVoucherFailed(OffLineSDKBean b) { events.add("voucher failed " + b.getMessage()); }
            // The first-use flag reported with a voucher is ignored.
            public void onFirstUse(boolean isFirstUse) { }
        };
    }

    public QrCodeSDKControl.getQrCodeListener qrListener() {
        return new QrCodeSDKControl.getQrCodeListener() {
            public void onQrCodeSuccess(OffLineSDKBean data) { codes.add(data); }
            public void onQrCodeFailed(OffLineSDKBean data) { events.add("code failed " + data.getMessage()); }
        };
    }

    /**
     * Records connection, the last pushed message and the error count; the fields are volatile or
     * atomic because the socket's own threads write them.
     */
    public static class Socket implements SocketManager.SocketManagerCallBack {
        public volatile boolean connected;
        public volatile String message;
        public final AtomicInteger errors = new AtomicInteger();
        public void onSign(int value) { }
        public void onHeart(int value) { }
        public void onConnected() { connected = true; }
        public void onError(String m) { errors.incrementAndGet(); }
        public void onMessage(String m) { message = m; }
        public void receiveResult(SocketManager.ReceivedOperate o, String sno, CloudSocketPush.MsgContent c) { }
    }

    public android.net.NetworkInfo wifi;

    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (wifi == null) {
            // The first call caches the current network info so a later network(true) can restore
            // it.
            wifi = cm.getActiveNetworkInfo();
        }
        // A null active network makes the SDK see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
    }

    public void activate() throws InterruptedException {
        // The correct password should produce a voucher.
        sdk.getVoucher(app, ACCOUNT, PWD, voucherListener());
        // Waits for exactly one more event than before the call.
        awaitEvents(events.size() + 1);
        assertEquals("voucher ok", events.get(events.size() - 1));
    }

    @Test
    public void initKeepsTokenAndPlatformAndThePackageCheckRefusesThisApp() {
        // init has stored the token and the platform address and turned off the verify flag,
        // without calling its listener.
        assertEquals("token-1", TokenHolder.token);
        assertEquals(platform.address(), AppConfig.getServerSocketIp());
        assertFalse(AppConfig.isVerifySo());
        assertTrue(events.isEmpty());
    }

    @Test
    public void onlineCodeReachesQrListenerAndTillPaymentReachesSocket() throws Exception {
        // A voucher is needed before an online code can be requested.
        activate();
        Socket socket = new Socket();
        sdk.getOfflineCodeByAccount(ACCOUNT, SNO, "key", qrListener(), socket);
        // Waits for both the code and the socket connection, since the payment push arrives over
        // that socket.
        await(() -> codes.size() == 1 && socket.connected);
        String barcode = codes.get(0).getMessage();
        // The code's message is a hex string whose bytes equal the bean's byte payload.
        assertArrayEquals(HexUtils.hexStringToBytes(barcode), codes.get(0).getBytes());

        // The platform returns "0" for a till payment it accepts.
        assertEquals("0", platform.tillPay(barcode, "12.50", "一食堂", "午餐"));
        await(() -> socket.message != null);
        // The pushed socket message is JSON for a CloudSocketPush carrying the amount and the
        // receiving account.
        CloudSocketPush push = new Gson().fromJson(socket.message, CloudSocketPush.class);
        assertEquals("12.50", push.getMsgContent().getTranAmt());
        assertEquals(ACCOUNT, push.getMsgContent().getToAcctId());
        // 50.00 minus 12.50 leaves 37.50.
        assertEquals(new BigDecimal("37.50"), account.balance);
    }

    @Test
    public void unreachableSocketReconnectsAfterADelayWithOneHeartbeat() throws Exception {
        int port;
        // Binding port 0 and closing the socket gives a local port that most likely has no
        // listener, so connecting fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Socket socket = new Socket();
        final int[] beats = {0};
        final DefaultSocketManager manager = new DefaultSocketManager("ws://127.0.0.1:" + port + "/sdk/socket", socket);
        // A main-looper handler replaces the manager's handler and counts dispatches of the
        // heartbeat runnable.
        manager.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                if (msg.getCallback() == manager.heartRunnable) {
                    beats[0]++;
                }
                super.dispatchMessage(msg);
            }

            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // 连接线程的重连排在同一毫秒的心跳之后
                return super.sendMessageAtTime(msg, Looper.myLooper() == getLooper() ? uptimeMillis : uptimeMillis + 1);
            }
        };
        manager.connect("28");
        // After the first failed attempt the error count must stay at 1 for 300 ms, so
        // reconnection is not immediate.
        await(() -> socket.errors.get() >= 1);
        Thread.sleep(300);
        assertEquals(1, socket.errors.get());
        for (int n = 2; n <= 4; n++) {
            // Each 2001 ms of looper time must trigger exactly one more attempt, and so one more
            // error, for attempts 2 to 4.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
            final int tries = n;
            await(() -> socket.errors.get() == tries);
        }
        // The counter is reset so that only heartbeats from the next two seconds count.
        beats[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly one heartbeat runs in those two seconds.
        assertEquals(1, beats[0]);
        manager.close();
    }

    @Test
    public void hexOfLowercaseDigitsGivesTheirBytes() {
        // Two lowercase hex digits form one byte: "ab" is 0xAB and "0f" is 0x0F.
        assertArrayEquals(new byte[]{(byte) 0xAB, 0x0F}, HexUtils.hexStringToBytes("ab0f"));
    }

    @Test
    public void offlineShowsTheStoredCodeOfThatPersonAndLogsItsAbsence() throws Exception {
        // An online code fetched while connected leaves a stored code for this person.
        activate();
        sdk.getOfflineCodeByAccount(ACCOUNT, SNO, "key", qrListener(), new Socket());
        await(() -> codes.size() == 1);

        network(false);
        sdk.getOfflineCodeByAccount(ACCOUNT, SNO, "key", qrListener(), new Socket());
        // Offline, the stored code reaches the listener within the call itself, with no wait.
        assertEquals(2, codes.size());
        // The offline payload is the account's offline user data in hex followed by 20 zero
        // digits, which is 10 zero bytes.
        assertArrayEquals(HexUtils.hexStringToBytes(account.offlineUserData + "00000000000000000000"), codes.get(1).getBytes());
        assertEquals("脱机码7天内有效", codes.get(1).getMessage());

        // A second person with no stored code gets no new code, an error log and a failure event.
        sdk.getOfflineCodeByAccount("100002", "2021002", "key", qrListener(), new Socket());
        assertEquals(2, codes.size());
        assertTrue(logged("脱网取so脱机码失败"));
        // Only the voucher event and that one failure were reported.
        assertEquals(java.util.Arrays.asList("voucher ok", "code failed 本地没有脱机码"), events);
    }

    @Test
    public void onlineCodeBySnoShowsThePersonsCodeOnceTheDeviceHasAVoucher() throws Exception {
        network(false);
        // Offline with nothing stored, this attempt fails and adds the first event.
        sdk.getOfflineCodeByAccount(ACCOUNT, SNO, "key", qrListener(), new Socket());
        network(true);
        // Back online but without a voucher, the request fails with the not-activated message.
        sdk.getOnlineCodeBySno(ACCOUNT, SNO);
        awaitEvents(2);
        assertEquals(java.util.Arrays.asList("code failed 本地没有脱机码", "code failed 设备未激活，请先获取凭证"), events);

        activate();
        sdk.getOnlineCodeBySno(ACCOUNT, SNO);
        // After activation the same request delivers a code.
        await(() -> codes.size() == 1);
        // The online code by student number carries the same payload as the offline one.
        assertArrayEquals(HexUtils.hexStringToBytes(account.offlineUserData + "00000000000000000000"), codes.get(0).getBytes());
    }

    @Test
    public void voucherWithPasswordAndThroughTheDialog() throws Exception {
        // A wrong password fails, and no voucher is saved.
        sdk.getVoucher(app, ACCOUNT, "000000", voucherListener());
        awaitEvents(1);
        assertEquals("voucher failed 支付密码错误", events.get(0));
        assertEquals("", sdk.dataRequestModel.getSavedVoucher());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without a password, getVoucher shows a dialog on the activity and waits for input.
        sdk.getVoucher(activity, ACCOUNT, voucherListener());
        ClearCarDialog dialog = (ClearCarDialog) ShadowDialog.getLatestDialog();
        dialog.pwdEdit.setText(PWD);
        // Entering the password and confirming sends the same request as the direct call.
        dialog.sureButton.performClick();
        awaitEvents(2);
        assertEquals("voucher ok", events.get(1));
        // The voucher is saved locally, and the platform maps it to the account.
        assertEquals(sdk.voucher, sdk.dataRequestModel.getSavedVoucher());
        assertEquals(ACCOUNT, platform.vouchers.get(sdk.voucher));
    }

    @Test
    public void accountPayListFirstUseAndSmsCodeReachTheirListeners() throws Exception {
        QrCodeSDKControl.getAccountBySnoListener bySno = new QrCodeSDKControl.getAccountBySnoListener() {
            public void onAccountBySnoSuccess(OffLineSDKBean d) { events.add("sno " + d.getMessage()); }
            public void onAccountBySnoFailed(OffLineSDKBean d) { events.add("sno failed " + d.getMessage()); }
        };
        QrCodeSDKControl.OnFirstUseListener firstUse = new QrCodeSDKControl.OnFirstUseListener() {
            public void onFirstUseSuccess(boolean first) { events.add("first " + first); }
            public void onFirstUseFailed() { events.add("first failed"); }
        };
        QrCodeSDKControl.getPayListListener payList = new QrCodeSDKControl.getPayListListener() {
            public void onPayListSuccess(OffLineSDKBean d) { events.add("list " + d.getMessage()); }
            public void onPayListFailed(OffLineSDKBean d) { events.add("list failed " + d.getMessage()); }
        };
        QrCodeSDKControl.GetVerifyListener verify = new QrCodeSDKControl.GetVerifyListener() {
            public void onVerifySuccess() { events.add("sms ok"); }
            public void onVerifyFailed() { events.add("sms failed"); }
        };
        // Each call waits for the cumulative event count, so the events list records results in
        // call order.
        sdk.getAccountbysno(SNO, bySno);
        awaitEvents(1);
        sdk.getAccountbysno("999", bySno);
        awaitEvents(2);
        sdk.isFirstUse(PHONE, firstUse);
        awaitEvents(3);
        sdk.isFirstUse("13900000000", firstUse);
        awaitEvents(4);
        java.util.Map<String, String> payment = new java.util.HashMap<>();
        payment.put("outTradeNo", "T1");
        // A payment record added to the account should come back as a one-element JSON list.
        account.payments.add(payment);
        sdk.getPayList(ACCOUNT, payList);
        awaitEvents(5);
        sdk.getPayList("100002", payList);
        awaitEvents(6);
        String sms = platform.sendSmsCode(PHONE);
        sdk.getOnlinePhoneVerify(app, PHONE, sms, verify);
        awaitEvents(7);
        // The wrong code is chosen so it always differs from the one sent: "111111" if the code is
        // "000000", otherwise "000000".
        sdk.getOnlinePhoneVerify(app, PHONE, sms.equals("000000") ? "111111" : "000000", verify);
        awaitEvents(8);
        activate();
        sdk.isFirstUse(PHONE, firstUse);
        // Activation adds "voucher ok", and first use then reports false, making ten events.
        awaitEvents(10);
        assertEquals(java.util.Arrays.asList("sno " + ACCOUNT, "sno failed 学工号不存在", "first true", "first failed",
                "list [{\"outTradeNo\":\"T1\"}]", "list failed 账号不符", "sms ok", "sms failed", "voucher ok", "first false"), events);
    }

    @Test
    public void passwordAndLimitsReachTheirListeners() throws Exception {
        QrCodeSDKControl.OnVerifyPwdListener verifyPwd = new QrCodeSDKControl.OnVerifyPwdListener() {
            public void onVerifyPwdSuccess() { events.add("pwd ok"); }
            public void onVerifyPwdFailed() { events.add("pwd failed"); }
        };
        QrCodeSDKControl.OnModifyListener modify = new QrCodeSDKControl.OnModifyListener() {
            public void onModifySuccess() { events.add("modify ok"); }
            public void onModifyFailed() { events.add("modify failed"); }
        };
        QrCodeSDKControl.OnPayLimitListener limit = new QrCodeSDKControl.OnPayLimitListener() {
            public void onPayLimitSuccess() { events.add("limit ok"); }
            public void onPayLimitFailed() { events.add("limit failed"); }
        };
        QrCodeSDKControl.OnPayLimitQueryListener query = new QrCodeSDKControl.OnPayLimitQueryListener() {
            public void onPayLimitQuerySuccess(ResponseBean b) { events.add("query " + b.getMessage()); }
            public void onPayLimitQueryFailed() { events.add("query failed"); }
        };
        sdk.verifyPwd(ACCOUNT, PWD, "", verifyPwd);
        awaitEvents(1);
        sdk.verifyPwd(ACCOUNT, "654321", "", verifyPwd);
        awaitEvents(2);
        String sms = platform.sendSmsCode(PHONE);
        // A code that surely differs from the one sent should make the change fail.
        sdk.modifyPwd("654321", sms.equals("000000") ? "111111" : "000000", modify);
        awaitEvents(3);
        sdk.modifyPwd("654321", sms, modify);
        awaitEvents(4);
        // After the change, the new password is verified successfully.
        sdk.verifyPwd(ACCOUNT, "654321", "", verifyPwd);
        awaitEvents(5);
        sdk.payLimit("1", "20", "100", "10", limit);
        awaitEvents(6);
        // Limit type "1" is accepted and type "2" refused with the same amounts.
        sdk.payLimit("2", "20", "100", "10", limit);
        awaitEvents(7);
        sdk.payLimitQuery(ACCOUNT, "", query);
        awaitEvents(8);
        sdk.payLimitQuery("100002", "", query);
        awaitEvents(9);
        assertEquals(java.util.Arrays.asList("pwd ok", "pwd failed", "modify failed", "modify ok", "pwd ok",
                "limit ok", "limit failed"), events.subList(0, 7));
        // The query message embeds the limits as an escaped JSON string, so its quotes appear
        // backslash-escaped.
        assertTrue(events.get(7), events.get(7).contains("\\\"singlelimit\\\":\\\"20\\\""));
        assertTrue(events.get(7), events.get(7).contains("\\\"daycostlimit\\\":\\\"100\\\""));
        // Querying another account fails.
        assertEquals("query failed", events.get(8));
    }
}
