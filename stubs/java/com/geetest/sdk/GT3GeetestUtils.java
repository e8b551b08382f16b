// Stands in for the Geetest SDK's com.geetest.sdk.GT3GeetestUtils (not served). No captcha is shown: the custom
// flow asks the app for the first-step data (onButtonClick), and getGeetest() reports a passed check on the
// challenge of that data, with a validate made from it and seccode "<validate>|jordan".
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GT3GeetestUtils {

    private GT3ConfigBean configBean;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean configBean) {
        this.configBean = configBean;
    }

    public void startCustomFlow() {
        configBean.getListener().onButtonClick();
    }

    public void getGeetest() {
        GT3Listener listener = configBean.getListener();
        JSONObject api1 = configBean.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            listener.onFailed(new GT3ErrorBean("-1", "api1Json has no challenge"));
            return;
        }
        try {
            String validate = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
            JSONObject result = new JSONObject()
                    .put("geetest_challenge", challenge)
                    .put("geetest_validate", validate)
                    .put("geetest_seccode", validate + "|jordan");
            listener.onReceiveCaptchaCode(1);
            listener.onDialogResult(result.toString());
        } catch (JSONException | NoSuchAlgorithmException e) {
            listener.onFailed(new GT3ErrorBean("-1", e.toString()));
        }
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
        configBean = null;
    }
}
