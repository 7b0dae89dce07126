/*
 * Decodes tournament endpoint replies into a JSONObject. Both forms first decode the bytes to text
 * and let ServerErrorBuilder look for a server error, throwing it on the caller's thread. The
 * blocking form then parses at once, while the callback form parses on a static thread shared by
 * all parsers and reports through the listener.
 */
package com.alvolor.sharedlibs.generatedservices.tournament;

import androidx.annotation.NonNull;

import com.alvolor.sharedlibs.CompletionListener;
import com.alvolor.sharedlibs.core.ServerResponseParser;
import com.alvolor.sharedlibs.utils.KaHandlerThread;
import com.alvolor.sharedlibs.utils.ServerErrorBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentServerResponseParser extends ServerResponseParser {

  /**
   * Handler Thread for async operations
   */
  public static final KaHandlerThread responseThread = new KaHandlerThread("TournamentServerResponseThread");


  public TournamentServerResponseParser(@NonNull byte[] data) {
    super(data);
  }

  @Override
  public @NonNull JSONObject getResponse() throws Throwable {
    final String responseDataRaw = new String(data);

    // Catch Error!
    final com.alvolor.sharedlibs.core.Error error = new ServerErrorBuilder(responseDataRaw).build();
    if (error != null) {
      throw error;
    }
    JSONObject returnObject = null;

    try {
      returnObject = new JSONObject(responseDataRaw);
    } catch (JSONException e) {
      // The JSONException is rethrown unchanged, so callers see the parse error itself.
      throw e;
    }
    return returnObject;
  }

  // API

  @Override
  public void getResponse(@NonNull final CompletionListener listener) throws Throwable {
    final String responseText = new String(data);
    // Catch Error!
    final com.alvolor.sharedlibs.core.Error error = new ServerErrorBuilder(responseText).build();
    if (error != null) {
      throw error;
    }

    // Parse JSON on the handler thread
    responseThread.doRunnable(new Runnable() {
      @Override
      public void run() {
        JSONObject responseJSON = null;

        // A parse failure is swallowed here and reported below as onFail with a null error.
        try {
          responseJSON = new JSONObject(responseText);
        } catch (JSONException e) {
        }

        if (responseJSON != null) {
          try {
            listener.onComplete(responseJSON);
          } catch (Throwable e) {
            // A throw from the listener's own onComplete is routed to its onFail with that
            // Throwable and a null result.
            listener.onFail(e, null);
          }
        } else {
          listener.onFail(null, null);
        }
      }
    });
  }
}
