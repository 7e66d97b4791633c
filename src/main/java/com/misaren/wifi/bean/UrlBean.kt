/*
 * Gives a list of UrlBeanItem entries its own type, adding no members.
 */
package com.misaren.wifi.bean

class UrlBean : ArrayList<UrlBeanItem>()
