/*
 * Shows a settings screen of toggle switches and one seek bar, fills each control from the values
 * stored in PrivateSettingManager, and writes each user change back to it. onCreate sets the
 * layout and registers with DisplayStyleManager. It then calls initControls, which binds the
 * views, sets their starting positions, attaches the listeners and styles the controls; onDestroy
 * undoes the registration. The theme toggle both stores the new style in DisplayStyleManager and
 * restyles this screen's own controls through setCustomizedDisplayStyle. For the on/off toggles,
 * position 1 means enabled and position 0 disabled; for the theme toggle, 0 is light and 1 is
 * dark.
 */
package com.teltavan.futuresapp.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.manager.PrivateSettingManager;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.DisplayAffectUtil;
import com.teltavan.futuresapp.util.DisplayStyleUtil;

import java.util.logging.Logger;

public class SystemSettingActivity extends BaseActivity {
	private static final Logger LOGGER = Logger.getLogger("SystemSettingActivity");
	
    /**
     * The bound view fields stay package-private because the binding class assigns them directly;
     * they are null until ButterKnife.bind runs in initControls.
     */
    @BindView(R.id.return_back)
    ImageView returnBack;
    
    @BindView(R.id.theme_toggle)
    ToggleSwitch themeToggle;
    
    @BindView(R.id.auto_sleep)
    ToggleSwitch autoSleepToggle;
    
    @BindView(R.id.kline_highlow)
    ToggleSwitch klineHighLowToggle;
    
    @BindView(R.id.highlight_value_change_toggle)
    ToggleSwitch highlightChangeToggle;
    
    @BindView(R.id.vibrate_change_toggle)
    ToggleSwitch vibrateChangeToggle;
    
    @BindView(R.id.close_without_confirm)
    ToggleSwitch closeWithoutConfirm;
    
	/**
	 * The seek bar's progress is the stored percentage itself, and the text view below shows the
	 * same number with a trailing "%".
	 */
	@BindView(R.id.kline_highlow_percentage)
	SeekBarCompat klineHighLowPercentage;
	
	@BindView(R.id.kline_highlow_percentage_text)
	TextView klineHighLowPercentageText;
    
	/**
	 * These callbacks do nothing on this screen; restyling here is driven by the theme toggle
	 * listener instead.
	 */
	@Override
	protected void onDisplayChanged(DisplayStyle newDisplayStyle) {
	}
	
	@Override
	protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {
	}
	
	@Override
	protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initControls, because binding looks up views in the
        // window's decor view and would find none otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_system_setting);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        // Pairs with the unregister call in onDestroy.
        DisplayStyleManager.getInstance().register(this);
        initControls();
        // Runs after initControls because returnBack is null until the views are bound.
        DisplayAffectUtil.setCommonPressAffect(returnBack, DisplayStyleManager.getInstance().getDisplayStyle());
    }
    
    @OnClick(R.id.return_back)
    void returnBackImageClicked(ImageView returnBack) {
        finish();
    }
    
    /**
     * Binding happens first so that every field used below is non-null. Each control's position is
     * set before any listener is attached, so loading the stored values does not write them back
     * to PrivateSettingManager.
     */
    private void initControls() {
        ButterKnife.bind(this);
        
        // Set theme display style.
    	DisplayStyle displayStyle = DisplayStyleManager.getInstance().getDisplayStyle();
        setCustomizedDisplayStyle(DisplayStyleManager.getInstance().getDisplayStyle());
    	// Any style other than light, including dark, selects position 1.
    	if (displayStyle == DisplayStyle.DisplayStyle_Light){
    		themeToggle.setCheckedTogglePosition(0, false);
    	} else {
    		themeToggle.setCheckedTogglePosition(1, false);
    	}
    	
    	// Set auto sleep display properties.
    	if (PrivateSettingManager.getInstance().isEnableAutoSleep()) {
    		autoSleepToggle.setCheckedTogglePosition(1, false);
    	} else {
    		autoSleepToggle.setCheckedTogglePosition(0, false);
    	}
    	
    	// Make up values for kline high low state.
    	if (PrivateSettingManager.getInstance().isEnableKLineHighLow()) {
    		klineHighLowToggle.setCheckedTogglePosition(1, false);
    	} else {
    		klineHighLowToggle.setCheckedTogglePosition(0, false);
    	}
    	// Progress and label come from the same stored value; for example, a stored 30 sets
    	// progress 30 and text "30%".
    	klineHighLowPercentage.setProgress(PrivateSettingManager.getInstance().getkLineHighLowPercentage());
    	klineHighLowPercentageText.setText(String.format("%d", PrivateSettingManager.getInstance().getkLineHighLowPercentage()) + "%");
    	
    	// Make up values for highlight of value change.
    	if (PrivateSettingManager.getInstance().isHighlightValueChange()) {
    	    highlightChangeToggle.setCheckedTogglePosition(1, false);
    	} else {
    	    highlightChangeToggle.setCheckedTogglePosition(0, false);
    	}
    	
    	// Make up values for vibrate of value change.
    	if (PrivateSettingManager.getInstance().isEnableVibrate()) {
    		vibrateChangeToggle.setCheckedTogglePosition(1, false);
    	} else {
    		vibrateChangeToggle.setCheckedTogglePosition(0, false);
    	}
    	
    	// Make up values for close without confirm.
    	if (PrivateSettingManager.getInstance().isEnableCloseWithoutConfirm()) {
    	    closeWithoutConfirm.setCheckedTogglePosition(1, false);
    	} else {
    	    closeWithoutConfirm.setCheckedTogglePosition(0, false);
    	}
        
        // Set item click event listener.
        themeToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
        	   @Override
        	   public void onToggleSwitchChangeListener(int position, boolean isChecked) {
		    if (isChecked && position == 0) {
			   DisplayStyleManager.getInstance().setDisplayStyle(DisplayStyle.DisplayStyle_Light);
			setCustomizedDisplayStyle(DisplayStyle.DisplayStyle_Light);
    		    } else if (isChecked && position == 1) {
			   DisplayStyleManager.getInstance().setDisplayStyle(DisplayStyle.DisplayStyle_Dark);
			setCustomizedDisplayStyle(DisplayStyle.DisplayStyle_Dark);
		    }
		    // Runs even when neither branch matched, and reads the style back from
		    // DisplayStyleManager rather than from the position.
		    setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        	   }
        	}
        );
        // Same pattern as the theme toggle, but it only stores a flag; nothing is restyled.
        autoSleepToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
     	   @Override
     	   public void onToggleSwitchChangeListener(int position, boolean isChecked) {
 		    if (isChecked && position == 0) {
 			   PrivateSettingManager.getInstance().setEnableAutoSleep(false);
     		    } else if (isChecked && position == 1) {
 			   PrivateSettingManager.getInstance().setEnableAutoSleep(true);
 		    }
     	   }
     	}
     );
        klineHighLowToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
      	   @Override
      	   public void onToggleSwitchChangeListener(int position, boolean isChecked) {
  		    if (isChecked && position == 0) {
  			   PrivateSettingManager.getInstance().setEnableKLineHighLow(false);
      		    } else if (isChecked && position == 1) {
  			   PrivateSettingManager.getInstance().setEnableKLineHighLow(true);
  		    }
      	   }
      	}
      );
        // The label follows every progress change, but the value is stored only when a drag ends.
        // For example, dragging from 10 through 20 to 50 writes 50 once. A setProgress call from
        // code updates the label but stores nothing.
        klineHighLowPercentage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				klineHighLowPercentageText.setText(String.format("%d", progress) + "%");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Reads the field, which is the same widget as the seekBar parameter.
				PrivateSettingManager.getInstance().setkLineHighLowPercentage(klineHighLowPercentage.getProgress());
			}
        });
        highlightChangeToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
       	   @Override
       	   public void onToggleSwitchChangeListener(int position, boolean isChecked) {
   		    if (isChecked && position == 0) {
   			   PrivateSettingManager.getInstance().setHighlightValueChange(false);
       		    } else if (isChecked && position == 1) {
   			   PrivateSettingManager.getInstance().setHighlightValueChange(true);
   		    }
       	   }
       	}
        );
        vibrateChangeToggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
           @Override
           public void onToggleSwitchChangeListener(int position, boolean isChecked) {
		    if (isChecked && position == 0) {
			   PrivateSettingManager.getInstance().setEnableVibrate(false);
    		    } else if (isChecked && position == 1) {
			   PrivateSettingManager.getInstance().setEnableVibrate(true);
		    }
           }
        }
        );
        closeWithoutConfirm.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
           @Override
           public void onToggleSwitchChangeListener(int position, boolean isChecked) {
		    if (isChecked && position == 0) {
			   PrivateSettingManager.getInstance().setEnableCloseWithoutConfirm(false);
    		    } else if (isChecked && position == 1) {
			   PrivateSettingManager.getInstance().setEnableCloseWithoutConfirm(true);
		    }
           }
        }
        );
    }
    
    /**
     * Chooses dark or light styling for every control on the screen. Any other style value leaves
     * the colours unchanged, but the redraws below still run.
     */
    private void setCustomizedDisplayStyle(DisplayStyle displayStyle) {
    	if (displayStyle == DisplayStyle.DisplayStyle_Dark) {
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, themeToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, autoSleepToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, klineHighLowToggle);
         	DisplayStyleUtil.adjustCommonSeekbarDisplayStyle(DisplayStyle.DisplayStyle_Dark, klineHighLowPercentage);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, highlightChangeToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, vibrateChangeToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Dark, closeWithoutConfirm);
    	} else if (displayStyle == DisplayStyle.DisplayStyle_Light) {
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, themeToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, autoSleepToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, klineHighLowToggle);
         	DisplayStyleUtil.adjustCommonSeekbarDisplayStyle(DisplayStyle.DisplayStyle_Light, klineHighLowPercentage);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, highlightChangeToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, vibrateChangeToggle);
         	DisplayStyleUtil.adjustCommonToggleButtonDisplayStyle(DisplayStyle.DisplayStyle_Light, closeWithoutConfirm);
    	}
    	// Forces each toggle to repaint with its newly adjusted colours, and invalidates the seek
    	// bar for the same reason.
    	themeToggle.forceToggleRedraw();
    	autoSleepToggle.forceToggleRedraw();
    	klineHighLowToggle.forceToggleRedraw();
    	vibrateChangeToggle.forceToggleRedraw();
    	closeWithoutConfirm.forceToggleRedraw();
    	klineHighLowPercentage.invalidate();
    	highlightChangeToggle.forceToggleRedraw();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, DisplayStyleManager would keep its registration of the destroyed activity.
        DisplayStyleManager.getInstance().unregister(this);
    }
}
