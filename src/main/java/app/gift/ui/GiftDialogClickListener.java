package app.gift.ui;

import android.view.View;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog;

/**
 * Forwards a click on the dialog's receive button to the builder's onReceiveClick.
 */
public final class GiftDialogClickListener implements View.OnClickListener {

    public final DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.onReceiveClick();
    }

    public GiftDialogClickListener(DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder dialog) {
        super();
        this.dialog = dialog;
    }
}
