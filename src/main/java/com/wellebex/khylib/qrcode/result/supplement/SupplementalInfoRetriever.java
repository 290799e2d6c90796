/*
 * Collects the text that a subclass's retrieve finds on a worker thread into one spannable buffer.
 * Afterwards, on the UI thread, the whole buffer is appended to the text view in a single step and
 * its links are made clickable.
 */
package com.wellebex.khylib.qrcode.result.supplement;

import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Looks up extra information about a scan result off the UI thread (execute()), then appends what
 * retrieve() found to the text view, each item as a link when it has one.
 */
public abstract class SupplementalInfoRetriever extends AsyncTask<Object, Object, Object> {

  /**
   * Weak, so a pending task does not keep the view alive; if the view is gone, the results are
   * dropped.
   */
  private final WeakReference<TextView> textViewRef;
  private final SpannableStringBuilder newContents = new SpannableStringBuilder();

  SupplementalInfoRetriever(TextView textView) {
    textViewRef = new WeakReference<>(textView);
  }

  /**
   * Runs on a worker thread; calls append for each item found.
   */
  abstract void retrieve();

  @Override
  protected final Object doInBackground(Object... args) {
    // A runtime failure is only logged, and items appended before it are still shown.
    try {
      retrieve();
    } catch (RuntimeException e) {
      Log.w("SupplementalInfo", e);
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object result) {
    TextView textView = textViewRef.get();
    // When nothing was appended, the view is left untouched.
    if (textView != null && newContents.length() > 0) {
      textView.append(newContents);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * Adds one item: "source text1 [text2] ...", linked to linkURL when it is not null. itemID names
   * the item the texts belong to.
   */
  final void append(String itemID, String source, String[] newTexts, String linkURL) {
    // Each item is built under the buffer's lock, so items appended from different threads do not
    // interleave.
    synchronized (newContents) {
      newContents.append('\n');
      if (source != null) {
        newContents.append(source).append(' ');
      }
      // The link covers only the texts, not the source; source "Web" with texts {"A","B"} gives
      // "\nWeb A [B]", with the link over "A [B]".
      int linkStart = newContents.length();
      for (int i = 0; i < newTexts.length; i++) {
        newContents.append(i == 0 ? newTexts[i] : " [" + newTexts[i] + "]");
      }
      if (linkURL != null) {
        newContents.setSpan(new URLSpan(linkURL), linkStart, newContents.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }
}
