/*
 * Wraps two Baidu speech SDK event managers, a wake-up engine ("wp") and a speech recognizer
 * ("asr"), behind one shared instance that is registered as the listener for both. initWakeUp or
 * initRecog must run with a Context before the matching start, stop or cancel calls, because until
 * then wp and asr are null. onEvent turns each engine event name into a call on IWakeListener or
 * IRecogListener. It parses recognition payloads through RecogResult and volume payloads through
 * parseVolumeJson. Both listeners must be set before the engines send events, since onEvent calls
 * them directly.
 */
package com.mirario.superapp.speech;

import android.content.Context;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WakeUpRecogUtil implements EventListener {

    public static final String TAG = "MainActivity";
    public EventManager wp;
    public EventManager asr;
    /**
     * Start parameters that startRecog sends with asr.start. Its keys turn off punctuation and
     * audio-data delivery and ask for volume events.
     */
    public String json = "{\"accept-audio-data\":false,\"disable-punctuation\":true,\"accept-audio-volume\":true,\"pid\":1936}";

    private WakeUpRecogUtil() {
    }

    /**
     * The holder class loads only on the first getInstance call, so INSTANCE is built then, and
     * the JVM's class initialization makes that happen once.
     */
    public static class WakeUpRecogUtilHoler {
        public static WakeUpRecogUtil INSTANCE = new WakeUpRecogUtil();
    }

    /**
     * Registers this object, so wake-up events reach onEvent and are sent on to wakeListener.
     */
    public void initWakeUp(Context context) {
        wp = EventManagerFactory.create(context, "wp");
        wp.registerListener(this);
    }

    public interface IWakeListener {
        void onWsEnd(String word);
    }

    public IWakeListener wakeListener;

    public void setWakeListener(IWakeListener wakeListener) {
        this.wakeListener = wakeListener;
    }

    public void startWakeUp() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("kws-file", "assets://WakeUp.bin");
        // This local json hides the field, so the wake-up parameters never change the asr.start
        // parameters.
        String json = new JSONObject(params).toString();
        wp.send("wp.start", json, null, 0, 0);
    }

    public void stopWakeUp() {
        wp.send("wp.stop", null, null, 0, 0);
    }

    public static WakeUpRecogUtil getInstance() {
        return WakeUpRecogUtilHoler.INSTANCE;
    }

    /**
     * onEvent calls these methods, each tied to an asr.* event name. A single asr.partial event
     * leads to at most one of the final, partial or NLU callbacks.
     */
    public interface IRecogListener {

        void onOfflineLoaded(); // 识别引擎加载完成
        void onOfflineUnLoaded(); // 识别引擎未加载

        void onAsrReady(); // 可以开始说话

        void onAsrBegin(); // 用户开始说话

        void onAsrEnd(); // 用户说话完成

        void onAsrPartialResult(String[] results, RecogResult recogResult); // 用户说话有部分结果

        void onAsrFinalResult(String[] results, RecogResult recogResult); // 用户说话有最终结果

        void onAsrFinish(RecogResult recogResult); // 识别完成

        void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult); // 识别有错误

        void onAsrLongFinish();

        void onAsrVolume(int volumePercent, int volume); // 显示录音音量

        void onAsrAudio(byte[] data, int offset, int length); // 录音数据

        void onAsrExit(); // 引擎退出。在调用cancel或stop、识别遇到错误，都会触发

        void onAsrOnlineNluResult(String nluResult); // 获得在线结果。
    }

    public IRecogListener recogListener;

    public void setRecogListener(IRecogListener recogListener) {
        this.recogListener = recogListener;
    }

    public void initRecog(Context context) {
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(this);
    }

    /**
     * Sends the fixed json field, so every recognition session starts with the same parameters.
     */
    public void startRecog() {
        asr.send("asr.start", json, null, 0, 0);
    }

    public void stopRecog() {
        asr.send("asr.stop", null, null, 0, 0);
    }

    public void cancelRecog() {
        asr.send("asr.cancel", null, null, 0, 0);
    }

    /**
     * Only removes this object as a listener, and asr stays assigned. After this, asr events no
     * longer reach onEvent or recogListener.
     */
    public void releaseRecog() {
        asr.unregisterListener(this);
    }

    /**
     * If the JSON fails to parse or a key is missing, the exception is caught and the remaining
     * fields keep -1. For example, {"volume-percent":40,"volume":1200} gives 40 and 1200, while
     * {"volume-percent":40} gives 40 and -1.
     */
    private Volume parseVolumeJson(String jsonStr) {
        Volume vol = new Volume();
        vol.origalJson = jsonStr;

        try {
            JSONObject json = new JSONObject(jsonStr);
            vol.volumePercent = json.getInt("volume-percent");
            vol.volume = json.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vol;
    }


    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Logs every event, with its name and params, before dispatching it.
        Log.d(TAG, String.format("event: name=%s, params=%s", name, params));
        if (name.equals("wp.data")) {
            // 每次唤醒成功, 将会回调name=wp.data的时间, 被激活的唤醒词在params的word字段。
            wakeListener.onWsEnd(params);
        } else if ("wp.exit".equals(name)) {
            // wake-up engine exited; nothing to do
        } else if (name.equals("asr.loaded")) {
            recogListener.onOfflineLoaded();
        } else if (name.equals("asr.unloaded")) {
            recogListener.onOfflineUnLoaded();
        } else if (name.equals("asr.ready")) {
            recogListener.onAsrReady();
        } else if (name.equals("asr.begin")) {
            recogListener.onAsrBegin();
        } else if (name.equals("asr.end")) {
            recogListener.onAsrEnd();
        } else if (name.equals("asr.partial")) {
            RecogResult recogResult = RecogResult.parseJson(params);
            String[] results = recogResult.getResultsRecognition();
            // Final is checked before partial, and partial before NLU, so a result that reports
            // more than one type gets only the first matching callback.
            if (recogResult.isFinalResult()) {
                recogListener.onAsrFinalResult(results, recogResult);
            } else if (recogResult.isPartialResult()) {
                recogListener.onAsrPartialResult(results, recogResult);
            } else if (recogResult.isNluResult()) {
                // For NLU results the text comes from the binary data range, not from params, and
                // is decoded with the platform default charset.
                recogListener.onAsrOnlineNluResult(new String(data, offset, length));
            }

        } else if (name.equals("asr.finish")) {
            RecogResult recogResult = RecogResult.parseJson(params);
            // An asr.finish that carries an error goes only to onAsrFinishError, with the codes
            // and description from RecogResult. Otherwise onAsrFinish gets the parsed result.
            if (recogResult.hasError()) {
                int errorCode = recogResult.getError();
                int subErrorCode = recogResult.getSubError();
                recogListener.onAsrFinishError(errorCode, subErrorCode, recogResult.getDesc(), recogResult);
            } else {
                recogListener.onAsrFinish(recogResult);
            }

        } else if (name.equals("asr.long-speech.finish")) {
            recogListener.onAsrLongFinish();
        } else if (name.equals("asr.exit")) {
            recogListener.onAsrExit();
        } else if (name.equals("asr.volume")) {
            Volume vol = parseVolumeJson(params);
            recogListener.onAsrVolume(vol.volumePercent, vol.volume);
        } else if (name.equals("asr.audio")) {
            // The listener should read only data[offset, offset + length), because the buffer may
            // be bigger than the audio chunk.
            recogListener.onAsrAudio(data, offset, length);
        }
    }

    /**
     * Inner, non-static class, so each Volume is tied to the enclosing instance. The value -1
     * marks a field the parser did not fill.
     */
    public class Volume {
        public int volumePercent = -1;
        public int volume = -1;
        public String origalJson;

        private Volume() {
        }
    }

}
