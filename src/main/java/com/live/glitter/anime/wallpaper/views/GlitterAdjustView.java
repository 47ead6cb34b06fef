/*
 * Builds a glitter adjustment bar: it inflates a row of four tab icons over a panel container,
 * then builds the size, density and speed seek-bar panels and a toggle panel up front without
 * adding them to the container. Every icon, seek bar, check box and the toggle label gets a
 * listener object from the events package that receives this view, and the settings those
 * listeners share are held in this view's public fields. Each setting is kept twice, as an initial
 * value and a current one, beside an adjusted flag. resetSelection empties the container and
 * clears the icon selection.
 */
package com.live.glitter.anime.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glitter.wallpaper.ui.events.AdjustTextureToggleListener;
import app.glitter.wallpaper.ui.events.AdjustInvertToggleListener;
import app.glitter.wallpaper.ui.events.AdjustAutoDetectToggleListener;
import app.glitter.wallpaper.ui.events.AdjustScrollingClickListener;
import app.glitter.wallpaper.ui.events.AdjustDensityPanelOpenListener;
import app.glitter.wallpaper.ui.events.AdjustSpeedPanelOpenListener;
import app.glitter.wallpaper.ui.events.AdjustSizePanelOpenListener;
import app.glitter.wallpaper.ui.events.AdjustTogglePanelOpenListener;
import app.glitter.wallpaper.ui.events.AdjustSizeSeekBarListener;
import app.glitter.wallpaper.ui.events.AdjustCountSeekBarListener;
import app.glitter.wallpaper.ui.events.AdjustSpeedSeekBarListener;

import com.live.glitter.anime.wallpaper.databinding.LayoutGlitterAdjustBinding;
import com.live.glitter.anime.wallpaper.databinding.LayoutGlitterProgressBinding;
import com.live.glitter.anime.wallpaper.databinding.LayoutGlitterToggleBinding;

public class GlitterAdjustView extends FrameLayout {
    /**
     * Single callback held in listener; within this class it is only stored by setListener, never
     * invoked.
     */
    public interface GlitterAdjustListener {
        void syncPreviewInfo();
    }

    /**
     * These fields are public so the event listeners can read and change them. Each value and its
     * initial copy start at 50.
     */
    public boolean initialAutoDetect = true;
    /**
     * Each initial field pairs with the current field of the same setting below; within this class
     * neither set is changed after construction.
     */
    public boolean initialUseTexture = false;
    public boolean initialUseInvert = false;
    public boolean initialScrolling = true;

    public int initialCountProgress = 50;
    public int initialSizeProgress = 50;
    public int initialSpeedProgress = 50;

    public boolean autoDetect = true;
    public boolean useTexture = false;
    public boolean useInvert = false;

    public int countProgress = 50;
    public int sizeProgress = 50;
    public int speedProgress = 50;

    public boolean scrolling = true;
    /**
     * Starts false and is not set anywhere in this class.
     */
    public boolean adjusted = false;

    /**
     * Root binding from the three-argument constructor; the other four bindings are panels
     * inflated for frameContainer.
     */
    public LayoutGlitterAdjustBinding adjustBinding;
    public LayoutGlitterProgressBinding sizeBinding;
    public LayoutGlitterProgressBinding densityBinding;
    public LayoutGlitterProgressBinding speedBinding;
    public LayoutGlitterToggleBinding toggleBinding;

    public GlitterAdjustListener listener;

    public GlitterAdjustView(@NonNull Context context) {
        this(context, null);
    }

    // Clears the option panel and deselects every tab icon.
    public final void resetSelection() {
        adjustBinding.frameContainer.removeAllViews();
        adjustBinding.firstImage.setSelected(false);
        adjustBinding.fourthImage.setSelected(false);
        adjustBinding.thirdImage.setSelected(false);
        adjustBinding.secondImage.setSelected(false);
    }

    public void setListener(GlitterAdjustListener listener) {
        this.listener = listener;
    }

    public GlitterAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlitterAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the adjust layout becomes this view's child; every
        // later step reads its views through adjustBinding, so this must run first.
        adjustBinding = LayoutGlitterAdjustBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The icons are not in panel order: the first opens density, the second size, the third
        // speed and the fourth the toggles.
        adjustBinding.fourthImage.setOnClickListener(new AdjustTogglePanelOpenListener(this));
        adjustBinding.firstImage.setOnClickListener(new AdjustDensityPanelOpenListener(this));
        adjustBinding.thirdImage.setOnClickListener(new AdjustSpeedPanelOpenListener(this));
        adjustBinding.secondImage.setOnClickListener(new AdjustSizePanelOpenListener(this));

        // Passing frameContainer as parent with attachToRoot false gives the panel layout params
        // suited to that container without showing it; the three progress panels are separate
        // inflations of one layout, told apart only by title and seek-bar listener.
        sizeBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        sizeBinding.title.setText("Glitter Size");
        sizeBinding.seekBar.setOnSeekBarChangeListener(new AdjustSizeSeekBarListener(this));

        densityBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        densityBinding.title.setText("Glitter Density");
        densityBinding.seekBar.setOnSeekBarChangeListener(new AdjustCountSeekBarListener(this));

        speedBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        // The seek bars' progress is not set here, so the 50 in countProgress, sizeProgress and
        // speedProgress is not pushed onto them by this class.
        speedBinding.seekBar.setOnSeekBarChangeListener(new AdjustSpeedSeekBarListener(this));
        speedBinding.title.setText("Glitter Speed");

        // The toggle panel wires four controls: the label gets a click listener and the three
        // check boxes get checked-change listeners, the first for auto-detect, the second for
        // invert and the third for texture.
        toggleBinding = LayoutGlitterToggleBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        toggleBinding.label.setOnClickListener(new AdjustScrollingClickListener(this));
        toggleBinding.firstCheckBox.setOnCheckedChangeListener(new AdjustAutoDetectToggleListener(this));
        toggleBinding.thirdCheckBox.setOnCheckedChangeListener(new AdjustTextureToggleListener(this));
        toggleBinding.secondCheckBox.setOnCheckedChangeListener(new AdjustInvertToggleListener(this));
    }

}
