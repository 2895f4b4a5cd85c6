/*
 * Same app-details load as LoadAboutTask, accepting a DataCallback as its listener.
 */
package app.music.main.tasks;

import android.content.Context;

import app.music.common.tasks.LoadAboutTask;
import app.music.main.listeners.DataCallback;

public class LoadDataTask extends LoadAboutTask {

    public LoadDataTask(Context context, DataCallback callback) {
        super(context, callback);
    }
}
