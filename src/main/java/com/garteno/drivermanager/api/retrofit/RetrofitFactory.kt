/*
 * Builds one shared HttpService when RetrofitFactory is first accessed, backed by an OkHttp client
 * with a 20-second connect timeout, 15-second read and write timeouts, and no retry on connection
 * failure. Each request passes the logging interceptor first and then the header interceptor.
 * Responses are parsed by Gson and returned through RxJava call adapters.
 */
package com.garteno.drivermanager.api.retrofit

import com.garteno.drivermanager.api.HttpManager
import com.garteno.drivermanager.api.HttpService
import com.garteno.drivermanager.app.AppApplication
import com.garteno.drivermanager.utils.DeviceInformation
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * The lambda runs only once, so every caller shares this client and service. Device headers
     * are still computed per request inside intercept, not here.
     */
    val API: HttpService = {
        val mOkHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(LogInterceptor())  //日志拦截器
            .addInterceptor(object : Interceptor {
                //请求头部拦截器
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    // DeviceInformation.get is called separately for each header. The original
                    // method and body are reused, so only the headers change.
                    val request = original.newBuilder()
                        .addHeader("OSVER", DeviceInformation.get(AppApplication.getAppContext()).buildVersion)
                        .addHeader("OSTYPE", "Android")
                        .addHeader("PHONETYPE", DeviceInformation.get(AppApplication.getAppContext()).phoneBrandModel)
                        .addHeader("APPVER", DeviceInformation.get(AppApplication.getAppContext()).versionName)
                        .addHeader("NETSTATE", DeviceInformation.get(AppApplication.getAppContext()).networkState)
                        .method(original.method(), original.body())
                        .build()

                    return chain.proceed(request)
                }
            }).build()

        val mRetrofit = Retrofit.Builder()
            .baseUrl(HttpManager.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(mOkHttpClient)
            .build()
        mRetrofit.create(HttpService::class.java)
    }()
}
