package app.music.main.listeners;

import app.music.common.listeners.AboutListener;

// The hooks of LoadDataTask, the same as LoadAboutTask's.
public interface DataCallback extends AboutListener {
}
