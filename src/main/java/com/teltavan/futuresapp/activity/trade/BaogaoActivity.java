/*
 * Shows a web page in a full-screen activity. onCreate sets the layout and status bar style, binds
 * the views, gives the back image a press effect, paints the background for the current display
 * style and loads the URL from CommonSettingManager into the web view. Tapping the back image
 * finishes the activity.
 */
package com.teltavan.futuresapp.activity.trade;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.CommonSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;
import com.teltavan.futuresapp.view.styled.StyledLinearLayout;
import com.teltavan.futuresapp.view.styled.StyledTextView;

/**
 * The display-style and connection callbacks are empty, so a style change while this screen is
 * open does not recolor it.
 */
public class BaogaoActivity extends BaseActivity{

    @BindView(R.id.title_text)
    StyledTextView titleText;

    @BindView(R.id.return_back)
    StyledImageView returnBack;

    @BindView(R.id.baogaowebview)
    WebView baogaowebview;

    @BindView(R.id.title_layout)
    StyledLinearLayout titleLayout;

    @BindView(R.id.total_layout)
    RelativeLayout totalLayout;

    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {

    }

    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent connectionStatusChange) {

    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent connectionStatusChange) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fqt_activity_baogao);
        this.setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(),true );

        // Binding must follow setContentView because it looks up views in the content just set;
        // the press effect and color calls below then use the bound fields.
        ButterKnife.bind(this);
        DisplayAffectUtil.setCommonPressAffect(this.returnBack, DisplayStyleManager.getInstance().getDisplayStyle());

        this.resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        // The URL is requested before JavaScript and DOM storage are switched on in the lines that
        // follow.
        baogaowebview.loadUrl(CommonSettingManager.getInstance().getFenxixitong_url());
        baogaowebview.getSettings().setJavaScriptEnabled(true);
        baogaowebview.getSettings().setDomStorageEnabled(true);
    }

    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView imageView){
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resetAllUIColors(DisplayStyle displayStyle){
        // The light style selects the light background; every other style value falls through to
        // the dark color.
        int mainColor = displayStyle == DisplayStyle.DisplayStyle_Light? this.getResourceColor(R.color.trade_common_background_light):this.getResourceColor(R.color.trade_common_background_dark);
        this.totalLayout.setBackgroundColor(mainColor);
    }
}
