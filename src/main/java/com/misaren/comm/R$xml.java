/*
 * Holds the resource ID Android uses to load the file_paths XML.
 */
package com.misaren.comm;

public final class R$xml {
    public static final int file_paths = 2132017153;

    private R$xml() {
    }
}
