/*
 * Stand-in for the Lychee HTTP library's default of e.s.a.a.a.b.b (kept under its short name,
 * like the type).
 */
package e.s.a.a.a.a

open class a : e.s.a.a.a.b.b
