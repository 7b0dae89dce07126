/*
 * Runs a support chat screen. It shows a message list backed by MessageManager's shared message
 * list, sends text, photos and videos over a socket connection through SocketIoHelper, and shows
 * an agent typing indicator. Startup is a chain of callbacks: onCreate logs metadata, a successful
 * reply subscribes the socket events, and the connect event fetches app info and then downloads
 * new messages one at a time. After that, unsent messages are resent one at a time, and finally
 * either a cached shake screenshot is sent or older history is loaded. Socket and server callbacks
 * post their view changes through runOnUiThread. Delayed work lives in pendingHandlers and the
 * typing Timer so that onDestroy can cancel it.
 */
package com.alvolor.privilin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;

import app.privilin.util.Utilities;
import session.SessionTracker2;
import callback.ActionCallback;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivilinActivity extends Activity
{
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null while no instance is alive. It
	 * serves as the context for toasts and the package manager, and onReconnectCheck checks it
	 * before retrying.
	 */
	private static Activity activeInstance;

	// ui
	private RecyclerView messageList;
	private LinearLayoutManager layoutManager;
	private MessageListAdapter messageAdapter;
	private LinearLayout chatBoxLayout;
	private FrameLayout photoButtonLayout;
	private FrameLayout videoButtonLayout;
	private EditText messageInput;
	private ImageButton sendButton;
	private TextView typingText;
	private SwipeRefreshLayout swipeRefresh;

	// etc
	private boolean socketConnected = false;
	private ProgressBar loadingBar;
	private TextView noInternetText;
	/**
	 * Holds the last value of MessageManager.isAwaitingReply seen by updateChatBoxVisibility, so
	 * that method can react only when the value changes.
	 */
	private boolean chatDisabled;
	/**
	 * Counts 200 ms typing-indicator ticks. Each new typing event resets it to 0, and the
	 * indicator hides once it reaches 50.
	 */
	private int typingTicks;
	/**
	 * Non-null while the typing indicator is running. displayTypingText and setTypingTextView
	 * check it so that a tick arriving after hideTyping does not show the text again.
	 */
	private Timer typingTimer;
	/**
	 * Cycles through 0, 1 and 2 to choose one, two or three trailing dots on the typing text.
	 */
	private int typingPhase;
	/**
	 * Handlers with delayed runnables still pending. Each one removes itself when it fires, and
	 * onDestroy clears whatever is left.
	 */
	private List<Handler> pendingHandlers = new ArrayList<Handler>();
	/**
	 * Guards against opening a second chooser. Set when a picker is launched, and cleared in
	 * onActivityResult or when no app can handle the intent.
	 */
	private boolean pickerOpen;
	/**
	 * True from the moment a picked photo or video starts sending until its send acknowledgement
	 * runs the done callback. While it is true, the pickers only show a toast.
	 */
	private boolean mediaPending;
	/**
	 * 1 for photo and 2 for video. Recorded on each button click so onRequestPermissionsResult can
	 * open the matching picker once access is granted.
	 */
	private int pendingMediaKind;
	/**
	 * Flips on every denial, so the denial toast alternates between its two messages.
	 */
	private boolean permissionDenied;

	/**
	 * Returns the live instance, or null before onCreate and after onDestroy.
	 */
	public static Activity getCurrentActivity()
	{
		return PrivilinActivity.activeInstance;
	}

	/**
	 * Connects through the shared SocketIoHelper with connectListener, then registers the message,
	 * typing, disconnect and reconnect listeners. Called when metadata logging succeeds.
	 */
	public void subscribeSocketEvents()
	{
		SocketIoHelper.getInstance().connect(this.connectListener);
		SocketIoHelper.getInstance().setListeners(this.messageListener, this.typingListener, this.disconnectListener, this.reconnectListener);
	}

	/**
	 * Safe to call from any thread: the work is posted to the UI thread, where it refreshes the
	 * chat box state and the whole list.
	 */
	public void addMessage(final ChatMessage message)
	{
		final PrivilinActivity host = this;
		this.runOnUiThread(new Runnable()
		{
			@Override public void run() { this.onMessageQueued(message); }
			private void onMessageQueued(ChatMessage message)
			{
				host.updateChatBoxVisibility();
				host.messageAdapter.notifyDataSetChanged();

				MessageManager msgMgr = MessageManager.getInstance();
				// Only the newest message triggers the delayed scroll, so older messages added to
				// the list leave the position alone.
				if (msgMgr.isLastMessage(message))
				{
					host.scheduleDelayedScroll();
				}
			}
		});
	}

	/*****************************************************************************************************/
	/* Lifecycle
	/*****************************************************************************************************/

	public @Override void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set before the init check, so the static reference exists even if the activity finishes
		// immediately.
		PrivilinActivity.activeInstance = this;
		Intent creator = getIntent();
		// Launched from a notification click: the bundle initialises Privilin and the push open is
		// reported. Otherwise the screen needs Privilin to be initialised already.
		if (creator.hasExtra("hcClick"))
		{
			Bundle b = creator.getBundleExtra("hcClick");
			Privilin.getInstance().initFromBundle(this, b);
			ServerApiHelper.getInstance().openPush();
		}
		else
		{
			if (!Privilin.getInstance().isInit())
			{
				// Without initialisation the screen cannot run, so it closes before any layout or
				// listener is set up.
				finish();
				return;
			}
		}

		setContentView(R.layout.activity_message_list);

		if (getActionBar() != null)
		{
			getActionBar().hide();
		}

		// loading
		ProgressBar pb = (ProgressBar)findViewById(R.id.progressBar_loading);
		loadingBar = pb;
		pb.setVisibility(View.VISIBLE);
		noInternetText = (TextView)findViewById(R.id.textView_no_internet);

		SessionTracker2.getInstance().start();

		swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
		messageList = (RecyclerView)findViewById(R.id.recycler_view_message_list);
		messageAdapter = new MessageListAdapter(this, this, MessageManager.getInstance().messages);
		messageList.setAdapter(messageAdapter);
		layoutManager = new LinearLayoutManager(this);
		// Stacking from the end keeps a short list anchored to the bottom, next to the input box.
		layoutManager.setStackFromEnd(true);
		messageList.setLayoutManager(layoutManager);

		chatBoxLayout = (LinearLayout)findViewById(R.id.layout_chatbox);
		photoButtonLayout = (FrameLayout)findViewById(R.id.layout_chatbox_photo);
		videoButtonLayout = (FrameLayout)findViewById(R.id.layout_chatbox_video);
		messageInput = (EditText)findViewById(R.id.edittext_chatbox);
		sendButton = (ImageButton)findViewById(R.id.button_chatbox_send);
		typingText = (TextView)findViewById(R.id.textView_typing);

		setupRecyclerView();

		setupInputWatcher();
		setupSendButton();

		setupPhotoButton();
		setupVideoButton();

		setupBackButton();

		// start refresh
		MessageManager.getInstance().loadMessages();

		// Runs after loadMessages, so the swipe gesture's enabled state is based on the history
		// count at that point.
		setupRefresh();

		// meta
		requestMetaDataForReconnect();
	}

	@Override public void onPause()
	{
		super.onPause();
		// Saves message state before the app can be backgrounded, and tells the socket server the
		// app is now in the background.
		MessageManager.getInstance().saveState();

		SocketIoHelper.getInstance().sendBackgroundState(true);
	}

	@Override public void onResume()
	{
		super.onResume();

		// Rechecks whether a reply is awaited, since the state may have changed while the screen
		// was hidden.
		updateChatBoxVisibility();

		SocketIoHelper.getInstance().sendBackgroundState(false);
	}

	@Override public void onDestroy()
	{
		super.onDestroy();

		// Tears down the socket and session first. The timer and handlers are then cancelled so
		// none of them touches views after destruction.
		SocketIoHelper.getInstance().disconnect();
		SessionTracker2.getInstance().stop();

		if (typingTimer != null)
		{
			typingTimer.cancel();
			typingTimer = null;
		}

		if (loadingBar != null)
		{
			loadingBar.setVisibility(View.GONE);
			noInternetText.setVisibility(View.GONE);
		}

		// removeCallbacksAndMessages(null) drops every runnable still posted on that handler,
		// including the 100 ms scroll and the 5 s reconnect check.
		for (Handler handler : pendingHandlers)
		{
			if (handler != null)
			{
				handler.removeCallbacksAndMessages(null);
			}
		}
		pendingHandlers.clear();

		PrivilinActivity.activeInstance = null;
		pickerOpen = false;
		mediaPending = false;
	}

	/*****************************************************************************************************/
	/* UI Setup
	/*****************************************************************************************************/

	private void setupInputWatcher()
	{
		final PrivilinActivity host = this;

		messageInput.addTextChangedListener(new TextWatcher()
		{
			// Every keystroke notifies the server that the user is typing.
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				SocketIoHelper.getInstance().sendTyping();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			public void afterTextChanged(Editable s)
			{
				try
				{
					// Works on a copy, so the trimming loop can measure without firing this
					// watcher.
					Editable limited = Editable.Factory.getInstance().newEditable(s);
					int sqlEscapeDifference;
					int length;
					do
					{
						// sqlEscapeString wraps the text in single quotes and doubles any inner
						// quote. For example, 370 plain letters measure 372, and trailing
						// characters are removed until the measure is at most 365, leaving 363
						// characters.
						sqlEscapeDifference =  DatabaseUtils.sqlEscapeString(limited.toString()).length();
						length = limited.length();

						if (sqlEscapeDifference > 365)
						{
							limited = limited.delete(length - 1, length);
						}
					} while(sqlEscapeDifference > 365);

					// length is the size of the copy that fits, so this cuts the live text to that
					// size. The delete fires this watcher again, but by then the text fits and
					// nothing more is removed.
					s.delete(length, s.length());

					// Highlights the send button only when the text has a non-whitespace
					// character.
					if ((s.length() > 0) && (s.toString().trim().length() > 0))
					{
						Utilities.getInstance().tintButton(sendButton, R.color.colorSendButtonHighlight);
					}
					else
					{
						Utilities.getInstance().tintButton(sendButton, R.color.colorSendButton);
					}
				}
				catch(Exception ex)
				{
					Privilin.getInstance().logError("PrivilinActivity.afterTextChanged: error=" + ex);
				}
			}
		});

		// Focus changes are routed to onInputFocusChanged.
		messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override public void onFocusChange(View view, boolean focus) { host.onInputFocusChanged(view,focus); }
		});
	}

	/**
	 * Jumps to the newest message when the input gains focus. Losing focus does nothing.
	 */
	private void onInputFocusChanged(View view, boolean focus)
	{
		if (focus)
		{
			scrollToLatest();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupSendButton()
	{
		final PrivilinActivity host = this;

		final FrameLayout sendLayout = (FrameLayout)findViewById(R.id.layout_chatbox_send);
		sendLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view) { host.onSendClick(view); }

		});

		sendLayout.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View view, MotionEvent event) { return host.onSendButtonTouch(view, event); }

		});
	}

	/**
	 * Gives press feedback on the send button only when the input holds visible text. It always
	 * returns false so the click listener still fires.
	 */
	private boolean onSendButtonTouch(View view,  MotionEvent event)
	{
		final PrivilinActivity host = this;

		final String rawInput = messageInput.getText().toString();
		if (rawInput.isEmpty() || rawInput.trim().length() == 0)
		{
			return false;
		}

		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			sendButton.setColorFilter(host.getResources().getColor(R.color.colorSendButtonHighlight));

		}
		else if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			sendButton.setColorFilter(host.getResources().getColor(R.color.colorOfflineStar));
		}
		return false;
	}

	/**
	 * The input is cleared before the check, so blank input is simply wiped and nothing is sent.
	 */
	private void onSendClick(View view)
	{
		final String rawInput = messageInput.getText().toString();
		messageInput.getText().clear();
		if (!rawInput.isEmpty() && (rawInput.trim().length() > 0))
		{
			sendMessage(rawInput, null, null);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupPhotoButton()
	{
		final PrivilinActivity host = this;

		// The photo button is hidden entirely when Privilin reports that image sending is not
		// supported.
		boolean isSupportImage = Privilin.getInstance().canSendingImage();
		photoButtonLayout.setVisibility(isSupportImage ? View.VISIBLE : View.GONE);
		if (isSupportImage)
		{
			final ImageButton buttonView = (ImageButton)findViewById(R.id.button_chatbox_photo);
			buttonView.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view) { host.onPhotoButtonClick(host, view); }
			});
			Utilities.getInstance().setTintOnTouchListener(buttonView, R.color.colorCameraIcon, R.color.colorSendButtonHighlight);
		}
	}

	/**
	 * Needs read storage permission and mounted external storage before the picker opens. Without
	 * permission, a request is made and the picker opens later from onRequestPermissionsResult.
	 */
	private void onPhotoButtonClick(final Activity activtiy, final View view) {
		Context context = Privilin.getContext();
		pendingMediaKind = 1;
		StoragePermissions.PermissionType required = StoragePermissions.PermissionType.READ;
		// If permission is held but storage is not mounted, a dialog is shown instead of the
		// picker.
		if (StoragePermissions.hasPermission(context, required)) {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				launchPhotoPicker();
			} else {
				StoragePermissions.showNoStorageDialog();
			}
		} else {
			StoragePermissions.requestIfNeeded(activtiy, required);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupVideoButton()
	{
		final PrivilinActivity host = this;
		boolean isSupportVideo = Privilin.getInstance().canSendingVideo();
		videoButtonLayout.setVisibility(isSupportVideo ? View.VISIBLE : View.GONE);

		if (isSupportVideo)
		{
			final ImageButton photoButton = (ImageButton)findViewById(R.id.button_chatbox_video);
			photoButton.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View view) { host.onVideoButtonClick(host, view); }
			});

			photoButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event) { return onVideoButtonTouch(photoButton, view, event); }
			});
		}
	}

	/**
	 * Swaps to the pressed drawable on touch down and back on touch up. It returns false so the
	 * click still reaches onVideoButtonClick.
	 */
	private static boolean onVideoButtonTouch(ImageButton photoButton, View view,  MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			photoButton.setImageResource(R.drawable.btn_video);

		}
		else if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			photoButton.setImageResource(R.drawable.btn_video_press);
		}
		return false;
	}

	/**
	 * Same flow as onPhotoButtonClick, but records kind 2 and opens the video picker.
	 */
	private void onVideoButtonClick(final Activity activtiy, final View view) {
		Context context = Privilin.getContext();
		pendingMediaKind = 2;
		StoragePermissions.PermissionType required = StoragePermissions.PermissionType.READ;
		if (StoragePermissions.hasPermission(context, required)) {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				launchVideoPicker();
			} else {
				StoragePermissions.showNoStorageDialog();
			}
		} else {
			StoragePermissions.requestIfNeeded(activtiy, required);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupBackButton()
	{
		final PrivilinActivity host = this;

		final FrameLayout backLayout = (FrameLayout)findViewById(R.id.layout_chat_back);
		backLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view) { host.onBackClick(view); }
		});

		ImageButton backButton = (ImageButton)findViewById(R.id.button_chat_back);
		Utilities.getInstance().setButtonTouchListener(backLayout, backButton, R.color.colorWhiteBodyText, R.color.colorYellow);
	}

	/**
	 * Saves state before leaving, since onBackPressed closes the screen.
	 */
	private void onBackClick(View view)
	{
		MessageManager.getInstance().saveState();
		onBackPressed();
	}

	private void setupRecyclerView()
	{
		final PrivilinActivity host = this;

		// A tap on the list hides the keyboard and clears input focus.
		Utilities.getInstance().setClickOnTouchListener(messageList, () -> host.clearInputFocus());

		this.messageList.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			public @Override void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
			{
				if (newState == RecyclerView.SCROLL_STATE_IDLE)
				{
					// Once scrolling stops with the list at its top (it cannot scroll further up),
					// older messages are loaded from local history.
					if (!recyclerView.canScrollVertically(-1))
					{
						host.loadOlderMessages();
					}
				}
			}
		});
	}

	private void setupRefresh()
	{
		final PrivilinActivity host = this;

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override public void onRefresh() { host.onPullRefresh(); }
		});
		// The pull gesture is enabled only when local history is used up. The pull then asks the
		// server for older messages.
		swipeRefresh.setEnabled(MessageManager.getInstance().getHistoryCount() == 0);
	}

	/*****************************************************************************************************/
	/* Socket Callbacks
	/*****************************************************************************************************/

	private final Emitter.Listener connectListener = new Emitter.Listener()
	{
		@Override public void call(Object... args) { onSocketConnected(args); }
		private void onSocketConnected(Object[] args)
		{
			Privilin.getInstance().debugLog("socket connect success");
			// Marks the connection as up both here and on SocketIoHelper, then sends socket info
			// before any message fetch.
			socketConnected = true;

			// send socket info
			SocketIoHelper.getInstance().connected = true;
			SocketIoHelper.getInstance().sendSocketInfo();

			// success reconnect handler
			fetchAppInfo();
		}
	};

	private void fetchAppInfo()
	{
		final PrivilinActivity host = this;

		ServerApiHelper.getInstance().getAppInfo((isSuccess, data) -> host.onAppInfoResult(isSuccess, data));
	}

	private void onAppInfoResult(boolean isSuccess, String data)
	{
		Privilin.getInstance().debugLog("getAppInfo: isSuccess=" + isSuccess + ",data=" + data);
		// New messages are fetched only after app info is stored. A failed or empty reply stops
		// the chain, so the loading bar stays visible.
		if (isSuccess && (data != null) && !data.isEmpty())
		{
			Privilin.getInstance().setAppInfo(data);
			fetchNewMessages();
		}
	}

	private void fetchNewMessages()
	{
		final PrivilinActivity host = this;

		final MessageManager messageManager = MessageManager.getInstance();
		long lastTimestamp = messageManager.getLastTimestamp();
		// Asks for messages from one past the newest held timestamp.
		ServerApiHelper.getInstance().getNewMessages(lastTimestamp + 1L, (isSuccess, data) -> host.onNewMessagesResponse(messageManager, isSuccess, data));
	}

	private void onNewMessagesResponse(final MessageManager messageManager, boolean isSuccess, String data)
	{
		final PrivilinActivity host = this;

		try
		{
			Privilin.getInstance().debugLog("downloadNewMessages: isSuccess=" + isSuccess + ",data=" + data);
			// A failed request simply returns, leaving the loading state as it is.
			if (!isSuccess || (data == null))
			{
				return;
			}

			// Starts the sequential insertion at index 0. onNewMessagesInserted runs after the
			// last item, or after a parse error.
			host.insertDownloadedMessages(new JSONArray(data), 0, new ActionCallback() {
				@Override public void run() { host.onNewMessagesInserted(messageManager); }
			});
		}
		catch (JSONException e)
		{
			Privilin.getInstance().logError("PrivilinActivity.downloadNewMessages: error=" + e);
		}
	}

	private void onNewMessagesInserted(MessageManager messageManager)
	{
		final PrivilinActivity host = this;

		// nothing to show at all
		if ((messageManager.getMessageCount() == 0) && (messageManager.getHistoryCount() == 0))
		{
			// With no messages and no history, a support greeting is added so the list is not
			// empty.
			messageManager.addSupportGreeting(this);
		}

		host.runOnUiThread(new Runnable()
		{
			// Continues on the UI thread: refresh, hide the loading views, then start resending
			// unsent messages.
			@Override public void run() { host.onSendSuccessUi(); }
		});
	}

	private final Emitter.Listener messageListener = new Emitter.Listener()
	{
		public void call(final Object... args) { onSocketMessage(args); }
		private void onSocketMessage(final Object[] args)
		{
			Privilin.getInstance().debugLog("socket onMessage: " + args[0]);
			// The first event argument is taken as the message JSON.
			JSONObject message = (JSONObject)args[0];
			handleIncomingMessage(message);
			// An incoming message ends any typing indicator still showing.
			hideTypingOnUiThread();
		}
	};

	private final Emitter.Listener typingListener = new Emitter.Listener()
	{
		public void call(final Object... args)
		{
			try
			{
				JSONObject socketData = (JSONObject)args[0];

				boolean hasName = socketData.has("accountName");
				String typingText = "";
				String name = "";

				// check bundle id or device id
				String bundleId = Privilin.getInstance().getBundleId();
				// The indicator is shown only when both bundleId and deviceId in the event match
				// this app and device. Events for other clients are ignored.
				boolean bundleAndDeviceIsValid = socketData.has("bundleId")
						&& socketData.getString("bundleId").equals(bundleId);

				String deviceId = Privilin.getUDID();
				bundleAndDeviceIsValid = bundleAndDeviceIsValid && socketData.has("deviceId")
						&& socketData.getString("deviceId").equals(deviceId);

				if (hasName && bundleAndDeviceIsValid)
				{
					// The first typing event starts the indicator. Further events while it runs
					// only reset the tick count, which extends how long it stays visible.
					if (typingTimer == null)
					{
						String typingFormat = getResources().getString(R.string.hc_message_list_typing_text);
						name = socketData.getString("accountName") + " | " + Privilin.getInstance().getCompanyName();
						// The name is wrapped in bold HTML and inserted into the string resource's
						// format placeholder. Html.fromHtml renders it later.
						typingText = String.format(typingFormat, "<b>" + name + "</b>");

						displayTypingText(typingText);

						typingTimer = new Timer();
						typingPhase = 0;

						final String typingString = typingText;

						// Ticks every 200 ms after an initial 200 ms delay, on the Timer's own
						// thread. Display updates are therefore posted to the UI thread.
						typingTimer.schedule(new TimerTask()
								{
									@Override public void run()
									{
										String displayString = typingString;
										if (typingPhase == 0)
										{
											// Non-breaking spaces pad one or two dots out to three
											// positions, so the text keeps a steady width as the
											// dots cycle.
											displayString += ".&nbsp;&nbsp;";
										}
										else if (typingPhase == 1)
										{
											displayString += "..&nbsp;";
										}
										if (typingPhase == 2)
										{
											displayString += "...";
										}

										displayTypingText(displayString);

										typingTicks++;
										typingPhase = (typingPhase + 1) % 3;

										// 50 ticks of 200 ms mean the indicator hides after about
										// 10 seconds with no new typing event.
										if (typingTicks >= 50)
										{
											hideTypingOnUiThread();
										}
									}

								}, 200, 200);
					}
					else
					{
						typingTicks = 0;
					}
				}

			}
			catch (JSONException ex)
			{
				Privilin.getInstance().logError("PrivilinActivity.onTyping error=" + ex);
			}
		}
	};

	private final Emitter.Listener disconnectListener = new Emitter.Listener()
	{
		@Override public void call(final Object... args) { onSocketDisconnect(args); }
		private void onSocketDisconnect(Object[] args)
		{
			Privilin.getInstance().debugLog("socket onDisconnect: " + args[0]);

			// On disconnect, the loading bar is shown and metadata is logged without the reconnect
			// flag. A failure there can switch to the no-internet state.
			SocketIoHelper.getInstance().connected = false;
			runOnUiThread(new Runnable() {
				@Override public void run() { showLoading(); }
			});
			requestMetaData();
		}
	};

	private final Emitter.Listener reconnectListener = new Emitter.Listener()
	{
		@Override public void call(final Object... args) { onSocketReconnect(args); }
		private void onSocketReconnect(Object[] args)
		{
			Privilin.getInstance().debugLog("socket onReconnect: " + args[0]);
			// Reconnect only flips the connected flag. Messages are not refetched here.
			SocketIoHelper.getInstance().connected = true;
		}
	};

	/*****************************************************************************************************/
	/* UI
	/*****************************************************************************************************/

	private void updateChatBoxVisibility()
	{
		final PrivilinActivity host = this;

		MessageManager messageManager = MessageManager.getInstance();

		boolean prevChatDisabled = chatDisabled;
		// The chat box is hidden while MessageManager is awaiting a reply.
		chatDisabled = messageManager.isAwaitingReply();

		if (chatDisabled)
		{
			chatBoxLayout.setVisibility(View.GONE);
		}
		else
		{
			chatBoxLayout.setVisibility(View.VISIBLE);
		}

		// When input becomes disabled, any running typing indicator is stopped.
		if (!prevChatDisabled && chatDisabled && (typingTimer != null))
		{
			hideTypingOnUiThread();
		}

		// When input becomes enabled again, the list is refreshed and scrolled to the newest
		// message.
		if (prevChatDisabled && !chatDisabled)
		{
			host.runOnUiThread(new Runnable() {
				@Override public void run() { host.refreshAndScrollToLatest(); }
			});
		}
	}

	private void clearInputFocus()
	{
		Utilities.getInstance().hideKeyboard(PrivilinActivity.this);
		messageInput.clearFocus();
	}

	/**
	 * Scrolls after 100 ms on the main thread. The handler is tracked so onDestroy can cancel a
	 * scroll that has not run yet.
	 */
	private void scheduleDelayedScroll()
	{
		final PrivilinActivity host = this;
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override public void run() { host.onDelayedScroll(handler); }
		}, 100);
		pendingHandlers.add(handler);
	}

	private void onDelayedScroll(Handler handler)
	{
		pendingHandlers.remove(handler);
		this.scrollToLatest();
	}

	private void scrollToLatest()
	{
		MessageManager messageManager = MessageManager.getInstance();
		// The newest message is the last adapter position, message count minus one.
		this.messageList.scrollToPosition(messageManager.getMessageCount() - 1);
	}

	private void scrollToTop()
	{
		this.messageList.scrollToPosition(0);
	}

	private void refreshAndScrollToLatest()
	{
		this.messageAdapter.notifyDataSetChanged();
		this.scrollToLatest();
	}

	private void refreshMessageViews()
	{
		this.messageAdapter.notifyDataSetChanged();
		this.scrollToLatest();
	}

	private void refreshAfterSendFailure()
	{
		this.messageAdapter.notifyDataSetChanged();
		this.scrollToLatest();
	}

	private void resetChatState()
	{
		this.updateChatBoxVisibility();
		this.messageAdapter.notifyDataSetChanged();
		this.scrollToLatest();
	}

	/**
	 * Runs after a shake screenshot send is acknowledged, and fills the screen with older history
	 * if the list cannot scroll.
	 */
	private void sendCachedPhotoDone()
	{
		this.loadMoreIfNotScrollable();
	}

	/**
	 * Final UI step of startup: refresh, scroll, hide the loading and no-internet views, then
	 * begin resending unsent messages.
	 */
	private void onSendSuccessUi()
	{
		this.messageAdapter.notifyDataSetChanged();
		this.scrollToLatest();
		if (this.loadingBar != null)
		{
			this.loadingBar.setVisibility(View.GONE);
			this.noInternetText.setVisibility(View.GONE);
		}
		// check failed messages
		this.resendFailedMessage();
	}

	private void postRefreshState()
	{
		final PrivilinActivity host = this;

		host.runOnUiThread(new Runnable()
		{
			@Override public void run() { host.resetChatState(); }
		});
	}

	private void showLoading() {
		if (this.loadingBar != null)
		{
			this.loadingBar.setVisibility(View.VISIBLE);
		}
	}

	private void postOldMessagesLoaded()
	{
		final PrivilinActivity host = this;

		host.runOnUiThread(new Runnable()
		{
			@Override public void run() { host.onOldMessagesLoaded(); }
		});
	}

	private void onOldMessagesLoaded()
	{
		this.messageAdapter.notifyDataSetChanged();
		this.scrollToTop();
		this.swipeRefresh.setRefreshing(false);
	}

	private void stopRefreshing()
	{
		this.swipeRefresh.setRefreshing(false);
	}

	/**
	 * Shows the text only while the timer exists, so an update posted just before hideTyping does
	 * not show it again.
	 */
	private void setTypingTextView(String typingText)
	{
		if (this.typingTimer != null)
		{
			this.typingText.setVisibility(View.VISIBLE);
			this.typingText.setText(Html.fromHtml(typingText));
		}
	}

	private void clearMediaPendingPhoto()
	{
		mediaPending = false;
	}

	private void clearMediaPendingVideo()
	{
		mediaPending = false;
	}

	/*****************************************************************************************************/
	/* Messages
	/*****************************************************************************************************/

	private void sendMessage(String userInput, final Attachment attachment, final ActionCallback onDone)
	{
		final PrivilinActivity host = this;

		// The current wall-clock time becomes the client time of the new message.
		long clientTime = System.currentTimeMillis();
		final ChatMessage message = MessageManager.getInstance().createClientMessage(clientTime, userInput, attachment);

		// The status callback updates the message's queue label and row. The acknowledgement
		// callback stores the server timestamp, then runs onDone and releases the attachment.
		SocketIoHelper.getInstance().sendPendingMessage(message,
				(text, status) -> host.onMessageSent(message, text, status),
				args -> host.onSendAck(message, onDone, attachment, args));
		// Refreshes right away so the pending message appears before the server acknowledges it.
		this.runOnUiThread(new Runnable() {
			@Override public void run() { host.refreshMessageViews(); }
		});
	}

	private void onMessageSent(ChatMessage message, String statusText, boolean isSuccess)
	{
		message.setQueueLabel(statusText);
		messageAdapter.notifyItemThrottled(message, isSuccess);
	}

	private void onMessageResent(ChatMessage message, String statusText, boolean isSuccess)
	{
		message.setQueueLabel(statusText);
		messageAdapter.notifyItemThrottled(message, isSuccess);
	}

	/**
	 * The first acknowledgement argument is taken as a JSON object. The order is: update the
	 * message, run the caller's callback, then free the attachment.
	 */
	private void onSendAck(ChatMessage message, ActionCallback onDone, Attachment attachment, Object[] args)
	{
		JSONObject jsonData = (JSONObject)args[0];
		handleSendResponse(message, jsonData);
		if (onDone != null)
		{
			onDone.run();
		}
		// Text messages pass no attachment, so only media sends release one here.
		if (attachment != null)
		{
			attachment.release();
		}
	}

	/**
	 * A successful confirm moves on to the next unsent message. A parse failure ends the resend
	 * chain.
	 */
	private void onResendAck(ChatMessage pendingMessage, Object[] args)
	{
		JSONObject data = (JSONObject)args[0];
		if (onResendMessage(pendingMessage, data))
		{
			resendFailedMessage();
		}

	}

	private void resendFailedMessage()
	{
		final PrivilinActivity host = this;

		MessageManager messageManager = MessageManager.getInstance();
		// Unsent messages are resent one at a time. Each acknowledgement calls back into this
		// method until peekUnsent returns null.
		final ChatMessage pendingMessage = messageManager.peekUnsent();
		if (pendingMessage != null)
		{
			Privilin.getInstance().debugLog("resendFailedMessage");
			SocketIoHelper.getInstance().sendPendingMessage(pendingMessage,
					(text, status) -> host.onMessageResent(pendingMessage, text, status),
					args -> host.onResendAck(pendingMessage, args));
		}
		else
		{
			// With nothing left to resend, the list is refreshed and any cached screenshot is
			// sent.
			this.runOnUiThread(new Runnable()
			{
				@Override public void run() { host.refreshAfterSendFailure(); }
			});

			host.sendCachedPhoto();
		}
	}

	private void handleSendResponse(ChatMessage message, JSONObject ackData)
	{
		final PrivilinActivity host = this;

		MessageManager messageManager = MessageManager.getInstance();

		try
		{
			// Stores the server timestamp, plus the "video" field when present or an empty string
			// otherwise. A missing timestamp is logged, and the list is still refreshed.
			messageManager.updateSentMessage(message, ackData.getLong("timestamp"), ackData.has("video")? ackData.getString("video") : "");
		}
		catch(JSONException e)
		{
			Privilin.getInstance().logError("PrivilinActivity.onEndSendMessage: error=" + e);
		}

		this.runOnUiThread(new Runnable()
		{
			@Override public void run() { host.refreshMessageViews(); }
		});
	}

	private boolean onResendMessage(ChatMessage pendingMessage, JSONObject ackData)
	{
		MessageManager messageManager = MessageManager.getInstance();

		try
		{
			// The resent message gets only the server timestamp. Unlike the first send, no video
			// field is read.
			messageManager.confirmSent(pendingMessage, ackData.getLong("timestamp"));
		}
		catch(JSONException e)
		{
			Privilin.getInstance().logError("PrivilinActivity.onResendMessage: error=" + e);
			return false;
		}
		return true;
	}

	private void handleIncomingMessage(JSONObject messageData)
	{
		final PrivilinActivity host = this;

		MessageManager messageManager = MessageManager.getInstance();
		// MessageManager adds the message and calls back, after which the chat box state and list
		// are refreshed on the UI thread.
		messageManager.addMessage(messageData, new ActionCallback()
		{
			@Override public void run() { host.postRefreshState(); }
		});
	}

	/**
	 * Returns early when no indicator is running, so no runnable is posted.
	 */
	private void hideTypingOnUiThread()
	{
		if (typingTimer == null)
		{
			return;
		}

		final PrivilinActivity host = this;
		host.runOnUiThread(new Runnable() {

			@Override public void run() { host.hideTyping(); }
		});
	}

	private void displayTypingText(final String text)
	{
		final PrivilinActivity host = this;

		if (host.typingTimer == null)
		{
			return;
		}

		host.runOnUiThread(new Runnable()
		{
			@Override public void run() { host.setTypingTextView(text); }
		});
	}

	/**
	 * Resets ticks and phase so the next indicator starts from one dot, and nulls the timer so the
	 * next typing event starts a new one.
	 */
	private void hideTyping()
	{
		this.typingText.setVisibility(View.GONE);
		this.typingTicks = 0;
		this.typingPhase = 0;
		if (this.typingTimer != null)
		{
			this.typingTimer.cancel();
		}
		this.typingTimer = null;
	}

	/*****************************************************************************************************/
	/* Images / Videos
	/*****************************************************************************************************/

	private void sendCachedPhoto()
	{
		final PrivilinActivity host = this;

		// A screenshot left by ShakePopupFragment is sent once as a photo message. It is cleared
		// before sending so it is not sent again.
		if (ShakePopupFragment.screenshot != null)
		{
			Privilin.getInstance().debugLog("sendShakePopupMessage");
			Attachment attachment = Attachment.fromBitmap(ShakePopupFragment.screenshot);
			ShakePopupFragment.clearScreenshot();
			sendMessage("(photo)", attachment, new ActionCallback()
			{
				@Override public void run() { host.sendCachedPhotoDone(); }
			});
		}
		else
		{
			loadMoreIfNotScrollable();
		}
	}

	private void launchPhotoPicker()
	{
		final PrivilinActivity host = this;

		// Only one media send can be in flight. A second pick shows a toast instead.
		if (mediaPending)
		{
			Toast.makeText(
					host.activeInstance,
					R.string.hc_message_list_only_can_send_one_file,
					Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Ignores repeated taps while a chooser is already open.
		if (pickerOpen)
		{
			return;
		}
		pickerOpen = true;

		PackageManager pm = host.activeInstance.getPackageManager();
		Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
		photoIntent.setType("image/*");
		// Asks the package manager for activities that can handle the intent. With none,
		// pickerOpen is reset and nothing opens.
		List<ResolveInfo> list = pm.queryIntentActivities(photoIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0)
		{
			photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
			photoIntent.setType("image/*");
			// Request code 1 marks a photo pick in onActivityResult.
			safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(this, Intent.createChooser(photoIntent, host.getResources().getString(R.string.hc_photo_size_alert_title)), 1);
		}
		else
		{
			pickerOpen = false;
		}
	}

	private void launchVideoPicker()
	{
		final PrivilinActivity host = this;

		if (mediaPending)
		{
			Toast.makeText(
					host.activeInstance,
					R.string.hc_message_list_only_can_send_one_file,
					Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (pickerOpen)
		{
			return;
		}
		pickerOpen = true;

		PackageManager pm = host.activeInstance.getPackageManager();
		Intent videoIntent = new Intent(Intent.ACTION_GET_CONTENT);
		videoIntent.setType("video/*");
		List<ResolveInfo> list = pm.queryIntentActivities(videoIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0)
		{
			videoIntent = new Intent(Intent.ACTION_GET_CONTENT);
			videoIntent.setType("video/*");
			// Request code 2 marks a video pick in onActivityResult.
			safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(this, Intent.createChooser(videoIntent, host.getResources().getString(R.string.hc_video_size_alert_title)), 2);
		}
		else
		{
			pickerOpen = false;
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		final ContentResolver resolver = this.getContentResolver();
		// Both request codes clear pickerOpen first, so the picker can be opened again whatever
		// the result.
		if (requestCode == 1)
		{
			pickerOpen = false;
			if (resultCode == RESULT_OK)
			{
				// A successful result without a data Uri is ignored.
				final Uri uri = data.getData();
				if (uri == null) {
					return;
				}

				final Attachment attachment = Attachment.forImage();
				// Metadata is read and validated before anything is loaded. If either step fails,
				// the pick is dropped.
				if (!attachment.readMetadata(uri, resolver) || !attachment.validate(this)) {
					return;
				}

				// The memory estimate is passed to the alert along with the action that loads the
				// bitmap and sends it.
				Utilities.getInstance().showMemoryAlert(this, attachment.m_memoryEstimate, new ActionCallback() {
					@Override
					public void run() {
						onPhotoPicked(attachment, uri, resolver);
					}
				}, null);
			}
			else {
				// A cancelled pick clears mediaPending.
				mediaPending = false;
			}
		}
		else if (requestCode == 2)
		{
			pickerOpen = false;
			if (resultCode == RESULT_OK)
			{
				final Uri videoFileUri  = data.getData();
				if (videoFileUri  == null) {
					return;
				}

				final Attachment attachment = Attachment.forVideo();
				if (!attachment.readMetadata(videoFileUri, resolver) || !attachment.validate(this)) {
					return;
				}

				Utilities.getInstance().showMemoryAlert(this, attachment.m_memoryEstimate, new ActionCallback() {
					@Override
					public void run() {
						onVideoPicked(attachment, videoFileUri, resolver);
					}
				}, null);

			}
			else {
				mediaPending = false;
			}
		}
	}

	private void onPhotoPicked(Attachment attachment, Uri photoUri, ContentResolver resolver) {
		if (attachment.loadBitmap(photoUri, resolver)) {
			// mediaPending is set only after the bitmap loads, and the send acknowledgement's done
			// callback clears it.
			mediaPending = true;
			sendMessage("(photo)", attachment, new ActionCallback() {
				@Override
				public void run() {
					clearMediaPendingPhoto();
				}
			});
		}
	}

	private void onVideoPicked(Attachment attachment, Uri videoFileUri, ContentResolver resolver) {
		if (attachment.openStream(videoFileUri, resolver)) {
			// For video, the stream is opened here and the attachment is released after the
			// acknowledgement.
			mediaPending = true;
			sendMessage("(video)", attachment, new ActionCallback() {
				@Override
				public void run() {
					clearMediaPendingVideo();
				}
			});
		}
	}

	/*****************************************************************************************************/
	/* History
	/*****************************************************************************************************/

	private void onPullRefresh()
	{
		final PrivilinActivity host = this;

		MessageManager messageManager = MessageManager.getInstance();
		// A server pull runs only when messages exist and local history is used up. Otherwise the
		// spinner stops at once.
		if ((messageManager.getMessageCount() == 0) || (messageManager.getHistoryCount() > 0))
		{
			swipeRefresh.setRefreshing(false);
			return;
		}

		// Uses the oldest message's timestamp as the point to page back from.
		long firstTimestamp = messageManager.messages.get(0).getTimestampValue();
		ServerApiHelper.getInstance().getOldMessages(firstTimestamp, (isSuccess, data) -> host.onOldMessagesResponse(isSuccess, data));
	}

	private void onOldMessagesResponse(boolean isSuccess, String data)
	{
		final PrivilinActivity host = this;

		try
		{
			Privilin.getInstance().debugLog("downloadOldMessages: isSuccess=" + isSuccess + ",data=" + data);
			// A failed or empty reply just stops the refresh spinner.
			if (!isSuccess || (data == null) || data.isEmpty())
			{
				host.runOnUiThread(new Runnable() {
					@Override public void run() { host.finishRefreshEmpty(); }
				});
				return;
			}

			JSONArray jsonMessages = new JSONArray(data);
			// Starts at the last array entry and walks back to index 0.
			host.insertOlderMessages(jsonMessages, jsonMessages.length() - 1, new ActionCallback() {
				@Override public void run() { host.postOldMessagesLoaded(); }
			});
		}
		catch (JSONException e)
		{
			Privilin.getInstance().logError("PrivilinActivity.downloadOldMessages: error=" + e);
			host.runOnUiThread(new Runnable() {
				@Override public void run() { host.stopRefreshing(); }
			});
		}
	}

	/**
	 * When the list fits on screen without scrolling in either direction, older history is loaded
	 * right away, since the top-of-list scroll trigger could never fire.
	 */
	private void loadMoreIfNotScrollable()
	{
		// check if list can be scrolled
		if (!this.messageList.canScrollVertically(-1) && !this.messageList.canScrollVertically(1))
		{
			loadOlderMessages();
		}
	}

	private void finishRefreshEmpty()
	{
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Does nothing when local history is empty. Otherwise it hands up to 10 entries to
	 * MessageManager and restores the scroll position afterwards.
	 */
	private void loadOlderMessages()
	{
		final PrivilinActivity host = this;

		final MessageManager messageManager = MessageManager.getInstance();
		int historySize = messageManager.getHistoryCount();
		if (historySize == 0)
		{
			return;
		}

		final int index = layoutManager.findFirstVisibleItemPosition();
		// For example, 25 history entries give 10 and 4 entries give 4.
		final int countPrev = Math.min(historySize, 10);

		messageManager.resendUnsent(countPrev, new ActionCallback()
		{
			@Override public void run() { host.postScrollAfterLoad(messageManager, index, countPrev); }
		});
	}

	private void postScrollAfterLoad(final MessageManager messageManager, final int index, final int countPrev)
	{
		final PrivilinActivity host = this;

		host.runOnUiThread(new Runnable()
		{
			@Override public void run() { host.scrollAfterInsert(messageManager, index, countPrev); }
		});
	}

	private void scrollAfterInsert(MessageManager messageManager, int index, int countPrev)
	{
		messageAdapter.notifyDataSetChanged();
		// Once history is used up, the pull gesture is enabled so further pages come from the
		// server.
		if (messageManager.getHistoryCount() == 0)
		{
			swipeRefresh.setEnabled(true);
		}

		// correct the scrolling position by the newly inserted count
		if (index != -1 && countPrev + 1 < layoutManager.getItemCount())
		{
			// Scrolls to countPrev + 1 so the user stays near the message they were viewing. For
			// example, with countPrev 10 it goes to position 11, but only if the list was showing
			// items and has more than 11 of them.
			layoutManager.scrollToPositionWithOffset(countPrev + 1, 0);
		}
	}

	/**
	 * Processes the array one entry at a time. Each MessageManager callback starts the next index,
	 * and onDone runs once the index passes the end.
	 */
	private void insertDownloadedMessages(final JSONArray jsonMessages, final int target, final ActionCallback onDone)
	{
		try
		{
			if (target < jsonMessages.length())
			{
				final PrivilinActivity host = this;

				JSONObject messageData = jsonMessages.getJSONObject(target);
				MessageManager messageManager = MessageManager.getInstance();
				messageManager.downloadMessage(messageData, new ActionCallback() {
					@Override public void run() { host.continueDownloadMessages(jsonMessages, target, onDone); }
				});
			}
			else {
				// An empty array reaches onDone right away.
				onDone.run();
			}
		}
		catch (JSONException e)
		{
			Privilin.getInstance().logError("PrivilinActivity.onDownloadMessage: error=" + e);
			// A bad entry ends the walk: onDone still runs, and the remaining entries are skipped.
			onDone.run();
		}
	}

	private void continueDownloadMessages(JSONArray jsonMessages, int target, ActionCallback onDone)
	{
		final PrivilinActivity host = this;

		host.insertDownloadedMessages(jsonMessages, target + 1, onDone);
	}

	/**
	 * Like insertDownloadedMessages, but counts down to 0, so the entries are passed to
	 * MessageManager newest-first.
	 */
	private void insertOlderMessages(final JSONArray jsonMessages, final int target, final ActionCallback onDone)
	{
		try
		{
			if (target >= 0)
			{
				final PrivilinActivity host = this;

				JSONObject messageData = jsonMessages.getJSONObject(target);
				MessageManager messageManager = MessageManager.getInstance();
				messageManager.insertMessage(messageData, new ActionCallback() {
					@Override public void run() { host.continueInsertMessages(jsonMessages, target, onDone); }
				});
			}
			else
			{
				onDone.run();
			}
		}
		catch (JSONException e)
		{
			Privilin.getInstance().logError("PrivilinActivity.onInsertMessage: error=" + e);
			onDone.run();
		}
	}

	private void continueInsertMessages(JSONArray jsonMessages, int target, ActionCallback onDone)
	{
		final PrivilinActivity host = this;

		host.insertOlderMessages(jsonMessages, target - 1, onDone);
	}

	/*****************************************************************************************************/
	/* Meta Data
	/*****************************************************************************************************/

	private void requestMetaData()
	{
		final PrivilinActivity host = this;

		// Logs metadata without the reconnect flag. A failure can switch the screen to the
		// no-internet state.
		ServerApiHelper.getInstance().logMetaData(false, (isSuccess, data) -> host.onMetaDataLogged(isSuccess, data));
	}

	private void requestMetaDataForReconnect()
	{
		final PrivilinActivity host = this;

		// Logs metadata with the reconnect flag. Success subscribes the socket events.
		ServerApiHelper.getInstance().logMetaData(true, (isSuccess, data) -> host.onMetaDataForReconnect(isSuccess, data));
	}

	private void onMetaDataForReconnect(boolean isSuccess, String data)
	{
		final PrivilinActivity host = this;

		if (isSuccess)
		{
			// Socket events are subscribed only after metadata logging succeeds.
			host.subscribeSocketEvents();
		}
		else if (!host.socketConnected)
		{
			// If logging fails before the socket has ever connected, a check is scheduled 5 s
			// later. That check shows the no-internet text and tries again, repeating until
			// logging succeeds.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override public void run() { host.postRemoveHandler(handler); }
			}, 5000);
			pendingHandlers.add(handler);
		}
	}

	private void onMetaDataLogged(boolean isSuccess, String data)
	{
		final PrivilinActivity host = this;

		// The no-internet state is shown only when the request failed and ServerApiHelper also
		// reports no connection.
		if(!isSuccess && !ServerApiHelper.getInstance().isConnected())
		{
			host.runOnUiThread(new Runnable() {
				@Override public void run() { host.showNoInternetState(); }
			});
		}
	}

	private void postRemoveHandler(final Handler handler)
	{
		final PrivilinActivity host = this;

		host.runOnUiThread(new Runnable()
		{
			@Override public void run() { host.onReconnectCheck(handler); }
		});
	}

	private void onReconnectCheck(Handler handler)
	{
		this.pendingHandlers.remove(handler);

		// Skipped once the activity has been destroyed, or when the connection has returned in the
		// meantime.
		if ((activeInstance != null) && !ServerApiHelper.getInstance().isConnected())
		{
			if (this.loadingBar != null)
			{
				this.loadingBar.setVisibility(View.GONE);
				this.noInternetText.setVisibility(View.VISIBLE);

				this.requestMetaDataForReconnect();
			}
		}
	}

	private void showNoInternetState()
	{
		this.loadingBar.setVisibility(View.GONE);
		this.noInternetText.setVisibility(View.VISIBLE);
	}

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 111 is handled. A grant reopens the picker recorded in
		// pendingMediaKind.
		if (requestCode == 111) {
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				if (pendingMediaKind == 1) {
					launchPhotoPicker();
				} else if (pendingMediaKind == 2) {
					launchVideoPicker();
				}
			} else {
				// A denial toasts one message, then the other on the next denial.
				Toast.makeText(activeInstance, permissionDenied ? R.string.hc_permission_hint_permission_setting : R.string.hc_permission_notification_message, Toast.LENGTH_SHORT).show();
				permissionDenied = !permissionDenied;
			}
		}
	}

	/**
	 * Logs the call through the imported Logger, skips a null intent, and otherwise starts the
	 * activity for a result with the given request code.
	 */
	public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent it, int i) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (it == null) return;
		activity.startActivityForResult(it, i);
	}
}
