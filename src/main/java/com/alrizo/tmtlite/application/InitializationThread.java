/*
 * Runs the startup sequence on a worker thread. It loads the user through UserManager, loads
 * preferences, creates a UserValueTracker, updates the first-run flag, converts any old save,
 * initializes the engine and sound manager, marks initialization done, and finally opens the main
 * menu on the loading activity. setOwner must be called before run, because nearly every step uses
 * loadingActivity. That field is static, so it is shared by all instances.
 */
package com.alrizo.tmtlite.application;

import com.alrizo.tmtlite.engine.MoronEngine;
import com.alrizo.tmtlite.helper.InitializationTracker;
import com.alrizo.tmtlite.helper.SaveConverter;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.usermanager.UserManager;
import com.alrizo.tmtlite.presentation.LoadingActivity;
import com.alrizo.tmtlite.uservaluetracking.UserValueTracker;
import com.alvolor.sharedlibs.core.UserDefaults;

public class InitializationThread implements Runnable {

    public static LoadingActivity loadingActivity;
    public UserPreferences userPreferences;
    public MoronEngine engine;

    public void setOwner(LoadingActivity activity) {
        loadingActivity = activity;
    }

    /**
     * If a save already exists, the app is marked as not first run without logging a first-launch
     * event. Otherwise the event is logged only while the stored flag is still unset or true, and
     * the flag is then cleared, so it fires once.
     */
    public final void handleFirstRun(){
        if(SaveConverter.checkExistingSave()){
            UserDefaults.putBoolean("isFirstRun", false);
            UserDefaults.synchronize();
        } else if ( UserDefaults.getBoolean("isFirstRun", true) == true )
        {
            UserDefaults.putBoolean("isFirstRun", false);
            UserDefaults.synchronize();
            AnalyticsManager.sharedInstance().logFirstLaunchGame();
        }
    }

    @Override
    public void run() {
        UserManager.sharedInstance().init(loadingActivity);
        // When the loaded data is not active, default values are applied. The listener then
        // removes itself so later loads do not trigger it again.
        UserManager.sharedInstance().loadUser(new UserManager.UserManagerListener() {
            @Override
            public void onUserLoadData(boolean isActiveData) {
                if(!isActiveData){
                    UserManager.sharedInstance().setDefaultValues();
                }
                UserManager.sharedInstance().removeListener();

            }
        });

        // Load settings
        userPreferences = UserPreferences.getInstance();
        userPreferences.load(loadingActivity);
        new UserValueTracker(loadingActivity.getApplicationContext());

        // Runs before attemptToConvertSave, so checkExistingSave sees the save as it was before
        // any conversion.
        handleFirstRun();

        SaveConverter.attemptToConvertSave();

        // Initialize engine and game data
        engine = MoronEngine.getInstance();
        // The display scale is set before engine.init, which comes after it in this sequence.
        Util.setScale( loadingActivity.getWindowManager().getDefaultDisplay( ) );
        MoronEngine.setInitState( true );
        engine.init();
        TMTSoundManager.getInstance().initialize();
        InitializationTracker.setIsInitialized(true);
        // Called from this worker thread once every step above has finished.
        loadingActivity.mainMenu();
    }
}
