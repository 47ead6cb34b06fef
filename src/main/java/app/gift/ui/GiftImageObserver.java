package app.gift.ui;

import androidx.lifecycle.Observer;

import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

/**
 * Shows the current gift's small image in the fragment, plus a blurred copy as the background.
 */
public final class GiftImageObserver implements Observer {

    public final GiftHomeFragment fragment;

    @Override
    public final void onChanged(Object value) {
        GiftHomeFragment fragment = this.fragment;
        WallPaperMaterial material = (WallPaperMaterial) value;
        // Stored even when null, so the fragment always holds the latest gift.
        fragment.currentMaterial = material;
        // A null gift leaves the previous images on screen.
        if (material != null) {
            ((b.d.a.f_2) b.d.a.b_2.c(fragment.getContext()).g(fragment).m(material.getSmallImg()).h(2131165340))
                    .F(b.d.a.l.q.e.c_2.b(300)).z(((FragmentMainGiftBinding) fragment.binding).giftImage);
            ((b.d.a.f_2) ((b.d.a.f_2) b.d.a.b_2.c(fragment.getContext()).g(fragment).m(material.getSmallImg()).h(2131165341))
                    .F(b.d.a.l.q.e.c_2.b(300)).o(new BlurTransformation(25), true))
                    .z(((FragmentMainGiftBinding) fragment.binding).giftBackground);
        }
    }

    public GiftImageObserver(GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
