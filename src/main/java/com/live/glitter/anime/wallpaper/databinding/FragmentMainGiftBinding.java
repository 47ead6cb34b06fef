/*
 * Binds the fragment_main_gift layout, whose root is a ConstraintLayout, to seventeen child views
 * kept as public final fields. bind looks every ID up in one loop over an array, stopping at the
 * first null, then casts each result into its constructor slot by index. inflate creates the tree
 * and hands it to bind. The index in ids, the cast applied to views at that index and the
 * constructor parameter order must all agree; a mismatch either throws ClassCastException or
 * stores a view in the wrong field.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.glitter.anime.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_main_gift: the gift header, the state row with its countdown, the
 * grid of claimed gifts and the empty view.
 */
public final class FragmentMainGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Group emptyView;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final ImageView giftBackground;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final Group thirdGroup;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Assigns each argument to the field of the same name. With eighteen positional arguments,
     * many sharing TextView, ImageView or Group, a reordered call compiles but binds the wrong
     * views.
     */
    public FragmentMainGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyView, @NonNull TextView emptyMessage, @NonNull TextView emptyTitle, @NonNull ImageView giftBackground, @NonNull ImageView giftImage, @NonNull View contentLayout, @NonNull ImageView firstIcon, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull Group thirdGroup, @NonNull ImageView secondIcon, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull Group secondGroup, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyMessage = emptyMessage;
        this.emptyTitle = emptyTitle;
        this.giftBackground = giftBackground;
        this.giftImage = giftImage;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.thirdGroup = thirdGroup;
        this.secondIcon = secondIcon;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.secondGroup = secondGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentMainGiftBinding bind(@NonNull View view) {
        // Order here fixes each view's index: index 0 is emptyView, 5 is contentLayout and 16 is
        // refreshLayout. Adding a view means inserting its ID, then shifting every later index
        // used in the constructor call below.
        int[] ids = {2131231006, 2131231007, 2131231008, R.id.gift_background, R.id.gift_image,
                R.id.gift_content_layout, R.id.gift_first_icon, R.id.gift_third_text, R.id.gift_fourth_text,
                R.id.gift_third_group, R.id.gift_second_icon, R.id.gift_fifth_text, R.id.gift_sixth_text,
                R.id.gift_seventh_text, R.id.gift_second_group, 2131231310, 2131231358};
        // views starts as all nulls; each slot is filled before its null check runs.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            // Lookups stop at the first missing ID. If the IDs at indexes 3 and 9 are both absent,
            // only the gift_background name appears in the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the type at that index. Index 5 is passed uncast because
        // contentLayout is typed View, so any view type is accepted there.
        return new FragmentMainGiftBinding((ConstraintLayout) view, (Group) views[0], (TextView) views[1], (TextView) views[2], (ImageView) views[3], (ImageView) views[4], views[5], (ImageView) views[6], (TextView) views[7], (TextView) views[8], (Group) views[9], (ImageView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], (Group) views[14], (RecyclerView) views[15], (SmartRefreshLayout) views[16]);
    }

    @NonNull
    public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup as root with false applies the parent's layout params; attaching
        // happens only in the branch below.
        View inflate = layoutInflater.inflate(R.layout.fragment_main_gift, viewGroup, false);
        // attachToParent true requires a non-null viewGroup, or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
