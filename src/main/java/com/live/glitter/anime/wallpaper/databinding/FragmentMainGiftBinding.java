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

import com.google.android.material.card.MaterialCardView;
import com.live.glitter.anime.wallpaper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_main_gift. The root must be a ConstraintLayout. bind() looks up 25
 * views by ID, and any one missing aborts the whole bind. Only eighteen of them are exposed as
 * fields.
 */
public final class FragmentMainGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Group fragmentGiftGroupDaily;
    @NonNull
    public final TextView fragmentGiftItemDailyClaim;
    @NonNull
    public final TextView fragmentGiftItemDailyDay;
    @NonNull
    public final View fragmentGiftItemDailyDivider;
    @NonNull
    public final ImageView fragmentGiftItemDailyIcon;
    @NonNull
    public final ConstraintLayout fragmentGiftItemDailyInfo;
    @NonNull
    public final TextView fragmentGiftItemDailyRequirement;
    @NonNull
    public final TextView fragmentGiftItemDailyReward;
    @NonNull
    public final Group fragmentGiftGroupLoop;
    @NonNull
    public final TextView fragmentGiftItemLoopTab;
    @NonNull
    public final TextView fragmentGiftItemLoopTitle;
    @NonNull
    public final TextView fragmentGiftItemClose;
    @NonNull
    public final ImageView fragmentGiftItemLoopBack;
    @NonNull
    public final View fragmentGiftItemLoopDivider;
    @NonNull
    public final View fragmentGiftItemLoopTabDivider;
    @NonNull
    public final Group fragmentGiftItemLoopTitleGroup;
    @NonNull
    public final RecyclerView fragmentMainGiftRv;
    @NonNull
    public final SmartRefreshLayout fragmentMainRefreshLayout;

    /**
     * The 26 arguments are positional, and many share a type: eleven TextViews, three Groups,
     * three ImageViews, three Views and two MaterialCardViews. A misordered call still compiles.
     * For example, textView7, textView8 and textView9 become fragmentGiftItemLoopTab,
     * fragmentGiftItemLoopTitle and fragmentGiftItemClose. textView5, textView6, textView10 and
     * textView11 get no field.
     */
    public FragmentMainGiftBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull Group group, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Group group2, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull ImageView imageView3, @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView2, @NonNull TextView textView10, @NonNull View view2, @NonNull View view3, @NonNull Group group3, @NonNull TextView textView11, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = constraintLayout;
        // Fields skip the first ImageView argument. group, the third argument, is the first to be
        // stored.
        this.fragmentGiftGroupDaily = group;
        this.fragmentGiftItemDailyClaim = textView;
        this.fragmentGiftItemDailyDay = textView2;
        this.fragmentGiftItemDailyDivider = view;
        // fragmentGiftItemDailyIcon comes from imageView2, the second ImageView looked up, not
        // from the first.
        this.fragmentGiftItemDailyIcon = imageView2;
        this.fragmentGiftItemDailyInfo = constraintLayout2;
        this.fragmentGiftItemDailyRequirement = textView3;
        this.fragmentGiftItemDailyReward = textView4;
        this.fragmentGiftGroupLoop = group2;
        // The loop tab is the seventh TextView argument. It matches the 13th lookup in bind().
        this.fragmentGiftItemLoopTab = textView7;
        this.fragmentGiftItemLoopTitle = textView8;
        this.fragmentGiftItemClose = textView9;
        // fragmentGiftItemLoopBack takes imageView3. The two MaterialCardViews that follow it in
        // the argument list are not stored.
        this.fragmentGiftItemLoopBack = imageView3;
        this.fragmentGiftItemLoopDivider = view2;
        this.fragmentGiftItemLoopTabDivider = view3;
        this.fragmentGiftItemLoopTitleGroup = group3;
        this.fragmentMainGiftRv = recyclerView;
        this.fragmentMainRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public static FragmentMainGiftBinding bind(@NonNull View view) {
        // i holds the ID being looked up so a missing view can be reported by name
        int i = 2131231005;
        // Lookups run in the same order as the constructor arguments, so the error always names
        // the earliest missing view in that order.
        ImageView imageView = (ImageView) view.findViewById(2131231005);
        if (imageView != null) {
            i = 2131231006;
            Group group = (Group) view.findViewById(2131231006);
            if (group != null) {
                i = 2131231007;
                TextView textView = (TextView) view.findViewById(2131231007);
                if (textView != null) {
                    i = 2131231008;
                    TextView textView2 = (TextView) view.findViewById(2131231008);
                    if (textView2 != null) {
                        i = 2131231018;
                        // Looked up as a plain View with no cast, so any widget class under this
                        // ID satisfies bind().
                        View findViewById = view.findViewById(2131231018);
                        if (findViewById != null) {
                            i = 2131231043;
                            ImageView imageView2 = (ImageView) view.findViewById(2131231043);
                            if (imageView2 != null) {
                                i = 2131231044;
                                // This is a nested ConstraintLayout found by ID. It is distinct
                                // from the root, which is cast in the final return.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(2131231044);
                                if (constraintLayout != null) {
                                    i = 2131231045;
                                    TextView textView3 = (TextView) view.findViewById(2131231045);
                                    if (textView3 != null) {
                                        i = 2131231046;
                                        TextView textView4 = (TextView) view.findViewById(2131231046);
                                        if (textView4 != null) {
                                            i = 2131231048;
                                            Group group2 = (Group) view.findViewById(2131231048);
                                            if (group2 != null) {
                                                i = 2131231049;
                                                TextView textView5 = (TextView) view.findViewById(2131231049);
                                                if (textView5 != null) {
                                                    i = 2131231050;
                                                    TextView textView6 = (TextView) view.findViewById(2131231050);
                                                    if (textView6 != null) {
                                                        i = 2131231051;
                                                        TextView textView7 = (TextView) view.findViewById(2131231051);
                                                        if (textView7 != null) {
                                                            i = 2131231052;
                                                            TextView textView8 = (TextView) view.findViewById(2131231052);
                                                            if (textView8 != null) {
                                                                i = 2131231053;
                                                                TextView textView9 = (TextView) view.findViewById(2131231053);
                                                                if (textView9 != null) {
                                                                    i = 2131231055;
                                                                    ImageView imageView3 = (ImageView) view.findViewById(2131231055);
                                                                    if (imageView3 != null) {
                                                                        i = 2131231056;
                                                                        // Typed casts throw ClassCastException when the ID
                                                                        // exists but holds another widget class. That
                                                                        // failure bypasses the missing-view message.
                                                                        MaterialCardView materialCardView = (MaterialCardView) view.findViewById(2131231056);
                                                                        if (materialCardView != null) {
                                                                            i = 2131231057;
                                                                            MaterialCardView materialCardView2 = (MaterialCardView) view.findViewById(2131231057);
                                                                            if (materialCardView2 != null) {
                                                                                i = 2131231059;
                                                                                TextView textView10 = (TextView) view.findViewById(2131231059);
                                                                                if (textView10 != null) {
                                                                                    i = 2131231060;
                                                                                    // Both divider lookups below are untyped, like the
                                                                                    // one above, so only the presence of the ID is
                                                                                    // checked.
                                                                                    View findViewById2 = view.findViewById(2131231060);
                                                                                    if (findViewById2 != null) {
                                                                                        i = 2131231061;
                                                                                        View findViewById3 = view.findViewById(2131231061);
                                                                                        if (findViewById3 != null) {
                                                                                            i = 2131231072;
                                                                                            Group group3 = (Group) view.findViewById(2131231072);
                                                                                            if (group3 != null) {
                                                                                                i = 2131231081;
                                                                                                TextView textView11 = (TextView) view.findViewById(2131231081);
                                                                                                if (textView11 != null) {
                                                                                                    i = 2131231310;
                                                                                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131231310);
                                                                                                    if (recyclerView != null) {
                                                                                                        i = 2131231358;
                                                                                                        // The layout must declare SmartRefreshLayout or a
                                                                                                        // subclass under this ID, and the library class must
                                                                                                        // be on the classpath for the cast.
                                                                                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(2131231358);
                                                                                                        if (smartRefreshLayout != null) {
                                                                                                            // The root is cast last, after all 25 lookups
                                                                                                            // succeed. A wrong root type is detected only when
                                                                                                            // every child is present.
                                                                                                            return new FragmentMainGiftBinding((ConstraintLayout) view, imageView, group, textView, textView2, findViewById, imageView2, constraintLayout, textView3, textView4, group2, textView5, textView6, textView7, textView8, textView9, imageView3, materialCardView, materialCardView2, textView10, findViewById2, findViewById3, group3, textView11, recyclerView, smartRefreshLayout);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent ID in lookup order is named. Adding that view back may expose the
        // next missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not converted into layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_main_gift, viewGroup, false);
        // z true requires a non-null viewGroup, or addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
