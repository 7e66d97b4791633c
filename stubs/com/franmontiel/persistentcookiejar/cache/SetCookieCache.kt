/*
 * Stand-in for PersistentCookieJar's SetCookieCache: one cookie per name, domain and path; a new
 * cookie replaces the one it matches.
 */
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies[key(it)] = it }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies.remove(key(it)) }
    }

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()

    companion object {
        fun key(cookie: Cookie) = "${cookie.name()}@${cookie.domain()}${cookie.path()}"
    }
}
