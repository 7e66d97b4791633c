/*
 * Stand-in for a Lychee HTTP library type known only by its short name: what
 * ICoreConfig.b() returns; its one use does not show its meaning.
 */
package e.s.a.a.a.b

interface b
