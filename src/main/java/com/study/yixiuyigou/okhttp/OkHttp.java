/*
 * Sends the app's HTTP requests through one shared OkHttpClient and hands each result to an
 * OkCallback. get, post, put and delete each bind the caller's context to the callback and add
 * source_type=android. Each then appends a __sign value computed from the sorted parameters,
 * attaches the stored User-Token header, enqueues the call asynchronously and returns it so
 * callers can cancel it. get puts the parameters in an encoded query string, and the other three
 * send them as a form body. upload builds a multipart form carrying files and adds no signature.
 * Every URL passes through route before the request is built.
 */
package com.study.yixiuyigou.okhttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.study.yixiuyigou.util.AESUtils;
import com.study.yixiuyigou.util.Constants;
import com.study.yixiuyigou.util.PrefUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttp {

    /**
     * Created lazily by init with 90-second timeouts and redirects turned off, so a 3xx reply is
     * handed to the callback instead of being followed.
     */
    private static OkHttpClient client;

    private static OkHttpClient init() {
        // The null check runs inside the lock, so concurrent first callers create only one client.
        synchronized (OkHttp.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .readTimeout(90, TimeUnit.SECONDS)
                        .writeTimeout(90, TimeUnit.SECONDS)
                        .connectTimeout(90, TimeUnit.SECONDS)
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .build();
            }
            return client;
        }
    }

    /**
     * When the system property shop.base.url is set (e.g. http://127.0.0.1:8080), requests (and the H5 pay page) go
     * to its scheme, host and port instead; path and query stay.
     */
    public static String route(String url) {
        String base = System.getProperty("shop.base.url");
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException if either the base or the url is not a valid
        // http or https URL.
        HttpUrl to = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private static OkHttpClient getInstance() {
        // The unlocked read is a fast path; init repeats the check under the lock.
        return client == null ? init() : client;
    }

    public static Call get(Context context, String url,
                           Map<String, String> param, OkCallback callback) {
        return get(context, url, param, null, callback);
    }

    public static Call get(Context context, String url,
                           Map<String, String> param, Object tag, OkCallback callback) {
        // Must come before enqueue, because OkCallback uses this context to store tokens and start
        // screens.
        callback.setContext(context);
        if (param == null) {
            param = new HashMap<>();
        }
        // Writes into the caller's own map, so after the call that map also holds source_type and
        // __sign.
        param.put("source_type", "android");
        // Copying into a TreeMap orders keys alphabetically, so the signed string does not depend
        // on the order of the caller's map.
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> m : map.entrySet()) {
            sb.append(m.getKey()).append("=").append(m.getValue()).append("&");
        }
        // Example: {b=2, a=1} plus source_type gives a=1&b=2&source_type=android&, the last & is
        // dropped and the suffix appended, and the uppercased md5 result becomes __sign.
        // source_type is always present, so the buffer is never empty when trimmed. Values are
        // signed raw, before URL encoding.
        String sign = sb.substring(0, sb.length() - 1).toString() + "YOUR_SIGN_SECRET";
        String code = AESUtils.md5(sign).toUpperCase();
        param.put("__sign", code);
        // __sign is added after signing, so it is not part of its own input. The query follows the
        // caller map's iteration order rather than the sorted order.
        String fullUrl = url + "?" + encodeParameters(context, param);
        Log.d("url_request", fullUrl);
        // The logged URL is the unrouted one; route may swap scheme, host and port.
        Request.Builder builder = new Request.Builder().url(route(fullUrl));
        if (tag != null){
            builder.tag(tag);
        }
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            builder.addHeader("User-Token", PrefUtil.getToken(context));
        }
        if (!TextUtils.isEmpty(Constants.SHORT_TIME_TOKEN)){
            builder.addHeader("User-Token", Constants.SHORT_TIME_TOKEN);
        }
        Request request = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, and OkCallback posts the outcome
        // back to the main thread.
        Call call = getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call post(Context context, String url,
                            Map<String, String> param, OkCallback callback) {
        return post(context, url, param, null, callback);
    }

    public static Call post(Context context, String url,
                            Map<String, String> param, Object tag, OkCallback callback) {
        // Signs exactly as get does; the difference is that every parameter, including __sign,
        // goes into a form body instead of the URL.
        callback.setContext(context);
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("source_type", "android");
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> m : map.entrySet()) {
            sb.append(m.getKey()).append("=").append(m.getValue()).append("&");
        }
        String sign = sb.substring(0, sb.length() - 1).toString() + "YOUR_SIGN_SECRET";
        String code = AESUtils.md5(sign).toUpperCase();
        param.put("__sign", code);
        Request.Builder builder = new Request.Builder().url(route(url));
        if (tag != null){
            builder.tag(tag);
        }
        FormBody.Builder build = new FormBody.Builder();
        if (param.size() > 0) {
            // FormBody.Builder.add form-encodes each pair; body order follows the caller map's
            // iteration, not the sorted signing order.
            for (String key : param.keySet()) {
                build.add(key, param.get(key));
            }
        }
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            builder.addHeader("User-Token", PrefUtil.getToken(context));
        }
        if (!TextUtils.isEmpty(Constants.SHORT_TIME_TOKEN)){
            builder.addHeader("User-Token", Constants.SHORT_TIME_TOKEN);
        }
        builder.post(build.build());
        Request request = builder.build();
        Log.d("url_request", request.toString());
        Call call = getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call put(Context context, String url,
                           Map<String, String> param, OkCallback callback) {
        return put(context, url, param, null, callback);
    }

    public static Call put(Context context, String url,
                           Map<String, String> param, Object tag, OkCallback callback) {
        // Same signing and form-body path as post, sent with the PUT method.
        callback.setContext(context);
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("source_type", "android");
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> m : map.entrySet()) {
            sb.append(m.getKey()).append("=").append(m.getValue()).append("&");
        }
        String sign = sb.substring(0, sb.length() - 1).toString() + "YOUR_SIGN_SECRET";
        String code = AESUtils.md5(sign).toUpperCase();
        param.put("__sign", code);
        Request.Builder builder = new Request.Builder().url(route(url));
        if (tag != null){
            builder.tag(tag);
        }
        FormBody.Builder build = new FormBody.Builder();
        if (param.size() > 0) {
            for (String key : param.keySet()) {
                build.add(key, param.get(key));
            }
        }
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            builder.addHeader("User-Token", PrefUtil.getToken(context));
        }
        if (!TextUtils.isEmpty(Constants.SHORT_TIME_TOKEN)){
            builder.addHeader("User-Token", Constants.SHORT_TIME_TOKEN);
        }
        builder.put(build.build());
        Request request = builder.build();
        Log.d("url_request", request.toString());
        Call call = getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }


    public static Call delete(Context context, String url,
                              Map<String, String> param, OkCallback callback) {
        return delete(context, url, param, null, callback);
    }

    public static Call delete(Context context, String url,
                              Map<String, String> param, Object tag, OkCallback callback) {
        // Same as put but sent as DELETE, which OkHttp lets carry a form body.
        callback.setContext(context);
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("source_type", "android");
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> m : map.entrySet()) {
            sb.append(m.getKey()).append("=").append(m.getValue()).append("&");
        }
        String sign = sb.substring(0, sb.length() - 1).toString() + "YOUR_SIGN_SECRET";
        String code = AESUtils.md5(sign).toUpperCase();
        param.put("__sign", code);
        Request.Builder builder = new Request.Builder().url(route(url));
        if (tag != null){
            builder.tag(tag);
        }
        FormBody.Builder build = new FormBody.Builder();
        if (param.size() > 0) {
            for (String key : param.keySet()) {
                build.add(key, param.get(key));
            }
        }
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            builder.addHeader("User-Token", PrefUtil.getToken(context));
        }
        if (!TextUtils.isEmpty(Constants.SHORT_TIME_TOKEN)){
            builder.addHeader("User-Token",Constants. SHORT_TIME_TOKEN);
        }
        builder.delete(build.build());
        Request request = builder.build();
        Log.d("url_request", request.toString());
        Call call = getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call upload(Context context, String url,
                              Map<String, String> param, List<String> imgPath,OkCallback callback) {
        // Unlike the other methods, param must not be null because its size is read directly. No
        // __sign is added, and User-Token comes only from stored preferences.
        callback.setContext(context);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //添加参数
        builder.addFormDataPart("source_type", "android");

        // Caller parameters are added after source_type; a caller key named source_type would add
        // a second part rather than replace it.
        if (param.size() > 0) {
            for (String key : param.keySet()) {
                builder.addFormDataPart(key, param.get(key));
            }
        }
        if (imgPath != null && imgPath.size() > 0) {
            //添加图片
            if (imgPath.size() == 1) {
                File file = new File(imgPath.get(0));
                // A null media type leaves the file part without a Content-Type header of its own.
                builder.addFormDataPart("file_path", file.getName(), RequestBody.create(null, file));
            } else {
                for (int i = 0; i < imgPath.size(); i++) {
                    File file = new File(imgPath.get(i));
                    builder.addFormDataPart("file_path", file.getName(), RequestBody.create(null, file));
                }
            }
        }
        //建立请求
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .addHeader("User-Token", PrefUtil.getToken(context))
                .url(route(url))
                .post(multipartBody)
                .build();
        Log.d("上传文件方法_request", request.toString());
        Call call = getInstance().newCall(request);
        call.enqueue(callback);
        return call;
    }


    /**
     * Builds key=value& pairs with UTF-8 URL encoding; the result keeps a trailing &, which get
     * appends unchanged. Any exception while encoding is logged, and the partial string built so
     * far is returned.
     */
    private static String encodeParameters(Context context, Map<String, String> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        StringBuilder encodedParams = new StringBuilder("");
        try {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                encodedParams.append('&');
            }
        } catch (Exception e) {
            Log.e("okhttp", e.toString());
        }
        return encodedParams.toString();
    }

}
