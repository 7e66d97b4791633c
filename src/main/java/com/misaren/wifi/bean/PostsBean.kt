/*
 * Holds one post record with its media, video, image, text and timing fields. Every field can
 * change and starts at zero, false or null, so a record made by the no-argument constructor can be
 * filled in one field at a time.
 */
package com.misaren.wifi.bean

/**
 * isLastTime here is only a constructor parameter, not a property; the init block below copies it
 * into the property of the same name.
 */
class PostsBean(isLastTime: Boolean) {

    /**
     * Delegates with false, so a record built without arguments is not marked as the last one.
     */
    constructor() : this(false)

    var media_id: Int =0
    var category_id: Int =0
    var media_name: String? = null
    var views: Int = 0
    var rowkey: String? = null
    var media_desc: String? = null
    var typeId: Int = 0
    var isHas_video: Boolean = false
    var typeName: String? = null

    /**
     * 唯一标识符
     */
    var id: Int = 0
    var comment_count: Int = 0

    /**
     * 时间
     */
    var video_duration: String? = null

    var video_path: String? = null
    var title: String? = null
    var keywords: String? = null

    /**
     * 地址
     */
    var url: String? = null


    /**
     * 头像
     */
    var media_avatar: String? = null

    var create_time: String? = null


    /**
     * 图片数组
     */
    var images: List<String>? = null

    /**
     * 新闻摘要
     */
    var abstractX: String? = null

    /**
     * 新闻主页面
     */
    var content: String? = null

    /**
     * 时间戳
     */
    var timeline: Int = 0

    /**
     * 最后一条
     */
    var isLastTime: Boolean = false

    /**
     * Property initializers and init blocks run in source order, so this assignment runs after the
     * default false and replaces it.
     */
    init {
        this.isLastTime = isLastTime
    }

    override fun toString(): String {
        return "PostsBean(media_name=$media_name, video_duration=$video_duration, abstractX=$abstractX, views=$views, category_id=$category_id, media_desc=$media_desc, title=$title, id=$id, keywords=$keywords, video_path=$video_path, media_id=$media_id, isHas_video=$isHas_video, create_time=$create_time, media_avatar=$media_avatar, content=$content, url=$url, timeline=$timeline, comment_count=$comment_count, images=$images, typeName=$typeName, typeId=$typeId, isLastTime=$isLastTime, rowkey=$rowkey)"
    }
}
