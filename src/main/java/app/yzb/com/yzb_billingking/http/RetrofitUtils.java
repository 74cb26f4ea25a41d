package app.yzb.com.yzb_billingking.http;

import app.yzb.com.yzb_billingking.U;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit that the main screens create ApiService interfaces from. Its base URL is U.HTTP
 * as it stands at the call; a new one is built when U.HTTP has changed.
 */
public class RetrofitUtils {
    private static Retrofit retrofit;
    private static String baseUrl;
    private static OkHttpClient client;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null || !U.HTTP.equals(baseUrl)) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(U.HTTP)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = U.HTTP;
        }
        return retrofit;
    }
}
