/*
 * Gives typed access to the views of the fqt_activity_time_conditional_order_list layout, so
 * callers use fields instead of repeated id lookups. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind. bind finds each required view by id and
 * passes them all to the private constructor. The tree is read only once, when the binding is
 * built, and every field is final, so a view added or replaced later is not seen through this
 * object. If a required view is absent, bind throws instead of returning a partial binding.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;
import com.teltavan.futuresapp.view.styled.StyledView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A returned instance therefore always has all 37 public view fields set to views found in one
 * tree.
 */
public final class FqtActivityTimeConditionalOrderListBinding implements ViewBinding {
  /**
   * The root of the inflated tree and the value getRoot returns. It is the same object as
   * totalLayout, because bind takes both from the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledImageView addConditionOrder;

  @NonNull
  public final StyledTextView btnDel;

  @NonNull
  public final StyledTextView btnModify;

  @NonNull
  public final LinearLayout conditionOrderLayout;

  @NonNull
  public final HorizontalScrollView conditionOrderLayoutScrollview;

  @NonNull
  public final ScrollView conditionOrderScrollview;

  @NonNull
  public final StyledLinearLayout conditionOrderTitleLayout;

  @NonNull
  public final TextView conditionRisk;

  @NonNull
  public final StyledTextView createTime;

  @NonNull
  public final StyledTextView delegateType;

  @NonNull
  public final ImageView indicationClose;

  @NonNull
  public final View indicationCloseSepartor;

  @NonNull
  public final TextView indicationText;

  @NonNull
  public final StyledTextView instrumentName;

  @NonNull
  public final LinearLayout orderRealContent;

  @NonNull
  public final StyledImageView returnBack;

  @NonNull
  public final StyledImageView searchListhistoryCondition;

  @NonNull
  public final StyledView stopLossProfitSubSep8;

  @NonNull
  public final LinearLayout timeShowContent;

  @NonNull
  public final TextView timeShowText1;

  @NonNull
  public final TextView timeShowText2;

  @NonNull
  public final TextView timeShowText3;

  @NonNull
  public final TextView timeShowText4;

  @NonNull
  public final TextView timeShowText5;

  @NonNull
  public final StyledLinearLayout titleLayout;

  @NonNull
  public final StyledTextView titleText;

  @NonNull
  public final LinearLayout topIndicationBar;

  /**
   * Not looked up by id like the other fields: bind casts the root view it received and stores it
   * here, so this is always the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final StyledTextView triggerLots;

  @NonNull
  public final StyledTextView triggerOrderStatus;

  @NonNull
  public final StyledTextView triggerPrice;

  @NonNull
  public final StyledTextView triggerStatus;

  @NonNull
  public final StyledTextView triggerTime;

  @NonNull
  public final StyledTextView triggerType;

  @NonNull
  public final StyledTextView triggeredTimeReal;

  @NonNull
  public final StyledTextView validType;

  @NonNull
  public final StyledImageView yijianpingcang;

  /**
   * Only stores references and does no checking. The non-null guarantee on each field comes from
   * bind, which reaches this constructor only after every lookup has succeeded.
   */
  private FqtActivityTimeConditionalOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledImageView addConditionOrder, @NonNull StyledTextView btnDel,
      @NonNull StyledTextView btnModify, @NonNull LinearLayout conditionOrderLayout,
      @NonNull HorizontalScrollView conditionOrderLayoutScrollview,
      @NonNull ScrollView conditionOrderScrollview,
      @NonNull StyledLinearLayout conditionOrderTitleLayout, @NonNull TextView conditionRisk,
      @NonNull StyledTextView createTime, @NonNull StyledTextView delegateType,
      @NonNull ImageView indicationClose, @NonNull View indicationCloseSepartor,
      @NonNull TextView indicationText, @NonNull StyledTextView instrumentName,
      @NonNull LinearLayout orderRealContent, @NonNull StyledImageView returnBack,
      @NonNull StyledImageView searchListhistoryCondition, @NonNull StyledView stopLossProfitSubSep8,
      @NonNull LinearLayout timeShowContent, @NonNull TextView timeShowText1,
      @NonNull TextView timeShowText2, @NonNull TextView timeShowText3,
      @NonNull TextView timeShowText4, @NonNull TextView timeShowText5,
      @NonNull StyledLinearLayout titleLayout, @NonNull StyledTextView titleText,
      @NonNull LinearLayout topIndicationBar, @NonNull RelativeLayout totalLayout,
      @NonNull StyledTextView triggerLots, @NonNull StyledTextView triggerOrderStatus,
      @NonNull StyledTextView triggerPrice, @NonNull StyledTextView triggerStatus,
      @NonNull StyledTextView triggerTime, @NonNull StyledTextView triggerType,
      @NonNull StyledTextView triggeredTimeReal, @NonNull StyledTextView validType,
      @NonNull StyledImageView yijianpingcang) {
    this.rootView = rootView;
    this.addConditionOrder = addConditionOrder;
    this.btnDel = btnDel;
    this.btnModify = btnModify;
    this.conditionOrderLayout = conditionOrderLayout;
    this.conditionOrderLayoutScrollview = conditionOrderLayoutScrollview;
    this.conditionOrderScrollview = conditionOrderScrollview;
    this.conditionOrderTitleLayout = conditionOrderTitleLayout;
    this.conditionRisk = conditionRisk;
    this.createTime = createTime;
    this.delegateType = delegateType;
    this.indicationClose = indicationClose;
    this.indicationCloseSepartor = indicationCloseSepartor;
    this.indicationText = indicationText;
    this.instrumentName = instrumentName;
    this.orderRealContent = orderRealContent;
    this.returnBack = returnBack;
    this.searchListhistoryCondition = searchListhistoryCondition;
    this.stopLossProfitSubSep8 = stopLossProfitSubSep8;
    this.timeShowContent = timeShowContent;
    this.timeShowText1 = timeShowText1;
    this.timeShowText2 = timeShowText2;
    this.timeShowText3 = timeShowText3;
    this.timeShowText4 = timeShowText4;
    this.timeShowText5 = timeShowText5;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topIndicationBar = topIndicationBar;
    this.totalLayout = totalLayout;
    this.triggerLots = triggerLots;
    this.triggerOrderStatus = triggerOrderStatus;
    this.triggerPrice = triggerPrice;
    this.triggerStatus = triggerStatus;
    this.triggerTime = triggerTime;
    this.triggerType = triggerType;
    this.triggeredTimeReal = triggeredTimeReal;
    this.validType = validType;
    this.yijianpingcang = yijianpingcang;
  }

  /**
   * Satisfies ViewBinding by returning the tree root. Code that shows this screen or attaches it
   * to a container uses this view, not one of the inner fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attach. The returned root is
   * detached, so the caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static FqtActivityTimeConditionalOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. Otherwise the addView call below throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FqtActivityTimeConditionalOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes LayoutInflater return the layout's own root
    // rather than the parent. bind needs that root, both to cast it to RelativeLayout and to
    // search under it. A non-null parent is still passed in so the inflater can build layout
    // params suited to it.
    View root = inflater.inflate(R.layout.fqt_activity_time_conditional_order_list, parent, false);
    // Attaching is done here by hand, not by the inflater, so that root stays the layout's own
    // view whatever the flag is. For example, with attachToParent true, parent is the container
    // and root is the inflated RelativeLayout; bind receives the RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree already inflated elsewhere as well as the one inflate produces. rootView must
   * be a RelativeLayout and must contain every id looked up below, or the method throws.
   */
  @NonNull
  public static FqtActivityTimeConditionalOrderListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error below names the first missing view.
    int id;
    // Labelled block used as a single failure exit. Each failed lookup breaks out to the error
    // code after the block. The only way to leave normally is the return at its end, once every
    // lookup has passed.
    missingId: {
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id. Lookups run in a fixed order, and the first null ends the search, so views later
      // in the list are not checked.
      id = R.id.add_condition_order;
      StyledImageView addConditionOrder = rootView.findViewById(id);
      if (addConditionOrder == null) {
        break missingId;
      }

      id = R.id.btn_del;
      StyledTextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      StyledTextView btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.condition_order_layout;
      LinearLayout conditionOrderLayout = rootView.findViewById(id);
      if (conditionOrderLayout == null) {
        break missingId;
      }

      id = R.id.condition_order_layout_scrollview;
      HorizontalScrollView conditionOrderLayoutScrollview = rootView.findViewById(id);
      if (conditionOrderLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.condition_order_scrollview;
      ScrollView conditionOrderScrollview = rootView.findViewById(id);
      if (conditionOrderScrollview == null) {
        break missingId;
      }

      id = R.id.condition_order_title_layout;
      StyledLinearLayout conditionOrderTitleLayout = rootView.findViewById(id);
      if (conditionOrderTitleLayout == null) {
        break missingId;
      }

      id = R.id.condition_risk;
      TextView conditionRisk = rootView.findViewById(id);
      if (conditionRisk == null) {
        break missingId;
      }

      id = R.id.create_time;
      StyledTextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.delegate_type;
      StyledTextView delegateType = rootView.findViewById(id);
      if (delegateType == null) {
        break missingId;
      }

      id = R.id.indication_close;
      ImageView indicationClose = rootView.findViewById(id);
      if (indicationClose == null) {
        break missingId;
      }

      id = R.id.indication_close_separtor;
      View indicationCloseSepartor = rootView.findViewById(id);
      if (indicationCloseSepartor == null) {
        break missingId;
      }

      id = R.id.indication_text;
      TextView indicationText = rootView.findViewById(id);
      if (indicationText == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      StyledTextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.order_real_content;
      LinearLayout orderRealContent = rootView.findViewById(id);
      if (orderRealContent == null) {
        break missingId;
      }

      id = R.id.return_back;
      StyledImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.search_listhistory_condition;
      StyledImageView searchListhistoryCondition = rootView.findViewById(id);
      if (searchListhistoryCondition == null) {
        break missingId;
      }

      id = R.id.stop_loss_profit_sub_sep8;
      StyledView stopLossProfitSubSep8 = rootView.findViewById(id);
      if (stopLossProfitSubSep8 == null) {
        break missingId;
      }

      id = R.id.time_show_content;
      LinearLayout timeShowContent = rootView.findViewById(id);
      if (timeShowContent == null) {
        break missingId;
      }

      id = R.id.time_show_text1;
      TextView timeShowText1 = rootView.findViewById(id);
      if (timeShowText1 == null) {
        break missingId;
      }

      id = R.id.time_show_text2;
      TextView timeShowText2 = rootView.findViewById(id);
      if (timeShowText2 == null) {
        break missingId;
      }

      id = R.id.time_show_text3;
      TextView timeShowText3 = rootView.findViewById(id);
      if (timeShowText3 == null) {
        break missingId;
      }

      id = R.id.time_show_text4;
      TextView timeShowText4 = rootView.findViewById(id);
      if (timeShowText4 == null) {
        break missingId;
      }

      id = R.id.time_show_text5;
      TextView timeShowText5 = rootView.findViewById(id);
      if (timeShowText5 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      StyledLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      StyledTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_indication_bar;
      LinearLayout topIndicationBar = rootView.findViewById(id);
      if (topIndicationBar == null) {
        break missingId;
      }

      // No id lookup here, because the root itself serves as this field. A root that is not a
      // RelativeLayout makes this cast throw ClassCastException, not the missing-view error below.
      RelativeLayout totalLayout = (RelativeLayout) rootView;

      id = R.id.trigger_lots;
      StyledTextView triggerLots = rootView.findViewById(id);
      if (triggerLots == null) {
        break missingId;
      }

      id = R.id.trigger_order_status;
      StyledTextView triggerOrderStatus = rootView.findViewById(id);
      if (triggerOrderStatus == null) {
        break missingId;
      }

      id = R.id.trigger_price;
      StyledTextView triggerPrice = rootView.findViewById(id);
      if (triggerPrice == null) {
        break missingId;
      }

      id = R.id.trigger_status;
      StyledTextView triggerStatus = rootView.findViewById(id);
      if (triggerStatus == null) {
        break missingId;
      }

      id = R.id.trigger_time;
      StyledTextView triggerTime = rootView.findViewById(id);
      if (triggerTime == null) {
        break missingId;
      }

      id = R.id.trigger_type;
      StyledTextView triggerType = rootView.findViewById(id);
      if (triggerType == null) {
        break missingId;
      }

      id = R.id.triggered_time_real;
      StyledTextView triggeredTimeReal = rootView.findViewById(id);
      if (triggeredTimeReal == null) {
        break missingId;
      }

      id = R.id.valid_type;
      StyledTextView validType = rootView.findViewById(id);
      if (validType == null) {
        break missingId;
      }

      id = R.id.yijianpingcang;
      StyledImageView yijianpingcang = rootView.findViewById(id);
      if (yijianpingcang == null) {
        break missingId;
      }

      // Reached only when all 36 id lookups returned non-null. rootView is cast again for the root
      // field, so the root field and totalLayout hold the same object.
      return new FqtActivityTimeConditionalOrderListBinding((RelativeLayout) rootView,
          addConditionOrder, btnDel, btnModify, conditionOrderLayout,
          conditionOrderLayoutScrollview, conditionOrderScrollview, conditionOrderTitleLayout,
          conditionRisk, createTime, delegateType, indicationClose, indicationCloseSepartor,
          indicationText, instrumentName, orderRealContent, returnBack, searchListhistoryCondition,
          stopLossProfitSubSep8, timeShowContent, timeShowText1, timeShowText2, timeShowText3,
          timeShowText4, timeShowText5, titleLayout, titleText, topIndicationBar, totalLayout,
          triggerLots, triggerOrderStatus, triggerPrice, triggerStatus, triggerTime, triggerType,
          triggeredTimeReal, validType, yijianpingcang);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form, so a tree without btn_del yields a name ending in id/btn_del.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with no checked exception to declare. Callers of bind and
    // inflate fail at construction time, naming the first view in lookup order that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
