/*
 * Client for the payment platform's HTTP endpoints. Every request goes through post, which
 * form-encodes alternating name/value strings, adds the token header, enqueues the call on OkHttp
 * and hands an Answer back on the main thread. Each public request method passes an AnswerListener
 * that turns that Answer into a ResponseBean for the single DataListener. URL, network and parse
 * failures all arrive as an Answer with retcode "-1", so handlers treat them on the same path as
 * platform errors. The saved voucher goes out with the code requests. Offline code data is stored
 * per pin in preferences, and getOnlineCodeByAccount keeps one socket at a time in socketManager.
 */
package com.brameza.offcodesdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brameza.offcodesdk.DefaultSocketManager;
import com.brameza.offcodesdk.SocketManager;
import com.brameza.offcodesdk.bean.FirstUseBean;
import com.brameza.offcodesdk.bean.OffLineCodeByAccountBean;
import com.brameza.offcodesdk.bean.ResponseBean;
import com.brameza.offcodesdk.bean.SdkNameListBean;
import com.brameza.offcodesdk.bean.VoucherBean;
import com.brameza.offcodesdk.bean.VoucherBeanFailed;
import com.brameza.offcodesdk.bean.getOfflineQrCodeBean;
import com.brameza.offcodesdk.bean.getOnlineQrCodeBean;
import com.brameza.offcodesdk.util.AppConfig;
import com.brameza.offcodesdk.util.PrefsHelper;
import com.brameza.offcodesdk.utils.GsonUtils;
import com.brameza.offcodesdk.utils.HexUtils;
import com.brameza.offcodesdk.utils.LogUtils;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：与支付平台交互的数据层。请求发往 AppConfig.getServerSocketIp() 指向的平台（http），
 * 带上用户的 token（TokenHolder），应答 {retcode, errmsg, obj} 解析成 bean/ 下的实体，
 * 再以 ResponseBean（messageCode 见 QrCodeSDKControl.callback）在主线程回调给监听。
 * 脱机码数据和凭证保存在手机上，无网络时也能取用。
 */
public class DataRequestModel {
    public static final String TAG = "DataRequestModel";
    /** 平台应答成功的 retcode */
    public static final String SUCCESS = "0";
    public static final String KEY_VOUCHER = "key_offline_voucher";
    /**
     * Joined with the pin parsed as an int, so pin "0042" is stored under the suffix 42, the same
     * key getOfflineCode(42) reads. A non-numeric pin makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static final String KEY_OFFLINE_CODE = "key_offline_code_";

    public Model.DataListener listener;
    /**
     * One client shared by every request, with 15-second connect and read timeouts.
     */
    public OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every AnswerListener runs on the UI thread even though OkHttp
     * calls back on its own threads.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first successful online code request, then replaced on each later one.
     */
    public SocketManager socketManager;

    public DataRequestModel(Model.DataListener listener) {
        this.listener = listener;
    }

    public interface Model {
        interface DataListener {
            void callback(ResponseBean bean);
        }
    }

    /** 平台应答的外层：{retcode, errmsg, obj} */
    public static class Answer {
        public String retcode;
        public String errmsg;
        public JsonElement obj;
        /**
         * After parsing, this is overwritten with the raw reply text so handlers can parse it
         * again into a specific bean; it stays null for answers built by failed.
         */
        public String body;

        public boolean isSuccess() {
            return SUCCESS.equals(retcode);
        }

        public int code() {
            // A null or non-numeric retcode maps to -1; for example, "0" gives 0 and "E12" gives
            // -1.
            try {
                return Integer.parseInt(retcode);
            } catch (Exception e) {
                return -1;
            }
        }
    }

    public interface AnswerListener {
        void onAnswer(Answer answer);
    }

    public Context context() {
        // The package name and every preference read or write come from this static context.
        return AppConfig.context;
    }

    /**
     * 以表单 POST 请求平台，应答在主线程交给 answerListener；网络失败时 retcode 为 -1
     */
    public void post(String serverIp, String path, final AnswerListener answerListener, String... params) {
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            // Reads params in pairs: a trailing name without a value is dropped and null values
            // become empty strings. For example, ("a", "1", "b") sends only a=1.
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
            }
            // An invalid host makes Request.Builder.url throw IllegalArgumentException, which the
            // catch turns into a failed answer without any network call.
            request = new Request.Builder().url("http://" + serverIp + path)
                    .header("token", TokenHolder.token == null ? "" : TokenHolder.token)
                    .post(form.build()).build();
        } catch (Exception e) {
            LogUtils.logError(TAG, "---平台地址无效---" + serverIp);
            // Even this early failure goes through the handler, so the listener runs later on the
            // main thread and never inside post itself.
            deliver(answerListener, failed("平台地址无效"));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logError(TAG, "---请求失败---" + path + " " + e);
                deliver(answerListener, failed("网络请求失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status takes the same route; success is decided only by the retcode in
                // the body.
                String body = response.body() == null ? "" : response.body().string();
                Answer answer;
                try {
                    answer = GsonUtils.fromJson(body, Answer.class);
                } catch (Exception e) {
                    answer = null;
                }
                // Both a null parse result and a parse exception become a failed answer, so
                // listeners never receive null.
                if (answer == null) {
                    answer = failed("平台应答无法解析");
                } else {
                    answer.body = body;
                }
                deliver(answerListener, answer);
            }
        });
    }

    public static Answer failed(String errmsg) {
        // errmsg carries the reason, while obj and body stay null.
        Answer answer = new Answer();
        answer.retcode = "-1";
        answer.errmsg = errmsg;
        return answer;
    }

    public void deliver(final AnswerListener answerListener, final Answer answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                answerListener.onAnswer(answer);
            }
        });
    }

    public void report(int retCode, String messageCode, String message) {
        // Calls the listener directly on the caller's thread; inside the answer handlers that
        // thread is the main one.
        listener.callback(new ResponseBean(retCode, messageCode, message));
    }

    public static String objString(Answer answer) {
        if (answer.obj == null || answer.obj.isJsonNull()) {
            return "";
        }
        // A primitive obj gives its plain text and an object or array gives its JSON; for example,
        // "12345" comes out without quotes and [1,2] as "[1,2]".
        return answer.obj.isJsonPrimitive() ? answer.obj.getAsString() : answer.obj.toString();
    }

    /**
     * 包名校验：本应用的包名在平台的SDK名单中才算初始化成功
     */
    public void checkPackageName() {
        final String packageName = context().getPackageName();
        post(AppConfig.getServerSocketIp(), "/sdk/sdkNameList", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                SdkNameListBean bean = answer.isSuccess() ? GsonUtils.fromJson(answer.body, SdkNameListBean.class) : null;
                String list = bean == null || bean.getObj() == null ? null : bean.getObj().getSDKNAMELIST();
                // Spaces are removed before splitting on commas, and the match is exact; for
                // example, "a.b, c.d" becomes [a.b, c.d]. A successful reply that lacks the name
                // reports code 0 with 0003.
                if (list != null && Arrays.asList(list.replace(" ", "").split(",")).contains(packageName)) {
                    // The verified flag is set only on this path.
                    AppConfig.setVerifySo(true);
                    report(0, "0001", "初始化成功");
                } else {
                    LogUtils.logError(TAG, "---包名校验未通过---" + packageName);
                    report(answer.code(), "0003", answer.isSuccess() ? "包名校验未通过" : answer.errmsg);
                }
            }
        }, "packageName", packageName);
    }

    /** 凭证保存在手机上 */
    public void saveVoucher(String voucher) {
        // Stored in preferences; getVoucher does not call this, so the voucher reaches later
        // requests only after it has been saved here.
        PrefsHelper.put(context(), KEY_VOUCHER, voucher);
    }

    public String getSavedVoucher() {
        return PrefsHelper.get(context(), KEY_VOUCHER, "");
    }

    /**
     * 获取设备凭证
     */
    public void getVoucher(String deviceId, String account, String pwd) {
        post(AppConfig.getServerSocketIp(), "/sdk/voucher", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                if (answer.isSuccess()) {
                    VoucherBean bean = GsonUtils.fromJson(answer.body, VoucherBean.class);
                    // Reports the voucher text from the reply's obj as the message.
                    report(0, "0002", bean.getObj().getVOUCHER());
                } else {
                    // Answers built by failed have a null body, so their errmsg is reported as it
                    // is.
                    VoucherBeanFailed failed = answer.body == null ? null : GsonUtils.fromJson(answer.body, VoucherBeanFailed.class);
                    report(answer.code(), "0006", failed == null ? answer.errmsg : failed.getErrmsg());
                }
            }
        }, "deviceId", deviceId, "account", account, "pwd", pwd);
    }

    /** 某人员（学工号）的脱机码数据保存在手机上 */
    public void saveOfflineCode(String pin, String qrcodeData, String invalidDays) {
        OffLineCodeByAccountBean bean = new OffLineCodeByAccountBean();
        bean.setQrcodeData(qrcodeData);
        // The day count is added to the tip only when invalidDays is not empty.
        bean.setTipMessage(TextUtils.isEmpty(invalidDays) ? "脱机码" : "脱机码" + invalidDays + "天内有效");
        PrefsHelper.put(context(), KEY_OFFLINE_CODE + Integer.valueOf(pin), GsonUtils.gson.toJson(bean));
    }

    /**
     * 取手机上保存的某人员的脱机码数据，没有时各项为空
     */
    public OffLineCodeByAccountBean getOfflineCode(int pin) {
        String json = PrefsHelper.get(context(), KEY_OFFLINE_CODE + pin, "");
        // A missing entry gives a new empty bean rather than null.
        if (TextUtils.isEmpty(json)) {
            return new OffLineCodeByAccountBean();
        }
        return GsonUtils.fromJson(json, OffLineCodeByAccountBean.class);
    }

    /**
     * 展示脱机码：码的字节为脱机码数据加参数（十六进制）
     */
    public void showOfflineCode(String qrcodeData, String params, String tipMessage) {
        // With no stored data, -1/0017 is reported and no bytes are set.
        if (TextUtils.isEmpty(qrcodeData)) {
            report(-1, "0017", "本地没有脱机码");
            return;
        }
        ResponseBean bean = new ResponseBean(0, "0015", tipMessage);
        // Data and params are joined before uppercasing and hex decoding; for example, "0a1b" +
        // "ff" becomes "0A1BFF".
        bean.setBytes(HexUtils.hexStringToBytes((qrcodeData + params).toUpperCase()));
        listener.callback(bean);
    }

    /**
     * 在线取付款码，并连上平台的 socket 等待支付结果
     */
    public void getOnlineCodeByAccount(final String account, final String pin, String key, final String serverIp,
                                       final SocketManager.SocketManagerCallBack callBack) {
        post(serverIp, "/sdk/onlineCode", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                if (!answer.isSuccess()) {
                    report(answer.code(), "0017", answer.errmsg);
                    return;
                }
                getOnlineQrCodeBean.ObjBean obj = GsonUtils.fromJson(answer.body, getOnlineQrCodeBean.class).getObj();
                // Saved before the code is shown, so getOfflineCode can later return this pin's
                // data without any network.
                saveOfflineCode(pin, obj.getOFFLINEUSERDATA(), obj.getOFFLINEINVALIDDAYS());
                String barcode = obj.getBARCODE();
                ResponseBean bean = new ResponseBean(0, "0015", barcode);
                bean.setBytes(HexUtils.hexStringToBytes(barcode));
                listener.callback(bean);
                // The previous socket is closed first, so only one is open at a time.
                if (socketManager != null) {
                    socketManager.close();
                }
                // The socket uses the same host as the HTTP request, on the ws scheme.
                socketManager = new DefaultSocketManager("ws://" + serverIp + "/sdk/socket", callBack);
                // Connects with the barcode just shown, so the result that comes back belongs to
                // this code.
                socketManager.connect(barcode);
            }
        }, "account", account, "pin", pin, "key", key, "voucher", getSavedVoucher());
    }

    /**
     * 按学工号从平台取脱机码数据，保存后展示
     */
    public void getOnlineCodeBySno(String account, final String pin, String serverIp) {
        post(serverIp, "/sdk/offlineCode", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                if (!answer.isSuccess()) {
                    report(answer.code(), "0017", answer.errmsg);
                    return;
                }
                getOfflineQrCodeBean.ObjBean obj = GsonUtils.fromJson(answer.body, getOfflineQrCodeBean.class).getObj();
                saveOfflineCode(pin, obj.getOFFLINEUSERDATA(), obj.getOFFLINEINVALIDDAYS());
                // The message is empty; the listener gets the pin as sno and reads the stored data
                // through getOfflineCode.
                ResponseBean bean = new ResponseBean(0, "0018", "");
                bean.setSno(pin);
                listener.callback(bean);
            }
        }, "account", account, "pin", pin, "voucher", getSavedVoucher());
    }

    /**
     * 按学工号取账号
     */
    public void getAccountBySno(String account) {
        post(AppConfig.getServerSocketIp(), "/sdk/accountBySno", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // Success reports code 0 with 0019 and the obj text; failure reports the retcode,
                // or -1, with 0020 and errmsg.
                report(answer.code(), answer.isSuccess() ? "0019" : "0020", answer.isSuccess() ? objString(answer) : answer.errmsg);
            }
        }, "sno", account);
    }

    /**
     * 校验短信验证码
     */
    public void verifyPhone(String phone, String key) {
        post(AppConfig.getServerSocketIp(), "/sdk/verifyPhone", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // errmsg is the message on both the success and the failure path.
                report(answer.code(), answer.isSuccess() ? "0021" : "0022", answer.errmsg);
            }
        }, "phone", phone, "code", key);
    }

    /**
     * 支付记录，成功时 message 为记录列表的 JSON
     */
    public void getPayList(String account) {
        post(AppConfig.getServerSocketIp(), "/sdk/payList", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                report(answer.code(), answer.isSuccess() ? "0009" : "0010", answer.isSuccess() ? objString(answer) : answer.errmsg);
            }
        }, "account", account);
    }

    /**
     * 是否首次使用，成功时 message 为平台应答（FirstUseBean）
     */
    public void checkFirstUse(String phone) {
        post(AppConfig.getServerSocketIp(), "/sdk/firstUse", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // Success needs both retcode "0" and a non-null obj; a successful reply with a
                // null obj reports 0032 with code 0.
                if (answer.isSuccess() && GsonUtils.fromJson(answer.body, FirstUseBean.class).getObj() != null) {
                    report(0, "0031", answer.body);
                } else {
                    report(answer.code(), "0032", answer.errmsg);
                }
            }
        }, "phone", phone);
    }

    /**
     * 凭短信验证码设置新的支付密码
     */
    public void modifyPwd(String serverIp, String pwd, String verifyNum) {
        post(serverIp, "/sdk/modifyPwd", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // Only the new password and the SMS code are sent; the message is errmsg in both
                // cases.
                report(answer.code(), answer.isSuccess() ? "0023" : "0024", answer.errmsg);
            }
        }, "pwd", pwd, "code", verifyNum);
    }

    /**
     * 设置免密额度：单笔、单日、免密
     */
    public void payLimit(String serverIp, String acctype, String singleLimit, String dayLimit, String nonPwdLimit) {
        post(serverIp, "/sdk/payLimit", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // The three limits go out under the platform's field names singlelimit,
                // daycostlimit and nonpwdlimit.
                report(answer.code(), answer.isSuccess() ? "0025" : "0026", answer.errmsg);
            }
        }, "acctype", acctype, "singlelimit", singleLimit, "daycostlimit", dayLimit, "nonpwdlimit", nonPwdLimit);
    }

    /**
     * 查询免密额度，成功时 message 为平台应答（PayLimitQueryEntity）
     */
    public void payLimitQuery(String toAcctId, String father_id) {
        post(AppConfig.getServerSocketIp(), "/sdk/payLimitQuery", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // On success the whole raw reply is passed on, for the listener to parse.
                report(answer.code(), answer.isSuccess() ? "0027" : "0028", answer.isSuccess() ? answer.body : answer.errmsg);
            }
        }, "account", toAcctId, "father_id", father_id);
    }

    /**
     * 校验支付密码
     */
    public void verifyPwd(String toAcctId, String pwd, String sign) {
        post(AppConfig.getServerSocketIp(), "/sdk/verifyPwd", new AnswerListener() {
            @Override
            public void onAnswer(Answer answer) {
                // The sign is sent alongside the password, and the reply's errmsg becomes the
                // message.
                report(answer.code(), answer.isSuccess() ? "0029" : "0030", answer.errmsg);
            }
        }, "account", toAcctId, "pwd", pwd, "sign", sign);
    }
}
