package app.network

import app.await.Cancellable
import app.download.DownloadState
import com.misaren.wifi.bean.AppUpdate
import com.misaren.wifi.bean.OnlineConfig
import com.misaren.wifi.bean.ResponseWrapper
import com.vecharm.lychee.http.config.interfaces.Download
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * API接口定义
 */
interface ApiService {
    /**
     * 获取应用更新信息
     */
    @GET("api/config/update")
    suspend fun updateConfig(
        @Query("version_code") versionCode: Int,
        @Query("version") version: String,
        @Query("appid") appid: Int,
        @Query("platform") platform: String
    ): ResponseWrapper<AppUpdate>?

    /**
     * 记录用户操作行为
     */
    @GET("/api/behavior/action")
    suspend fun recordAction(
        @Query("appid") appid: Int,
        @Query("fkey") fkey: String,
        @Query("bid") eventId: Int,
        @Query("typeid") eventType: Int
    ): ResponseWrapper<String>?

    /**
     * 激活应用
     */
    @GET("api/BDActivation/Activate")
    suspend fun activate(
        @Query("imei") id: String,
        @Query("channal") channel: String,
        @Query("appid") appid: Int,
        @Query("typeid") typeid: String,
        @Query("oaid") oaid: String,
        @Query("act") act: Int
    ): ResponseWrapper<String>?

    /**
     * 获取在线配置
     */
    @GET("/api/config/wifim")
    suspend fun fetchOnlineConfig(
        @Query("ch") channel: String,
        @Query("verid") versionName: String,
        @Query("appid") appId: Int
    ): ResponseWrapper<OnlineConfig>?

    @POST("api/motion/update")
    suspend fun updateMotion(@Header("sign") sign: String,@Body body:RequestBody): ResponseWrapper<String>?


    /**
     * 下载
     */
    @Download
    @GET
    fun download(@Url url: String, @Header("RANGE") start: String): Cancellable<DownloadState>

    /**
     * 上传
     */
    @POST
    @Multipart
    fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Cancellable<ResponseBody>
}
