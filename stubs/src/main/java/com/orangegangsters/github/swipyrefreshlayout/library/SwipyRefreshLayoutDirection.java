// Stand-in for SwipyRefreshLayout's direction (com.github.omadahealth:swipy).
package com.orangegangsters.github.swipyrefreshlayout.library;

/**
 * The edge a refresh was pulled from.
 */
public enum SwipyRefreshLayoutDirection {
    /**
     * The library also has BOTTOM and BOTH.
     */
    TOP
}
