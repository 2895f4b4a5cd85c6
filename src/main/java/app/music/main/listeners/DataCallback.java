/*
 * Marker interface reusing AboutListener's start/end pair for the main screen.
 */
package app.music.main.listeners;

import app.music.common.listeners.AboutListener;

public interface DataCallback extends AboutListener {
}
