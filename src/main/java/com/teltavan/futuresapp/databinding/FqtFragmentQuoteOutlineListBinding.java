/*
 * Holds references to the views of the fqt_fragment_quote_outline_list layout, whose root is a
 * RelativeLayout. Inflation goes through bind, which looks up each required child by id in order
 * and throws NullPointerException naming the first one missing. One child, popup_menu_layout, is
 * not stored as a View but wrapped in an FqtViewQuoteOutlineMenuBinding, so its own children are
 * reached through that nested object.
 */
package com.teltavan.futuresapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

public final class FqtFragmentQuoteOutlineListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView buttonContainer;

  @NonNull
  public final LinearLayout innerButtonContainer;

  @NonNull
  public final LinearLayout kindSelectorLayout;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ListView outlineList;

  /**
   * Nested binding over the popup_menu_layout subtree rather than the raw View; bind builds it
   * from the view found under that id.
   */
  @NonNull
  public final FqtViewQuoteOutlineMenuBinding popupMenuLayout;

  @NonNull
  public final ImageView rightButton;

  /**
   * Private; bind is the only path that creates instances.
   */
  private FqtFragmentQuoteOutlineListBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView buttonContainer,
      @NonNull LinearLayout innerButtonContainer, @NonNull LinearLayout kindSelectorLayout,
      @NonNull ImageView leftButton, @NonNull ListView outlineList,
      @NonNull FqtViewQuoteOutlineMenuBinding popupMenuLayout, @NonNull ImageView rightButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.innerButtonContainer = innerButtonContainer;
    this.kindSelectorLayout = kindSelectorLayout;
    this.leftButton = leftButton;
    this.outlineList = outlineList;
    this.popupMenuLayout = popupMenuLayout;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FqtFragmentQuoteOutlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqtFragmentQuoteOutlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the layout's root; attaching, if asked,
    // is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fqt_fragment_quote_outline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqtFragmentQuoteOutlineListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.button_container;
      HorizontalScrollView buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.inner_button_container;
      LinearLayout innerButtonContainer = rootView.findViewById(id);
      if (innerButtonContainer == null) {
        break missingId;
      }

      id = R.id.kind_selector_layout;
      LinearLayout kindSelectorLayout = rootView.findViewById(id);
      if (kindSelectorLayout == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.outline_list;
      ListView outlineList = rootView.findViewById(id);
      if (outlineList == null) {
        break missingId;
      }

      id = R.id.popup_menu_layout;
      // Looked up as a plain View because its binding is built separately on the next line.
      View popupMenuLayout = rootView.findViewById(id);
      if (popupMenuLayout == null) {
        break missingId;
      }
      // Runs before right_button is checked, so if both have problems, anything thrown by this
      // nested bind comes first.
      FqtViewQuoteOutlineMenuBinding binding_popupMenuLayout = FqtViewQuoteOutlineMenuBinding.bind(popupMenuLayout);

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root has another
      // type; it is reached only after all seven lookups pass.
      return new FqtFragmentQuoteOutlineListBinding((RelativeLayout) rootView, buttonContainer,
          innerButtonContainer, kindSelectorLayout, leftButton, outlineList,
          binding_popupMenuLayout, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
