/*
 * Gives typed access to every view of the advertisement list layout, which repeats one block of
 * six views per slot for six slots numbered 01 to 06, plus a title area and a few single views.
 * inflate builds R.layout.fqt_activity_advertisement_list_show and hands the tree to bind. bind
 * finds all 42 required views by id, in a fixed order, before calling the private constructor, so
 * a binding is never built with a gap. Callers reach a slot's views through the fields sharing its
 * two-digit suffix, for example advCompanyName03 with advImgLogo03.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtActivityAdvertisementListShowBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it was given to
   * RelativeLayout, so the layout's top view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Six LinearLayouts from ids adv_background_01 to adv_background_06; each suffix matches the
   * slot of the other adv_ fields with the same number.
   */
  @NonNull
  public final LinearLayout advBackground01;

  @NonNull
  public final LinearLayout advBackground02;

  @NonNull
  public final LinearLayout advBackground03;

  @NonNull
  public final LinearLayout advBackground04;

  @NonNull
  public final LinearLayout advBackground05;

  @NonNull
  public final LinearLayout advBackground06;

  /**
   * TextViews from adv_company_introduce_01 to _06, one per slot.
   */
  @NonNull
  public final TextView advCompanyIntroduce01;

  @NonNull
  public final TextView advCompanyIntroduce02;

  @NonNull
  public final TextView advCompanyIntroduce03;

  @NonNull
  public final TextView advCompanyIntroduce04;

  @NonNull
  public final TextView advCompanyIntroduce05;

  @NonNull
  public final TextView advCompanyIntroduce06;

  /**
   * TextViews from adv_company_name_01 to _06, one per slot, in the same numbering as the
   * introduce fields above.
   */
  @NonNull
  public final TextView advCompanyName01;

  @NonNull
  public final TextView advCompanyName02;

  @NonNull
  public final TextView advCompanyName03;

  @NonNull
  public final TextView advCompanyName04;

  @NonNull
  public final TextView advCompanyName05;

  @NonNull
  public final TextView advCompanyName06;

  /**
   * ImageViews from adv_img_logo_01 to _06, one per slot.
   */
  @NonNull
  public final ImageView advImgLogo01;

  @NonNull
  public final ImageView advImgLogo02;

  @NonNull
  public final ImageView advImgLogo03;

  @NonNull
  public final ImageView advImgLogo04;

  @NonNull
  public final ImageView advImgLogo05;

  @NonNull
  public final ImageView advImgLogo06;

  /**
   * LinearLayouts from adv_layout_01 to _06; these are separate ids from the adv_background ones,
   * so both sets must exist in the layout.
   */
  @NonNull
  public final LinearLayout advLayout01;

  @NonNull
  public final LinearLayout advLayout02;

  @NonNull
  public final LinearLayout advLayout03;

  @NonNull
  public final LinearLayout advLayout04;

  @NonNull
  public final LinearLayout advLayout05;

  @NonNull
  public final LinearLayout advLayout06;

  /**
   * Buttons from adv_yuyue_01 to _06, one per slot; the field names follow the ids as they stand.
   */
  @NonNull
  public final Button advYuyue01;

  @NonNull
  public final Button advYuyue02;

  @NonNull
  public final Button advYuyue03;

  @NonNull
  public final Button advYuyue04;

  @NonNull
  public final Button advYuyue05;

  @NonNull
  public final Button advYuyue06;

  /**
   * Found under id dummy_image and required like every other field, so removing that view from the
   * layout makes bind throw.
   */
  @NonNull
  public final ImageView dummyImage;

  @NonNull
  public final LinearLayout hideFocusLayout;

  /**
   * An ImageView here, while the account-info binding types the same return_back id as a TextView;
   * each binding casts to the type its own layout uses, so changing the view's type in this layout
   * needs a matching change here.
   */
  @NonNull
  public final ImageView returnBack;

  /**
   * Typed as plain View, so any widget class may carry separator_title without causing a cast
   * failure.
   */
  @NonNull
  public final View separatorTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Found by the id total_layout, as a descendant of the root or the root itself.
   */
  @NonNull
  public final LinearLayout totalLayout;

  private FqtActivityAdvertisementListShowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advBackground01, @NonNull LinearLayout advBackground02,
      @NonNull LinearLayout advBackground03, @NonNull LinearLayout advBackground04,
      @NonNull LinearLayout advBackground05, @NonNull LinearLayout advBackground06,
      @NonNull TextView advCompanyIntroduce01, @NonNull TextView advCompanyIntroduce02,
      @NonNull TextView advCompanyIntroduce03, @NonNull TextView advCompanyIntroduce04,
      @NonNull TextView advCompanyIntroduce05, @NonNull TextView advCompanyIntroduce06,
      @NonNull TextView advCompanyName01, @NonNull TextView advCompanyName02,
      @NonNull TextView advCompanyName03, @NonNull TextView advCompanyName04,
      @NonNull TextView advCompanyName05, @NonNull TextView advCompanyName06,
      @NonNull ImageView advImgLogo01, @NonNull ImageView advImgLogo02,
      @NonNull ImageView advImgLogo03, @NonNull ImageView advImgLogo04,
      @NonNull ImageView advImgLogo05, @NonNull ImageView advImgLogo06,
      @NonNull LinearLayout advLayout01, @NonNull LinearLayout advLayout02,
      @NonNull LinearLayout advLayout03, @NonNull LinearLayout advLayout04,
      @NonNull LinearLayout advLayout05, @NonNull LinearLayout advLayout06,
      @NonNull Button advYuyue01, @NonNull Button advYuyue02, @NonNull Button advYuyue03,
      @NonNull Button advYuyue04, @NonNull Button advYuyue05, @NonNull Button advYuyue06,
      @NonNull ImageView dummyImage, @NonNull LinearLayout hideFocusLayout,
      @NonNull ImageView returnBack, @NonNull View separatorTitle,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull LinearLayout totalLayout) {
    // Parameters are positional and many share a type, so bind must pass them in exactly this
    // order; swapping two LinearLayouts such as advLayout01 and advLayout02 would compile and
    // silently attach each field to the wrong view.
    this.rootView = rootView;
    this.advBackground01 = advBackground01;
    this.advBackground02 = advBackground02;
    this.advBackground03 = advBackground03;
    this.advBackground04 = advBackground04;
    this.advBackground05 = advBackground05;
    this.advBackground06 = advBackground06;
    this.advCompanyIntroduce01 = advCompanyIntroduce01;
    this.advCompanyIntroduce02 = advCompanyIntroduce02;
    this.advCompanyIntroduce03 = advCompanyIntroduce03;
    this.advCompanyIntroduce04 = advCompanyIntroduce04;
    this.advCompanyIntroduce05 = advCompanyIntroduce05;
    this.advCompanyIntroduce06 = advCompanyIntroduce06;
    this.advCompanyName01 = advCompanyName01;
    this.advCompanyName02 = advCompanyName02;
    this.advCompanyName03 = advCompanyName03;
    this.advCompanyName04 = advCompanyName04;
    this.advCompanyName05 = advCompanyName05;
    this.advCompanyName06 = advCompanyName06;
    this.advImgLogo01 = advImgLogo01;
    this.advImgLogo02 = advImgLogo02;
    this.advImgLogo03 = advImgLogo03;
    this.advImgLogo04 = advImgLogo04;
    this.advImgLogo05 = advImgLogo05;
    this.advImgLogo06 = advImgLogo06;
    this.advLayout01 = advLayout01;
    this.advLayout02 = advLayout02;
    this.advLayout03 = advLayout03;
    this.advLayout04 = advLayout04;
    this.advLayout05 = advLayout05;
    this.advLayout06 = advLayout06;
    this.advYuyue01 = advYuyue01;
    this.advYuyue02 = advYuyue02;
    this.advYuyue03 = advYuyue03;
    this.advYuyue04 = advYuyue04;
    this.advYuyue05 = advYuyue05;
    this.advYuyue06 = advYuyue06;
    this.dummyImage = dummyImage;
    this.hideFocusLayout = hideFocusLayout;
    this.returnBack = returnBack;
    this.separatorTitle = separatorTitle;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.totalLayout = totalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtActivityAdvertisementListShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached; callers such as setContentView supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtActivityAdvertisementListShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the layout's own top view, which bind
    // needs as its search root; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fqt_activity_advertisement_list_show, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and then throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtActivityAdvertisementListShowBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run by kind, not by slot: all six backgrounds first, then all introduce texts, and
      // so on. If slot 03 lacks every view, the first failure is adv_background_03 and nothing
      // else is checked.
      id = R.id.adv_background_01;
      LinearLayout advBackground01 = rootView.findViewById(id);
      if (advBackground01 == null) {
        break missingId;
      }

      id = R.id.adv_background_02;
      LinearLayout advBackground02 = rootView.findViewById(id);
      if (advBackground02 == null) {
        break missingId;
      }

      id = R.id.adv_background_03;
      LinearLayout advBackground03 = rootView.findViewById(id);
      if (advBackground03 == null) {
        break missingId;
      }

      id = R.id.adv_background_04;
      LinearLayout advBackground04 = rootView.findViewById(id);
      if (advBackground04 == null) {
        break missingId;
      }

      id = R.id.adv_background_05;
      LinearLayout advBackground05 = rootView.findViewById(id);
      if (advBackground05 == null) {
        break missingId;
      }

      id = R.id.adv_background_06;
      LinearLayout advBackground06 = rootView.findViewById(id);
      if (advBackground06 == null) {
        break missingId;
      }

      // Each findViewById result is cast to the declared type on assignment, so a view found under
      // this id but of another class throws ClassCastException here, not the missing-view
      // exception.
      id = R.id.adv_company_introduce_01;
      TextView advCompanyIntroduce01 = rootView.findViewById(id);
      if (advCompanyIntroduce01 == null) {
        break missingId;
      }

      id = R.id.adv_company_introduce_02;
      TextView advCompanyIntroduce02 = rootView.findViewById(id);
      if (advCompanyIntroduce02 == null) {
        break missingId;
      }

      id = R.id.adv_company_introduce_03;
      TextView advCompanyIntroduce03 = rootView.findViewById(id);
      if (advCompanyIntroduce03 == null) {
        break missingId;
      }

      id = R.id.adv_company_introduce_04;
      TextView advCompanyIntroduce04 = rootView.findViewById(id);
      if (advCompanyIntroduce04 == null) {
        break missingId;
      }

      id = R.id.adv_company_introduce_05;
      TextView advCompanyIntroduce05 = rootView.findViewById(id);
      if (advCompanyIntroduce05 == null) {
        break missingId;
      }

      id = R.id.adv_company_introduce_06;
      TextView advCompanyIntroduce06 = rootView.findViewById(id);
      if (advCompanyIntroduce06 == null) {
        break missingId;
      }

      // Same pattern for the six name TextViews; any null jumps straight to the exception with id
      // set to that view's resource id.
      id = R.id.adv_company_name_01;
      TextView advCompanyName01 = rootView.findViewById(id);
      if (advCompanyName01 == null) {
        break missingId;
      }

      id = R.id.adv_company_name_02;
      TextView advCompanyName02 = rootView.findViewById(id);
      if (advCompanyName02 == null) {
        break missingId;
      }

      id = R.id.adv_company_name_03;
      TextView advCompanyName03 = rootView.findViewById(id);
      if (advCompanyName03 == null) {
        break missingId;
      }

      id = R.id.adv_company_name_04;
      TextView advCompanyName04 = rootView.findViewById(id);
      if (advCompanyName04 == null) {
        break missingId;
      }

      id = R.id.adv_company_name_05;
      TextView advCompanyName05 = rootView.findViewById(id);
      if (advCompanyName05 == null) {
        break missingId;
      }

      id = R.id.adv_company_name_06;
      TextView advCompanyName06 = rootView.findViewById(id);
      if (advCompanyName06 == null) {
        break missingId;
      }

      // Logo ImageViews; an ImageView subclass in the layout still passes the cast.
      id = R.id.adv_img_logo_01;
      ImageView advImgLogo01 = rootView.findViewById(id);
      if (advImgLogo01 == null) {
        break missingId;
      }

      id = R.id.adv_img_logo_02;
      ImageView advImgLogo02 = rootView.findViewById(id);
      if (advImgLogo02 == null) {
        break missingId;
      }

      id = R.id.adv_img_logo_03;
      ImageView advImgLogo03 = rootView.findViewById(id);
      if (advImgLogo03 == null) {
        break missingId;
      }

      id = R.id.adv_img_logo_04;
      ImageView advImgLogo04 = rootView.findViewById(id);
      if (advImgLogo04 == null) {
        break missingId;
      }

      id = R.id.adv_img_logo_05;
      ImageView advImgLogo05 = rootView.findViewById(id);
      if (advImgLogo05 == null) {
        break missingId;
      }

      id = R.id.adv_img_logo_06;
      ImageView advImgLogo06 = rootView.findViewById(id);
      if (advImgLogo06 == null) {
        break missingId;
      }

      // adv_layout lookups are checked after all logos, so a missing adv_layout_01 is reported
      // only if every logo was found.
      id = R.id.adv_layout_01;
      LinearLayout advLayout01 = rootView.findViewById(id);
      if (advLayout01 == null) {
        break missingId;
      }

      id = R.id.adv_layout_02;
      LinearLayout advLayout02 = rootView.findViewById(id);
      if (advLayout02 == null) {
        break missingId;
      }

      id = R.id.adv_layout_03;
      LinearLayout advLayout03 = rootView.findViewById(id);
      if (advLayout03 == null) {
        break missingId;
      }

      id = R.id.adv_layout_04;
      LinearLayout advLayout04 = rootView.findViewById(id);
      if (advLayout04 == null) {
        break missingId;
      }

      id = R.id.adv_layout_05;
      LinearLayout advLayout05 = rootView.findViewById(id);
      if (advLayout05 == null) {
        break missingId;
      }

      id = R.id.adv_layout_06;
      LinearLayout advLayout06 = rootView.findViewById(id);
      if (advLayout06 == null) {
        break missingId;
      }

      // The six Buttons; a view under these ids that is not a Button fails the cast on assignment.
      id = R.id.adv_yuyue_01;
      Button advYuyue01 = rootView.findViewById(id);
      if (advYuyue01 == null) {
        break missingId;
      }

      id = R.id.adv_yuyue_02;
      Button advYuyue02 = rootView.findViewById(id);
      if (advYuyue02 == null) {
        break missingId;
      }

      id = R.id.adv_yuyue_03;
      Button advYuyue03 = rootView.findViewById(id);
      if (advYuyue03 == null) {
        break missingId;
      }

      id = R.id.adv_yuyue_04;
      Button advYuyue04 = rootView.findViewById(id);
      if (advYuyue04 == null) {
        break missingId;
      }

      id = R.id.adv_yuyue_05;
      Button advYuyue05 = rootView.findViewById(id);
      if (advYuyue05 == null) {
        break missingId;
      }

      id = R.id.adv_yuyue_06;
      Button advYuyue06 = rootView.findViewById(id);
      if (advYuyue06 == null) {
        break missingId;
      }

      // Single views follow the six-slot groups, again in the same order as the constructor
      // parameters.
      id = R.id.dummy_image;
      ImageView dummyImage = rootView.findViewById(id);
      if (dummyImage == null) {
        break missingId;
      }

      id = R.id.hide_focus_layout;
      LinearLayout hideFocusLayout = rootView.findViewById(id);
      if (hideFocusLayout == null) {
        break missingId;
      }

      // Only an ImageView is accepted here; the same id in another layout may resolve to a
      // different widget type.
      id = R.id.return_back;
      ImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = rootView.findViewById(id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call means all 42 views were found and matched their
      // types.
      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a RelativeLayout; the argument
      // list must mirror the constructor's parameter order one for one.
      return new FqtActivityAdvertisementListShowBinding((RelativeLayout) rootView,
          advBackground01, advBackground02, advBackground03, advBackground04, advBackground05,
          advBackground06, advCompanyIntroduce01, advCompanyIntroduce02, advCompanyIntroduce03,
          advCompanyIntroduce04, advCompanyIntroduce05, advCompanyIntroduce06, advCompanyName01,
          advCompanyName02, advCompanyName03, advCompanyName04, advCompanyName05, advCompanyName06,
          advImgLogo01, advImgLogo02, advImgLogo03, advImgLogo04, advImgLogo05, advImgLogo06,
          advLayout01, advLayout02, advLayout03, advLayout04, advLayout05, advLayout06, advYuyue01,
          advYuyue02, advYuyue03, advYuyue04, advYuyue05, advYuyue06, dummyImage, hideFocusLayout,
          returnBack, separatorTitle, titleLayout, titleText, totalLayout);
    }
    // Example: with only adv_yuyue_04 absent, every earlier lookup succeeds, id holds
    // R.id.adv_yuyue_04, and the message ends with id/adv_yuyue_04.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
