/*
 * Gives typed access to the gallery screen's many children: ad placeholder, a back icon, several
 * frames, a custom image view, a recycler list, a tab layout, a view pager and a page-count text.
 * bind looks up twenty-four views by ID in a fixed order, casting each to the expected type. It
 * builds the binding only when every one exists, and otherwise throws a NullPointerException
 * naming the first missing ID. The constructor takes all found views positionally, and the public
 * fields keep a subset of them for callers. Both inflate overloads create the tree detached,
 * attach it on request, and delegate to bind.
 */
package com.live.glitter.anime.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.R;
import com.google.android.material.tabs.TabLayout;
import com.live.glitter.anime.wallpaper.gallery.Utils.MvIgnoreRecycleImageView;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdPlaceholder;

  @NonNull
  public final FrameLayout buttonSet;

  @NonNull
  public final FrameLayout categoryFrame;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout viewPagerHeader;

  @NonNull
  public final ImageView mtBack;

  @NonNull
  public final MvIgnoreRecycleImageView recycleImageView;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TabLayout wallpaperTabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView txtCountpage;

  /**
   * The argument order here must match the call at the end of bind exactly. Many adjacent
   * parameters share a type, such as the four frames and the three TextViews. A swap between them
   * would compile and quietly wire the wrong views.
   */
  public ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdPlaceholder, @NonNull ImageView mtBack,
      @NonNull FrameLayout buttonSet, @NonNull FrameLayout categoryFrame,
      @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull CardView cardView,
      @NonNull MvIgnoreRecycleImageView recycleImageView,
      @NonNull LinearLayout mtLayoutoptionsatelite, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull FrameLayout thirdFrame,
      @NonNull FrameLayout fourthFrame, @NonNull TextView secondText,
      @NonNull RecyclerView imageList, @NonNull TabLayout wallpaperTabLayout,
      @NonNull ImageView thirdImage, @NonNull ViewPager viewPager,
      @NonNull TextView txtCountpage, @NonNull FrameLayout viewPagerHeader,
      @NonNull RelativeLayout topPanel, @NonNull ConstraintLayout layoutOption,
      @NonNull TextView txtNameset, @NonNull ConstraintLayout secondConstraintLayout) {
    this.rootView = rootView;
    this.bannerAdPlaceholder = bannerAdPlaceholder;
    this.buttonSet = buttonSet;
    this.categoryFrame = categoryFrame;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.viewPagerHeader = viewPagerHeader;
    this.mtBack = mtBack;
    this.recycleImageView = recycleImageView;
    this.imageList = imageList;
    this.wallpaperTabLayout = wallpaperTabLayout;
    this.viewPager = viewPager;
    this.txtCountpage = txtCountpage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(2131427362, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first, so after a break, id names the first view not found.
    // Lookups after that point are never attempted.
    missingId: {
      id = 2131230832;
      // Each cast assumes the layout declares this widget type under the ID. A mismatch throws
      // ClassCastException rather than the missing-view error.
      FrameLayout bannerAdPlaceholder = (FrameLayout) rootView.findViewById(id);
      if (bannerAdPlaceholder == null) {
        break missingId;
      }

      id = 2131230856;
      ImageView mtBack = (ImageView) rootView.findViewById(id);
      if (mtBack == null) {
        break missingId;
      }

      id = 2131230859;
      FrameLayout buttonSet = (FrameLayout) rootView.findViewById(id);
      if (buttonSet == null) {
        break missingId;
      }

      id = 2131230860;
      FrameLayout categoryFrame = (FrameLayout) rootView.findViewById(id);
      if (categoryFrame == null) {
        break missingId;
      }

      id = 2131230861;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131230869;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131230877;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131230919;
      // The cast targets the project's own image view class, so the layout must declare that exact
      // class, or a subclass, for this ID.
      MvIgnoreRecycleImageView recycleImageView =
          (MvIgnoreRecycleImageView) rootView.findViewById(id);
      if (recycleImageView == null) {
        break missingId;
      }

      id = 2131230920;
      LinearLayout mtLayoutoptionsatelite = (LinearLayout) rootView.findViewById(id);
      if (mtLayoutoptionsatelite == null) {
        break missingId;
      }

      id = 2131231035;
      // The four frames are looked up in order through consecutive IDs. Each is required, so
      // removing any from the layout makes bind throw.
      FrameLayout firstFrame = (FrameLayout) rootView.findViewById(id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131231036;
      FrameLayout secondFrame = (FrameLayout) rootView.findViewById(id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131231037;
      FrameLayout thirdFrame = (FrameLayout) rootView.findViewById(id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = 2131231038;
      FrameLayout fourthFrame = (FrameLayout) rootView.findViewById(id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = 2131231039;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131231040;
      // The list and pager are handed to callers unconfigured; setting their adapters is left to
      // the code using the binding.
      RecyclerView imageList = (RecyclerView) rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = 2131231108;
      TabLayout wallpaperTabLayout = (TabLayout) rootView.findViewById(id);
      if (wallpaperTabLayout == null) {
        break missingId;
      }

      id = 2131231126;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131231276;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131231429;
      TextView txtCountpage = (TextView) rootView.findViewById(id);
      if (txtCountpage == null) {
        break missingId;
      }

      id = 2131231443;
      FrameLayout viewPagerHeader = (FrameLayout) rootView.findViewById(id);
      if (viewPagerHeader == null) {
        break missingId;
      }

      // This ID is taken from the imported material library R class rather than a numeric
      // constant, so the layout must use that library ID name.
      id = R.id.topPanel;
      RelativeLayout topPanel = (RelativeLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = 2131231451;
      ConstraintLayout layoutOption = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOption == null) {
        break missingId;
      }

      id = 2131231466;
      TextView txtNameset = (TextView) rootView.findViewById(id);
      if (txtNameset == null) {
        break missingId;
      }

      id = 2131231500;
      ConstraintLayout secondConstraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      // Construction happens only after all twenty-four lookups succeed, and the root is cast to
      // RelativeLayout at this last step.
      return new ActivityGalleryBinding((RelativeLayout) rootView, bannerAdPlaceholder, mtBack,
          buttonSet, categoryFrame, secondImage, firstText, cardView, recycleImageView,
          mtLayoutoptionsatelite, firstFrame, secondFrame, thirdFrame, fourthFrame, secondText,
          imageList, wallpaperTabLayout, thirdImage, viewPager, txtCountpage, viewPagerHeader,
          topPanel, layoutOption, txtNameset, secondConstraintLayout);
    }
    // The numeric ID is turned into its resource name so the exception identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
