package com.wellebex.khylib.qrcode.result.supplement;

import android.text.Html;
import android.widget.TextView;

import com.google.zxing.client.result.URIParsedResult;
import com.wellebex.khylib.qrcode.HttpHelper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads a URI and looks for the {@code <title>} tags to display the page's title.
 *
 */
public final class TitleRetriever extends SupplementalInfoRetriever {

  /**
   * Captures the text after the first "<title>" up to the next '<'. The match is case-sensitive,
   * so "<TITLE>" is not found.
   */
  public static final Pattern titlePattern =
      Pattern.compile("<title>([^<]+)");

  public final String uri;

  public TitleRetriever(TextView textView, URIParsedResult result) {
    super(textView);
    uri = result.getURI();
  }

  @Override
  public void retrieve() {
    CharSequence contents;
    try {
      contents = HttpHelper.downloadViaHttp(uri, HttpHelper.ContentType.HTML, 4096);
    } catch (IOException ioe) {
      // A failed download leaves the view unchanged.
      return;
    }

    if (contents == null || contents.length() == 0) {
      return; // Nothing to do here
    }
    Matcher titleMatcher = titlePattern.matcher(contents);
    if (titleMatcher.find()) {
      String title = titleMatcher.group(1);
      if (title != null && !title.isEmpty()) {
        // Entities such as &amp; are decoded before the length check, so the cut counts displayed
        // characters.
        String fixedTitle = Html.fromHtml(title).toString();
        // Don't display huge things in the UI
        if (fixedTitle.length() > 100) {
          // A 150-character title becomes its first 100 characters plus "...", 103 in all.
          fixedTitle = fixedTitle.substring(0, 100) + "...";
        }
        append(uri, null, new String[]{fixedTitle}, uri);
      }
    }
  }

}
