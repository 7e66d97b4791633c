/*
 * Stand-in for the Lychee HTTP library's entry point. init keeps the app's core configuration and
 * a Retrofit made from the app's, with the @Download converter put first.
 */
package com.vecharm.lychee.http.core

import com.vecharm.lychee.http.config.defaults.DownloadConverterFactory
import com.vecharm.lychee.http.config.interfaces.ICoreConfig
import retrofit2.Retrofit

object LycheeHttp {
    @JvmStatic
    var retrofit: Retrofit? = null

    @JvmStatic
    var coreConfig: ICoreConfig? = null

    @JvmStatic
    fun init(coreConfig: ICoreConfig, retrofit: Retrofit) {
        this.coreConfig = coreConfig
        this.retrofit = retrofit.newBuilder()
            .apply { converterFactories().add(0, DownloadConverterFactory()) }
            .build()
    }
}
