package com.mirario.superapp.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WakeUpRecogUtilTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in each
     * test.
     */
    final List<String> heard = new ArrayList<>();

    /**
     * Only the callbacks the test asserts on add to the list; the others do nothing.
     */
    final WakeUpRecogUtil.IRecogListener recogListener = new WakeUpRecogUtil.IRecogListener() {
        public void onOfflineLoaded() {}
        public void onOfflineUnLoaded() {}
        public void onAsrReady() {}
        public void onAsrBegin() {}
        public void onAsrEnd() {}
        public void onAsrPartialResult(String[] results, RecogResult r) { heard.add("partial " + Arrays.toString(results)); }
        public void onAsrFinalResult(String[] results, RecogResult r) { heard.add("final " + Arrays.toString(results)); }
        public void onAsrFinish(RecogResult r) { heard.add("finish"); }
        public void onAsrFinishError(int error, int subError, String desc, RecogResult r) { heard.add("error " + error + "/" + subError + " " + desc); }
        public void onAsrLongFinish() {}
        public void onAsrVolume(int percent, int volume) { heard.add("volume " + percent + " " + volume); }
        public void onAsrAudio(byte[] data, int offset, int length) {}
        public void onAsrExit() {}
        public void onAsrOnlineNluResult(String nlu) { heard.add("nlu " + nlu); }
    };

    @Test
    public void engineEventsReachTheirListeners() {
        WakeUpRecogUtil util = WakeUpRecogUtil.getInstance();
        util.initWakeUp(RuntimeEnvironment.getApplication());
        util.setWakeListener(word -> heard.add("wake " + word));
        util.startWakeUp();
        // The wake listener is expected to receive the raw params JSON as the word.
        util.wp.send("wp.data", "{\"word\":\"小度小度\"}", null, 0, 0);

        util.initRecog(RuntimeEnvironment.getApplication());
        util.setRecogListener(recogListener);
        util.startRecog();
        // result_type picks the callback: partial_result goes to onAsrPartialResult and
        // final_result goes to onAsrFinalResult, each with the results_recognition array.
        util.asr.send("asr.partial", "{\"results_recognition\":[\"今天\"],\"result_type\":\"partial_result\"}", null, 0, 0);
        util.asr.send("asr.partial", "{\"results_recognition\":[\"今天天气\"],\"result_type\":\"final_result\"}", null, 0, 0);
        byte[] nlu = "xx{\"intent\":\"weather\"}".getBytes();
        // Offset 2 skips the leading "xx", so the NLU callback must use only length bytes from
        // that offset, giving {"intent":"weather"}.
        util.asr.send("asr.partial", "{\"result_type\":\"nlu_result\"}", nlu, 2, nlu.length - 2);
        util.asr.send("asr.volume", "{\"volume-percent\":40,\"volume\":400}", null, 0, 0);
        // An error of 0 ends in onAsrFinish. The next event, with a non-zero error, goes to
        // onAsrFinishError with its error, sub_error and desc.
        util.asr.send("asr.finish", "{\"error\":0,\"desc\":\"Speech Recognize success.\"}", null, 0, 0);
        util.asr.send("asr.finish", "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}", null, 0, 0);
        // No "volume 1 1" entry is expected, so after releaseRecog engine events must no longer
        // reach the recognition listener.
        util.releaseRecog();
        util.asr.send("asr.volume", "{\"volume-percent\":1,\"volume\":1}", null, 0, 0);

        assertEquals(Arrays.asList("wake {\"word\":\"小度小度\"}", "partial [今天]", "final [今天天气]",
                "nlu {\"intent\":\"weather\"}", "volume 40 400", "finish", "error 7/7001 No recognition result match"), heard);
    }

    @Test
    public void recogResultParsesEngineJson() {
        RecogResult result = RecogResult.parseJson("{\"results_recognition\":[\"a\",\"b\"],\"result_type\":\"final_result\",\"error\":0}");
        assertArrayEquals(new String[]{"a", "b"}, result.getResultsRecognition());
        assertEquals(false, result.hasError());
        // Malformed JSON is expected to yield a result marked as an error and of no result type,
        // rather than an exception.
        RecogResult broken = RecogResult.parseJson("not json");
        assertEquals(false, broken.isFinalResult() || broken.isPartialResult() || broken.isNluResult());
        assertEquals(true, broken.hasError());
    }
}
