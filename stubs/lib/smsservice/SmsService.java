// Client of the SMS verification service, which the backend stand-in answers at <iparty.server>sms/send|verify.
package smsservice;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SmsService {
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * Has a code sent to the phone (blocking); a refusal throws with the service's message.
     */
    public static void sendCode(String zone, String phone) throws IOException {
        post(new FormBody.Builder().add("zone", zone).add("phone", phone), "sms/send");
    }

    /**
     * Checks a typed code (blocking); a wrong code throws with the service's message.
     */
    public static void verify(String zone, String phone, String code) throws IOException {
        post(new FormBody.Builder().add("zone", zone).add("phone", phone).add("code", code), "sms/verify");
    }

    private static void post(FormBody.Builder form, String path) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("iparty.server") + path).post(form.build()).build();
        try {
            JSONObject answer = new JSONObject(http.newCall(request).execute().body().string());
            if (answer.optInt("error", -1) != 0) {
                throw new IOException(answer.optString("msg"));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
