// Stand-in for the Android support library's AlertDialog (not served by any reachable registry).
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    /** The framework's builder, with the ProGuard-named setters the app calls. */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        // setIcon(int)
        public Builder a(int iconId) {
            setIcon(iconId);
            return this;
        }

        // setMessage(int)
        public Builder b(int messageId) {
            setMessage(messageId);
            return this;
        }

        // setTitle(int)
        public Builder c(int titleId) {
            setTitle(titleId);
            return this;
        }

        // setMessage(CharSequence)
        public Builder a(CharSequence message) {
            setMessage(message);
            return this;
        }

        // setTitle(CharSequence)
        public Builder b(CharSequence title) {
            setTitle(title);
            return this;
        }

        // setCancelable(boolean)
        public Builder a(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        // setNegativeButton(int, listener)
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
            return this;
        }

        // setNeutralButton(int, listener)
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            setNeutralButton(textId, listener);
            return this;
        }

        // setPositiveButton(int, listener)
        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        // setNegativeButton(CharSequence, listener)
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        // setPositiveButton(CharSequence, listener)
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        // show()
        public android.app.AlertDialog c() {
            return show();
        }
    }
}
