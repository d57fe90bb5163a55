/*
 * Posts a request body over one lazily built OkHttp client while a progress dialog is shown, then
 * parses the JSON reply into HttpResult and reports through an HttpCallback on the UI thread. The
 * reply's data type comes from the generic argument of the callback's anonymous subclass. The
 * dialog is dismissed on both failure and response before any callback runs. HttpLogger buffers
 * logging lines per call and prints them as one block.
 */
package com.zaltavan.shanglian.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.HttpResult;
import com.zaltavan.shanglian.widget.RxProgressDialog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtils {

    private static OkHttpClient client;

    /**
     * Holds the most recently shown dialog; it is cleared only when the dialog being dismissed is
     * still that one, so a slower, older request does not clear a newer request's reference.
     */
    private static RxProgressDialog progressDialog;


    private static void dismissProgressDialog(RxProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressDialog == dialog) {
            progressDialog = null;
        }
    }

    /**
     * Returns null for malformed JSON so the caller reports fail instead of throwing on the OkHttp
     * thread.
     */
    private static HttpResult parseResult(Gson gson, String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static OkHttpClient getOkHttpClient() {
        // The second null check inside the lock keeps concurrent first callers from building two
        // clients.
        if (client == null) {
            synchronized (HttpUtils.class) {
                OkHttpClient.Builder builder;
                if (client == null) {
                    // 设置日志拦截器
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // 初始化
                    builder = new OkHttpClient.Builder();
                    // 60-second connect, read and write timeouts, with retries after connection
                    // failures.
                    client = builder.connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }


    /**
     * The callback must be an anonymous subclass with a concrete class argument, such as new
     * HttpCallback<Foo>() {...}; otherwise the superclass check fails and neither success nor fail
     * is called.
     */
    public static <T> void post(Activity activity, String url, RequestBody body, String loadingText, HttpCallback<T> callback) {
            final RxProgressDialog dialog = new RxProgressDialog(activity, R.style.DialogStyle);
            progressDialog = dialog;
            if (!TextUtils.isEmpty(loadingText)) dialog.setLoadingText(loadingText);
            dialog.show();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue runs both methods on an OkHttp worker thread, hence the runOnUiThread wrappers
        // around the callback.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgressDialog(dialog);
                UIUtils.runOnUiThread(callback::fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissProgressDialog(dialog);
                Gson gson = new Gson();
                Type superclass = callback.getClass().getGenericSuperclass();
                if (superclass instanceof ParameterizedType) {
                    Class<HttpResult> rawType = HttpResult.class;
                    Type[] typeArguments = ((ParameterizedType) superclass).getActualTypeArguments();
                    Type type = typeArguments[0];// 获取第一个参数的类型
                    // A parameterized argument such as List<Foo> is not a Class, so this cast
                    // throws.
                    Class aClass = (Class) type;
                    ParameterizedTypeImpl typeToken = new ParameterizedTypeImpl(rawType, new Class[]{aClass});

                    //返回结果
                    String json = response.body().string();
                    LogUtils.e("---------------> " + MD5Utils.unicodeToUTF_8(json));
                    HttpResult httpResult = parseResult(gson, json, typeToken);
                    if (httpResult == null) {
                        UIUtils.runOnUiThread(callback::fail);
                        return;
                    }
                    LogUtils.e("返回码是 ---> " + httpResult.getRet_code());
                    // isSuccess gives success(null), code 0 gives success(msg), -1 shows an
                    // expired-login toast and clears app state without calling the callback, and
                    // any other code gives success with a network-error string; fail is reserved
                    // for transport errors and unparseable JSON.
                    if (httpResult.isSuccess()){
                        UIUtils.runOnUiThread(()-> callback.success(null));

                    }else if (httpResult.getRet_code() == 0){
                        UIUtils.runOnUiThread(()-> callback.success(httpResult.getMsg()));
                    }else if (httpResult.getRet_code() == -1){
                        UIUtils.runOnUiThread(()-> ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date)));
                        AppUtils.clear();
                    }else {
                        UIUtils.runOnUiThread(()-> callback.success(ResUtils.getStringRes(R.string.net_work_error)));
                    }
                }
            }
        });
    }

    /**
     * Resets its buffer on a "--> POST" line, pretty-prints lines that look like whole JSON
     * objects or arrays, and prints everything at "<-- END HTTP".
     */
    public static class HttpLogger implements HttpLoggingInterceptor.Logger {
        private StringBuilder logBuffer = new StringBuilder();

        @Override
        public void log(String message) {
            if (message.startsWith("--> POST")) {
                logBuffer.setLength(0);
            }

            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                message = JsonUtils.formatJson(JsonUtils.decodeUnicode(message));
            }
            logBuffer.append(message + "\n");
            if (message.startsWith("<-- END HTTP")) {
                LogUtils.v(logBuffer.toString());
            }
        }
    }

    /**
     * T is only read by reflection to build the parse type; success receives null on success and a
     * message otherwise.
     */
    public abstract static class HttpCallback<T> {
        public abstract void success(String msg);
        public abstract void fail();
    }

}
