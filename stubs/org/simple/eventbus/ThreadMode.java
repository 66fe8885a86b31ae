// Small working replacement for AndroidEventBus' ThreadMode, written from its callers: MAIN runs
// the subscriber method on the main thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
