/*
 * Wraps Google sign-in and the Play Games player and achievement clients behind one shared
 * instance that is created on first use. The host activity passes its lifecycle calls and activity
 * results in, which keeps activity and context current; onCreate builds the sign-in client that
 * login, logout, refreshAuthCode and silentSignin depend on. Every successful sign-in, from the
 * sign-in screen or silent, goes through connectAccount, which looks up the current player, fills
 * accountData and reports through notifyLoginListeners to one listener or to all registered ones.
 * The loggedIn flag set there gates getUnlockedAchievements, and the achievement methods use the
 * achievementsClient that connectAccount or onResume creates.
 */
package com.alvolor.sharedlibs.cloudtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.alvolor.sharedlibs.core.events.EventTriggerBackground;
import com.alvolor.sharedlibs.event.EagerEventDispatcher;
import com.alvolor.sharedlibs.utils.Log;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoogleManager {
    public static GoogleManager instance = null;
    /**
     * Listeners here are called when notifyLoginListeners gets a null listener; ArrayList keeps
     * duplicates, so a listener added twice is called twice.
     */
    public List<GoogleLoginListener> listeners = new ArrayList<>();
    /**
     * Written by notifyLoginListeners and by the logout callback, so it holds the last reported
     * login outcome.
     */
    public boolean loggedIn = false;
    public Context context;
    public Activity activity;
    public GoogleSignInClient signInClient;
    public AchievementsClient achievementsClient;
    public String serverAuthCode = null;
    /**
     * Replaced by a new object on each connectAccount with a non-null account and set to null by
     * logout; id and name arrive only after the player lookup completes.
     */
    public GoogleAccountData accountData;

    public static GoogleManager getInstance() {
        if (GoogleManager.instance == null) {
            GoogleManager.instance = new GoogleManager();
        }

        return GoogleManager.instance;
    }

    public interface GoogleLoginListener {
        void googleDidLogin(boolean silent, boolean login, GoogleAccountData data);
    }

    public class GoogleAccountData {
        public String name;
        public String id;
        public String idToken;
        public String auth;
    }

    public void addListener(GoogleLoginListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Stores login in loggedIn before any callback runs, so isLoggedIn already matches the outcome
     * inside googleDidLogin. A non-null listener is the only one told; a null one fans out to the
     * whole list. Callbacks receive the accountData field, which is null after logout.
     */
    public final void notifyLoginListeners(boolean silent, boolean login, GoogleAccountData data, GoogleLoginListener listener) {
        this.loggedIn = login;

        if (listener == null) {
            // The list is iterated directly, so a listener must not add or remove listeners from
            // inside googleDidLogin, or the iterator throws ConcurrentModificationException.
            for (GoogleLoginListener l : this.listeners) {
                l.googleDidLogin(silent, login, this.accountData);
            }
        } else {
            listener.googleDidLogin(silent, login, this.accountData);
        }
    }

    public final void logError(int code, String message) {
        Log.e("GoogleManager", "Error : " + code + " " + message);
    }

    public void removeListener(GoogleLoginListener listener) {
        this.listeners.remove(listener);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public GoogleAccountData getAccountData() {
        return this.accountData;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setServerAuthCode(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }


    /**
     * Runs only when an achievements client exists and the last outcome was a login; otherwise
     * callback is never called. load(false) lets the games client answer from its cache, and only
     * a successful load reaches the callback.
     */
    public void getUnlockedAchievements(LoadAchievementsListener callback) {
        if (this.achievementsClient != null && this.isLoggedIn()) {
            Task<AnnotatedData<AchievementBuffer>> t = this.achievementsClient.load(false);
            t.addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                @Override
                public void onSuccess(AnnotatedData<AchievementBuffer> data) {
                    ArrayList<String> unlockedAchievementIDs = new ArrayList<>();
                    AchievementBuffer achievementBuffer = data.get();
                    Iterator<Achievement> achievementIterator = achievementBuffer.iterator();
                    while(achievementIterator.hasNext()){
                        Achievement currentAchievement = achievementIterator.next();
                        if ( Achievement.STATE_UNLOCKED == currentAchievement.getState()) {
                            unlockedAchievementIDs.add(currentAchievement.getAchievementId());
                        }
                    }
                    // The IDs were copied out as strings first, so releasing the buffer here
                    // leaves the returned list usable.
                    achievementBuffer.close();

                    // A null callback is allowed; the load still runs and its result is dropped.
                    if (callback != null) {
                        callback.onFinishLoading(unlockedAchievementIDs);
                    }
                }
            });
        }
    }

    /**
     * Needs activity set, since its window and content view are read at once. Popups are anchored
     * to that view and a fresh accountData takes the server auth code before the player task
     * finishes. A null account reports false right away with the previous accountData.
     */
    public final void connectAccount(GoogleSignInAccount account, final boolean silent, final GoogleLoginListener listener) {

        if (account != null) {
            Games.getGamesClient(this.activity, account)
                .setViewForPopups(this.activity.getWindow().getDecorView().findViewById(android.R.id.content));

            this.achievementsClient = Games.getAchievementsClient(this.activity, account);

            this.accountData = new GoogleAccountData();
            this.accountData.auth = account.getServerAuthCode();

            // Uses context rather than activity; initSignInClient fills context from the activity
            // when it was never set.
            com.google.android.gms.games.PlayersClient players = Games.getPlayersClient(this.context, account);
            Task<Player> task = players.getCurrentPlayer();
            task.addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(@NonNull Task<Player> task) {
                    try {
                        // getResult rethrows a failed task's error as a RuntimeException; it is
                        // only logged here, and the failure listener below reports the false
                        // outcome.
                        Player player = task.getResult();

                        accountData.id = player.getPlayerId();
                        accountData.name = player.getDisplayName();

                        notifyLoginListeners(silent, true, accountData,  listener);
                    } catch (RuntimeException e) {
                        Log.e("GoogleManager", "sign in result error", e);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    notifyLoginListeners(silent, false, accountData,  listener);
                }
            });

        } else {
            notifyLoginListeners(silent, false, this.accountData,  listener);
        }
    }

    /**
     * Builds the client once, so options from the first call stay for the app's life. When no
     * context was set, the activity's application context is used instead.
     */
    public final void initSignInClient() {
        if (this.signInClient != null) {
            return;
        }
        if (this.context == null && this.activity != null) {
            this.context = this.activity.getApplicationContext();
        }

        // Games sign-in plus a server auth code request; that code later appears as
        // account.getServerAuthCode() in connectAccount.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build();

        this.signInClient = GoogleSignIn.getClient(this.context, signInOptions);
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * signInClient must exist (onCreate or refreshAuthCode build it). The result comes back
     * through respondToActivityResult under 2321; the GOOGLE_LOGIN event is dispatched at once,
     * before the user has finished.
     */
    public void login() {
        Intent intent = this.signInClient.getSignInIntent();
        safeStartActivityForResult(this.activity, intent, 2321);

        EventTriggerBackground event = new EventTriggerBackground("GOOGLE_LOGIN");
        EagerEventDispatcher.dispatch(event);
    }

    /**
     * No-op without an activity. The completion callback is tied to that activity and runs whether
     * sign-out succeeded or failed, clearing state and telling every registered listener
     * silent=false, login=false.
     */
    public void logout() {
        if (this.activity == null) {
            return;
        }
        this.signInClient.signOut()
            .addOnCompleteListener(this.activity,  new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    loggedIn = false;
                    accountData = null;
                    notifyLoginListeners(false, false, accountData, null);
                }
        });
    }

    public void onCreate(Activity activity) {
        this.activity = activity;

        this.initSignInClient();
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /**
     * Rebuilds achievementsClient from the last signed-in account so achievement calls work after
     * a resume; loggedIn and listeners are left alone.
     */
    public void onResume(Activity activity) {
        this.activity = activity;

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            this.achievementsClient = Games.getAchievementsClient(this.activity, account);
        }
    }

    /**
     * Needs achievementsClient already set. The screen opens under request code 5001, which
     * respondToActivityResult does not claim, and a failure to get the intent has no effect.
     */
    public void onShowAchievementsRequested(final Activity activity) {
        this.achievementsClient.getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        safeStartActivityForResult(activity, intent, 5001);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    public void onStart(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes sure the client exists, then runs silentSignin on the UI thread; without an activity
     * nothing runs and listener is never called.
     */
    public void refreshAuthCode(final GoogleLoginListener listener) {
        this.initSignInClient();
        if (this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    silentSignin(listener);
                }
            });
        }
    }

    final static int RC_SHARE = 2322;

    /**
     * Claims 2321, RC_SHARE (2322) and 2323 by returning true, false for any other code. For 2321,
     * success goes to connectAccount with silent=true and a null listener, so every registered
     * listener hears it; a failure is only logged with its status code.
     */
    public boolean respondToActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2321) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                this.connectAccount(account, true, null);
            } else {
                this.logError(
                    result.getStatus().getStatusCode(),
                    result.getStatus().getStatusMessage());

            }

            return true;
        } else if (requestCode == RC_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("GoogleManager", "share result activity");
            }

            return true;

        } else if (requestCode == 2323) {
            Log.e("GoogleManager", "resolve error activity result");
            return true;
        }

        return false;
    }

    /**
     * Only a successful silent sign-in reaches connectAccount; a failed one leaves listener
     * uncalled and loggedIn unchanged.
     */
    public void silentSignin(final GoogleLoginListener listener) {
        if (this.signInClient == null) {
            return;
        }

        this.signInClient.silentSignIn().addOnCompleteListener(this.activity, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    GoogleSignInAccount account = task.getResult();
                    connectAccount(account, true, listener);
                }
            }
        });
    }

    /**
     * achievementsClient must be set; the task returned by unlockImmediate is not watched, so an
     * unlock failure goes unreported here.
     */
    public void unlockAchievement(String id) {
        this.achievementsClient.unlockImmediate(id);
    }

    // Logs the call through SafeDK and starts the activity only for a non-null intent.
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public interface LoadAchievementsListener {

        void onFinishLoading(ArrayList<String> achievementIDs);

    }
}
