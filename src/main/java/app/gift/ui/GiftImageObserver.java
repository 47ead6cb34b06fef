/*
 * Shows the current gift on the fragment. The material is stored on the fragment first, so a null
 * value clears it; GiftAdapterObserver reads that field to choose its empty-state text. A non-null
 * material has its small image loaded twice with a 300 ms crossfade: sharp into the gift image and
 * blurred with radius 25 into the background. A null value leaves both images as they were.
 */
package app.gift.ui;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;
import com.live.glitter.anime.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.glitter.anime.wallpaper.wallpaper.wallgift.ui.GiftHomeFragment;

public final class GiftImageObserver implements Observer {

    public final GiftHomeFragment fragment;

    @Override
    public final void onChanged(Object value) {
        WallPaperMaterial material = (WallPaperMaterial) value;
        fragment.currentMaterial = material;
        if (material != null) {
            Glide.with(fragment).load(material.getSmallImg()).placeholder(R.drawable.gift_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(300)).into(((FragmentMainGiftBinding) fragment.binding).giftImage);
            Glide.with(fragment).load(material.getSmallImg()).placeholder(R.drawable.gift_bg_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(300)).transform(new BlurTransformation(25))
                    .into(((FragmentMainGiftBinding) fragment.binding).giftBackground);
        }
    }

    public GiftImageObserver(GiftHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
