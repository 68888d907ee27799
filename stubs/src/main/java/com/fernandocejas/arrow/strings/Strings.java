// Stand-in for Arrow's Strings (com.fernandocejas:arrow).
package com.fernandocejas.arrow.strings;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
