/*
 * A builder holds the context and the content view. show creates the dialog through create on
 * first use and then reuses it, and dismiss hides that same instance. The type parameter lets
 * subclass builders chain setContentView while keeping their own type.
 */
package com.live.glitter.anime.wallpaper.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import app.wallpaper.base.ResourcesContextProvider;
import app.wallpaper.base.ResourcesHelper;

/**
 * A plain dialog around the content view that a builder hands it; the builders in ui/dialog fill
 * that view and react to its clicks.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        // Window features have to be requested before any content is set, so the title bar is
        // dropped here in the constructor, ahead of setContentView in create.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A dialog and the window animations to give it once it shows (DialogWindowAnimator). */
    public static class DialogState {
        public Dialog dialog;
        public int windowAnimations;
    }

    public static class Builder<B extends Builder<?>> implements ResourcesContextProvider {

        public final Context context;

        public View contentView;

        public BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The cast returns this builder as B, so a subclass declared as Builder<Sub> gets Sub back
         * for chaining.
         */
        @SuppressWarnings("unchecked")
        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Resources resources() {
            return ResourcesHelper.getResources(this);
        }

        public BaseDialog create() {
            BaseDialog created = new BaseDialog(context);
            // The content fills the width and takes only the height it needs.
            created.setContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (created.getWindow() != null) {
                // A transparent window background leaves any visible backdrop to the content view
                // itself.
                created.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            return created;
        }

        public BaseDialog show() {
            // The dialog is built on the first show only, so later contentView changes do not
            // reach a dialog that already exists.
            if (dialog == null) {
                dialog = create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Before the first show there is no dialog, and nothing happens.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
