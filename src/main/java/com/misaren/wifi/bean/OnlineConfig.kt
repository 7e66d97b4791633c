/*
 * Holds the parsed online configuration; each section is nullable, so a section that is absent
 * leaves its field null.
 */
package com.misaren.wifi.bean

data class OnlineConfig(
    val adenabled: List<Adenabled>?,
    val bslct: Bslct?,
    val cmasterlct: Cmasterlct?,
    val defbslct: Defbslct?,
    val floatlabel: Floatlabel?,
    val searchpl: List<Searchpl>?,
    val wifilct: Wifilct?
) {
    /**
     * Replaces the generated string with a hand-written one, while equals and hashCode still cover
     * all seven properties.
     */
    override fun toString(): String {
        return "OnlineConfig(adenabled=$adenabled, bslct=$bslct, defbslct=$defbslct, floatlabel=$floatlabel, searchpl=$searchpl, wifilct=$wifilct)"
    }
}
