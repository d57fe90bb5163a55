/*
 * Lazily builds two process-wide Retrofit Api instances on one base URL. Both use RxJava2 call
 * adapters and lenient Gson that writes nulls, and both post callbacks to the main thread. The
 * signed client runs MyHeaderInterceptor first, which rebuilds the request body or query with an
 * MD5 sign, then a logger that buffers each exchange into one log entry. Both clients share one 10
 * MB OkHttp cache and a network interceptor that sets Cache-Control by connectivity. The unsigned
 * client skips signing, ignores any proxy and uses 30-second timeouts instead of 60.
 */
package com.zaltavan.shanglian.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltavan.shanglian.App;
import com.zaltavan.shanglian.utils.JsonUtils;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.NetWorkUtils;
import com.zaltavan.shanglian.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIRetrofit {
    /**
     * Created once by getApiWithSign inside the class lock and returned on every later call.
     */
    private static Api mApiWithSign;

    private static Api mApiWithoutSign;

    private static Cache mCache;

    private static File mFile;

    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, the size limit of the cache that both clients share.
     */
    private static long maxSize = 1024 * 1024 * 10;

    /**
     * Seconds; sent as max-age while online, so a cached response up to 30 s old may be used.
     */
    private static final int NET_MAX = 30;

    /**
     * 60 * 60 * 24 = 86,400 seconds, one day, sent as max-stale when there is no network.
     */
    private static final int NO_NET_MAX = 60 * 60 * 24;

    static {
        // Runs on first use of the class, so App.getContext() must already return a context at
        // that point; the one Cache built here goes into both clients.
        mFile = new File(App.getContext().getCacheDir() + "http");
        mCache = new Cache(mFile, maxSize);
    }

    /**
     * The server address setting: the system property "shanglian.server" (e.g.
     * http://127.0.0.1:8080/) takes the place of the scheme and host of every server URL. Unset,
     * the given URL stays as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("shanglian.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    /** Call callbacks run on the main thread, as Retrofit does by itself on Android. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Double-checked creation under the APIRetrofit class lock, the same lock getApiWithoutSign
     * uses, so the two clients are never built at the same time.
     */
    public static Api getApiWithSign() {
        if (mApiWithSign == null) {
            synchronized (APIRetrofit.class) {
                if (mApiWithSign == null) {
                    HttpLoggingInterceptor loggingInterceptor;
                    loggingInterceptor = new HttpLoggingInterceptor(new LoggerInterceptor());
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // Application interceptors run in the order added: MyHeaderInterceptor
                    // rewrites the request first, so the logger prints the signed body; connection
                    // failures are retried.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new MyHeaderInterceptor())
                            .addInterceptor(loggingInterceptor)
                            .addNetworkInterceptor(new MyNetWorkCacheInterceptor())
                            .cache(mCache)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();

                    // Lenient mode lets Gson accept malformed JSON in responses instead of failing
                    // the call.
                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .serializeNulls()//序列化空键
                            .create();

                    //获取retrofit的实例
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(serverUrl("https://app.mall.example/index.php/Api/"))
                            .client(okHttpClient)
                            .callbackExecutor(MAIN_THREAD)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    // Assigned only after the whole client, Gson and Retrofit chain is built.
                    mApiWithSign = retrofit.create(Api.class);
                }
            }
        }
        return mApiWithSign;
    }

    /**
     * Same lazy pattern and converters as getApiWithSign, but without MyHeaderInterceptor, so
     * requests go out with no sign or token added.
     */
    public static Api getApiWithoutSign() {

        if (mApiWithoutSign == null) {

            synchronized (APIRetrofit.class) {

                if (mApiWithoutSign == null) {

                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LoggerInterceptor());
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // Proxy.NO_PROXY makes this client connect directly even when a system proxy
                    // is set.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .proxy(Proxy.NO_PROXY)
                            .addInterceptor(loggingInterceptor)
                            .addNetworkInterceptor(new MyNetWorkCacheInterceptor())
                            .cache(mCache)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();

                    Gson gson = new GsonBuilder()
                            .setLenient()
                            .serializeNulls()//序列化空键
                            .create();

                    //获取retrofit的实例
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(serverUrl("https://app.mall.example/index.php/Api/"))
                            .client(okHttpClient)
                            .callbackExecutor(MAIN_THREAD)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    mApiWithoutSign = retrofit.create(Api.class);
                }
            }
        }
        return mApiWithoutSign;
    }

    /**
     * Collects the lines HttpLoggingInterceptor emits and writes them as one verbose entry when
     * the end-of-response marker arrives; only a line starting with --> POST clears the buffer, so
     * other request lines add to what is already held.
     */
    private static final class LoggerInterceptor implements HttpLoggingInterceptor.Logger {
        private StringBuilder mMessage = new StringBuilder();

        @Override
        public void log(String message) {
            if (message.startsWith("--> POST")) {
                mMessage.setLength(0);
            }
            // A line that is one whole JSON object or array, such as a one-line body, goes through
            // JsonUtils.decodeUnicode and then formatJson before it is buffered.
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                message = JsonUtils.formatJson(JsonUtils.decodeUnicode(message));
            }
            mMessage.append(message.concat("\n"));
            // The buffer is written out here but not cleared; it keeps growing until the next POST
            // line.
            if (message.startsWith("<-- END HTTP")) {
                LogUtils.v(mMessage.toString());
            }
        }
    }

    /**
     * Rebuilds each outgoing request with a sign. Form bodies are re-encoded without empty fields,
     * multipart bodies gain token and sign parts, and any other request gets a sign query
     * parameter.
     */
    static class MyHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request original = chain.request();

            Request.Builder builder = new Request.Builder();

            if (original.body() instanceof FormBody) {
                FormBody.Builder formBuilder = new FormBody.Builder();

                FormBody formBody = (FormBody) original.body();

                List<String> keyList = new ArrayList<>();
                List<String> valueList = new ArrayList<>();

                String key, value;

                for (int i = 0; i < formBody.size(); i++) {

                    key = formBody.name(i);
                    value = formBody.value(i);

                    LogUtils.e("APIRetrofit 键是 ---> " + key);
                    LogUtils.e("APIRetrofit 值是 ---> " + value);

                    // A null or empty value drops the field from both the body sent and the signed
                    // lists, so the sign covers exactly what is sent; a=1, b= sends and signs only
                    // a=1.
                    if (!TextUtils.isEmpty(value)) {

                        formBuilder.add(key, value);

                        keyList.add(key);
                        valueList.add(value);
                    }
                }

                // Builds key/value/ pairs only for the console line below, such as a/1/c/3/; the
                // request is not affected.
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < keyList.size(); j++) {
                    stringBuilder.append(keyList.get(j) + "/" + valueList.get(j) + "/");
                }

                String sign = MD5Utils.encrypt(keyList, valueList);
                System.out.println("请求地址是 ---> " + original.url() + "/" + stringBuilder.toString() + "sign/" + sign);

                // Appended after the signed fields, so sign is never part of its own input;
                // addEncoded puts the value in without form-encoding it.
                formBuilder.addEncoded("sign", sign);

                LogUtils.e("APIRetrofit sign ---> " + sign);
                LogUtils.e("APIRetrofit 请求地址是 ---> " + original.url());

                builder.url(original.url());
                builder.method(original.method(), formBuilder.build());
            } else if (original.body() instanceof MultipartBody) {

                // The parts are rebuilt into a new FORM multipart: file parts are copied in during
                // the loop, and text fields are collected and added afterwards.
                MultipartBody.Builder formBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                List<String> keyList = new ArrayList<>();
                List<String> valueList = new ArrayList<>();

                List<MultipartBody.Part> parts = ((MultipartBody) original.body()).parts();

                for (int i = 0; i < parts.size(); i++) { //只遍历出，非文件的键值对
                    MultipartBody.Part part = parts.get(i);
                    RequestBody body = part.body();
                    Headers headers = part.headers();
                    MediaType mediaType = body.contentType();

                    for (int j = 0; j < headers.size(); j++) {
                        String header = headers.value(j);

                        if (header.contains("form-data; name=")) {

                            // A header value of form-data; name="avatar"; filename="a.jpg" becomes
                            // avatar; filename=a.jpg, and splitting on ; gives the field name
                            // avatar and filename=a.jpg, whose text after = is the file name.
                            String key = header.replace("form-data; name=", "").replaceAll("\"", "");
                            String[] keys = key.split(";");

                            // A part with a content type and a filename is added again as a file
                            // part with the same body; any other part counts as a field, named by
                            // the whole stripped header value.
                            if (mediaType != null && keys.length > 1) {
                                int equalIndex = keys[1].indexOf("=");
                                formBuilder.addFormDataPart(keys[0].trim(), keys[1].substring(equalIndex + 1), body);
                            } else {
                                keyList.add(key);
                            }
                        }
                    }

                    // keyList and valueList are paired by index, so each part whose value is read
                    // here must also have added its name above; the body is written into a Buffer
                    // so its UTF-8 text can be signed.
                    if (mediaType == null || mediaType.toString().contains("text")) { //text 类型的数据转换成文本传给服务器
                        Buffer buffer = new Buffer();
                        body.writeTo(buffer);
                        valueList.add(buffer.readUtf8());
                    }
                }


                StringBuilder stringBuilder = new StringBuilder();

                // Text fields are added after all the file parts, so in the rebuilt body the files
                // come first, whatever the original order.
                for (int j = 0; j < keyList.size(); j++) {
                    stringBuilder.append(keyList.get(j) + "/" + valueList.get(j) + "/");
                    formBuilder.addFormDataPart(keyList.get(j), valueList.get(j));
                }

                // Read from shared preferences, or an empty string when none is stored; it is sent
                // and signed as the last pair before sign.
                String token = SPUtils.getString("token", "");

                formBuilder.addFormDataPart("token", token);
                keyList.add("token");
                valueList.add(token);

                // The sign covers the text fields and the token but none of the file parts.
                formBuilder.addFormDataPart("sign", MD5Utils.encrypt(keyList, valueList));
                System.out.println("请求地址是 ---> " + original.url() + "/" + stringBuilder.substring(0, stringBuilder.length()) + "token/" + token + "/sign/" + MD5Utils.encrypt(keyList, valueList));

                builder.url(original.url());
                builder.method(original.method(), formBuilder.build());

            } else { //其他请求，给服务器传一个空签名
                // Encrypting two empty lists gives the sign for no fields; it goes into the query
                // string because the body is not a form that fields can be added to, and the body
                // itself is passed on unchanged.
                String sign = MD5Utils.encrypt(new ArrayList<String>(), new ArrayList<String>());

                builder.url(original.url().newBuilder().addQueryParameter("sign", sign).build());
                System.out.println("请求地址是 ---> " + original.url() + "/sign/" + sign);

                builder.method(original.method(), original.body());
            }

            // The rebuilt request replaces the original for the rest of the chain, including the
            // logging interceptor added after this one.
            return chain.proceed(builder.build());
        }
    }

    static class MyNetWorkCacheInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {

            Request request = chain.request();

            if (!NetWorkUtils.isNetWorkConnected()) { //无网络时，强制使用缓存
                request = request.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + NO_NET_MAX)
                        .build();
            } else {
                request = request.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + NET_MAX)
                        .build();
            }

            return chain.proceed(request);
        }
    }

}
