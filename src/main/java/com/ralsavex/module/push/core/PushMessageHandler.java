/*
 * Reads JSON push payloads without keeping any state. addBiz fills a message's biz from the
 * payload's "biz" or "businessCode" field. isMediaPush reports whether a non-empty "message" entry
 * is present. parse turns a payload with "message" into a MediaMessage, either with a custom
 * layout or with title, description and image. Bad JSON never throws to the caller: the methods
 * return null or false instead, or leave the message unchanged.
 */
package com.ralsavex.module.push.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PushMessageHandler {
    // key of the media message block
    private static final String MEDIA_CONTENT = "message";
    private static final String MESSAGE_BIZ = "businessCode";
    private static final String MESSAGE_BIZ_SHORT = "biz";

    /**
     * Acts only when the message has no biz yet and has content. If both fields exist, "biz" wins
     * over "businessCode". If the content is not valid JSON, parseJsonObject returns null and
     * neither branch runs.
     */
    public static void addBiz(@NonNull ZZPushMessage message){
        String data = message.getContent();
        if(TextUtils.isEmpty(message.getBiz()) && !TextUtils.isEmpty(data)){
            JSONObject jsonObject = parseJsonObject(data);
            // add biz or businessCode
            if(jsonObject!=null && jsonObject.has(MESSAGE_BIZ_SHORT)){
                String bizName = jsonObject.optString(MESSAGE_BIZ_SHORT);
                message.setBiz(bizName);
                PushLogger.d("PushMessageHandler#addBiz，short biz = "+bizName);
            }else if(jsonObject!=null && jsonObject.has(MESSAGE_BIZ)){
                String bizName = jsonObject.optString(MESSAGE_BIZ);
                message.setBiz(bizName);
                PushLogger.d("PushMessageHandler#addBiz，biz = "+bizName);
            }

        }
    }

    /**
     * Returns null on any parse failure after printing the stack trace, so callers must check for
     * null.
     */
    private static JSONObject parseJsonObject(String data){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /*
    true if the key holds a non-empty value
     */
    private static boolean hasKey(JSONObject jsonObject,String key){
        // Counts a key as present only when its string form is non-empty. For example
        // {"message":""} gives false, while {"message":{"title":"a"}} gives true, because
        // optString renders the nested object as text.
        if(jsonObject!=null && jsonObject.has(key)){
            String text  = jsonObject.optString(key);
            return text!=null && text.length()>0;
        }
        return false;
    }

    /**
     * whether the payload carries a media message
     * @param msg4Api payload
     * @return true for a media push
     */
    public static boolean isMediaPush(String msg4Api) {
        // Malformed JSON lands in the catch and gives false rather than an exception.
        try {
            JSONObject jsonObject = new JSONObject(msg4Api);
            return hasKey(jsonObject,MEDIA_CONTENT);
        } catch (Exception e) {
            e .printStackTrace();
        }

        return false;
    }

    /**
     * @return the parsed media message, or null if the payload has none or can't be parsed
     */
    public static MediaMessage parse(String msg4Api,int channelType){
        MediaMessage mediaMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(msg4Api);
            // Uses has(), not hasKey, so an empty or non-object "message" still gets here.
            // optJSONObject then yields null, the call on masse throws, and the catch returns
            // null.
            if(jsonObject.has(MEDIA_CONTENT)){
                mediaMessage = new MediaMessage();
                mediaMessage.setChannel(channelType);
                // the message block either names a custom layout (layout_name plus layout_value
                // with "TEXT" and "drawable" maps) or carries title, description and image
                JSONObject masse = jsonObject.optJSONObject(MEDIA_CONTENT);
                // Title, description and image are read only when no layout_name is given. A
                // layout message without a layout_value object keeps only its name.
                if(hasKey(masse,"layout_name")){
                    String layoutName = masse.optString("layout_name");
                    mediaMessage.setLayoutName(layoutName);
                    JSONObject kvs = masse.optJSONObject("layout_value");
                    if(kvs!=null){
                        // custom layout values
                        Map<String,Map<String,String>> layoutValue = new HashMap<>();
                        // Only the exact, case-sensitive keys "TEXT" and "drawable" are read; any
                        // other key in layout_value is ignored.
                        parseValue(kvs,layoutValue,"TEXT");
                        parseValue(kvs,layoutValue,"drawable");
                        mediaMessage.setLayoutValue(layoutValue);
                    }
                }else {
                    // default style
                    mediaMessage.setTitle(masse.optString("title"));
                    mediaMessage.setDescription(masse.optString("description"));
                    mediaMessage.setImage(masse.optString("image"));
                }

                // Each flag defaults to true when the field is missing.
                mediaMessage.setLights(masse.optBoolean("lights",true));
                mediaMessage.setVibrate(masse.optBoolean("vibrate",true));
                mediaMessage.setSound(masse.optBoolean("sound",true));
                    // the remaining payload becomes the content
                jsonObject.remove(MEDIA_CONTENT);
                // The content is serialised after "message" is removed but before "businessCode"
                // and "token" are removed. Those two fields therefore still appear inside the
                // content, even though they are also copied into their own properties below.
                mediaMessage.setContent(jsonObject.toString());
                    // add businessCode
                if(jsonObject.has(MESSAGE_BIZ)){
                    String bizName = jsonObject.optString(MESSAGE_BIZ,"");
                    mediaMessage.setBusinessCode(bizName);
                    jsonObject.remove(MESSAGE_BIZ);
                }
                if(jsonObject.has("token")){
                    String token = jsonObject.optString("token","");
                    mediaMessage.setToken(token);
                    jsonObject.remove("token");
                }
            }
        } catch (Exception e) {
            // Any exception throws away the partly built message, so callers get either a complete
            // result or null.
            mediaMessage = null;
            ZLog.printLogThrowable(30,PushLogger.TAG,e);
        }
        PushLogger.d("PushMessageHandler#addBiz，message = "+mediaMessage);
        return mediaMessage;
    }

    /**
     * parsing data
     */
    private static void parseValue(JSONObject layoutValue,
            Map<String,Map<String,String>> layoutValueResult,String key){
        // The key must map to a non-empty value. optJSONObject then returns null when that value
        // is not an object, and nothing is added.
        if(layoutValue!=null && hasKey(layoutValue,key)){
            Map<String,String> kv = new HashMap<>();
            JSONObject textJsonObject = layoutValue.optJSONObject(key);
            if(textJsonObject !=null){
                Iterator<String> textKeys = textJsonObject.keys();
                while (textKeys.hasNext()) {
                    Object objectKey = textKeys.next();
                    if (objectKey != null) {
                        String textKey = objectKey.toString();
                        // Each value is stored as its string form, with "" for a null value. For
                        // example {"TEXT":{"title":"Hi"}} becomes TEXT → {title → Hi}.
                        String textValue = textJsonObject.optString(textKey,"");
                        kv.put(textKey,textValue);
                    }
                }
                // An empty inner object adds no entry, so an absent key in the result means
                // "nothing to fill".
                if(kv.size()>0){
                    layoutValueResult.put(key,kv);
                }
            }
        }
    }
}
