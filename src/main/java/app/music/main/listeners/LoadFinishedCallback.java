/*
 * Single callback signalling that loading has finished.
 */
package app.music.main.listeners;

public interface LoadFinishedCallback {
    void onFinished();
}
