/*
 * Holds a page of posts with three integer time fields.
 */
package com.misaren.wifi.bean

data class CategoryPost(
    var maxTime: Int = 0,
    var minTime: Int = 0,
    var vTime: Int = 0,
    var posts: List<PostsBean>? = null
)
