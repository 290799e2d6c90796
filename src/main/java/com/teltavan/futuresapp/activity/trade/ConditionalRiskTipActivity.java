/*
 * Shows a risk-tip layout whose only interaction is a back icon that finishes the activity.
 * onCreate inflates the layout and then runs the Butter Knife binding, which fills returnBack and
 * routes its clicks to returnBackClicked. onDisplayChanged styles that same icon, so it relies on
 * the binding having run. Both long-connection status callbacks are overridden with empty bodies.
 */
package com.teltavan.futuresapp.activity.trade;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.view.styled.StyledImageView;

public class ConditionalRiskTipActivity extends BaseActivity {
    @BindView(R.id.return_back)
    StyledImageView returnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_conditional_risk_tip);
        // Must follow setContentView, because the binding searches the window's decor view, which
        // has no return_back until the layout is set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.return_back)
    void returnBackClicked(StyledImageView returnBack) {
        finish();
    }

    /**
     * Neither empty override calls super, so the base class's handling of connection changes does
     * not run on this screen.
     */
    @Override
    protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
        // do nothing
    }

    @Override
    protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {
        // do nothing
    }

    @Override
    protected void onDisplayChanged(DisplayStyle displayStyle) {
        // Reads the current style from DisplayStyleManager rather than from the displayStyle
        // argument; returnBack is null here if binding has not happened yet.
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
    }

}
