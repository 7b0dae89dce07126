/*
 * Holds process-wide flags about initialization, deserialization and session start, and forwards
 * error reports to a single optional listener. Each check or report does nothing when no listener
 * is set. getDetails joins the flags and the current session ID into the details string sent with
 * reports.
 */
package com.miterix;

import com.miterix.interfaces.PhoenixErrorListener;

public class PhoenixErrorChecker {
	public static PhoenixErrorListener errorListener;
	public static boolean initCalled = false;
	public static boolean deserialized = false;
	public static boolean sessionStarted = false;
	public static Session currentSession;
	public static String debugSessionInfo = "";

	public static void checkAfterMultiTaskInSession(Session s1) {
		if (errorListener != null) {
			if (s1 == null) {
				errorListener.onError("start error, no current session",
						getDetails(),
						new Exception());
			}
		}
	}

	public static void checkBeforeMultitask(SessionMan sessionMan) {
		if (errorListener == null) {
			return;
		}
		// Reports when there is no current session or when the session list is empty.
		if (sessionMan.getCurrentSession() == null ||
				sessionMan.getSessions().size() == 0) {
			errorListener.onError("pause error, no current session ", getDetails(),
					new Exception());
		}
	}

	static public void debugStartSession(String info) {
		debugSessionInfo = info;
	}

	static public String getDetails() {
		String sSessionID = "";
		if (currentSession != null) {
			sSessionID = currentSession.ID;
		}
		// Example: after the constructor has run and before any session has started, this yields "
		// init:true deserialized:false startedSession:false currentSession:" followed by a newline
		// and the debug info.
		String str = " init:" + initCalled + " deserialized:" + deserialized +
				" startedSession:" + sessionStarted +
				" currentSession:" + sSessionID;
		str += "\n" + debugSessionInfo;
		return str;
	}

	public static void initializePhoenixCalled() {
		initCalled = true;
	}

	public static void logErrorSessionManData(long closeAt, int currentSessionIndex) {
		if (errorListener == null) {
			return;
		}

		errorListener.onError("SessionMan null current session",
				"last:" + closeAt +
						" index:" + currentSessionIndex,
				new Exception());

	}

	public static void onException(String message, String details, Exception e) {
		if (errorListener != null) {
			errorListener.onError(message, details, e);
		}
	}

	public static void sessionManDeserialized() {
		deserialized = true;
	}

	public static void setListener(PhoenixErrorListener errorHandler) {
		errorListener = errorHandler;
	}

	public static void startSessionCalled(Session session) {
		sessionStarted = true;
		currentSession = session;
	}
}
