package com.garteno.drivermanager.api;

import com.garteno.drivermanager.api.retrofit.LogInterceptor;
import com.garteno.drivermanager.app.AppApplication;
import com.garteno.drivermanager.utils.DeviceInformation;
import com.garteno.drivermanager.utils.KLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Sends every request built by the BaseEntity subclasses. BASE_URL is the operator backend and
 * BASE_IMG_URL the image host; BuildConfigUtils.initInterFaceAddress() sets both when the app
 * starts, and either may be pointed elsewhere later: the next request uses the new address.
 */
public class HttpManager {

    private static final String TAG = "HttpManager";

    public static String BASE_URL = BaseUrl.INSTANCE.getBASE_URL();
    public static String BASE_IMG_URL = BaseUrl.INSTANCE.getBASE_IMG_URL();

    private static volatile HttpManager INSTANCE;

    private final OkHttpClient mOkHttpClient;
    /**
     * Each service is kept with the address it was built on and rebuilt when that address
     * changes.
     */
    private String mServiceUrl;
    private HttpService mHttpService;
    private String mImageServiceUrl;
    private HttpImageService mHttpImageService;

    private HttpManager() {
        // Same client set-up as RetrofitFactory: timeouts, the log interceptor, then the device
        // headers.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        DeviceInformation info = DeviceInformation.get(AppApplication.getAppContext());
                        Request request = original.newBuilder()
                                .addHeader("OSVER", info.getBuildVersion())
                                .addHeader("OSTYPE", "Android")
                                .addHeader("PHONETYPE", info.getPhoneBrandModel())
                                .addHeader("APPVER", info.getVersionName())
                                .addHeader("NETSTATE", info.getNetworkState())
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    private Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    private synchronized HttpService getHttpService() {
        String url = BASE_URL;
        if (mHttpService == null || !url.equals(mServiceUrl)) {
            mHttpService = buildRetrofit(url).create(HttpService.class);
            mServiceUrl = url;
        }
        return mHttpService;
    }

    private synchronized HttpImageService getHttpImageService() {
        String url = BASE_IMG_URL;
        if (mHttpImageService == null || !url.equals(mImageServiceUrl)) {
            mHttpImageService = buildRetrofit(url).create(HttpImageService.class);
            mImageServiceUrl = url;
        }
        return mHttpImageService;
    }

    /**
     * Runs the entity's request on io and delivers on the main thread: the entity unwraps the
     * envelope, then its subscriber gets the data or the error.
     */
    public void doHttpDeal(BaseEntity basePar) {
        send(basePar.getObservable(getHttpService()), basePar, basePar.getSubscirber());
    }

    /**
     * The same for one image upload, against the image host.
     */
    public void doUploadImg(BaseImageEntity basePar) {
        send(basePar.getObservable(getHttpImageService()), basePar, basePar.getSubscirber());
    }

    private void send(Observable observable, Func1 unwrap, Subscriber subscriber) {
        // A TAG the entity does not know gives no request: nothing is sent.
        if (observable == null) {
            KLog.e(TAG, "no request for " + unwrap.getClass().getSimpleName());
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(unwrap)
                .subscribe(subscriber);
    }
}
