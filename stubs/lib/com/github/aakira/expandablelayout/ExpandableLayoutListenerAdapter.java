/*
 * Stand-in for com.github.aakira:expandable-layout (not served by Maven Central): the listener
 * adapter with the two callbacks the app overrides. Written for this project from its callers.
 */
package com.github.aakira.expandablelayout;

public class ExpandableLayoutListenerAdapter {

    /** Called before the layout changes between expanded and collapsed. */
    public void onAnimationStart() {
    }

    /** Called once the layout shows its new state. */
    public void onAnimationEnd() {
    }
}
