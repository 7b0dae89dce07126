package com.alrizo.tmtlite.managers;

import com.alrizo.tmtlite.models.events.DimBackgroundEvent;
import com.alrizo.tmtlite.presentation.TMTAlertView;
import com.alrizo.tmtlite.presentation.dialogs.TMTDialogFragment;
import com.alrizo.tmtlite.presentation.dialogs.TMTPopup;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class queues the alerts and dialogs and shows them one at a time.<br />
 * <br />
 * <b>Use this to show any popup.</b>
 */
public class PopupQueuer implements TMTPopup.TMTPopupListener, TMTPopup.TMTPopupDataSource {

    /**
     * isUnavailable blocks both presenting a popup and starting the next one. getScreenName is
     * passed on to popups through the data source.
     */
    public interface PopupQueuerListener {
        public void didDismissAllPopups();

        public void showAlertDialog(TMTPopup popup);

        public void showDialogFragment(TMTPopup popup, String popupName);

        public boolean isUnavailable();

        public String getScreenName();
    }


	/** The currently set listener. */
	public PopupQueuerListener listener;

	/** The WeakReference to prevent memory leaks. */
	public WeakReference<TMTPopup> activePopupRef;

	/** The list of popups waiting to be shown. */
	public ArrayList<TMTPopup> popupQueue;

	/**
	 * Constructor for this class.
	 */
	public PopupQueuer() {
		super();

		this.popupQueue = new ArrayList<TMTPopup>();
	}

	// ===========================================================
	// Popup list functions
	// ===========================================================

	/**
	 * Returns a copy of the popup list.
	 */
	public ArrayList<TMTPopup> getPopupListCopy() {
		if (popupQueue == null) {
			return new ArrayList<TMTPopup>();
		} else {
			// Getting from Shallow Copy
			return new ArrayList<TMTPopup>(popupQueue);
		}
	}

	public int getPopupListSize() {
		return popupQueue.size();
	}

	public boolean isPopupQueueEmpty() {
		return popupQueue.isEmpty();
	}

	public TMTPopup getTMTPopupAt(int index) {
		return popupQueue.get(index);
	}

	/**
	 * Returns the name of the currently active popup.
	 */
	public String getPopupName() {

		// if the popup weak reference is null
		if (activePopupRef == null || activePopupRef.get() == null) {
			return "undefined";
		} else {
			return activePopupRef.get().getPopupName();
		}
	}

	/**
	 * Returns the screen name from the PopupQueuerListener
	 */
	@Override
	public String getScreenName() {
		return listener.getScreenName();
	}

	public void setPopupManagerListener(PopupQueuerListener listener) {
		this.listener = listener;
	}

	/**
	 * Ensures that all popups are either no longer showing or removed from the
	 * queue to prevent things from showing that should not be showing.
	 */
	public void dismissAllPopups() {

		// if the popup queue is empty
		if (popupQueue.isEmpty()) {
			return;
		}

		// Iterate through a shallow copy of the popup array to prevent
		// ConcurrentModificationException from occurring.
		ArrayList<TMTPopup> shallowCopy = new ArrayList<TMTPopup>(popupQueue);

		for (TMTPopup popup : shallowCopy) {
			popup.dismissPopup();
		}

		// Empties the queue to ensure it is now ready for reuse and to ensure
		// no popup is simply waiting to be shown.
		popupQueue.clear();
	}

	/**
	 * Ensures that all popups are removed from the queue to prevent things
	 * from showing that should not be showing.
	 */
	public void clearPopupList() {
		// Empties the queue to ensure it is now ready for reuse and to ensure
		// no popup is simply waiting to be shown.
		popupQueue.clear();
	}

	/**
	 * Starts showing the popup if the queue is not empty.
	 */
	public void startQueuedPopup() {

		// if the popup queue is not empty
		if (!popupQueue.isEmpty()) {
			// Starts showing the first popup.
			presentPopup(popupQueue.get(0));

			// Sets the current popup for the queuer.
			this.activePopupRef = new WeakReference<TMTPopup>(popupQueue.get(0));
		}
	}

	/**
	 * Adds a popup to the end of the popup queue unless a popup with the same
	 * name is already queued.
	 *
	 * @param popup
	 *            The TMTPopup to be added to the queue.
	 */
	public void addPopupToQueue(TMTPopup popup) {

		// if the popup is null
		if (popup == null) {
			return;
		}

		// Names act as keys: a second popup with the same name is dropped, and dismissal and
		// removal look popups up by name.
		if(containsPopupWithName(popup.getPopupName())) {
			return;
		}

		// setup the popup
		popup.setPopupListener(PopupQueuer.this);
		popup.setPopupDataSource(PopupQueuer.this);

		// Adds the popup to the queue.
		popupQueue.add(popup);
	}

	/**
	 * Queues a do-nothing placeholder under popupName so later popups wait behind it. Its dismiss
	 * methods are empty, so it leaves only when didDismissPopup is called for it. As a
	 * DIALOG_FRAGMENT, presenting it still calls showDialogFragment with that name.
	 */
	public void addDummyPopupForActivity(final String popupName) {

		addPopupToQueue(new TMTPopup() {

			@Override
			public void setPopupListener(TMTPopupListener listener) {
			}

			@Override
			public void setPopupDataSource(TMTPopupDataSource popupDataSource) {

			}

			@Override
			public TMTPopupType getPopupType() {
				return TMTPopupType.DIALOG_FRAGMENT;
			}

			@Override
			public boolean shouldShowOverlay() {
				return false;
			}

			@Override
			public void onOverlayTap() {

			}

			@Override
			public String getPopupName() {
				return popupName;
			}

			@Override
			public void dismissPopupWithoutStartingQueue() {

			}

			@Override
			public void dismissPopup() {

			}
		});
	}

	/**
	 * Adds a popup to the end of the popup queue and starts the queue.
	 *
	 * @param popup
	 *            The TMTPopup to be added to the queue.
	 */
	public void addPopupAndStartQueue(TMTPopup popup) {

		addPopupToQueue(popup);

		// Presents the head of the queue, which may be another popup or one already showing.
		// activePopupRef is set to the head even when presentPopup returned early.
		startQueuedPopup();
	}


	/**
	 * Returns TRUE if it contains a Popup with the specific name.
	 *
	 * @param popupName
	 * @return boolean
	 */
	public boolean containsPopupWithName(String popupName) {
		for(TMTPopup popup : popupQueue) {
			if(popup.getPopupName().equals(popupName)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Dismisses the first queued Popup with the specific popupName without starting the queue.
	 *
	 * @param popupName
	 */
	public void removePopupWithName(String popupName) {
		// The popup is not taken out of the queue here.
		for(int i = 0; i < popupQueue.size(); i++) {
			TMTPopup popup = popupQueue.get(i);
			if(popup.getPopupName().equals(popupName)) {
				popup.dismissPopupWithoutStartingQueue();
				break;
			}
		}
	}

	/**
	 * Replaces a TMTPopup in the queue with a new one.
	 *
	 * @param oldPopup
	 * @param newPopup
	 */
	public void replacePopup(TMTPopup oldPopup, TMTPopup newPopup) {
		for(int i = 0; i < popupQueue.size(); i++) {
			TMTPopup popup = popupQueue.get(i);
			if(popup.equals(oldPopup)) {
				popup.dismissPopupWithoutStartingQueue();

				// Checked after the old popup's dismissal, so the queue restarts only if that
				// dismissal emptied it. newPopup goes in at the old popup's index.
				boolean popupQueueIsEmpty = isPopupQueueEmpty();

				newPopup.setPopupListener(this);
				newPopup.setPopupDataSource(this);
				popupQueue.add(i, newPopup);

				// Only start the queue when the queue was empty before the new popup was added.
				if(popupQueueIsEmpty) {
					startQueuedPopup();
				}
				break;
			}
		}
	}

	/**
	 * Dismisses the currently showing popup.
	 */
	public void dismissActivePopup() {
		// if the popup was null
		if (activePopupRef == null) {
			// Dismissal goes through onOverlayTap, as if the overlay had been tapped.
			return;
		}

		// if the weak reference is lost
		if (activePopupRef.get() == null) {
			return;
		}

		// dismiss the popup
		activePopupRef.get().onOverlayTap();
	}

	/**
	 * Moves the popup to the top of the queue, hides or dismisses the current
	 * top popup and starts the queue.
	 *
	 * @param popup
	 */
	public void switchDialogFragmentWithFirstOnQueue(TMTPopup popup) {

		// A dialog fragment at the head is only hidden and stays queued behind the new popup. An
		// alert dialog is dismissed without starting the queue. A DIALOG_FRAGMENT head must be a
		// TMTDialogFragment for the cast.
		if(popupQueue.size() > 0) {
			TMTPopup topPopup = popupQueue.get(0);

			if(topPopup != null) {
				if (topPopup.getPopupType() == TMTPopup.TMTPopupType.DIALOG_FRAGMENT) {
					((TMTDialogFragment) topPopup).hideDialog();
				} else if(topPopup.getPopupType() == TMTPopup.TMTPopupType.ALERT_DIALOG) {
					topPopup.dismissPopupWithoutStartingQueue();
				}
			}
		}

		popup.setPopupListener(PopupQueuer.this);
		popup.setPopupDataSource(PopupQueuer.this);

		// Adds the popup at the top of the queue then start queue
		popupQueue.add(0, popup);
	
		startQueuedPopup();
	}

	// ===========================================================
	// Activity calls
	// ===========================================================




	public void setupActivePopup() {


		// Queued alert views are dismissed but stay queued; the head then becomes the active
		// popup, or none when the queue is empty.
		for(TMTPopup popup : popupQueue) {
			if(popup instanceof TMTAlertView) {
				((TMTAlertView) popup).dismiss();
			}
		}


		// If there is no popup in queue.
		if(popupQueue.isEmpty()) {
			this.activePopupRef = null;
		} else {
			//Get the top of the stack as the active popup.
			this.activePopupRef = new WeakReference<TMTPopup>(popupQueue.get(0));
		}
	}

	// ===========================================================
	// Popup Interactions
	// ===========================================================

	/**
	 * Shows the given popup through the listener.
	 */
	public final void presentPopup(TMTPopup popup) {

		// Without an available listener nothing is shown and no dim event is sent, but the popup
		// stays queued.
		if(listener == null) {
			return;
		}

		if(listener.isUnavailable()) {
			return;
		}

		// Present the popup.
		switch (popup.getPopupType()) {
		case ALERT_DIALOG:
			listener.showAlertDialog(popup);
			break;

		case DIALOG_FRAGMENT:
			listener.showDialogFragment(popup, popup.getPopupName());
			break;
		default:
			break;
		}

		// if the overlay should be presented
		if (popup.shouldShowOverlay()) {
			EagerEventDispatcher.dispatch(new DimBackgroundEvent(popup.getPopupName(), true));
		}
	}

	@Override
	public void didDismissPopup(TMTPopup popup, boolean shouldStartQueue) {

		// if the popup queue is empty
		if (popupQueue.isEmpty()) {
			return;
		}

		// if the popup is not in the queue
		if (!containsPopupWithName(popup.getPopupName())) {
			// Presence is checked by name, while removal below uses equals.
			return;
		}
		
		// With no listener the popup stays in the queue.
		if(listener == null) {
			return;
		}

		// Remove the popup from the queue.
		popupQueue.remove(popup);

		// When unavailable, the popup has been removed, but no next popup starts and
		// didDismissAllPopups is not called.
		if(listener.isUnavailable()) {
			return;
		}

		// if the next popup should start if possible
		if (shouldStartQueue) {
			// With shouldStartQueue false and popups still waiting, nothing is shown until
			// something starts the queue again.
			startQueuedPopup();
		}

		// if there is no more popups in the queue
		if (listener != null && popupQueue.isEmpty()) {
			listener.didDismissAllPopups();
			//Calling with empty String will tell DimManager that no more popup requires dimmed background.
			EagerEventDispatcher.dispatch(new DimBackgroundEvent("", false));
		}
	}

	public void onDismissDummyPopup() {

	}
}
