/*
 * Follows the redirect chain of a scanned URI and appends one line per hop to the text view
 * through the inherited append. It starts from the result's URI and asks HttpHelper.unredirect for
 * each next location. It stops when a lookup returns the same URI or after five hops. A URI that
 * fails to parse ends it with nothing shown.
 */
package com.wellebex.khylib.qrcode.result.supplement;

import android.content.Context;
import android.widget.TextView;

import com.google.zxing.client.result.URIParsedResult;
import com.wellebex.khylib.R;
import com.wellebex.khylib.qrcode.HttpHelper;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Handles following redirects of a URI.
 *
 */
public final class URIResultInfoRetriever extends SupplementalInfoRetriever {

  private static final int MAX_REDIRECTS = 5;

  public final URIParsedResult result;
  public final String redirectMessage;

  public URIResultInfoRetriever(TextView textView, URIParsedResult result, Context context) {
    super(textView);
    // The message text is resolved once here, so retrieve needs no Context.
    this.redirectMessage = context.getString(R.string.msg_redirect);
    this.result = result;
  }

  @Override
  public void retrieve() {
    URI oldURI;
    try {
      oldURI = new URI(result.getURI());
    } catch (URISyntaxException e) {
      return;
    }
    URI newURI = HttpHelper.unredirect(oldURI);
    int count = 0;
    // The post-increment allows at most five passes (count 0 to 4). Example: A goes to B, then B
    // stays B, so one line for B is shown.
    while (count++ < MAX_REDIRECTS && !oldURI.equals(newURI)) {
      append(result.getDisplayResult(),
                        null,
                        new String[] { redirectMessage + " : " + newURI },
                        newURI.toString());
      oldURI = newURI;
      newURI = HttpHelper.unredirect(newURI);
    }
  }

}
