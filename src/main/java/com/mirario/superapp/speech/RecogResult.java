/*
 * Parses one JSON params string from the recognizer into public fields, read through getters and
 * type checks. parseJson never throws on bad JSON: it prints the stack trace and returns the
 * object with whatever fields were set before the failure.
 */
package com.mirario.superapp.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 识别引擎 asr.partial / asr.finish 事件的 params 解析结果
public class RecogResult {
    public static final String RESULT_TYPE_PARTIAL = "partial_result";
    public static final String RESULT_TYPE_FINAL = "final_result";
    public static final String RESULT_TYPE_NLU = "nlu_result";

    public String origalJson;
    public String[] resultsRecognition;
    public String resultType;
    public String desc;
    /**
     * The -1 defaults survive only if the string is not a JSON object, because optInt gives 0 for
     * a missing key.
     */
    public int error = -1;
    public int subError = -1;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        result.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            result.error = json.optInt("error");
            result.subError = json.optInt("sub_error");
            result.desc = json.optString("desc");
            // A missing result_type becomes an empty string, so all three type checks return
            // false.
            result.resultType = json.optString("result_type");
            // Without this array, resultsRecognition stays null, and the getter returns null.
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                result.resultsRecognition = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    result.resultsRecognition[i] = arr.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public boolean isFinalResult() {
        return RESULT_TYPE_FINAL.equals(resultType);
    }

    public boolean isPartialResult() {
        return RESULT_TYPE_PARTIAL.equals(resultType);
    }

    public boolean isNluResult() {
        return RESULT_TYPE_NLU.equals(resultType);
    }

    public boolean hasError() {
        // Zero means no error, so "{}" reports none, while unparseable input keeps -1 and reports
        // an error.
        return error != 0;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String getDesc() {
        return desc;
    }
}
