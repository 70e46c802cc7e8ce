package com.brivetor.android.sdk.net;

import android.os.AsyncTask;

import com.brivetor.android.sdk.api.BaseResponse;
import com.brivetor.android.sdk.api.BrivetorRequest;
import com.brivetor.android.sdk.api.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The SDK's HTTP client: posts a request's signed form params to its URL off the main thread, and on
 * the main thread hands the JSON answer, made into the response class of the request's type, to the
 * callback. onError gets 0 with the exception when there is no JSON answer, 1 with the answer when
 * no response class takes it.
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {
    private final BrivetorRequest request;
    private final ResponseCallback callback;
    /**
     * Read by onPostExecute for onError. It stays null when the failure comes before the answer is
     * read.
     */
    private String body;

    public RequestTask(BrivetorRequest request, ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Both timeouts are in milliseconds: 15 s to connect and 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(request.buildParams().encode().getBytes("UTF-8"));
            out.close();
            // Status 400 and up carries its body on the error stream, where getInputStream would
            // throw. getErrorStream can be null, which the loop below allows.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            connection.disconnect();
            // body is set before parsing, so an answer that is not JSON still reaches onError with
            // its text.
            body = answer.toString("UTF-8");
            return new JSONObject(body);
        } catch (Exception e) {
            // Any failure, including bad JSON, becomes the result instead of escaping the
            // background thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof JSONObject) {
            BaseResponse response = BaseResponse.parseResponse(request.getType(), result);
            if (response != null) {
                callback.onSuccess(response);
            } else {
                callback.onError(1, body, null);
            }
        } else {
            callback.onError(0, body, (Exception) result);
        }
        // Runs after success and after either kind of error.
        callback.onFinish();
    }
}
