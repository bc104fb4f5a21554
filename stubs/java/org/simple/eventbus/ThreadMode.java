// Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus, not served): the thread a
// subscriber method is called on.
package org.simple.eventbus;

/**
 * Only MAIN is declared in this stub, while AndroidEventBus's ThreadMode also has POST and ASYNC.
 */
public enum ThreadMode {
    /** On the main looper: directly when posted there, otherwise through a main Handler. */
    MAIN
}
