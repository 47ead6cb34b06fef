package app.gift.ui;

import android.view.View;

import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.DailyGiftReceiveDialog;

/**
 * Forwards a click on the dialog's close image to the builder's onCloseClick.
 */
public final class GiftDialogClickListener implements View.OnClickListener {

    public final DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.onCloseClick();
    }

    public GiftDialogClickListener(DailyGiftReceiveDialog.DailyGiftReceiveDialogBuilder dialog) {
        super();
        this.dialog = dialog;
    }
}
