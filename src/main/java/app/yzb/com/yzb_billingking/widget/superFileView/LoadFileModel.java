package app.yzb.com.yzb_billingking.widget.superFileView;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads a file by its full URL; the callback gets the response with the file's bytes.
 */
public class LoadFileModel {

    interface FileApi {
        @GET
        retrofit2.Call<ResponseBody> load(@Url String url);
    }

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // There is no call to hand over when no request could be made.
            callback.onFailure(null, new IllegalArgumentException("not an http(s) URL: " + url));
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(httpUrl.resolve("/"))
                .build();
        retrofit.create(FileApi.class).load(url).enqueue(callback);
    }
}
