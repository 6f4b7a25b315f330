/*
 * Serves as the single entry point for requesting payment QR codes, vouchers, records and account
 * settings. Each public request method stores the caller's listener in a field and hands the work
 * to a DataRequestModel, which initsdk creates with this object's callback as its listener.
 * Results come back to callback as a ResponseBean whose message code picks the stored listener to
 * notify, for example 0015 for a QR code and 0017 for its failure. Each operation has one listener
 * field, so a second request of the same kind replaces the first caller's listener. initsdk must
 * run before the request methods, which use dataRequestModel without null checks, except
 * isFirstUse.
 */
package com.brameza.offcodesdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brameza.offcodesdk.util.AppConfig;
import com.brameza.offcodesdk.bean.FirstUseBean;
import com.brameza.offcodesdk.bean.OffLineCodeByAccountBean;
import com.brameza.offcodesdk.bean.OffLineSDKBean;
import com.brameza.offcodesdk.bean.ResponseBean;
import com.brameza.offcodesdk.http.DataRequestModel;
import com.brameza.offcodesdk.http.TokenHolder;
import com.getui.gtc.oaid.DeviceIdentifier;
import com.brameza.offcodesdk.utils.LogUtils;
import com.brameza.offcodesdk.utils.MealViewUtils;
import com.brameza.offcodesdk.utils.NetworkUtils;

/**
 * description：初始化 请求结果返回的对象 callback 返回抽离出来
 */

public class QrCodeSDKControl implements DataRequestModel.Model.DataListener {
    public static final String TAG = "QrCodeSDKControl";
    /**
     * Created lazily by getInstance and reused afterwards, so all callers share the same
     * listeners, context and request model.
     */
    public static QrCodeSDKControl instance;
    public initSdkListener listener;
    public getQrCodeListener getQrCodeListener;
    public getVoucherListener getVoucherListener;
    /**
     * The caller's listener from initsdk. callback forwards only the 0001 initialisation result to
     * it.
     */
    public DataRequestModel.Model.DataListener dataListener;
    /**
     * Created in initsdk and null until then, which is why request methods depend on initsdk
     * having run.
     */
    public DataRequestModel dataRequestModel;
    public getAccountBySnoListener getAccountBySnoListener;
    public GetVerifyListener getVerifyListener;
    public getPayListListener getPayListListener;
    public OnFirstUseListener onFirstUseListener;
    public OnModifyListener onModifyListener;

    public OnPayLimitListener onPayLimitListener;
    public OnPayLimitQueryListener onPayLimitQueryListener;
    /**
     * The last voucher received under code 0002, which is also handed to
     * dataRequestModel.saveVoucher.
     */
    public String voucher;

    public static boolean isFirstUse;
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public OnVerifyPwdListener onVerifyPwdListener;


    /**
     * Double-checked creation. The outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static QrCodeSDKControl getInstance() {
        if (instance == null) {
            synchronized (QrCodeSDKControl.class) {
                if (instance == null) {
                    instance = new QrCodeSDKControl();
                }
            }
        }

        return instance;
    }


    private void initHandler() {
    }


    /**
     * @param listener 初始化成功的监听
     */
    private void setInitSdkListener(QrCodeSDKControl.initSdkListener listener) {
        this.listener = listener;
    }

    /**
     * @param listener 二维码返回的监听
     */
    private void setQrCodeListener(QrCodeSDKControl.getQrCodeListener listener) {
        this.getQrCodeListener = listener;
    }

    /**
     * @param listener 设置获取用户身份的监听
     */
    private void setGetAccountBySnoListener(QrCodeSDKControl.getAccountBySnoListener listener) {
        this.getAccountBySnoListener = listener;
    }

    /**
     * @param listener 设置短信校验监听
     */
    private void setGetVerifyListener(GetVerifyListener listener) {
        this.getVerifyListener = listener;
    }

    /**
     * @param listener 设置获取支付记录的监听
     */
    private void setPayListListener(QrCodeSDKControl.getPayListListener listener) {
        this.getPayListListener = listener;
    }

    /**
     * @param listener 设置是否是第一次使用的监听
     */
    private void setOnFirstUseListener(OnFirstUseListener listener) {
        this.onFirstUseListener = listener;
    }

    /**
     * @param listener 设置修改密码的监听
     */
    private void setModifyListener(OnModifyListener listener) {
        this.onModifyListener = listener;
    }

    /**
     * @param listener 设置获取凭证的监听
     */
    private void setGetVoucherListener(QrCodeSDKControl.getVoucherListener listener) {
        this.getVoucherListener = listener;
    }

    /**
     * @param onPayLimitListener 设置限额信息用户的监听
     */
    private void setPayLimitListener(OnPayLimitListener onPayLimitListener) {
        this.onPayLimitListener = onPayLimitListener;
    }

    /**
     * @param onPayLimitQueryListener 设置限额信息查询用户的监听
     */
    private void setOnPayLimitQueryListener(OnPayLimitQueryListener onPayLimitQueryListener) {
        this.onPayLimitQueryListener = onPayLimitQueryListener;
    }

    /**
     * @param onVerifyPwdListener 设置校验密码的监听
     */
    private void setOnVerifyPwdListener(OnVerifyPwdListener onVerifyPwdListener) {
        this.onVerifyPwdListener = onVerifyPwdListener;
    }


    /**
     * Dispatches on the message code alone, and any code not listed falls to default and is
     * dropped without notice. A null message code makes the String switch throw
     * NullPointerException. Each branch calls the listener stored by the matching request method,
     * so that method must have run first; for example, a 0021 before any getOnlinePhoneVerify
     * finds getVerifyListener unset.
     */
    @Override
    public void callback(ResponseBean bean) {
        switch (bean.getMessageCode()) {
            case "0001":
                //sdk初始化成功
                dataListener.callback(bean);
                LogUtils.logError(TAG, "--初始化成功--");
                break;
            case "0002":
                //获取凭证 成功
                voucher = bean.getMessage();
                dataRequestModel.saveVoucher(voucher);
                OffLineSDKBean voucherBean = new OffLineSDKBean();
                voucherBean.setRetCode(bean.getRetCode());
                voucherBean.setMessage("凭证号获取成功");
                getVoucherListener.onVoucherSuccess(voucherBean);
                break;
            case "0006":
                //获取凭证 失败
                OffLineSDKBean voucherFailedBean = new OffLineSDKBean();
                voucherFailedBean.setMessage(bean.getMessage());
                voucherFailedBean.setRetCode(bean.getRetCode());
                getVoucherListener.onVoucherFailed(voucherFailedBean);
                break;
            case "0009":
                // Pay-list results carry only the message text, and the return code is not copied.
                OffLineSDKBean payListBean = new OffLineSDKBean();
                payListBean.setMessage(bean.getMessage());
                getPayListListener.onPayListSuccess(payListBean);
                break;
            case "0010":
                OffLineSDKBean payListFailedBean = new OffLineSDKBean();
                payListFailedBean.setMessage(bean.getMessage());
                getPayListListener.onPayListFailed(payListFailedBean);
                break;
            case "0015":
                //获取二维码 成功
                OffLineSDKBean qrCodeBean = new OffLineSDKBean();
                // A successful QR code passes on the raw bytes together with the message text.
                qrCodeBean.setBytes(bean.getBytes());
                qrCodeBean.setMessage(bean.getMessage());
                LogUtils.logError(TAG, "---二维码数据生成成功---");
                getQrCodeListener.onQrCodeSuccess(qrCodeBean);
                break;
            case "0017":
                //获取二维码 失败
                OffLineSDKBean offLineSDKBean = new OffLineSDKBean();
                offLineSDKBean.setMessage(bean.getMessage());
                LogUtils.logError(TAG, "---二维码数据生成失败---");
                // The failure bean's message code is set to 0001 instead of passing on 0017;
                // callers see the return code separately.
                offLineSDKBean.setMessageCode("0001");
                offLineSDKBean.setRetCode(bean.getRetCode());
                getQrCodeListener.onQrCodeFailed(offLineSDKBean);
                break;
            //按学工号取本地脱机码并展示
            case "0018":
                // sno is converted with Integer.valueOf, so a null or non-numeric value throws
                // NumberFormatException instead of showing a code.
                String sno = bean.getSno();
                OffLineCodeByAccountBean offLineCode = dataRequestModel.getOfflineCode(Integer.valueOf(sno));
                String qrcodeData = offLineCode.getQrcodeData();
                String tipMessage = offLineCode.getTipMessage();
                // Uses the parameters stored through AppConfig.setFirstSetParams if present,
                // otherwise a fixed default string.
                String params = AppConfig.getFirstSetParams();
                if (TextUtils.isEmpty(params)) {
                    params = "00000000000000000000";
                }
                dataRequestModel.showOfflineCode(qrcodeData, params, tipMessage);
                // Clearing makes the stored parameters one-shot, so the next 0018 display falls
                // back to the default unless they are set again.
                AppConfig.setFirstSetParams("");
                break;
            case "0019":
                // Account lookups report only the message text, as 0019 for success and 0020 for
                // failure.
                OffLineSDKBean accountBean = new OffLineSDKBean();
                accountBean.setMessage(bean.getMessage());
                getAccountBySnoListener.onAccountBySnoSuccess(accountBean);
                break;
            case "0020":
                OffLineSDKBean accountFailedBean = new OffLineSDKBean();
                accountFailedBean.setMessage(bean.getMessage());
                getAccountBySnoListener.onAccountBySnoFailed(accountFailedBean);
                break;
            case "0021":
                //验证码校验成功
                getVerifyListener.onVerifySuccess();
                break;
            case "0022":
                //验证码校验失败
                getVerifyListener.onVerifyFailed();
                break;
            case "0023":
                onModifyListener.onModifySuccess();
                break;
            case "0024":
                onModifyListener.onModifyFailed();
                break;


            case "0025":
                onPayLimitListener.onPayLimitSuccess();
                break;
            case "0026":
                onPayLimitListener.onPayLimitFailed();
                break;
            case "0027":
                // Only this success callback passes the whole ResponseBean on. The other settings
                // results, 0023 to 0030, carry no data.
                onPayLimitQueryListener.onPayLimitQuerySuccess(bean);
                break;
            case "0028":
                onPayLimitQueryListener.onPayLimitQueryFailed();
                break;

            case "0029":
                onVerifyPwdListener.onVerifyPwdSuccess();
                break;
            case "0030":
                onVerifyPwdListener.onVerifyPwdFailed();
                break;
            case "0031":
                // Gson returns null for an empty message, and in that case neither listener method
                // is called. Otherwise a FIRSTUSE of 0 is reported as true and any other value as
                // false, e.g. 1 gives false.
                FirstUseBean firstUseBean = new Gson().fromJson(bean.getMessage(), FirstUseBean.class);
                if (firstUseBean != null) {
                    onFirstUseListener.onFirstUseSuccess(firstUseBean.getObj().getFIRSTUSE() == 0);
                }
                break;
            case "0032":
                onFirstUseListener.onFirstUseFailed();
                break;
            default:
                break;
        }

    }

    /**
     * 初始化SDK
     *
     * @param context
     */
    public void initsdk(Context context, String token, DataRequestModel.Model.DataListener dataListener) {
        // Order matters here. AppConfig gets the context and TokenHolder gets the token before the
        // model is built, and dataRequestModel must exist before getSdknamelist may use it. A
        // repeat call replaces the token, model and listener.
        this.context = context;
        AppConfig.setContext(context);
        TokenHolder.token = token;
        dataRequestModel = new DataRequestModel(this::callback);
        this.dataListener = dataListener;
        // Stores the app's private files directory path through setPosSn.
        AppConfig.setPosSn(context.getFilesDir().getAbsolutePath());
        initHandler();

        getSdknamelist();

        LogUtils.logError(TAG, String.format("---sdk初始化完成--%s-", token));

    }


    /**
     * @param qrCodeListener 获取二维码数据的监听
     */
    public void getOfflineCodeByAccount(String account, String pin, String key, getQrCodeListener qrCodeListener, SocketManager.SocketManagerCallBack callBack) {
        setQrCodeListener(qrCodeListener);
        // Chooses the path by connectivity. With a network, the code is requested from the socket
        // server address in AppConfig and callBack is passed along; without one, the cached code
        // is shown locally.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

        if (networkAvailable) {
            LogUtils.logError(TAG, "-有网络--");
            dataRequestModel.getOnlineCodeByAccount(account, pin, key, AppConfig.getServerSocketIp(), callBack);

        } else {
            LogUtils.logError(TAG, "-没有网络--");
            //没有网络 向缓存里面去取数据 根据id人员
            OffLineCodeByAccountBean offlineCode = dataRequestModel.getOfflineCode(Integer.valueOf(pin));
            String qrcodeData = offlineCode.getQrcodeData();
            String tipMessage = offlineCode.getTipMessage();
            // An empty cached code is reported as 0017, the code that callback maps to
            // onQrCodeFailed. A found code is always shown with the fixed default parameters,
            // unlike the 0018 branch, which can use stored ones.
            if (TextUtils.isEmpty(qrcodeData)) {
                LogUtils.logError(TAG, "-脱网取so脱机码失败--");
                dataRequestModel.report(-1, "0017", "本地没有脱机码");
            } else {
                dataRequestModel.showOfflineCode(qrcodeData, "00000000000000000000", tipMessage);
            }
        }
    }

    /**
     * 获取在线码
     *
     * @param account
     * @param pin
     */
    public void getOnlineCodeBySno(String account, String pin) {
        // Unlike getOfflineCodeByAccount, this method stores no listener and makes no network
        // check; only the socket address comes from AppConfig.
        String serverSocketIp = AppConfig.getServerSocketIp();
        dataRequestModel.getOnlineCodeBySno(account, pin, serverSocketIp);

    }


    /**
     * 获取凭证，密码由弹窗输入
     *
     * @param getVoucherListenerSetup
     */
    public void getVoucher(Context context, String account, getVoucherListener getVoucherListenerSetup) {
        setGetVoucherListener(getVoucherListenerSetup);
        // The request is sent from the lambda given to showClearCar, with the device id from
        // DeviceIdentifier. The voucher call therefore waits on that helper delivering a code, and
        // the result arrives as 0002 or 0006.
        MealViewUtils.showClearCar(context, code -> dataRequestModel.getVoucher(DeviceIdentifier.getDeviceId(context), account, code));
    }

    public void getVoucher(Context context, String account, String pwd, getVoucherListener getVoucherListenerSetup) {
        setGetVoucherListener(getVoucherListenerSetup);
        // The same request with pwd supplied directly, without any prompt.
        dataRequestModel.getVoucher(DeviceIdentifier.getDeviceId(context), account, pwd);
    }

    /**
     * 获取用户身份
     *
     * @param account                 账号
     * @param getAccountBySnoListener 回调监听
     */
    public void getAccountbysno(String account, getAccountBySnoListener getAccountBySnoListener) {
        setGetAccountBySnoListener(getAccountBySnoListener);
        dataRequestModel.getAccountBySno(account);
    }

    /**
     * 验证短信验证码
     *
     * @param context           上下文
     * @param phone             手机号
     * @param key               短信验证码
     * @param getVerifyListener 回调监听
     */
    public void getOnlinePhoneVerify(Context context, String phone, String key, GetVerifyListener getVerifyListener) {
        setGetVerifyListener(getVerifyListener);
        dataRequestModel.verifyPhone(phone, key);


    }

    /**
     * 获取支付记录
     *
     * @param account
     */
    public void getPayList(String account, getPayListListener getPayListListener) {
        setPayListListener(getPayListListener);
        dataRequestModel.getPayList(account);
    }


    /**
     * 请求包名校验列表，无需包名验证时直接返回
     */
    public void getSdknamelist() {
        // A true flag skips the package-name check, and only a false flag calls checkPackageName
        // on the model.
        boolean verifySo = AppConfig.isVerifySo();

        if (verifySo) {
            LogUtils.logError(TAG, "---无需进行包名验证---" + AppConfig.isVerifySo());
        } else {
            dataRequestModel.checkPackageName();
        }

    }

    /**
     * 检查是否首次使用
     *
     * @param phone
     */
    public void isFirstUse(String phone, OnFirstUseListener listener) {
        setOnFirstUseListener(listener);
        // The only request method that tolerates running before initsdk. Without a model nothing
        // is sent and the listener is never called.
        if (dataRequestModel != null)
            dataRequestModel.checkFirstUse(phone);
    }

    public boolean getIsFirstUse() {
        return isFirstUse;
    }


    /**
     * 修改密码
     *
     * @param pwd
     * @param verifyNum
     * @param listener
     */
    public void modifyPwd(String pwd, String verifyNum, OnModifyListener listener) {
        setModifyListener(listener);
        // modifyPwd and payLimit pass the socket server address from AppConfig, while
        // payLimitQuery and verifyPwd do not. Results return as 0023 or 0024.
        dataRequestModel.modifyPwd(AppConfig.getServerSocketIp(), pwd, verifyNum);

    }

    public void payLimit(String acctype, String singleLimit, String dayLimit, String nonPwdLimit, OnPayLimitListener listener) {
        setPayLimitListener(listener);
        // The limit values go to the model as strings without checks here, and results return as
        // 0025 or 0026.
        dataRequestModel.payLimit(AppConfig.getServerSocketIp(), acctype, singleLimit, dayLimit, nonPwdLimit);
    }

    public void payLimitQuery(String toAcctId, String father_id, OnPayLimitQueryListener listener) {
        setOnPayLimitQueryListener(listener);
        // Results map to 0027, which hands the full ResponseBean to the listener, or to 0028 on
        // failure.
        dataRequestModel.payLimitQuery(toAcctId, father_id);
    }

    /**
     * 校验密码
     *
     * @param toAcctId
     * @param pwd
     * @param sign
     */
    public void verifyPwd(String toAcctId, String pwd, String sign, OnVerifyPwdListener listener) {
        setOnVerifyPwdListener(listener);
        // The outcome reaches this listener as 0029 for success or 0030 for failure.
        dataRequestModel.verifyPwd(toAcctId, pwd, sign);
    }

    /**
     * 返回初始化结果的Listener
     */
    public interface initSdkListener {
        void onSuccess(ResponseBean responseBean);

        void onFailed(ResponseBean responseBean);
    }

    /**
     * 获取二维码的监听
     */
    public interface getQrCodeListener {
        void onQrCodeSuccess(OffLineSDKBean data);

        void onQrCodeFailed(OffLineSDKBean data);
    }

    /**
     * 获取凭证的监听
     */
    public interface getVoucherListener {
        void onVoucherSuccess(OffLineSDKBean offLineSDKBean);

        void onVoucherFailed(OffLineSDKBean offLineSDKBean);

        void onFirstUse(boolean isFirstUse);
    }

    public interface getAccountBySnoListener {
        void onAccountBySnoSuccess(OffLineSDKBean data);

        void onAccountBySnoFailed(OffLineSDKBean data);

    }

    public interface GetVerifyListener {

        void onVerifySuccess();

        void onVerifyFailed();
    }

    public interface getPayListListener {

        void onPayListSuccess(OffLineSDKBean data);

        void onPayListFailed(OffLineSDKBean data);

    }

    public interface OnFirstUseListener {
        /**
         * Receives true only when the parsed FIRSTUSE value is 0.
         */
        void onFirstUseSuccess(boolean isFirstUse);

        void onFirstUseFailed();
    }


    public interface OnModifyListener {
        void onModifySuccess();

        void onModifyFailed();
    }

    public interface OnPayLimitListener {
        void onPayLimitSuccess();

        void onPayLimitFailed();
    }

    public interface OnPayLimitQueryListener {
        void onPayLimitQuerySuccess(ResponseBean responseBean);

        void onPayLimitQueryFailed();
    }

    public interface OnVerifyPwdListener {
        void onVerifyPwdSuccess();

        void onVerifyPwdFailed();
    }
}
