package com.android.elab.or.domain

import com.telnono.arch.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request (method, URL, body) and its response (code, time, body) through Logger; bodies
 * are cut at 64 KB.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val buffer = Buffer()
        request.body()?.writeTo(buffer)
        Logger.i("--> ${request.method()} ${request.url()} ${buffer.readUtf8(minOf(buffer.size(), MAX_LOGGED_BODY))}")
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        Logger.i("<-- ${response.code()} ${request.url()} (${System.currentTimeMillis() - start}ms) ${response.peekBody(MAX_LOGGED_BODY).string()}")
        return response
    }

    companion object {
        private const val MAX_LOGGED_BODY = 64 * 1024L
    }
}
