/*
 * Collects a mobile number, checks it against an 11-digit pattern and posts it with a broker id
 * and email taken from the launching intent, closing the screen once posted or showing a hint when
 * the check fails. The same screen holds a download-and-install flow for an APK: a mobile-data
 * warning dialog, a progress dialog on the UI thread, and a background thread that streams the
 * file into a temp file before handing it to the package installer. The cancel flag links the two
 * threads. Theme colours are applied in onCreate and again whenever the display style changes.
 */
package com.teltavan.futuresapp.activity.trade;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.teltavan.futuresapp.R;
import com.teltavan.futuresapp.activity.BaseActivity;
import com.teltavan.futuresapp.displaystyle.DisplayStyleManager;
import com.teltavan.futuresapp.event.JsonLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.JsonOuterLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.util.FQTHttpCommunicationUtil;
import com.teltavan.futuresapp.view.common.dialog.CustomYesNoDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in initControls, so none of these fields may be touched before
 * that call.
 */
public class InformationPhoneSaveActivity extends BaseActivity {
    @BindView(R.id.total_layout) LinearLayout totalLayout;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.title_text) TextView titleText;
    @BindView(R.id.return_back) ImageView returnBack;
    @BindView(R.id.separator_title) View separatorTitle;
    @BindView(R.id.phonenum_layout) LinearLayout phonenumLayout;
    @BindView(R.id.phonenum_label) TextView phonenumLabel;
    @BindView(R.id.phonenum_input) EditText phonenumInput;
    @BindView(R.id.phonenum_clear_icon) ImageView phonenumClearIcon;
    @BindView(R.id.tishi) TextView tishi;
    @BindView(R.id.kaihu_button) Button kaihuButton;
    @BindView(R.id.tishi_layout) LinearLayout tishilayout;
    @BindView(R.id.dummy_image) ImageView dummyImage;
    @BindView(R.id.hide_focus_layout)
    LinearLayout hideFocusLayout;

    /**
     * Filled from the launching intent in onCreate; a missing extra replaces the empty default
     * with null. brokerid and email are sent along with the phone number.
     */
    private String brokerid = "";
    private String email = "";
    private String apkUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before views are bound, and binding must
        // happen before resetAllUIColors writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqt_activity_information_phone_save);
        setStatusBarStyle(DisplayStyleManager.getInstance().getDisplayStyle(), true);
        initControls();
        resetAllUIColors(DisplayStyleManager.getInstance().getDisplayStyle());
        brokerid = getIntent().getStringExtra("brokerid");
        email = getIntent().getStringExtra("registrecvemail");
        apkUrl = getIntent().getStringExtra("apkurl");

    }

    /**
     * 快速开户
     */
    @OnClick(R.id.kaihu_button)
    void kaihuClicked(Button button) {
        // The post is asynchronous and both response handlers are empty, so the activity finishes
        // right after sending and does not wait for the server's answer.
        String szPhoneNumber = phonenumInput.getText().toString();
        if (isPhone(szPhoneNumber)) {
            FQTHttpCommunicationUtil.postUserPhoneNumber(szPhoneNumber, brokerid, email, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                }
            });

            tishilayout.setVisibility(View.INVISIBLE);
            finish();
        } else {
            // An invalid number keeps the screen open and only reveals the hint layout.
            tishilayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The length test runs first, so any string that is not exactly 11 characters is rejected
     * before the pattern is built. Otherwise the leading digits must match one of the listed
     * prefixes and be followed by exactly eight digits. For example, "13912345678" matches as
     * "139" plus "12345678", while "12012345678" fails on its prefix.
     */
    public static boolean isPhone(String str) {
        if (str.length() != 11) {
            return false;
        }
        Pattern p1 = null;
        Matcher m = null;
        boolean b = false;
        p1 = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");  // 验证手机号

        m = p1.matcher(str);
        b = m.matches();
        return b;
    }

    /**
     * Downloads straight away on Wi-Fi; on any other connection it first asks the user to confirm.
     * A null active network (no connection) also counts as not Wi-Fi and so shows the dialog.
     */
    private void checkWIFI(final String apkAddress) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        boolean bIsWifi = false; // 默认非WIFI连接
        if (mNetworkInfo != null &&
                mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            bIsWifi = true;
        }

        if (bIsWifi == false) {
            // Confirming dismisses the dialog and starts executeDownloadAPK; declining only
            // dismisses it, so nothing is downloaded.
            final CustomYesNoDialog dialog = new CustomYesNoDialog(InformationPhoneSaveActivity.this, R.style.FQTCustomUpdateDialogStyle, R.layout.fqt_custom_common_dialog_layout);
            dialog.setCustonDialogListener(new CustomYesNoDialog.CustomDialogListener() {
                @Override  // 确认下载
                public void onYesButtonClicked() {
                    dialog.dismiss();
                    executeDownloadAPK(apkAddress);
                }

                @Override  // 取消下载
                public void onNoButtonClicked() {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The title is hidden and the message and button labels are overwritten, so the shared
            // dialog layout reads as a data-usage warning.
            TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
            dialog_title.setVisibility(View.GONE);

            TextView dialog_content = (TextView) dialog.findViewById(R.id.dialog_content);
            dialog_content.setText("当前网络类型为2G/3G/4G，继续下载将会消耗流量。");
            Button leftButton = (Button) dialog.findViewById(R.id.cancel_btn);
            leftButton.setText("取消下载");
            Button rightButton = (Button) dialog.findViewById(R.id.confirm_btn);
            rightButton.setText("确认下载");
        } else {
            executeDownloadAPK(apkAddress);
        }
    }

    /**
     * Written on the UI thread by the progress dialogs' cancel listeners and read by the download
     * thread after each chunk; volatile makes the write visible across threads.
     */
    private volatile boolean isDownloadAPKCanceled = false;
    /**
     * Shows a horizontal progress dialog on the calling thread, then does all network and file
     * work on a new thread. Progress is reported from 0 to 100, and whichever dialog is current is
     * dismissed in the finally block on every exit path.
     */
    private void executeDownloadAPK(final String apkAddress) {
        // Reset on each call so a cancel from an earlier download does not stop this one.
        isDownloadAPKCanceled = false;

        final ProgressDialog dialog = new ProgressDialog(InformationPhoneSaveActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isDownloadAPKCanceled = true;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("下载软件");
        dialog.setMax(100);
        dialog.setMessage("正在下载开户APK，请稍候。");
        dialog.show();

        new Thread() {
            // Holds the spinner dialog that replaces the first dialog when the size is unknown;
            // the finally block uses it to decide which dialog to dismiss.
            ProgressDialog newDialog = null;
            public void run() {

                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;

                try {
                    URL url = new URL(apkAddress);
                    conn = (HttpURLConnection)url.openConnection();
                    //不使用GZIP压缩方式来获取(防止GZIP会导致获取的ContentLength为负数)
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length, which leads to
                    // the spinner branch below; 0 is treated as an error.
                    int nFileLength = conn.getContentLength();

                    //如果得到的文件大小为负数
                    if (nFileLength < 0) {
                        //换做另外一个对话框(会一直旋转的不确定的进度条
                        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              //为了去除ProgressDialog底部显示进度具体数字的TextView，直接重新创建ProgressDialog
                              dialog.dismiss();
                              // The new dialog gets the same cancel listener, so cancelling the
                              // spinner still stops the read loop.
                              newDialog = new ProgressDialog(InformationPhoneSaveActivity.this);
                              newDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                              newDialog.setCancelable(true);
                              newDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                  @Override
                                  public void onCancel(DialogInterface d) {
                                      isDownloadAPKCanceled = true;
                                  }
                              });
                              newDialog.setCanceledOnTouchOutside(false);
                              newDialog.setTitle("下载软件");
                              newDialog.setMessage("正在下载开户APK，请稍候。");
                              newDialog.show();
                          }
                        });

                        //有可能为零,把之前的进度条消除
                    } else if (nFileLength == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setMessage("下载文件发生错误。");
                            }
                        });
                        try {
                            // The pause keeps the error message readable before return runs the
                            // finally block, which dismisses the dialog.
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    inputStream = conn.getInputStream();

                    //保存下载APK的名字
                    byte[] buffer = new byte[512];
                    // createTempFile already creates the file in the default temp directory;
                    // deleting it and creating it again leaves an empty file of the same name for
                    // the stream to write into.
                    File downloadSdCardFile = File.createTempFile("FutureQuoteApp", "UPDATE_SAVENAME");
                    if (downloadSdCardFile.exists()) {
                        downloadSdCardFile.delete();
                    }
                    downloadSdCardFile.createNewFile();
                    fos = new FileOutputStream(downloadSdCardFile);

                    int nRead = 0;
                    int nTotalRead = 0;

                    //读取到的内容放入buffer，设置每次读取到的进度
                    while((nRead = inputStream.read(buffer)) > 0) {
                        nTotalRead += nRead;
                        if (nFileLength > 0) {
                            // The float cast avoids integer division, which would show 0 until the
                            // end. Example: 250,000 of 1,000,000 bytes gives 0.25 × 100 = 25.
                            dialog.setProgress((int)((float)nTotalRead / (float)nFileLength * 100.0f));
                        }
                        fos.write(buffer, 0, nRead);

                        //防止下载过程中点击取消下载
                        if(isDownloadAPKCanceled) {
                            // Returning here skips the install step; the finally block still
                            // dismisses the dialog and closes both streams.
                            return;
                        }
                    }

                    //正常结束
                    if ((nTotalRead == nFileLength && nFileLength > 0) || (nRead < 0 && nFileLength < 0)) {
                        fos.close();
                        //设置临时文件属性644
                        try {
                            // The chmod makes the file readable by the installer process. start()
                            // does not wait for chmod to finish.
                            new ProcessBuilder("chmod","644",downloadSdCardFile.toString()).start();
                            String fileName = downloadSdCardFile.getAbsolutePath();
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            //Android N及以上版本使用FileProvider获取URI
                            Uri apk;
                            if (Build.VERSION.SDK_INT >= 24) {
                                apk = FileProvider.getUriForFile(InformationPhoneSaveActivity.this, "hg.jinpanshou.jithgbisdhiughsjdikfjgfdijjtweiurohgfdg.fileprovider", new File(fileName));
                                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                apk = Uri.fromFile(downloadSdCardFile);
                            }
                            // addFlags keeps the read-permission flag set by setFlags. Calling
                            // setFlags after this would drop FLAG_ACTIVITY_NEW_TASK.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(apk, "application/vnd.android.package-archive");
                            startActivity(install);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only marks the file for removal when the JVM exits. The cancel and
                    // zero-length returns skip this line.
                    downloadSdCardFile.deleteOnExit();
                } catch(MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Only one of the two dialogs is on screen at this point: the spinner if the
                    // size was unknown, otherwise the original progress dialog.
                    if (newDialog != null) {
                        newDialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @OnClick(R.id.return_back)
    void returnBackImageClicked(ImageView imageView) {
        finish();
    }


    /**
     * DisplayStyle_Light gets the light palette and every other style gets the dark one. Only the
     * dark branch swaps the back icon, so the light branch relies on the icon set in the layout.
     */
    private void resetAllUIColors(DisplayStyle displayStyle) {
        if (displayStyle == DisplayStyle.DisplayStyle_Light) { // 亮色系
            int titleBackgroundLightColor = getResourceColor(R.color.trade_common_title_background_light);
            int titleTextLightColor = getResourceColor(R.color.trade_common_title_textcolor_light);
            int separatorLineLightColor = getResourceColor(R.color.trade_common_separator_line_color_light);
            int subTextLightColor = getResourceColor(R.color.trade_common_subtext_color_light);
            int subViewBackgroundLightColor = getResourceColor(R.color.trade_common_background_light); // 子窗口背景颜色浅色
            int hintTextLightColor = getResourceColor(R.color.trade_common_text_hint_color_light);
            int pressdownColor = getResourceColor(R.color.trade_common_pressdown_color_light);

            // 总体布局背景
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_light));
            // 顶部标题
            titleLayout.setBackgroundColor(titleBackgroundLightColor);
            titleText.setTextColor(titleTextLightColor);
            // 底部横线
            separatorTitle.setBackgroundColor(separatorLineLightColor);


            // 输入电话号码
            phonenumLayout.setBackground(createRoundrectBg(2, 1, separatorLineLightColor, subViewBackgroundLightColor));
            phonenumInput.setTextColor(subTextLightColor);
            phonenumInput.setHintTextColor(hintTextLightColor);
            phonenumClearIcon.setImageResource(R.drawable.fqt_ic_clear_light);


            // 快速开户按钮
            int kaihubuttoncolor =getResourceColor(R.color.trade_login_button_bg_color_light);
            Drawable kaihuButton_F_drawable = createRoundrectButtonBg(2, 1, separatorLineLightColor, kaihubuttoncolor, pressdownColor);
            kaihuButton.setBackground(kaihuButton_F_drawable);
            kaihuButton.setTextColor(getResourceColor(R.color.trade_common_text_color_light));

        } else {
            int titleBackgroundDarkColor = getResourceColor(R.color.trade_common_title_background_dark);
            int titleTextDarkColor = getResourceColor(R.color.trade_common_title_textcolor_dark);
            int separatorLineDarkColor = getResourceColor(R.color.trade_common_separator_line_color_dark);
            int subTextLightColor = getResourceColor(R.color.trade_common_subtext_color_light);
            int subViewBackgroundDarkColor = getResourceColor(R.color.trade_common_background_dark); // 子窗口背景颜色黑色
            int hintTextDarkColor = getResourceColor(R.color.trade_common_text_hint_color_dark);
            int pressdownColor = getResourceColor(R.color.trade_common_pressdown_color_dark);

            // 总体布局背景
            totalLayout.setBackgroundColor(getResourceColor(R.color.trade_common_background_dark));
            // 顶部标题
            titleLayout.setBackgroundColor(titleBackgroundDarkColor);
            titleText.setTextColor(titleTextDarkColor);
            returnBack.setImageResource(R.drawable.fqt_ic_back_dark);
            // 底部横线
            separatorTitle.setBackgroundColor(separatorLineDarkColor);

            // 输入电话号码
            phonenumLayout.setBackground(createRoundrectBg(2, 1, separatorLineDarkColor, subViewBackgroundDarkColor));
            phonenumInput.setTextColor(subTextLightColor);
            phonenumInput.setHintTextColor(hintTextDarkColor);
            phonenumClearIcon.setImageResource(R.drawable.fqt_ic_clear_dark);

            // 快速开户按钮
            int kaihubuttoncolor =getResourceColor(R.color.trade_login_button_bg_color_dark);
            Drawable kaihuButton_F_drawable = createRoundrectButtonBg(2, 1, separatorLineDarkColor, kaihubuttoncolor, pressdownColor);
            kaihuButton.setBackground(kaihuButton_F_drawable);
            kaihuButton.setTextColor(getResourceColor(R.color.trade_common_text_color_dark));

        }
    }

    // 创建带边框背景
    private Drawable createRoundrectBg(float cornerDP, float strokeWidthDP, int strokeColor, int solidColor) {
        // Example: at a density of 3, a 2dp corner becomes 6px and a 1dp border becomes a 3px
        // inset.
        float corner = SizeUtils.dp2px(cornerDP);

        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // every corner gets the same radius.
        float[] outerRadii = new float[]{ corner, corner, corner, corner, corner, corner, corner, corner };
        RoundRectShape outerRect = new RoundRectShape(outerRadii, null, null);

        float[] innerRadii = new float[]{ corner, corner, corner, corner, corner, corner, corner, corner };
        RoundRectShape innerRect = new RoundRectShape(innerRadii, null, null);

        ShapeDrawable topDrawable = new ShapeDrawable();
        topDrawable.setPadding(0, 0, 0, 0);
        topDrawable.setShape(outerRect);
        topDrawable.getPaint().setStyle(Paint.Style.FILL);
        topDrawable.getPaint().setColor(strokeColor);

        ShapeDrawable bottomDrawable = new ShapeDrawable();
        int padding = SizeUtils.dp2px(strokeWidthDP);
        bottomDrawable.setPadding(0, 0, 0, 0);
        bottomDrawable.setShape(innerRect);
        bottomDrawable.getPaint().setStyle(Paint.Style.FILL);
        bottomDrawable.getPaint().setColor(solidColor);

        Drawable[] Drawables = {topDrawable, bottomDrawable} ;
        LayerDrawable layerDrawable = new LayerDrawable(Drawables);
        // Index 1 is the fill layer. Without the inset it would cover the border layer completely.
        layerDrawable.setLayerInset(1, padding,padding,padding,padding);
        return layerDrawable;
    }

    /**
     * Builds the same bordered background as createRoundrectBg for the normal state and adds a
     * borderless fill in clickedColor for the pressed state.
     */
    private Drawable createRoundrectButtonBg(float cornerDP, float strokeWidthDP, int strokeColor, int solidColor, int clickedColor) {
        float corner = SizeUtils.dp2px(cornerDP);

        float[] outerRadii = new float[]{ corner, corner, corner, corner, corner, corner, corner, corner };
        RoundRectShape outerRect = new RoundRectShape(outerRadii, null, null);

        float[] innerRadii = new float[]{ corner, corner, corner, corner, corner, corner, corner, corner };
        RoundRectShape innerRect = new RoundRectShape(innerRadii, null, null);

        ShapeDrawable topDrawable = new ShapeDrawable();
        topDrawable.setPadding(0, 0, 0, 0);
        topDrawable.setShape(outerRect);
        topDrawable.getPaint().setStyle(Paint.Style.FILL);
        topDrawable.getPaint().setColor(strokeColor);

        ShapeDrawable bottomDrawable = new ShapeDrawable();
        int padding = SizeUtils.dp2px(strokeWidthDP);
        bottomDrawable.setPadding(0, 0, 0, 0);
        bottomDrawable.setShape(innerRect);
        bottomDrawable.getPaint().setStyle(Paint.Style.FILL);
        bottomDrawable.getPaint().setColor(solidColor);

        Drawable[] Drawables = {topDrawable, bottomDrawable} ;
        LayerDrawable layerDrawable = new LayerDrawable(Drawables);
        layerDrawable.setLayerInset(1, padding,padding,padding,padding);

        ShapeDrawable bottomDrawable2 = new ShapeDrawable();
        bottomDrawable2.setPadding(0, 0, 0, 0);
        // Reuses the outer shape, so the pressed fill covers the full area with no border ring.
        bottomDrawable2.setShape(outerRect);
        bottomDrawable2.getPaint().setStyle(Paint.Style.FILL);
        bottomDrawable2.getPaint().setColor(clickedColor);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The empty state matches every
        // state, so adding it first would hide the pressed look.
        drawable.addState(new int[]{ android.R.attr.state_pressed }, bottomDrawable2);
        drawable.addState(new int[]{}, layerDrawable);
        return drawable;
    }

    private void initControls() {
        // Fills every @BindView field and wires the @OnClick methods to their views.
        ButterKnife.bind(this);
    }

    /**
     * Connection status changes do not affect this screen, so both connection callbacks are left
     * empty.
     */
    @Override protected void onLongConnectionStatusChanged(JsonLongConnectionStatusChangeEvent event) {

    }
    @Override protected void onOuterLongConnectionStatusChanged(JsonOuterLongConnectionStatusChangeEvent event) {

    }
    /**
     * Repaints all themed views with the new palette while the screen is open.
     */
    @Override protected void onDisplayChanged(DisplayStyle style) {
        resetAllUIColors(style);
    }
}
