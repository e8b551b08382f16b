/*
 * Turns raw OkHttp callbacks into two hooks that subclasses implement, onResponse(String) and
 * onFailure(String), and runs both on the main thread. For each response it reads the JSON body
 * and saves any User_Token it carries. It then branches on the numeric code field: 200 passes the
 * whole body to onResponse, while a few other codes clear stored login data or open another screen
 * before reporting a failure message. setContext must be called before a response arrives, because
 * token storage and screen starts use that context; every request method in OkHttp calls it first.
 */
package com.study.yixiuyigou.okhttp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.study.yixiuyigou.ui.activity.LoginActivity;
import com.study.yixiuyigou.ui.activity.MainActivity;
import com.study.yixiuyigou.ui.activity.UserDisableActivity;
import com.study.yixiuyigou.util.Constants;
import com.study.yixiuyigou.util.PrefUtil;
import com.study.yixiuyigou.util.StartActivityUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkCallback implements Callback {
    private static String TAG = "OkCallback";
    private Context context;
    /**
     * Shared by all instances so every hook is posted to the main looper, letting subclasses touch
     * views directly.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failure with no HTTP reply; only the exception message is forwarded, and it
        // may be null.
        handler.post(() -> onFailure(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body can be read only once. Text that is not a JSON object ends in the
            // JSONException branch below.
            final String result = response.body().string();
            Log.d(TAG, result);
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when code is absent, so such a reply falls to the final else branch
            // with message, or an empty string.
            final int code = jsonObject.optInt("code");
            final String errmsg = jsonObject.optString("message");
            String user_token = jsonObject.optString("User_Token");
            // The token is saved before code is checked, so error replies can still refresh it.
            if (!TextUtils.isEmpty(user_token)) {
                PrefUtil.setToken(context, user_token);
            }
            if (code == 200) {
                // When FIRST_LOAD is 1 the success hook waits 100 ms; otherwise it is posted at
                // once.
                if (Constants.FIRST_LOAD == 1) {
                    handler.postDelayed(() -> onResponse(result), 100);
                } else {
                    handler.post(() -> onResponse(result));
                }
            } else if (code == 10002 || code == 10007) {
                // Codes 10002 and 10007 clear the saved token, avatar and name, report a re-login
                // message, then open LoginActivity.
                PrefUtil.setToken(context, "");
                PrefUtil.setUserHead(context, "");
                PrefUtil.setUserName(context, "");
                handler.post(() -> onFailure("登录失效，请重新登录~"));
                StartActivityUtil.start(context, LoginActivity.class);
            } else if (code == 21003) {
                handler.post(()->onFailure("题库未购买"));
                // MainActivity receives type 3 in its extras.
                Bundle bundle = new Bundle();
                bundle.putInt("type",3);
                StartActivityUtil.start(context,MainActivity.class,bundle);
            }else if (code == 10014) {
                handler.post(() -> onFailure("用户被禁用"));
                StartActivityUtil.start(context, UserDisableActivity.class);
            } else if (code == 10015) {
                handler.post(() -> onFailure("10015"));
            } else {
                handler.post(() -> onFailure(errmsg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.post(() -> onFailure("服务器连接异常"));
        }
    }

    public abstract void onFailure(String errmsg);

    public abstract void onResponse(String data);
}
