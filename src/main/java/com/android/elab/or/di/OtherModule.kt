/*
 * A Hilt module that supplies the default MMKV key-value store and a Gson instance that writes
 * characters such as <, > and & as they are instead of as unicode escapes.
 */
package com.android.elab.or.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
class OtherModule {

    @Provides
    fun provideDefaultMMKV(): MMKV {
        return MMKV.defaultMMKV();
    }


    @Provides
    fun provideDefaultGson(): Gson {
        return GsonBuilder().disableHtmlEscaping().create()
    }


}
