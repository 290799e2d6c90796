/*
 * Wires AdvertisementListShowActivity's views into its fields: a header area and six numbered
 * advertisement slots of six views each, all looked up by id under the source view and cast to the
 * field's type. Only the back image gets a click listener, which forwards to
 * returnBackImageClicked; the slot buttons are bound as fields only. unbind nulls every field,
 * detaches the back listener and throws if called a second time.
 */
package com.teltavan.futuresapp.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavan.futuresapp.R;

/**
 * Keeps the activity and the clickable back view until unbind; a null target doubles as the
 * already-unbound flag.
 */
public class AdvertisementListShowActivity_ViewBinding implements Unbinder {
  private AdvertisementListShowActivity target;

  /**
   * The back view, held so unbind can clear its listener after the activity's field is nulled.
   */
  private View view7f080475;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already
   * contain every id below.
   */
  public AdvertisementListShowActivity_ViewBinding(AdvertisementListShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view not matching the requested class, throws and stops
   * binding; nothing after the failing line is assigned.
   */
  public AdvertisementListShowActivity_ViewBinding(AdvertisementListShowActivity target, View source) {
    this.target = target;

    View view;
    target.hideFocusLayout = Utils.findRequiredViewAsType(source, R.id.hide_focus_layout, "field 'hideFocusLayout'", LinearLayout.class);
    // A single lookup feeds both the field and the click handler, hence the combined description.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBackImage' and method 'returnBackImageClicked'");
    target.returnBackImage = Utils.castView(view, R.id.return_back, "field 'returnBackImage'", ImageView.class);
    view7f080475 = view;
    // The anonymous listener captures target, keeping the activity reachable from the view until
    // unbind removes it; rapid repeat clicks are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView before being passed on; a view of another class
        // would throw with a message naming the handler.
        target.returnBackImageClicked(Utils.<ImageView>castParam(p0, "doClick", 0, "returnBackImageClicked", 0, ImageView.class));
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.dummyImage = Utils.findRequiredViewAsType(source, R.id.dummy_image, "field 'dummyImage'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // The title separator is bound as a plain View without a class check.
    target.separatorTitle = Utils.findRequiredView(source, R.id.separator_title, "field 'separatorTitle'");
    // Slot 01 views; slots 02 to 06 below repeat the same six lookups with their own numbered ids,
    // so adding a slot means adding ids to the layout as well as lines here and in unbind.
    target.advImgLogo01 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_01, "field 'advImgLogo01'", ImageView.class);
    target.advCompanyName01 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_01, "field 'advCompanyName01'", TextView.class);
    target.advCompanyIntroduce01 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_01, "field 'advCompanyIntroduce01'", TextView.class);
    // The button is only bound; no click listener is attached to any slot button here.
    target.advYuyue01 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_01, "field 'advYuyue01'", Button.class);
    target.advBackground01 = Utils.findRequiredViewAsType(source, R.id.adv_background_01, "field 'advBackground01'", LinearLayout.class);
    target.advLayout01 = Utils.findRequiredViewAsType(source, R.id.adv_layout_01, "field 'advLayout01'", LinearLayout.class);
    // totalLayout sits between slots 01 and 02 in lookup order; these lookups are independent, so
    // their order has no effect.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.advImgLogo02 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_02, "field 'advImgLogo02'", ImageView.class);
    target.advCompanyName02 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_02, "field 'advCompanyName02'", TextView.class);
    target.advCompanyIntroduce02 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_02, "field 'advCompanyIntroduce02'", TextView.class);
    target.advYuyue02 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_02, "field 'advYuyue02'", Button.class);
    target.advBackground02 = Utils.findRequiredViewAsType(source, R.id.adv_background_02, "field 'advBackground02'", LinearLayout.class);
    target.advLayout02 = Utils.findRequiredViewAsType(source, R.id.adv_layout_02, "field 'advLayout02'", LinearLayout.class);
    target.advImgLogo03 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_03, "field 'advImgLogo03'", ImageView.class);
    target.advCompanyName03 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_03, "field 'advCompanyName03'", TextView.class);
    target.advCompanyIntroduce03 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_03, "field 'advCompanyIntroduce03'", TextView.class);
    target.advYuyue03 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_03, "field 'advYuyue03'", Button.class);
    target.advBackground03 = Utils.findRequiredViewAsType(source, R.id.adv_background_03, "field 'advBackground03'", LinearLayout.class);
    target.advLayout03 = Utils.findRequiredViewAsType(source, R.id.adv_layout_03, "field 'advLayout03'", LinearLayout.class);
    target.advImgLogo04 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_04, "field 'advImgLogo04'", ImageView.class);
    target.advCompanyName04 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_04, "field 'advCompanyName04'", TextView.class);
    target.advCompanyIntroduce04 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_04, "field 'advCompanyIntroduce04'", TextView.class);
    target.advYuyue04 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_04, "field 'advYuyue04'", Button.class);
    target.advBackground04 = Utils.findRequiredViewAsType(source, R.id.adv_background_04, "field 'advBackground04'", LinearLayout.class);
    target.advLayout04 = Utils.findRequiredViewAsType(source, R.id.adv_layout_04, "field 'advLayout04'", LinearLayout.class);
    target.advImgLogo05 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_05, "field 'advImgLogo05'", ImageView.class);
    target.advCompanyName05 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_05, "field 'advCompanyName05'", TextView.class);
    target.advCompanyIntroduce05 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_05, "field 'advCompanyIntroduce05'", TextView.class);
    target.advYuyue05 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_05, "field 'advYuyue05'", Button.class);
    target.advBackground05 = Utils.findRequiredViewAsType(source, R.id.adv_background_05, "field 'advBackground05'", LinearLayout.class);
    target.advLayout05 = Utils.findRequiredViewAsType(source, R.id.adv_layout_05, "field 'advLayout05'", LinearLayout.class);
    target.advImgLogo06 = Utils.findRequiredViewAsType(source, R.id.adv_img_logo_06, "field 'advImgLogo06'", ImageView.class);
    target.advCompanyName06 = Utils.findRequiredViewAsType(source, R.id.adv_company_name_06, "field 'advCompanyName06'", TextView.class);
    target.advCompanyIntroduce06 = Utils.findRequiredViewAsType(source, R.id.adv_company_introduce_06, "field 'advCompanyIntroduce06'", TextView.class);
    target.advYuyue06 = Utils.findRequiredViewAsType(source, R.id.adv_yuyue_06, "field 'advYuyue06'", Button.class);
    target.advBackground06 = Utils.findRequiredViewAsType(source, R.id.adv_background_06, "field 'advBackground06'", LinearLayout.class);
    target.advLayout06 = Utils.findRequiredViewAsType(source, R.id.adv_layout_06, "field 'advLayout06'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a repeat call throws
    // IllegalStateException.
    AdvertisementListShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hideFocusLayout = null;
    target.returnBackImage = null;
    target.titleText = null;
    target.dummyImage = null;
    target.titleLayout = null;
    target.separatorTitle = null;
    target.advImgLogo01 = null;
    target.advCompanyName01 = null;
    target.advCompanyIntroduce01 = null;
    target.advYuyue01 = null;
    target.advBackground01 = null;
    target.advLayout01 = null;
    target.totalLayout = null;
    target.advImgLogo02 = null;
    target.advCompanyName02 = null;
    target.advCompanyIntroduce02 = null;
    target.advYuyue02 = null;
    target.advBackground02 = null;
    target.advLayout02 = null;
    target.advImgLogo03 = null;
    target.advCompanyName03 = null;
    target.advCompanyIntroduce03 = null;
    target.advYuyue03 = null;
    target.advBackground03 = null;
    target.advLayout03 = null;
    target.advImgLogo04 = null;
    target.advCompanyName04 = null;
    target.advCompanyIntroduce04 = null;
    target.advYuyue04 = null;
    target.advBackground04 = null;
    target.advLayout04 = null;
    target.advImgLogo05 = null;
    target.advCompanyName05 = null;
    target.advCompanyIntroduce05 = null;
    target.advYuyue05 = null;
    target.advBackground05 = null;
    target.advLayout05 = null;
    target.advImgLogo06 = null;
    target.advCompanyName06 = null;
    target.advCompanyIntroduce06 = null;
    target.advYuyue06 = null;
    target.advBackground06 = null;
    target.advLayout06 = null;

    // Detaching the listener releases the captured activity; the view reference is then dropped
    // too.
    view7f080475.setOnClickListener(null);
    view7f080475 = null;
  }
}
