/*
 * Stand-in for the Lychee HTTP library's converter of @Download responses: instead of parsing the
 * body it makes the response bean (the method's return type, built by its no-argument
 * constructor) and attaches the unread body to it.
 */
package com.vecharm.lychee.http.config.defaults

import com.vecharm.lychee.http.config.interfaces.Download
import com.vecharm.lychee.http.core.DownloadInfo
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class DownloadConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (annotations.none { it is Download } || type !is Class<*>) return null
        return Converter<ResponseBody, Any> { body ->
            val info = DownloadInfo(body)
            val bean = type.newInstance()
            if (bean is ResponseBean) bean.info = info
            if (bean is DownloadInfoReceiver) bean.attachDownloadInfo(info)
            bean
        }
    }
}
