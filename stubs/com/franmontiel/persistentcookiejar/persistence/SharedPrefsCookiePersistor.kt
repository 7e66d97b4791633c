/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: each cookie is kept in the
 * "CookiePersistence" preferences as its Set-Cookie text, under its name, domain and path.
 */
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    /**
     * The library stores each cookie serialized under a scheme, domain, path and name key; this
     * stub reparses Set-Cookie text against an http URL.
     */
    override fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        val domainAndPath = key.substringAfter('@')
        val url = HttpUrl.parse("http://$domainAndPath") ?: return@mapNotNull null
        Cookie.parse(url, value as? String ?: return@mapNotNull null)
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString(SetCookieCache.key(it), it.toString()) }
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(SetCookieCache.key(it)) }
        editor.apply()
    }
}
