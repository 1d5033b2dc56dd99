/*
 * Signs every outgoing API request and builds the Retrofit clients that carry it. Two OkHttp
 * clients share one disk cache and the same interceptors, and each backs a Retrofit instance bound
 * to one of the two hosts held in URL. RequestInterceptor appends fixed device and app query
 * parameters, gathers all query and form fields into a map, and passes that map to validate; the
 * signature it returns is added as the sig parameter. setBaseUrlAcrodintCount switches both hosts
 * and rebuilds both Retrofit instances, so only services created afterwards use the new hosts.
 */
package com.draremex.sifaapplication.url;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.util.Log;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.utils.EncryptUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestService {

    /**
     * Built when the class loads, so SiFaApplication.getInstance() must already return the
     * application; the cache holds up to 100 MiB (100*1024*1024 bytes) under HttpCache in the app
     * cache directory.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .cache(new Cache(new File(SiFaApplication.getInstance().getCacheDir(), "HttpCache"), 100*1024*1024))
            .addInterceptor(new RequestInterceptor())
            .addNetworkInterceptor(new LoggingInterceptor())
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)  //超时时间
            .build();

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(URL.URL_HOST)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    /**
     * Reuses the first client's Cache object instead of opening a second cache on the same
     * directory.
     */
    private static OkHttpClient newhttpClient = new OkHttpClient.Builder()
            .cache(httpClient.cache())
            .addInterceptor(new RequestInterceptor())
            .addNetworkInterceptor(new LoggingInterceptor())
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)  //超时时间
            .build();

    private static Retrofit newretrofit = new Retrofit.Builder()
            .baseUrl(URL.NEW_URL_HOST)
            .client(newhttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private RequestService() {}

    /**
     * Counts 0 to 2 select the numbered mirror pairs and 3 selects the default pair; any other
     * count leaves the hosts as they are but still rebuilds both Retrofit instances.
     */
    public static void setBaseUrlAcrodintCount(int count) {
        switch (count) {
            case 0:
                URL.URL_HOST = URL.API_HOST0;
                URL.NEW_URL_HOST = URL.APP_HOST0;

                break;
            case 1:
                URL.URL_HOST = URL.API_HOST1;
                URL.NEW_URL_HOST = URL.APP_HOST1;

                break;
            case 2:
                URL.URL_HOST = URL.API_HOST2;
                URL.NEW_URL_HOST = URL.APP_HOST2;

                break;

            case 3:
                URL.URL_HOST = URL.API_HOST;
                URL.NEW_URL_HOST = URL.APP_HOST;

                break;
            default:
                break;
        }
        // A Retrofit base URL is fixed when it is built, so both instances are rebuilt here;
        // ApiService objects created earlier keep their old host.
        retrofit = new Retrofit.Builder()
                .baseUrl(URL.URL_HOST)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        newretrofit = new Retrofit.Builder()
                .baseUrl(URL.NEW_URL_HOST)
                .client(newhttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static String TOKEN = "token", DEVICE = "device", KERNEL = "kernel", ROM = "rom",
            SK = "sk", APP_KEY = "app_key", SIG = "sig", V = "v", APP_VERSION = "app_version", DEVICE_TYPE = "device_type";


    /**
     * 计算请求签名
     */
    public static String validate(Map<String, String[]> map) {
        // Keys are sorted so the signed string doesn't depend on map order, and each value array
        // is sorted in place. Example: {b:[2], a:[3,1]} gives a1a3b2, and a key mapped to null
        // adds only its name.
        Set<String> keySet = map.keySet();
        String[] keyArray = new String[keySet.size()];
        keySet.toArray(keyArray);

        Arrays.sort(keyArray);
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keyArray) {
            String[] value = map.get(key);
            if (value != null){
                Arrays.sort(value);
                for (String v : value) {
                    stringBuffer.append(key + v);
                }
            }else {
                stringBuffer.append(key);
            }

        }
        // The map must contain app_key; its first value picks the secret that sigEncrypt combines
        // with the joined string.
        String securityKey = SystemInfo.getAppSecurityValue(map.get(APP_KEY)[0]);
        String sig = EncryptUtils.sigEncrypt(stringBuffer.toString(), securityKey);
        return sig;
    }

    private static class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            String string = request.url().toString();
            // The v parameter is 4.0 for URLs containing getStatistic.do or getUserInfo.do and 3.0
            // for all others.
            String tag = "3.0";
            if (string.contains("getStatistic.do") || string.contains("getUserInfo.do")) {
                tag = "4.0";
            }
            // Starts a query with ? when the URL has none, otherwise extends the existing query
            // with &.
            if (!string.contains("?")) {
                request = addCommonParams(request, string, "?", tag).build();
            } else {
                request = addCommonParams(request, string, "&", tag).build();
            }

            // Collects every query parameter, including the ones just added, with all its repeated
            // values.
            Map<String, String[]> queryMap = new HashMap<>();
            Set<String> keys = request.url().queryParameterNames();
            for (String key : keys) {

                List<String> valueList = request.url().queryParameterValues(key);
                String[] str = new String[valueList.size()];
                for (int i = 0; i < valueList.size(); i++) {
                    str[i] = valueList.get(i);
                }
                queryMap.put(key, str);
            }

            if (request.body() instanceof FormBody) {

                FormBody body = (FormBody) request.body();

                // Form fields are added only when the first field has a non-null encoded name and
                // value; each field becomes a one-value array and replaces a query parameter of
                // the same name.
                if (body.size() > 0 && body.encodedName(0) != null && body.encodedValue(0) != null) {
                    for (int i = 0; i < body.size(); i++) {
                        queryMap.put(body.name(i), new String[]{body.value(i)});
                    }
                }

            }

            String sig = validate(queryMap);
            // The URL now always has a query, so sig is appended with &; sig itself is not part of
            // the signed map.
            String newUrl = request.url().toString();

            Request.Builder requestBuilder = request.newBuilder()
                    .url(newUrl + "&" + SIG + "=" + sig);
            // Logs only the encoded path, not the query.
            Log.v("RequestURL:", requestBuilder.build().url().encodedPath());
            return chain.proceed(requestBuilder.build());
        }
    }

    static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Passes each network request through unchanged.
            return chain.proceed(chain.request());
        }
    }

    /**
     * Appends nine fixed parameters after separator; token carries the device id from SystemInfo,
     * and v carries the version tag chosen by the caller.
     */
    private static Request.Builder addCommonParams(Request request, String url, String separator, String v) {
        return request.newBuilder()
                .url(url + separator + APP_KEY + "=" + SystemInfo.getAppSecurityKey() + "&"
                        + DEVICE + "=" + SystemInfo.getMarkboard() + "&"
                        + KERNEL + "=" + SystemInfo.getKernel() + "&"
                        + ROM + "=" + SystemInfo.getRom() + "&"
                        + SK + "=" + SPUtils.getInstance(SiFaApplication.getInstance()).getSK() + "&"
                        + TOKEN + "=" + SystemInfo.getDeviceId(SiFaApplication.getInstance()) + "&"
                        + V + "=" + v + "&"
                        + APP_VERSION + "=" + SystemInfo.getVersionName(SiFaApplication.getInstance()) + "&"
                        + DEVICE_TYPE + "=" + "android");
    }

    /**
     * 创建Service实例
     *
     * @return ApiService实例
     */
    public static ApiService createApiService() {
        // Both methods return the same ApiService interface, but they target URL_HOST and
        // NEW_URL_HOST respectively, as they stood at the last rebuild.
        return retrofit.create(ApiService.class);
    }

    public static ApiService createNewApiService() {
        return newretrofit.create(ApiService.class);
    }

}
