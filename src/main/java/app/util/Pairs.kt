/*
 * pairOf(a, b): the pair a to b, for the Java tables that build maps from pairs (MimeTypes).
 */
@file:JvmName("Pairs")

package app.util

fun <A, B> pairOf(first: A, second: B): Pair<A, B> = first to second
