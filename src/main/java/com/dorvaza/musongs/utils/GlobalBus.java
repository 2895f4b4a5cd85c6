/*
 * Gives every caller the same default EventBus instance.
 */
package com.dorvaza.musongs.utils;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
