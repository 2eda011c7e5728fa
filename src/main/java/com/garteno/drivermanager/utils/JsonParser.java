package com.garteno.drivermanager.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：解析语音听写/翻译的 JSON 结果（RecognizerResult.getResultString()）。
 * <p>
 * 听写: {"sn":1,"ls":false,"ws":[{"cw":[{"w":"今天","sc":0}]},{"cw":[{"w":"下雨"},{"w":"下午"}]}]}
 * — "ws" holds one entry per word, each with its candidates in "cw", best first.
 * 翻译: {"trans_result":{"src":"原文","dst":"译文"}}
 */
public class JsonParser {

    /**
     * Joins the first candidate of every word: the example above gives "今天下雨". Malformed
     * JSON gives what was read before the fault ("" at worst).
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    ret.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * The text under key ("src" or "dst") of "trans_result"; "" when missing or malformed.
     */
    public static String parseTransResult(String json, String key) {
        try {
            JSONObject trans = new JSONObject(json).optJSONObject("trans_result");
            return trans == null ? "" : trans.optString(key);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }
}
