package com.dorvaza.musongs.utils;

import org.greenrobot.eventbus.EventBus;

// The one event bus of the app
public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
