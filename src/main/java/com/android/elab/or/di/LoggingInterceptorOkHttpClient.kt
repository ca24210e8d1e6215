/*
 * A Dagger qualifier annotation with binary retention, used to mark one binding apart from the
 * others.
 */
package com.android.elab.or.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LoggingInterceptorOkHttpClient
