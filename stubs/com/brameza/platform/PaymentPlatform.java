/*
 * A small working replacement of the payment platform's server, which the offline pay-code SDK
 * (com.brameza.offcodesdk.http.DataRequestModel) talks to. It runs on this machine (127.0.0.1, a free
 * port; point the SDK at it with AppConfig.setServerSocketIp(platform.address())), serves the SDK's
 * form POSTs under /sdk/... and its WebSocket /sdk/socket with okhttp's MockWebServer, and does the
 * platform's work on what it holds: accounts, pay passwords, SMS codes sent to phones, limits, first
 * use, vouchers, pay codes and payment records. Its callers seed the accounts; a till pays a shown
 * code with tillPay(...), and the result goes to the app over the socket. The platform's list of
 * packages allowed to use the SDK holds no entry for this app.
 */
package com.brameza.platform;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PaymentPlatform {
    /** the platform's list of package names allowed to use the SDK */
    public static final String SDK_NAME_LIST = "";
    public static final long CODE_LIFETIME_MS = 60_000;
    public static final String OFFLINE_INVALID_DAYS = "7";

    public static class Account {
        public String account;
        public String sno;
        public String phone;
        public String name;
        public String acctype = "1";
        public String token;
        public String payPwd;
        public BigDecimal balance;
        public String singleLimit = "";
        public String dayCostLimit = "";
        public String nonPwdLimit = "";
        public boolean used;
        public String offlineUserData;
        public final List<Map<String, String>> payments = new ArrayList<>();
    }

    public static class Code {
        public String barcode;
        public Account account;
        public long expires;
        public boolean paid;
        public String result;
        public WebSocket socket;
    }

    public MockWebServer server;
    public String address;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> vouchers = new HashMap<>();
    public final Map<String, Code> codes = new HashMap<>();
    public final Gson gson = new Gson();
    public final SecureRandom random = new SecureRandom();

    public PaymentPlatform start() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        address = server.getHostName() + ":" + server.getPort();
        return this;
    }

    /** host:port, what AppConfig.setServerSocketIp takes */
    public String address() {
        return address;
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }

    public synchronized Account addAccount(String account, String sno, String phone, String name, String payPwd,
                                           String token, String balance) {
        Account a = new Account();
        a.account = account;
        a.sno = sno;
        a.phone = phone;
        a.name = name;
        a.payPwd = payPwd;
        a.token = token;
        a.balance = new BigDecimal(balance);
        a.offlineUserData = String.format(Locale.ROOT, "%08X", Long.parseLong(sno)) + hex(12);
        accounts.put(account, a);
        return a;
    }

    /** the platform sends an SMS code to the phone; returns what the phone receives */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    /**
     * A till pays a shown online code: checks the code, balance and limits, books the payment and
     * pushes the result to the socket that showed the code. Returns "0" or the reason of refusal.
     */
    public synchronized String tillPay(String barcode, String amount, String merchant, String product) {
        Code code = codes.get(barcode);
        if (code == null) {
            return "付款码无效";
        }
        if (code.paid) {
            return "付款码已使用";
        }
        if (System.currentTimeMillis() > code.expires) {
            return "付款码已过期";
        }
        Account a = code.account;
        BigDecimal amt = new BigDecimal(amount);
        if (amt.signum() <= 0) {
            return "金额无效";
        }
        if (amt.compareTo(a.balance) > 0) {
            return "余额不足";
        }
        if (!a.singleLimit.isEmpty() && amt.compareTo(new BigDecimal(a.singleLimit)) > 0) {
            return "超过单笔限额";
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        if (!a.dayCostLimit.isEmpty() && dayCost(a, today).add(amt).compareTo(new BigDecimal(a.dayCostLimit)) > 0) {
            return "超过单日限额";
        }
        a.balance = a.balance.subtract(amt);
        code.paid = true;
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("tranAmt", amt.toPlainString());
        payment.put("mercName", merchant);
        payment.put("payPrdName", product);
        payment.put("tranName", "消费");
        payment.put("tranDt", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()));
        payment.put("outTradeNo", today + hex(8));
        payment.put("toAcctId", a.account);
        a.payments.add(payment);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("msg_content", payment);
        push.put("content_tag", barcode);
        push.put("content_type", "TRADE_RESULT");
        code.result = gson.toJson(push);
        if (code.socket != null) {
            code.socket.send(code.result);
        }
        return "0";
    }

    public BigDecimal dayCost(Account a, String today) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, String> p : a.payments) {
            if (p.get("tranDt").startsWith(today)) {
                sum = sum.add(new BigDecimal(p.get("tranAmt")));
            }
        }
        return sum;
    }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02X", x));
        }
        return sb.toString();
    }

    public MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if ("/sdk/socket".equals(path)) {
            return new MockResponse().withWebSocketUpgrade(new SocketPeer());
        }
        Map<String, String> p = form(request.getBody().readUtf8());
        synchronized (this) {
            Account me = null;
            for (Account a : accounts.values()) {
                if (a.token.equals(request.getHeader("token"))) {
                    me = a;
                }
            }
            if (me == null) {
                return answer("401", "登录已失效", null);
            }
            switch (path) {
                case "/sdk/sdkNameList":
                    return ok(obj("SDKNAMELIST", SDK_NAME_LIST, "SCHOOLCODE", ""));
                case "/sdk/voucher":
                    return voucher(me, p);
                case "/sdk/onlineCode":
                case "/sdk/offlineCode":
                    return code(me, p, path.equals("/sdk/onlineCode"));
                case "/sdk/accountBySno":
                    for (Account a : accounts.values()) {
                        if (a.sno.equals(p.get("sno"))) {
                            return ok(a.account);
                        }
                    }
                    return answer("1004", "学工号不存在", null);
                case "/sdk/verifyPhone":
                    String sent = smsCodes.get(p.get("phone"));
                    return sent != null && sent.equals(p.get("code")) ? ok(null) : answer("1005", "验证码错误", null);
                case "/sdk/payList":
                    return me.account.equals(p.get("account")) ? ok(me.payments) : answer("1002", "账号不符", null);
                case "/sdk/firstUse":
                    for (Account a : accounts.values()) {
                        if (a.phone.equals(p.get("phone"))) {
                            return ok(obj("FIRSTUSE", a.used ? 1 : 0));
                        }
                    }
                    return answer("1006", "手机号未绑定账号", null);
                case "/sdk/modifyPwd":
                    String code = smsCodes.get(me.phone);
                    if (code == null || !code.equals(p.get("code"))) {
                        return answer("1005", "验证码错误", null);
                    }
                    if (p.get("pwd") == null || !p.get("pwd").matches("\\d{6}")) {
                        return answer("1007", "密码须为6位数字", null);
                    }
                    me.payPwd = p.get("pwd");
                    smsCodes.remove(me.phone);
                    return ok(null);
                case "/sdk/payLimit":
                    return payLimit(me, p);
                case "/sdk/payLimitQuery":
                    if (!me.account.equals(p.get("account"))) {
                        return answer("1002", "账号不符", null);
                    }
                    Map<String, Object> limits = obj("daycostlimit", me.dayCostLimit, "balance", me.balance.toPlainString(),
                            "nonpwdlimit", me.nonPwdLimit, "singlelimit", me.singleLimit, "type", me.acctype, "name", me.name,
                            "daycostamt", dayCost(me, new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())).toPlainString(),
                            "autotrans_flag", "0", "autotrans_amt", "0", "autotrans_limite", "0");
                    List<Object> list = new ArrayList<>();
                    list.add(limits);
                    return ok(gson.toJson(list));
                case "/sdk/verifyPwd":
                    return me.account.equals(p.get("account")) && me.payPwd.equals(p.get("pwd"))
                            ? ok(null) : answer("1001", "支付密码错误", null);
                default:
                    return new MockResponse().setResponseCode(404);
            }
        }
    }

    public MockResponse voucher(Account me, Map<String, String> p) {
        if (!me.account.equals(p.get("account"))) {
            return answer("1002", "账号不符", null);
        }
        if (!me.payPwd.equals(p.get("pwd"))) {
            return answer("1001", "支付密码错误", null);
        }
        String voucher = hex(16);
        vouchers.put(voucher, me.account);
        String firstUse = me.used ? "1" : "0";
        me.used = true;
        return ok(obj("VOUCHER", voucher, "ACCOUNT", me.account, "SDKNAME", "offcode", "FIRSTUSE", firstUse));
    }

    public MockResponse code(Account me, Map<String, String> p, boolean online) {
        if (!me.account.equals(p.get("account")) || !me.sno.equals(p.get("pin"))) {
            return answer("1002", "账号不符", null);
        }
        if (!me.account.equals(vouchers.get(p.get("voucher")))) {
            return answer("1003", "设备未激活，请先获取凭证", null);
        }
        Map<String, Object> obj = obj("ACCOUNT", me.account, "PID", me.sno, "IDNO", me.sno, "ACCTYPE", me.acctype,
                "OFFLINEUSERDATA", me.offlineUserData, "OFFLINEINVALIDDAYS", OFFLINE_INVALID_DAYS, "OFFLINESWITCH", "1",
                "SYSTEMTIME", String.valueOf(System.currentTimeMillis()));
        if (online) {
            Code code = new Code();
            code.barcode = "28" + String.format(Locale.ROOT, "%016d", Math.abs(random.nextLong() % 10_000_000_000_000_000L));
            code.account = me;
            code.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
            codes.put(code.barcode, code);
            obj.put("BARCODE", code.barcode);
            obj.put("PAYACC", me.account);
            obj.put("EXPIRES", String.valueOf(CODE_LIFETIME_MS / 1000));
        }
        return ok(obj);
    }

    public MockResponse payLimit(Account me, Map<String, String> p) {
        if (!me.acctype.equals(p.get("acctype"))) {
            return answer("1008", "账户类型不符", null);
        }
        String[] keys = {"singlelimit", "daycostlimit", "nonpwdlimit"};
        for (String key : keys) {
            try {
                if (new BigDecimal(p.get(key)).signum() < 0) {
                    return answer("1009", "额度无效", null);
                }
            } catch (RuntimeException e) {
                return answer("1009", "额度无效", null);
            }
        }
        me.singleLimit = p.get("singlelimit");
        me.dayCostLimit = p.get("daycostlimit");
        me.nonPwdLimit = p.get("nonpwdlimit");
        return ok(null);
    }

    /** the WebSocket end of a shown online code: the app sends the code, the payment result comes back */
    public class SocketPeer extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (PaymentPlatform.this) {
                Code code = codes.get(text);
                if (code != null) {
                    code.socket = webSocket;
                    if (code.result != null) {
                        webSocket.send(code.result);
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        }
    }

    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public MockResponse ok(Object obj) {
        return answer("0", "成功", obj);
    }

    public MockResponse answer(String retcode, String errmsg, Object obj) {
        Map<String, Object> m = obj("retcode", retcode, "errmsg", errmsg, "obj", obj);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(m));
    }

    public static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }
}
