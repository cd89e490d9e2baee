/*
 * Adapts any Retrofit method declared as Call<Result<X>>. get() matches that shape, Retrofit
 * converts the body as X, and adapt() wraps the raw call in a ResultCall. ResultCall turns each
 * outcome into a successful Response that holds a Result, so errors travel inside the Result
 * rather than through Retrofit's failure paths.
 */
package com.ralderia.common.net

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets an API method return Result<T>: a 2xx answer gives Result.success with the body, an error
 * answer (as HttpException) or a network failure gives Result.failure instead of a throw. The
 * caller that reads the Result hands a failure on to errorHandler, once.
 */
class ResultCallAdapterFactory(val errorHandler: ResultErrorHandler) : CallAdapter.Factory() {

    /**
     * Returning null hands the method to the next factory. For example, Call<Result<Label>> gives
     * bodyType Label, while a plain Call<Label> stops at the Result check and gives null.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // The ParameterizedType check rejects a raw Call before getParameterUpperBound is asked
        // for a type argument it doesn't have.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any?, Call<Result<Any?>>> {
            // Retrofit's converter parses the body as bodyType, not as Result, so the JSON needs
            // no wrapper.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any?>): Call<Result<Any?>> = ResultCall(call)
        }
    }

    private class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

        private fun toResult(response: Response<T>): Result<T> =
            if (response.isSuccessful) Result.success(response.body() as T)
            else Result.failure(HttpException(response))

        override fun enqueue(callback: Callback<Result<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Both branches report through callback.onResponse with Response.success, so a
                    // caller's onFailure is never called from here; success or failure is read
                    // from the Result.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        /**
         * runCatching catches any throw from delegate.execute, such as an IOException when nothing
         * listens, and returns it as Result.failure.
         */
        override fun execute(): Response<Result<T>> =
            Response.success(runCatching { delegate.execute() }.fold({ toResult(it) }, { Result.failure(it) }))

        /**
         * Wrapping the delegate's clone gives a fresh wrapper around an unexecuted call, since a
         * Retrofit call runs only once.
         */
        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        /**
         * Cancelling the wrapper cancels the underlying HTTP call, because all call state lives in
         * the delegate.
         */
        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
