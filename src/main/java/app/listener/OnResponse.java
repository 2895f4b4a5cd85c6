/*
 * Result listener: a list of albums on success, or an error message.
 */
package app.listener;

import java.util.ArrayList;

import app.model.Album;

public interface OnResponse {
    void onSuccess(ArrayList<Album> result);

    void onError(String error);
}
