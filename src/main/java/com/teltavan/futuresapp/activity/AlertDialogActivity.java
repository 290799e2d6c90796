/*
 * Shows a small untitled alert window for one instrument, built from intent extras. The message
 * gives the instrument name, the kind of limit reached and its value to two decimals. The activity
 * stays registered with DisplayStyleManager while alive and closes when the close icon is tapped.
 */
package com.teltavan.futuresapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.type.AlertType;

public class AlertDialogActivity extends Activity {
    @BindView(R.id.close_icon) ImageView closeImageView;
    public static final String ALERT_DIALOG_INSTRUMENT_CODE_KEY = "ALERT_DIALOG_INSTRUMENT_CODE_KEY";
    public static final String ALERT_DIALOG_INSTRUMENT_NAME_KEY = "ALERT_DIALOG_INSTRUMENT_NAME_KEY";
    public static final String ALERT_DIALOG_VARIATION_TYPE = "ALERT_DIALOG_VARIATION_TYPE";
    @BindView(R.id.alarm_text) TextView alarmText;
    public static final String ALERT_DIALOG_VARIATION_VALUE = "ALERT_DIALOG_VARIATION_VALUE";

    private String instrumentCode;
    private String instrumentName;
    private AlertType alertType;
    private float baseValue;
    @OnClick(R.id.close_icon)
    void closeIconClicked(ImageView imageView)
    {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.fqt_alarm_dialog);
        // Paired with the unregister in onDestroy.
        DisplayStyleManager.getInstance().register(this);
        initControls();
    }

    @Override
    protected void onDestroy() {
        DisplayStyleManager.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initControls()
    {
        // Binds closeImageView and alarmText; it must run before alarmText is used below.
        ButterKnife.bind(this);
        // Expects extras: with none, getExtras returns null and the next line throws. A missing
        // value key gives 0 from getFloat.
        Bundle bundle = getIntent().getExtras();
        instrumentCode = bundle.getString(ALERT_DIALOG_INSTRUMENT_CODE_KEY);
        instrumentName = bundle.getString(ALERT_DIALOG_INSTRUMENT_NAME_KEY);
        alertType = (AlertType)bundle.getSerializable(ALERT_DIALOG_VARIATION_TYPE);
        baseValue = bundle.getFloat(ALERT_DIALOG_VARIATION_VALUE);
        // Example: name X, AlertType_AboveUpperLimit and 3.5 give "X达到涨幅上限3.50"; a type that
        // matches no branch, including null, adds no label.
        String alarmString = instrumentName+"达到";
        if(alertType==AlertType.AlertType_AboveUpperLimit)
        {
            alarmString += "涨幅上限";
        }
        else if(alertType==AlertType.AlertType_BelowLowerLimit)
        {
            alarmString += "跌幅下限";
        }
        else if(alertType==AlertType.AlertType_AboveUpperPercentage)
        {
            alarmString += "涨幅上限百分比";
        }
        else if(alertType==AlertType.AlertType_BelowLowerPercentage)
        {
            alarmString += "跌幅下限百分比";
        }
        // Formats with the default locale, so the decimal separator follows the device settings.
        alarmString += String.format("%.2f", baseValue);
        alarmText.setText(alarmString);

    }
}
