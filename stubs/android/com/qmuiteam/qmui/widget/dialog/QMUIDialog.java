package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QMUI dialog library: only the members the app calls. A Dialog built in code:
 * the title, then the message (MessageDialogBuilder) or an inflated layout (CustomDialogBuilder),
 * then a row of the action buttons in the order they were added.
 */
public class QMUIDialog extends Dialog {

    QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract static class Builder<T extends Builder> {
        protected final Context context;
        private CharSequence title;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T setTitle(String title) {
            this.title = title;
            return (T) this;
        }

        public T setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        @SuppressWarnings("unchecked")
        public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return (T) this;
        }

        public T addAction(int resId, QMUIDialogAction.ActionListener listener) {
            return addAction(context.getString(resId), listener);
        }

        /** The part between the title and the buttons. */
        protected abstract View onCreateContent(LinearLayout parent);

        public QMUIDialog create() {
            // This passes theme 0, which Dialog resolves to the context's default dialog theme,
            // while the library's create() applies its own QMUI dialog style.
            return create(0);
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            Context ctx = dialog.getContext();
            int pad = (int) (20 * ctx.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(ctx);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);
            if (title != null && title.length() > 0) {
                TextView titleView = new TextView(ctx);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTextColor(Color.BLACK);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(0, 0, 0, pad / 2);
                root.addView(titleView);
            }
            View content = onCreateContent(root);
            if (content != null) {
                root.addView(content);
            }
            if (!actions.isEmpty()) {
                LinearLayout buttons = new LinearLayout(ctx);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                buttons.setGravity(Gravity.END);
                for (int i = 0; i < actions.size(); i++) {
                    final QMUIDialogAction action = actions.get(i);
                    final int index = i;
                    Button button = new Button(ctx);
                    button.setText(action.text);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (action.listener != null) {
                                action.listener.onClick(dialog, index);
                            }
                        }
                    });
                    buttons.addView(button);
                }
                root.addView(buttons);
            }
            dialog.setContentView(root);
            dialog.getWindow().setLayout((int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    /** Title, message and buttons. */
    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        @Override
        protected View onCreateContent(LinearLayout parent) {
            if (message == null || message.length() == 0) {
                return null;
            }
            TextView messageView = new TextView(parent.getContext());
            messageView.setText(message);
            messageView.setTextSize(16);
            messageView.setTextColor(Color.DKGRAY);
            return messageView;
        }
    }

    /** Title and a layout of the caller's; the caller finds its views with dialog.findViewById. */
    public static class CustomDialogBuilder extends Builder<CustomDialogBuilder> {
        private int layoutId;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            layoutId = layoutResId;
            return this;
        }

        @Override
        protected View onCreateContent(LinearLayout parent) {
            return layoutId == 0 ? null : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
    }
}
