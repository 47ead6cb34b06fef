package com.live.glitter.anime.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glitter.wallpaper.ui.events.AdjustAlphaToggleListener;
import app.glitter.wallpaper.ui.events.AdjustBlendToggleListener;
import app.glitter.wallpaper.ui.events.AdjustEnabledToggleListener;
import app.glitter.wallpaper.ui.events.AdjustInvertClickListener;
import app.glitter.wallpaper.ui.events.AdjustPanelFourthOpenListener;
import app.glitter.wallpaper.ui.events.AdjustPanelOpenListener;
import app.glitter.wallpaper.ui.events.AdjustPanelSecondOpenListener;
import app.glitter.wallpaper.ui.events.AdjustPanelThirdOpenListener;
import app.glitter.wallpaper.ui.events.AdjustSeekBarXListener;
import app.glitter.wallpaper.ui.events.AdjustSeekBarYListener;
import app.glitter.wallpaper.ui.events.AdjustSeekBarZListener;

import com.live.glitter.anime.wallpaper.databinding.LayoutGlitterAdjustBinding;
import com.live.glitter.anime.wallpaper.databinding.LayoutGlitterProgressBinding;
import com.live.glitter.anime.wallpaper.databinding.LayoutGlitterToggleBinding;

/**
 * A settings panel with four tab icons over one shared container. The option panels are built once
 * here, kept in fields, and shown by putting them into that container.
 */
public class GlitterAdjustView extends FrameLayout {
    public interface GlitterAdjustListener {
        void syncPreviewInfo();
    }

    /**
     * These fields are public so the event listeners can read and change them. Each value and its
     * default start at 50.
     */
    public boolean adjustEnabled = true;
    public boolean sizeSelected = false;
    public boolean densitySelected = false;
    public boolean speedSelected = true;

    public int sizeValue = 50;
    public int densityValue = 50;
    public int speedValue = 50;

    public boolean sizeEnabled = true;
    public boolean densityEnabled = false;
    public boolean speedEnabled = false;

    public int sizeDefault = 50;
    public int densityDefault = 50;
    public int speedDefault = 50;

    public boolean toggleOn = true;
    public boolean toggleOff = false;

    public LayoutGlitterAdjustBinding adjustBinding;
    public LayoutGlitterProgressBinding sizeBinding;
    public LayoutGlitterProgressBinding densityBinding;
    public LayoutGlitterProgressBinding speedBinding;
    public LayoutGlitterToggleBinding toggleBinding;

    public GlitterAdjustListener listener;

    public GlitterAdjustView(@NonNull Context context) {
        // Every constructor leads to the three-argument one, so inflation and listener setup run
        // once whatever the entry point.
        this(context, null);
    }

    // Clears the option panel and deselects every tab icon.
    public final void resetSelection() {
        // This only detaches the panels. Their bindings stay in fields, so the same views can be
        // added back without inflating again.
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
        // With attachToRoot true the layout becomes a child of this view, so the icons exist
        // before their listeners are set.
        adjustBinding = LayoutGlitterAdjustBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Icons and listeners are not paired by position. The fourth icon takes the Third listener
        // and the first icon takes the Fourth one.
        adjustBinding.fourthImage.setOnClickListener(new AdjustPanelThirdOpenListener(this));
        adjustBinding.firstImage.setOnClickListener(new AdjustPanelFourthOpenListener(this));
        adjustBinding.thirdImage.setOnClickListener(new AdjustPanelOpenListener(this));
        adjustBinding.secondImage.setOnClickListener(new AdjustPanelSecondOpenListener(this));

        // With attachToRoot false the container only supplies layout params. The panel stays
        // detached until it is added, so removeAllViews never discards it.
        sizeBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        sizeBinding.title.setText("Glitter Size");
        sizeBinding.seekBar.setOnSeekBarChangeListener(new AdjustSeekBarXListener(this));

        densityBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        densityBinding.title.setText("Glitter Density");
        densityBinding.seekBar.setOnSeekBarChangeListener(new AdjustSeekBarYListener(this));

        speedBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        speedBinding.seekBar.setOnSeekBarChangeListener(new AdjustSeekBarZListener(this));
        speedBinding.title.setText("Glitter Speed");

        // This panel is built detached, like the progress panels. Its label and three checkboxes
        // each get their own listener.
        toggleBinding = LayoutGlitterToggleBinding.inflate(LayoutInflater.from(getContext()), adjustBinding.frameContainer, false);
        toggleBinding.label.setOnClickListener(new AdjustInvertClickListener(this));
        toggleBinding.firstCheckBox.setOnCheckedChangeListener(new AdjustEnabledToggleListener(this));
        toggleBinding.thirdCheckBox.setOnCheckedChangeListener(new AdjustAlphaToggleListener(this));
        toggleBinding.secondCheckBox.setOnCheckedChangeListener(new AdjustBlendToggleListener(this));
    }

}
