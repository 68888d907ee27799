// Stand-in for BubbleActions' Callback (me.samthompson:bubble-actions).
package me.samthompson.bubbleactions;

/**
 * Run when its action is chosen.
 */
public interface Callback {
    void doAction();
}
