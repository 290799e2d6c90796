/*
 * Shows a price-alert dialog for one futures instrument, with four fields (upper price, lower
 * price, upper percentage, lower percentage) typed only through an on-screen keypad. Touching a
 * field selects it through the shared alertInputMode, pre-fills it from the quote if empty,
 * highlights its frame and shows the keypad. Every keypad handler then reads the selected field's
 * text with getCurrentInputString, changes it, and writes it back with setCurrentInputString,
 * which also toggles that field's clear icon. On confirm the non-empty fields are checked against
 * the current quote and stored through AlertManager. An AlertChangeEvent is then posted and the
 * dialog closes.
 */
package com.teltavan.futuresapp.activity;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavan.futuresapp.FQTConst;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.AlertChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.AlertManager;
import com.teltavan.futuresapp.manager.InstrumentManager;
import com.teltavan.futuresapp.model.common.InstrumentModel;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;
import com.teltavan.futuresapp.model.quote.InstrumentQuoteModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.HintUtil;

public class AlertSettingPopupDialogActivity extends Activity
{
    /**
     * Intent extra key under which the caller must put a Serializable InstrumentQuoteModel;
     * initControls reads it and dereferences it at once, so starting the activity without it fails
     * during onCreate.
     */
    public static final String ALERT_INSTRUMENT_STATUS_DATA_KEY = "ALERT_INSTRUMENT_STATUS_DATA_KEY";
    
    /**
     * Selects which of the four input fields the keypad edits; NoInput is the state before any
     * field has been touched.
     */
    private enum AlertInputMode
    {
        AlertInputMode_NoInput,
        AlertInputMode_UpperLimit,
        AlertInputMode_LowerLimit,
        AlertInputMode_UpperLimitPercentage,
        AlertInputMode_LowerLimitPercentage
    }

    /**
     * Written only by the four field touch listeners and read by every keypad handler; while it is
     * NoInput, getCurrentInputString returns null and setCurrentInputString does nothing.
     */
    private AlertInputMode alertInputMode = AlertInputMode.AlertInputMode_NoInput;
    
    /**
     * Keypad container: set INVISIBLE at the end of initControls, made VISIBLE by a field touch,
     * and made GONE by the hide key.
     */
    @BindView(R.id.keyboard_layout)
    RelativeLayout keyboardLayout;

    @BindView(R.id.keyboard_0)
    ImageView keyboard0;

    @BindView(R.id.keyboard_1)
    ImageView keyboard1;

    @BindView(R.id.keyboard_2)
    ImageView keyboard2;

    @BindView(R.id.keyboard_3)
    ImageView keyboard3;

    @BindView(R.id.keyboard_4)
    ImageView keyboard4;

    @BindView(R.id.keyboard_5)
    ImageView keyboard5;

    @BindView(R.id.keyboard_6)
    ImageView keyboard6;

    @BindView(R.id.keyboard_7)
    ImageView keyboard7;

    @BindView(R.id.keyboard_8)
    ImageView keyboard8;

    @BindView(R.id.keyboard_9)
    ImageView keyboard9;

    @BindView(R.id.keyboard_minus)
    ImageView keyboardMinus;

    @BindView(R.id.keyboard_plus)
    ImageView keyboardPlus;

    @BindView(R.id.keyboard_hide)
    ImageView keyboardHide;

    @BindView(R.id.keyboard_sign)
    ImageView keyboardSign;

    @BindView(R.id.keyboard_dot)
    ImageView keyboardDot;

    @BindView(R.id.keyboard_del)
    ImageView keyboardDelete;

    /**
     * Prompt above the keypad, rewritten on each field touch to name the instrument and the field
     * being edited.
     */
    @BindView(R.id.keyboard_hint)
    TextView keyboardHint;
    
    /**
     * Value stored for a price limit whose field is left empty on confirm, so clearing a field and
     * confirming replaces any saved limit with this value.
     */
    private float UNUSED_ALARM_PRICE_VALUE = FQTConst.INVALID_ALERT_PRICE;
    
    /**
     * Value stored for a percentage limit whose field is left empty on confirm.
     */
    private float UNUSED_ALERT_PERCENTAGE_VALUE = FQTConst.INVALID_ALERT_PERCENTAGE;

    /**
     * Quote read from the intent, assigned once in initControls; its last price and pre-settlement
     * price seed empty fields and bound the confirm checks.
     */
    private InstrumentQuoteModel quoteModel;
    
    private InstrumentModel instruModel;
    
    private ProductModel productModel;
    
    /**
     * Decimal places of the product's prices; 0 means whole-number prices, which changes how plus,
     * minus and getFormattdPrice format values.
     */
    private byte dot;
    
    /**
     * Product price increment used by the plus and minus keys for the two price fields; the
     * percentage fields use 0.01 instead.
     */
    private float step;
    
    /**
     * Closes without saving; passing 0 and the fade resource after finish plays no enter animation
     * and fades this dialog out.
     */
    @OnClick(R.id.placehold_view)
    void placeholdViewClicked(View view)
    {
        AlertSettingPopupDialogActivity.this.finish();
        AlertSettingPopupDialogActivity.this.overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }
    
    /**
     * Cancel discards all edits; nothing is written to AlertManager.
     */
    @OnClick(R.id.keyboard_cancel)
    void keyboardCancelClicked(TextView view)
    {
        AlertSettingPopupDialogActivity.this.finish();
        AlertSettingPopupDialogActivity.this.overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
    }

    /**
     * Appends the digit to the selected field; in NoInput mode the read gives null and the write
     * ignores the mode, so the key has no effect.
     */
    @OnClick(R.id.keyboard_0)
    void keyBoard0Clicked(ImageView view)
    {
        String inputStr = getCurrentInputString(alertInputMode);

		if (inputStr != null) {
			inputStr += "0";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    /**
     * Digit keys 1 to 9 repeat the key 0 handler with their own digit.
     */
    @OnClick(R.id.keyboard_1)
    void keyBoard1Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "1";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_2)
    void keyBoard2Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "2";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_3)
    void keyBoard3Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "3";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_4)
    void keyBoard4Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "4";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_5)
    void keyBoard5Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "5";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_6)
    void keyBoard6Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "6";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_7)
    void keyBoard7Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "7";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_8)
    void keyBoard8Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "8";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    @OnClick(R.id.keyboard_9)
    void keyBoard9Clicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (inputStr != null) {
			inputStr += "9";
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    /**
     * A decimal point is appended only if the text has none yet, so "3500" becomes "3500." and a
     * second press leaves it unchanged.
     */
    @OnClick(R.id.keyboard_dot)
    void keyBoardDotClicked(ImageView view)
    {
		String inputStr = getCurrentInputString(alertInputMode);
		if (!inputStr.contains(".")) {
			setCurrentInputString(inputStr + ".", this.alertInputMode);
		}
    }

    /**
     * Toggles a leading minus sign: "12" becomes "-12" and "-12" becomes "12"; the result is
     * checked only at confirm.
     */
    @OnClick(R.id.keyboard_sign)
    void keyBoardSignClicked(ImageView view)
    {
        String inputStr = getCurrentInputString(alertInputMode);

		if (inputStr.startsWith("-")) {
			inputStr = inputStr.substring(1);
		} else {
			inputStr = "-" + inputStr;
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }

    /**
     * Steps the selected field up by one increment, keeping the number of decimals the user typed
     * where a dot is present.
     */
    @OnClick(R.id.keyboard_plus)
    void keyBoardPlusClicked(ImageView view)
    {
		String inputStr = getCurrentInputString(this.alertInputMode);
		// An empty or unparsable field cannot be stepped, so plus does nothing until a value exists.
		if (inputStr.length() == 0 || !isParsableNumber(inputStr)) {
			return;
		}

		// Percentage fields step by a fixed 0.01 regardless of the product step.
		if ((this.alertInputMode == AlertInputMode.AlertInputMode_LowerLimitPercentage) || (this.alertInputMode == AlertInputMode.AlertInputMode_UpperLimitPercentage)) {
			int dotIndex = inputStr.indexOf(".");
			String value;
			if (dotIndex >= 0) {
				// Keeps the typed precision: "1.25" has two decimals, so 1.25 + 0.01 is formatted
				// "%.2f" and gives "1.26".
				int decimalLen = inputStr.length() - dotIndex - 1;
				float k = Float.parseFloat(inputStr) + 0.01f;
				value = String.format("%." + decimalLen + "f", Float.valueOf(k));
				setCurrentInputString(value, this.alertInputMode);
			} else {
				// A whole-number percentage gains two decimals by appending, so "5" becomes
				// "5.01".
				setCurrentInputString(inputStr + ".01", this.alertInputMode);
			}
			return;
		}

		// Price fields step by the product step; a text with a dot keeps its typed decimal count,
		// so "3500.5" with step 0.5 gives "3501.0".
		int dotIndex = inputStr.indexOf(".");
		String value;
		if (dotIndex >= 0) {
			int decimalLen = inputStr.length() - dotIndex - 1;

			float k = Float.parseFloat(inputStr) + this.step;
			value = String.format("%." + decimalLen + "f", Float.valueOf(k));
			setCurrentInputString(value, this.alertInputMode);
		} else {
			float k = Float.parseFloat(inputStr) + this.step;
			// Without a typed dot the result uses one decimal when the product has decimals
			// ("3500" with step 0.2 gives "3500.2"), or is cast to int when dot is 0 ("3500" with
			// step 1 gives "3501").
			if (this.dot > 0) {
				value = String.format("%.1f", Float.valueOf(k));
			} else {
				value = String.format("%d", Integer.valueOf((int) k));
			}
			setCurrentInputString(value, this.alertInputMode);
		}
    }

    /**
     * Mirror of the plus key that steps the selected field down, with a floor for price fields.
     */
    @OnClick(R.id.keyboard_minus)
    void keyBoardMinusClicked(ImageView view)
    {
		String inputStr = getCurrentInputString(this.alertInputMode);
		// Same guard as plus: an empty or unparsable field is left alone.
		if (inputStr.length() == 0 || !isParsableNumber(inputStr)) {
			return;
		}

		// Percentage fields are decremented by 0.01 with no lower bound here; the -100 limit is
		// checked only at confirm.
		if ((this.alertInputMode == AlertInputMode.AlertInputMode_LowerLimitPercentage) || (this.alertInputMode == AlertInputMode.AlertInputMode_UpperLimitPercentage)) {
			int dotIndex = inputStr.indexOf(".");
			String value;
			if (dotIndex >= 0) {
				int decimalLen = inputStr.length() - dotIndex - 1;
				float k = Float.parseFloat(inputStr) - 0.01f;
				value = String.format("%." + decimalLen + "f", Float.valueOf(k));
				setCurrentInputString(value, this.alertInputMode);
			} else {
				// A whole-number percentage is formatted with two decimals after subtracting, so
				// "5" becomes "4.99".
				value = String.format("%.2f", Float.valueOf(Float.parseFloat(inputStr) - 0.01f));
				setCurrentInputString(value, this.alertInputMode);
			}
			return;
		}

		int dotIndex = inputStr.indexOf(".");
		String value;
		if (dotIndex >= 0) {
			int decimalLen = inputStr.length() - dotIndex - 1;

			float k = Float.parseFloat(inputStr) - this.step;
			// If subtracting a step would reach zero or below, the step is added back, so the
			// field keeps its previous value (within float rounding); "1" with step 1 stays "1".
			if (k <= 0.0F) {
				k += this.step;
			}
			value = String.format("%." + decimalLen + "f", Float.valueOf(k));
			setCurrentInputString(value, this.alertInputMode);
		} else {
			float k = Float.parseFloat(inputStr) - this.step;
			if (k <= 0.0F) {
				k += this.step;
			}
			if (this.dot > 0) {
				value = String.format("%.1f", Float.valueOf(k));
			} else {
				value = String.format("%d", Integer.valueOf((int) k));
			}
			setCurrentInputString(value, this.alertInputMode);
		}
    }

    /**
     * Removes the last character; a text of one character or fewer becomes empty, which also hides
     * the field's clear icon.
     */
    @OnClick(R.id.keyboard_del)
    void keyBoardDeleteClicked(ImageView view)
    {
        String inputStr = getCurrentInputString(alertInputMode);
		
		if (inputStr.length() <= 1) {
			inputStr = "";
		} else if(inputStr.length() > 1){
			inputStr = inputStr.substring(0, inputStr.length() - 1);
		}
		setCurrentInputString(inputStr, this.alertInputMode);
    }
    
    /**
     * setContentView must run before initControls, because ButterKnife.bind and every findViewById
     * there need the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fqt_alert_setting_popup_dialog);
        
        // Registration is paired with the unregister in onDestroy.
        DisplayStyleManager.getInstance().register(this);
        
        initControls();
    }
    
    /**
     * Unregisters before super.onDestroy so the manager does not keep this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy()
    {
        DisplayStyleManager.getInstance().unregister(this);
        
        super.onDestroy();
    }
    
    /**
     * Maps the mode to its EditText and returns the current text; NoInput returns null, which the
     * digit handlers check but the dot, sign, plus, minus and delete handlers call string methods
     * on directly.
     */
    private String getCurrentInputString(AlertInputMode InputMode)
    {
    	EditText editView = null;

		if (InputMode == AlertInputMode.AlertInputMode_UpperLimit) {
			editView = (EditText) findViewById(R.id.price_upper_limit);
		} else if (InputMode == AlertInputMode.AlertInputMode_LowerLimit) {
			editView = (EditText) findViewById(R.id.price_lower_limit);
		} else if (InputMode == AlertInputMode.AlertInputMode_UpperLimitPercentage) {
			editView = (EditText) findViewById(R.id.price_upper_percentage_limit);
		} else if (InputMode == AlertInputMode.AlertInputMode_LowerLimitPercentage) {
			editView = (EditText) findViewById(R.id.price_lower_percentage_limit);
		} else {
			return null;
		}

		return editView.getText().toString();
    }

    /**
     * Writes the text into the mode's field and shows that field's clear icon when the text is
     * non-empty or hides it when empty; NoInput writes nothing.
     */
    private void setCurrentInputString(String newValue, AlertInputMode InputMode)
    {
    	if (InputMode == AlertInputMode.AlertInputMode_UpperLimit) {
			TextView editView = (EditText) findViewById(R.id.price_upper_limit);
			editView.setText(newValue);

			ImageView delView = (ImageView) findViewById(R.id.delete_1);
			if (newValue.length() > 0) {
				delView.setVisibility(View.VISIBLE);
			} else {
				delView.setVisibility(View.INVISIBLE);
			}
		} else if (InputMode == AlertInputMode.AlertInputMode_LowerLimit) {
			TextView editView = (EditText) findViewById(R.id.price_lower_limit);
			editView.setText(newValue);

			ImageView delView = (ImageView) findViewById(R.id.delete_2);
			if (newValue.length() > 0) {
				delView.setVisibility(View.VISIBLE);
			} else {
				delView.setVisibility(View.INVISIBLE);
			}
		} else if (InputMode == AlertInputMode.AlertInputMode_UpperLimitPercentage) {
			TextView editView = (EditText) findViewById(R.id.price_upper_percentage_limit);
			editView.setText(newValue);

			ImageView delView = (ImageView) findViewById(R.id.delete_3);
			if (newValue.length() > 0) {
				delView.setVisibility(View.VISIBLE);
			} else {
				delView.setVisibility(View.INVISIBLE);
			}
		} else if (InputMode == AlertInputMode.AlertInputMode_LowerLimitPercentage) {
			TextView editView = (EditText) findViewById(R.id.price_lower_percentage_limit);
			editView.setText(newValue);

			ImageView delView = (ImageView) findViewById(R.id.delete_4);
			if (newValue.length() > 0) {
				delView.setVisibility(View.VISIBLE);
			} else {
				delView.setVisibility(View.INVISIBLE);
			}
		}
    }
    
    /**
     * Used by plus and minus to tell whether the text can be stepped; "3500." parses, but "-" and
     * "." do not.
     */
    private boolean isParsableNumber(String str)
    {
        try
        {
            Float.parseFloat(str);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
    
    /**
     * Formats a saved price for display with min(dot, 3) decimals: 3500.25 with dot 2 gives
     * "3500.25", dot 5 gives three decimals, and dot 0 truncates through an int cast.
     */
    private String getFormattdPrice(float price, byte dot)
    {
        if (dot == 0)
        {
            return String.format("%d", (int) price);
        }
        else
        {
            return String.format("%." + Math.min(dot, 3) + "f", price);
        }
    }
    
    /**
     * Binds views, loads the instrument and product, applies the theme, fills fields from any
     * saved alert, and attaches the field, clear-icon, hide and confirm listeners.
     */
    private void initControls()
    {
    	ButterKnife.bind(this);
    	
    	// The quote, the instrument found by its code and that instrument's product are all used
    	// without null checks, so each lookup must succeed.
    	this.quoteModel = (InstrumentQuoteModel)getIntent().getSerializableExtra(AlertSettingPopupDialogActivity.ALERT_INSTRUMENT_STATUS_DATA_KEY);
		this.instruModel = InstrumentManager.getInstance().getInstrumentByCode(this.quoteModel.getInstrumentCode());

		this.productModel = InstrumentManager.getInstance().getProductByID(this.instruModel.getProductID(), this.instruModel.getExchangeID());

		// A dot value of 0 makes prices whole numbers. getFormattdPrice shows as many decimals as the
		// dot (3 at most); the plus/minus keys give one decimal to a value typed without a dot.
		this.dot = this.productModel.getDot();
		this.step = this.productModel.getStep();

		// Dialog title combines a fixed label with the instrument name and, in brackets, its code.
		String titleStr = "设置价格预警-" + this.instruModel.getInstrumentName() + "(" + this.quoteModel.getInstrumentCode() + ")";
		TextView titleView = (TextView) findViewById(R.id.alert_dialog_title);
		titleView.setText(titleStr);

		final TextView ConfirmBtn =  (TextView) findViewById(R.id.confirm_button);
		// Initial focus goes to the confirm button rather than to an input field.
		ConfirmBtn.requestFocus();
		// Hiding uses GONE, which gives up the keypad's layout space, whereas the initial
		// INVISIBLE keeps it.
		this.keyboardHide.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			    keyboardLayout.setVisibility(View.GONE);
			}
		});

		final EditText upperLimit = (EditText) findViewById(R.id.price_upper_limit);
		final EditText lowerLimit = (EditText) findViewById(R.id.price_lower_limit);
		final EditText upperLimitPercentage = (EditText) findViewById(R.id.price_upper_percentage_limit);
		final EditText lowerLimitPercentage = (EditText) findViewById(R.id.price_lower_percentage_limit);

		final ImageView del1 = (ImageView) findViewById(R.id.delete_1);
		final ImageView del2 = (ImageView) findViewById(R.id.delete_2);
		final ImageView del3 = (ImageView) findViewById(R.id.delete_3);
		final ImageView del4 = (ImageView) findViewById(R.id.delete_4);
		
		// Each clear icon empties its own field and hides itself; the input mode and keypad
		// visibility are unchanged.
		del1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TextView editView = (EditText) findViewById(R.id.price_upper_limit);
				editView.setText("");
				del1.setVisibility(View.INVISIBLE);
			}
		});

		del2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TextView editView = (EditText) findViewById(R.id.price_lower_limit);
				editView.setText("");
				del2.setVisibility(View.INVISIBLE);
			}
		});

		del3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TextView editView = (EditText) findViewById(R.id.price_upper_percentage_limit);
				editView.setText("");
				del3.setVisibility(View.INVISIBLE);
			}
		});

		del4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TextView editView = (EditText) findViewById(R.id.price_lower_percentage_limit);
				editView.setText("");
				del4.setVisibility(View.INVISIBLE);
			}
		});
		
		// input comes from the built-in keyboard only, not the system IME
		upperLimit.setInputType(InputType.TYPE_NULL);
		lowerLimit.setInputType(InputType.TYPE_NULL);
		upperLimitPercentage.setInputType(InputType.TYPE_NULL);
		lowerLimitPercentage.setInputType(InputType.TYPE_NULL);
		
		// Keeps the clear icon in step with every text change, including text set by the
		// saved-alert loading, the touch pre-fill and the keypad handlers.
		upperLimit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					del1.setVisibility(View.VISIBLE);
				} else {
					del1.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		lowerLimit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					del2.setVisibility(View.VISIBLE);
				} else {
					del2.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		upperLimitPercentage.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					del3.setVisibility(View.VISIBLE);
				} else {
					del3.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		lowerLimitPercentage.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					del4.setVisibility(View.VISIBLE);
				} else {
					del4.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		
		// Theme is chosen once at creation: the light style gets the light hint and background
		// colours, and every other style gets the dark ones.
		DisplayStyle displayStyle = DisplayStyleManager.getInstance().getDisplayStyle();
		
		LinearLayout outLayout = (LinearLayout)findViewById(R.id.alert_setting_dialng_total_layout);
		// The cast requires the layout's outer background to be a GradientDrawable; its fill
		// colour is then set per theme.
		GradientDrawable outLayoutDrawable = (GradientDrawable)outLayout.getBackground();
		if(displayStyle == DisplayStyle.DisplayStyle_Light)
		{
			upperLimit.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_light));
			lowerLimit.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_light));
			upperLimitPercentage.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_light));
			lowerLimitPercentage.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_light));
			
			outLayoutDrawable.setColor(getResources().getColor(R.color.alert_setting_dialog_outer_background_light));
		}
		else
		{
			upperLimit.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_dark));
			lowerLimit.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_dark));
			upperLimitPercentage.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_dark));
			lowerLimitPercentage.setHintTextColor(getResources().getColor(R.color.alert_setting_dialog_input_hint_color_dark));
			
			outLayoutDrawable.setColor(getResources().getColor(R.color.alert_setting_dialog_outer_background_dark));
		}
		
		// Frames behind the four fields; a touch gives one frame the selected background and
		// clears the other three, so at most one field is highlighted.
		final LinearLayout frame1 = (LinearLayout)findViewById(R.id.input_frame1);
		final LinearLayout frame2 = (LinearLayout)findViewById(R.id.input_frame2);
		final LinearLayout frame3 = (LinearLayout)findViewById(R.id.input_frame3);
		final LinearLayout frame4 = (LinearLayout)findViewById(R.id.input_frame4);
		final LinearLayout frame4Ref = frame4;
		
		// No frame is highlighted until a field is touched.
		frame1.setBackground(null);
		frame2.setBackground(null);
		frame3.setBackground(null);
		frame4.setBackground(null);
		
		// Fills the fields from the stored alert for this instrument and exchange, if one exists.
		InstrumentAlertEntity savedAlertSetting = AlertManager.getInstance().getInstrumentAlertSetting(quoteModel.getInstrumentCode(), instruModel.getExchangeID());
		if(savedAlertSetting != null)
		{
			// A stored price of zero or below is treated as unset and leaves the field empty.
			if(savedAlertSetting.getPriceUpperLimit() > 0.0f)
			{
				upperLimit.setText(getFormattdPrice(savedAlertSetting.getPriceUpperLimit(), dot));
				del1.setVisibility(View.VISIBLE);
			}
			else
			{
				del1.setVisibility(View.INVISIBLE);
			}
			
			if(savedAlertSetting.getPriceLowerLimit() > 0.0f)
			{
				lowerLimit.setText(getFormattdPrice(savedAlertSetting.getPriceLowerLimit(), dot));
				del2.setVisibility(View.VISIBLE);
			}
			else
			{
				del2.setVisibility(View.INVISIBLE);
			}
			
			// Stored percentages at or below -1000 are treated as unset; set ones are shown with
			// two decimals, unlike prices, which follow the product's dot.
			if(savedAlertSetting.getPriceUpperPercentage() > -1000.0f)
			{
				upperLimitPercentage.setText(String.format("%.2f", savedAlertSetting.getPriceUpperPercentage()));
				del3.setVisibility(View.VISIBLE);
			}
			else
			{
				del3.setVisibility(View.INVISIBLE);
			}
			
			if(savedAlertSetting.getPriceLowerPercentage() > -1000.0f)
			{
				lowerLimitPercentage.setText(String.format("%.2f", savedAlertSetting.getPriceLowerPercentage()));
				del4.setVisibility(View.VISIBLE);
			}
			else
			{
				del4.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			del1.setVisibility(View.INVISIBLE);
			del2.setVisibility(View.INVISIBLE);
			del3.setVisibility(View.INVISIBLE);
			del4.setVisibility(View.INVISIBLE);
		}
		
		// Touching the upper price field selects it; an empty field is pre-filled from the last
		// price, so the user starts from the current market.
		upperLimit.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent paramAnonymousMotionEvent)
			{
				frame1.setBackgroundResource(R.drawable.fqt_alert_dialog_selected_input_frame);
				frame2.setBackground(null);
				frame3.setBackground(null);
				frame4Ref.setBackground(null);
				
				String inputStr = upperLimit.getText().toString().trim();
				if (inputStr.length() == 0) 
				{
					String initStr = "";
					
					// Pre-fill always uses two decimals, not the product's dot: a last price of
					// 3500 gives "3500.00".
					initStr = String.format("%.2f", Float.valueOf(quoteModel.getLastPrice()));
					
					upperLimit.setText(initStr);
					del1.setVisibility(View.VISIBLE);
				}
				
				
				alertInputMode = AlertInputMode.AlertInputMode_UpperLimit;
				
				keyboardLayout.setVisibility(View.VISIBLE);
				
				keyboardHint.setText("输入" + instruModel.getInstrumentName() + "的价格预警上限");
				
				// Returning true consumes the touch, so the EditText's own touch handling does not
				// run; input stays with the keypad.
				return true;
			}
		});
		
		// Same selection as the upper field; here the clear icon is shown by the TextWatcher when
		// the pre-fill is set.
		lowerLimit.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent paramAnonymousMotionEvent)
			{
				frame2.setBackgroundResource(R.drawable.fqt_alert_dialog_selected_input_frame);
				frame1.setBackground(null);
				frame3.setBackground(null);
				frame4Ref.setBackground(null);
				
				String inputStr = lowerLimit.getText().toString().trim();
				if (inputStr.length() == 0) 
				{
					String initStr = "";
					
					initStr = String.format("%.2f", Float.valueOf(quoteModel.getLastPrice()));
					
					lowerLimit.setText(initStr);
				}

				alertInputMode = AlertInputMode.AlertInputMode_LowerLimit;
				
				keyboardLayout.setVisibility(View.VISIBLE);
				
				keyboardHint.setText("输入" + instruModel.getInstrumentName() + "的价格预警下限");
				
				return true;
			}
		});
		
		// Touching a percentage field pre-fills the current change from the pre-settlement price.
		upperLimitPercentage.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent paramAnonymousMotionEvent)
			{
				frame3.setBackgroundResource(R.drawable.fqt_alert_dialog_selected_input_frame);
				frame1.setBackground(null);
				frame2.setBackground(null);
				frame4Ref.setBackground(null);
				
				String inputStr = upperLimitPercentage.getText().toString().trim();
				if (inputStr.length() == 0) 
				{
					String initStr = "";
					
					// Example: last 3535 and pre-settlement 3500 give (35 / 3500) * 100 = 1.00,
					// shown as "1.00".
					initStr = String.format("%.2f", Float.valueOf((quoteModel.getLastPrice() - quoteModel.getPreSettlementPrice()) / quoteModel.getPreSettlementPrice() * 100.0F));
					
					upperLimitPercentage.setText(initStr);
				}
				
				alertInputMode = AlertInputMode.AlertInputMode_UpperLimitPercentage;
				
				keyboardLayout.setVisibility(View.VISIBLE);
				
				keyboardHint.setText("输入" + instruModel.getInstrumentName() + "的价格预警上限百分值");
				
				return true;
			}
		});
		
		lowerLimitPercentage.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent paramAnonymousMotionEvent)
			{
				frame4.setBackgroundResource(R.drawable.fqt_alert_dialog_selected_input_frame);
				frame1.setBackground(null);
				frame2.setBackground(null);
				frame3.setBackground(null);
				
				String inputStr = lowerLimitPercentage.getText().toString().trim();
				if (inputStr.length() == 0) 
				{
					String initStr = "";
					
					initStr = String.format("%.2f", Float.valueOf((quoteModel.getLastPrice() - quoteModel.getPreSettlementPrice()) / quoteModel.getPreSettlementPrice() * 100.0F));
					
					lowerLimitPercentage.setText(initStr);
				}
				
				alertInputMode = AlertInputMode.AlertInputMode_LowerLimitPercentage;
				
				keyboardLayout.setVisibility(View.VISIBLE);
				
				keyboardHint.setText("输入" + instruModel.getInstrumentName() + "的价格预警下限百分值");
				
				return true;
			}
		});

		// Validates every non-empty field against the quote, then creates or updates the stored
		// alert; any failed check shows a toast and leaves the dialog open.
		ConfirmBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String utpper_limit_string = upperLimit.getText().toString().trim();
				final String lower_limit_string = lowerLimit.getText().toString().trim();
				final String utpper_limit_percentage_string = upperLimitPercentage.getText().toString().trim();
				final String lower_limit_percentage_string = lowerLimitPercentage.getText().toString().trim();

				// At least one of the four fields must have text.
				if ((utpper_limit_string.length() == 0) && (lower_limit_string.length() == 0) && (utpper_limit_percentage_string.length() == 0) && (lower_limit_percentage_string.length() == 0)) {
					HintUtil.displayToast("请至少设置一个预警条件");
					return;
				}

				// Fields left empty are stored as the unused sentinels.
				float upper_limit = UNUSED_ALARM_PRICE_VALUE;
				float lower_limit = UNUSED_ALARM_PRICE_VALUE;
				float upper_limit_percentage = UNUSED_ALERT_PERCENTAGE_VALUE;
				float lower_limit_percentage = UNUSED_ALERT_PERCENTAGE_VALUE;
				try
				{
					if (utpper_limit_string.length() > 0) {
						upper_limit = Float.parseFloat(utpper_limit_string);
						// The upper price may equal the last price but not be below it; the lower
						// price may equal it but not be above it.
						if (upper_limit < quoteModel.getLastPrice()) {
							HintUtil.displayToast("预警上限不能低于当前价位");
							return;
						}
					}

					if (lower_limit_string.length() > 0) {
						lower_limit = Float.parseFloat(lower_limit_string);
						if (lower_limit > quoteModel.getLastPrice()) {
							HintUtil.displayToast("预警下限不能高于当前价位");
							return;
						}

						// A lower price must also be strictly positive, so "0" is rejected.
						if (lower_limit <= 0.0F) {
							HintUtil.displayToast("预警值不能小于等于0");
							return;
						}
					}

					if (utpper_limit_percentage_string.length() > 0) {
						upper_limit_percentage = Float.parseFloat(utpper_limit_percentage_string);
						// Compared with the same change percentage used for the pre-fill: with
						// last 3535 and pre-settlement 3500, an upper percentage below 1.00 is
						// rejected.
						if (upper_limit_percentage < (quoteModel.getLastPrice() - quoteModel.getPreSettlementPrice()) / quoteModel.getPreSettlementPrice() * 100.0F) {
							HintUtil.displayToast("预警上限百分比不能低于当前变动百分比");
							return;
						}
					}

					if (lower_limit_percentage_string.length() > 0) {
						lower_limit_percentage = Float.parseFloat(lower_limit_percentage_string);
						if (lower_limit_percentage > (quoteModel.getLastPrice() - quoteModel.getPreSettlementPrice()) / quoteModel.getPreSettlementPrice() * 100.0F) {
							HintUtil.displayToast("预警下限百分比不能高于当前变动百分比");
							return;
						}

						// A lower percentage of -100 or less is rejected, so the lower limit
						// always stays above the pre-settlement price.
						if (lower_limit_percentage <= -100.0F) {
							HintUtil.displayToast("预警下限百分比不能低于-100(%)");
							return;
						}
					}

					// Fetched again at confirm time; an existing entity is updated in place with
					// all four values, so empty fields overwrite earlier limits with the
					// sentinels.
					InstrumentAlertEntity alertSetting = AlertManager.getInstance().getInstrumentAlertSetting(instruModel.getInstrumentCode(), instruModel.getExchangeID());
					if (alertSetting == null)
					{
						alertSetting = new InstrumentAlertEntity();
						alertSetting.setInstrumentCode(instruModel.getInstrumentCode());
						alertSetting.setExchangeID(instruModel.getExchangeID());
						alertSetting.setPriceLowerLimit(lower_limit);
						alertSetting.setPriceUpperLimit(upper_limit);
						alertSetting.setPriceLowerPercentage(lower_limit_percentage);
						alertSetting.setPriceUpperPercentage(upper_limit_percentage);

						AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(alertSetting);
					} else {
						alertSetting.setPriceLowerLimit(lower_limit);
						alertSetting.setPriceUpperLimit(upper_limit);
						alertSetting.setPriceLowerPercentage(lower_limit_percentage);
						alertSetting.setPriceUpperPercentage(upper_limit_percentage);

						AlertManager.getInstance().addOrUpdateInstrumentAlertSetting(alertSetting);
					}

					HintUtil.displayToast(instruModel.getInstrumentName() + "已加入预警列表");
					
					// Other listeners learn which instrument's alert changed; the dialog then
					// closes without the fade transition used elsewhere.
					AlertChangeEvent event = new AlertChangeEvent();
					event.setInstrument(instruModel);
					EventBusWrapper.post(event);

					AlertSettingPopupDialogActivity.this.finish();
				}
				catch (Exception localException)
				{
					HintUtil.displayToast("输入有误");
				}
			}
		});
		
		// Keypad starts hidden but keeps its space until a field is touched.
		this.keyboardLayout.setVisibility(View.INVISIBLE);
    }
    
    /**
     * The first back press closes the dialog with the fade-out; repeated key events from a held
     * back key and all other keys go to the default handling.
     */
    @Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
		{
			finish();
			overridePendingTransition(0, R.anim.fqt_activity_alpha_out);
			
			return true;
		}
		
		return super.onKeyDown(paramInt, paramKeyEvent);
	}
}
