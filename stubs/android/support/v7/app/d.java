package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for the support library's AlertDialog: a framework AlertDialog, built by d.a.
 */
public class d extends android.app.AlertDialog {

    d(Context context) {
        super(context);
    }

    /** getButton(whichButton) */
    public android.widget.Button a(int whichButton) {
        return getButton(whichButton);
    }

    /**
     * Stand-in for AlertDialog.Builder: collects the parts and b() puts them on a new dialog.
     */
    public static class a {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int iconId;
        private View view;
        private boolean cancelable = true;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemsListener;

        public a(Context context) {
            this.context = context;
        }

        /** setTitle(title) */
        public a a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setMessage(messageId) */
        public a a(int messageId) {
            return b(context.getText(messageId));
        }

        /** setMessage(message) */
        public a b(CharSequence message) {
            this.message = message;
            return this;
        }

        /** setIcon(iconId) */
        public a b(int iconId) {
            this.iconId = iconId;
            return this;
        }

        /** setCancelable(cancelable) */
        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setPositiveButton(text, listener) */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** setNegativeButton(text, listener) */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** setNegativeButton(textId, listener) */
        public a a(int textId, DialogInterface.OnClickListener listener) {
            return b(context.getText(textId), listener);
        }

        /** setItems(items, listener): a tap on a row calls the listener with its index. */
        public a a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemsListener = listener;
            return this;
        }

        /** setView(view) */
        public a b(View view) {
            this.view = view;
            return this;
        }

        /** create() */
        public d b() {
            final d dialog = new d(context);
            dialog.setTitle(title);
            if (message != null) {
                dialog.setMessage(message);
            }
            if (iconId != 0) {
                dialog.setIcon(iconId);
            }
            if (items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, row, position, id) -> {
                    itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /** show(): create, then show. */
        public d c() {
            d dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
