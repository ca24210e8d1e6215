/*
 * A Hilt module in the singleton component that builds the HTTP stack. It creates one OkHttpClient
 * with timeouts, connection retry and LogInterceptor, and builds two Retrofit services on top of
 * that client. No provider is scoped, so each injection builds a new client or service object.
 */
package com.android.elab.or.di

import com.android.elab.or.BuildConfig
import com.android.elab.or.domain.AccountRestService
import com.android.elab.or.domain.ELabORRestService
import com.android.elab.or.domain.LogInterceptor

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetWorkModule {

    @Provides
    fun provideOkhttpClient(): OkHttpClient {
        // Reads and writes time out after 10 seconds and connecting times out after 15; failed
        // connections are retried.
        return OkHttpClient()
            .newBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(LogInterceptor())
            .build()
    }

    @Provides
    fun provideELabORService(okHttpClient: OkHttpClient): ELabORRestService {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("elab.server.url", BuildConfig.BaseUrl))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ELabORRestService::class.java)
    }

    @Provides
    fun provideAccountRestService(okHttpClient: OkHttpClient): AccountRestService {
        // This uses the same setup as the ELabORRestService provider, so both services reach the
        // same host, return RxJava2 Observables and exchange Gson-converted bodies.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("elab.server.url", BuildConfig.BaseUrl))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AccountRestService::class.java)
    }

}
