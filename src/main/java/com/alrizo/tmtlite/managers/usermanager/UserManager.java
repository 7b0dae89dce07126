/*
 * Singleton facade over the player's saved User record: most setters change the in-memory User and
 * then call saveUser, and getters read straight from the User. init must run first. It builds the
 * SaveLoadManager from the save file name and a password derived from the device's Android ID, and
 * registers this object as its JsonIO. Until then saveUser does nothing and loadUser throws a
 * NullPointerException. Loaded JSON goes through update, which fills the User and reports success
 * to the listener stored by loadUser. The cloud path uses the same JSON: getSaveDataForCloud
 * returns getJSON, and loadDataFromCloud either resets to defaults or calls update.
 */
package com.alrizo.tmtlite.managers.usermanager;

import android.content.Context;

import com.alrizo.tmtlite.helper.PasswordGenerator;
import com.alrizo.tmtlite.managers.AnalyticsManager;
import com.alrizo.tmtlite.managers.remotedata.CloudSaveIO;
import com.alvolor.sharedlibs.core.Udid;
import com.alvolor.sharedlibs.saveload.JsonIO;
import com.alvolor.sharedlibs.saveload.SaveLoadManager;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Will manage user data
 */

public class UserManager implements JsonIO, CloudSaveIO
{

    /**
     * Serves both as the file name given to SaveLoadManager and as the identifier returned by
     * getDataIdentifier.
     */
    public static final String SAVE_FILE_NAME = "tmt.sav";
    /**
     * The single in-memory record that every getter and setter here reads or writes; the
     * constructor creates it, so it is non-null unless the public field is reassigned.
     */
    public User userData;
    /**
     * Created when the class loads and returned by sharedInstance; the constructor is public too,
     * so code that needs the shared state should go through this field rather than new.
     */
    public static UserManager instance = new UserManager();
    /**
     * Set by loadUser and cleared by removeListener; update notifies it only while it is non-null.
     */
    public UserManagerListener listener;
    /**
     * Null until init runs; saveUser checks for that, loadUser does not.
     */
    public SaveLoadManager<UserManager> saveLoadManager;

    /**
     * Constructor
     */
    public UserManager()
    {
        userData = new User();
    }

    /**
     * GetInstance Method
     * @return
     */
    public static UserManager sharedInstance()
    {
        return instance;
    }
    
    /**
     * Will init the saveLoadManager, get password, set callback, etc.
     * @param context
     */
    public void init(Context context)
    {
        
        // The password comes from the device's Android ID through PasswordGenerator and is passed
        // to SaveLoadManager together with the file name.
        String password = PasswordGenerator.generatePassword(Udid.getAndroidId());
        saveLoadManager = new SaveLoadManager<UserManager>(context, SAVE_FILE_NAME, password);

        // Registering this object as the JsonIO hands SaveLoadManager the interface methods
        // implemented here, such as update.
        saveLoadManager.setJsonIO(this);

    }

    public void incrementGameCount()
    {
    }

    public void addWatchedRVForImpressionLimit() {
        // Increments the impression-limit counter in place and saves;
        // setWatchedRVForImpressionLimit overwrites the same counter instead.
        userData.mWatchedRVForImpressionLimit++;
        saveUser();
    }

    /**
     * Will keep saving user
     */
    public void saveUser()
    {
        // Before init the manager is null, so changes made then stay in memory and reach storage
        // only with the first save after init.
        if(saveLoadManager != null)
            saveLoadManager.saveState();
    }

    /**
     * Will start a loading of user data
     *
     * @param listener
     */
    public void loadUser(UserManagerListener listener)
    {
        // The listener is stored before loading starts so that update, which reports the outcome,
        // can find it.
        this.listener = listener;
        // Throws NullPointerException if init has not run, because saveLoadManager is still null.
        saveLoadManager.load();
    }

    /**
     * Will remove listener
     */
    public void removeListener()
    {
        listener = null;
    }

    /**
     * Will set currency count
     */
    public void setCurrencyCount(int currencyCount)
    {
        // The difference is negative when the balance shrinks. Going from 50 to 30 gives -20, and
        // that negative value is what gets logged as spent; gains and unchanged balances log
        // nothing.
        int currencySpent = currencyCount - this.userData.getCurrency();
        if (currencySpent < 0) {
            AnalyticsManager.sharedInstance().logCurrencySpent(currencySpent);
        }

        userData.setCurrency(currencyCount);
        saveUser();
    }

    /**
     * Will reset progress
     */
    public void resetProgress()
    {
        // Returns without saving if the public userData field has been set to null.
        if(userData == null) return;

        userData.resetProgress();
        saveUser();
    }

    /**
     * Will set default values
     */
    public void setDefaultValues()
    {
        if(userData == null) return;

        // Saves immediately; loadDataFromCloud saves once more after calling this.
        userData.resetToDefaults();
        saveUser();
    }

    //region Getters
    /**
     * Get identifier for the saveLoadManager
     *
     * @return
     */
    @Override
    public String getDataIdentifier()
    {
        return SAVE_FILE_NAME;
    }

    /**
     * Will return json representation of the data
     *
     * @return
     */
    @Override
    public JSONObject getJSON()
    {
        return userData.toJson();
    }

    /**
     * Will get volume count
     *
     * @return
     */
    public int getSoundVolume()
    {
        return userData.getVolume();
    }

    /**
     * Will get currency count from save
     *
     * @return
     */
    public int getCurrencyCount()
    {
        return userData.getCurrency();
    }

    /**
     * Will get best time of given tileSet
     * @param tileSet
     * @return
     */
    public float getBestTime(int tileSet)
    {
        return userData.getBestTime(tileSet);
    }

    /**
     * Will get total puzzle completed
     * @return
     */
    public int getTotalPuzzlesCompleted()
    {
        return userData.getPuzzleCompleteCount();
    }

    /**
     * Will get total pack started
     * @return
     */
    public int getPackStartCount()
    {
        return userData.getTotalPackPlayCount();
    }

    /**
     * Will get pack play counter of given tileSet
     * @param tileSet
     * @return
     */
    public int getPackPlayCounter(int tileSet)
    {
        return userData.getPackPlayCount(tileSet);
    }

    /**
     * Will get best times count
     * @return
     */
    public int getBestTimesCount()
    {
        return userData.getBestTimeCount();
    }

    /**
     * Will get days of playing
     * @return
     */
    public int getDaysOfPlaying()
    {
        return userData.getDaysOfPlaying();
    }

    /**
     * Will get next days of playing reset time
     * @return
     */
    public long getNextDayOfPlayingResetTime()
    {
        return userData.getDaysOfPlayingNextResetTime();
    }

    /**
     * Will set days of playing and the next days of playing reset time
     * @param daysOfPlaying
     * @param nextResetTime
     */
    public void setDaysOfPlayingAndNextDaysOfPlayingResetTime(int daysOfPlaying, long nextResetTime)
    {
        // Both values go through one User call, so the day count and its next reset time are saved
        // together.
        userData.setDaysOfPlaying(daysOfPlaying, nextResetTime);
        saveUser();
    }

    /**
     * Will check if the user has rated
     * @return
     */
    public boolean hasRated()
    {
        return userData.hasRated();
    }

    /**
     * Will mark if the user has rated
     * @param hasRated
     */
    public void setHasRated(boolean hasRated)
    {
        userData.setHasRated(hasRated);
        saveUser();
    }

    /**
     * Will check if the user has no ads
     * @return
     */
    public boolean hasNoAds()
    {
        return userData.hasNoAds();
    }

    /**
     * Will set has no ads
     * @param hasNoAds
     */
    public void setHasNoAds(boolean hasNoAds)
    {
        userData.setHasNoAds(hasNoAds);
        saveUser();
    }

    /**
     * Will check if sound is enabled
     * @return
     */
    public boolean isSoundEnabled()
    {
        return userData.isSoundEnabled();
    }

    /**
     * Will set is enabled
     * @param isEnabled
     */
    public void setSoundEnabled(boolean isEnabled)
    {
        userData.setSoundEnabled(isEnabled);
        saveUser();
    }

    /**
     * Will set volume
     * @param volume
     */
    public void setSoundVolume(int volume)
    {
        userData.setVolume(volume);
        saveUser();
    }

    /**
     * Will set best time of given tilesSet
     * @param tileSet
     * @param time
     */
    public void setBestTime(int tileSet, float time)
    {
        userData.setBestTime(tileSet, time);
        saveUser();
    }
    //endregion

    //region CloudSaveIO
    /**
     * Will return save string for user
     *
     * @return
     */
    @Override
    public JSONObject getSaveDataForCloud()
    {
        // Cloud data has exactly the JSON shape of getJSON, so loadDataFromCloud can feed it back
        // through update.
        return getJSON();
    }

    /**
     * Will update cloud save
     * @param jsonObject
     */
    @Override
    public void loadDataFromCloud(JSONObject jsonObject)
    {

        // A null payload resets the user to defaults. Otherwise the payload goes through update,
        // which also notifies the listener if one is set. Both branches end with a save.
        if(jsonObject == null)
        {
            setDefaultValues();
            saveUser();
        }
        else
        {
            update(jsonObject);
            saveUser();
        }

    }
    //endregion

    //region JsonIO Interface
    /**
     * Will update user data with json and call listener
     *
     * @param jsonObject
     */
    @Override
    public void update(JSONObject jsonObject)
    {
        // Stays false when the JSON is null, so the listener still hears back, with failure.
        boolean success = false;

        if(jsonObject != null)
            success = userData.loadFromJson(jsonObject);

        // Runs whether or not loading succeeded; with no listener set, the result is dropped.
        if(this.listener != null)
            listener.onUserLoadData(success);

    }
    //endregion

    /**
     * Will notify loading is done
     */
    public interface UserManagerListener
    {
        /**
         * Receives true only when a non-null JSON was given and User.loadFromJson returned true.
         */
        void onUserLoadData(boolean success);
    }

    public ConcurrentHashMap<String, Integer> getLiveRewardsCollected() {
        return userData.getLiveEventRewardsCollected();
    }

    public void setLiveEventRewardsCollected(ConcurrentHashMap<String, Integer> liveEventRewardsCollected){
        userData.setLiveEventRewardsCollected(liveEventRewardsCollected);
        saveUser();
    }

    public int getPendingCurrency() {
        return userData.getPendingCurrency();
    }

    public void setPendingCurrencyCount(int pendingCurrency){
        userData.setPendingCurrency(pendingCurrency);
        saveUser();
    }

    public void consumePendingCurrency() {
        userData.collectPendingCurrency();
        saveUser();
    }

    public boolean shouldConvertSave() {
        return userData.shouldConvertSave();
    }

    public void setShouldConvertSave(boolean shouldConvertSave) {
        userData.setShouldConvertSave(shouldConvertSave);
        saveUser();
    }

    public int getSectionsCompleteCount()
    {
        return userData.getSectionCompleteCount();
    }

    public void increaseSectionCompleteCount()
    {
        userData.incrementSectionCompleteCount();
        saveUser();
    }

    public int getPendingDailyRewardCoins(){ return userData.pendingDailyReward; }

    public void addPendingDailyRewardCoins(int coins){
        // Adds to the current pending amount rather than replacing it: 10 pending plus 5 leaves
        // 15.
        userData.pendingDailyReward += coins;
        saveUser();
    }

    public void setPendingDailyRewardCoins(int coins){
        userData.pendingDailyReward = coins;
        saveUser();
    }

    public void consumePendingDailyReward() {
        // Moves the pending daily reward into the balance: with 100 coins and 20 pending, the
        // balance becomes 120 and pending becomes 0. Because the balance grows, setCurrencyCount
        // logs no spending unless the pending amount is negative. setCurrencyCount and
        // setPendingDailyRewardCoins each save, and a final save follows.
        int addedCurrency = sharedInstance().getCurrencyCount() + userData.pendingDailyReward;
        sharedInstance().setCurrencyCount(addedCurrency);
        setPendingDailyRewardCoins(0);
        saveUser();
    }
    public void setShouldInitJustHappened(boolean shouldInitJustHappened){
        userData.setShouldInitJustHappened(shouldInitJustHappened);
        saveUser();
    }
    public boolean shouldInitJustHappened(){
        return userData.shouldInitJustHappened();
    }

    public String getPlayerProfileImageName() {
        return userData.getPlayerProfileImageName();
    }

    public String getPlayerProfileName() {
        return userData.getPlayerProfileName();
    }

    public void setPlayerProfileName(String profileName) {
        userData.setPlayerProfileName(profileName);
        saveUser();
    }

    public void setPlayerProfileImageName(String imageName) {
        userData.setPlayerProfileImageName(imageName);
        saveUser();
    }

    public void setRateMeAttemptCount(int rateMeAttemptCounter) {
        userData.setRateMeAttemptCount(rateMeAttemptCounter);
        saveUser();
    }
    public void setRateMePopupRetryCount(int rateMePopupRetryCount) {
        userData.setRateMePopupRetryCount(rateMePopupRetryCount);
        saveUser();
    }

    public boolean getSettingsNoAdsRVToggle() {
        return userData.isSettingsNoAdsRVToggle();
    }


    public void setSettingsNoAdsRVToggle(boolean settingsNoAdsRVToggle) {
        userData.setSettingsNoAdsRVToggle(settingsNoAdsRVToggle);
        saveUser();
    }

    public int getRateMeAttemptCount() {
        return userData.getRateMeAttemptCount();
    }

    public int getRateMePopupRetryCount() {
        return userData.getRateMePopupRetryCount();
    }
    public int getSuccessInterstitialCount() {
        return userData.getSuccessInterstitialCount();
    }

    public void increaseSuccessInterstitialCount() {
        userData.incrementSuccessInterstitialCount();
        saveUser();
    }
    public void setShouldShowRateMeThankYouPopup(boolean shouldShowRateMeThankYouPopup){
        userData.setShouldShowRateMeThankYouPopup(shouldShowRateMeThankYouPopup);
        saveUser();
    }
    public boolean shouldShowRateMeThankYouPopup(){
        return userData.shouldShowRateMeThankYouPopup();
    }

    public boolean hasShownRateMePopup(){
        return userData.hasShownRateMePopup();
    }

    public void setHasShownRateMePopup(boolean hasShownRateMePopup){
        userData.setHasShownRateMePopup(hasShownRateMePopup);
        saveUser();
    }


    public int getWatchedRVCount() {
        return userData.getWatchedRVCount();
    }

    public void increaseWatchedRvCount() {
        userData.incrementWatchedRVCount();
        saveUser();
    }

    public void setFirstLaunchTimestamp(long timestamp){
        // Writes the User field directly rather than through a User setter.
        userData.mFirstLaunchTimeStamp = timestamp;
        saveUser();
    }
    public long getFirstLaunchTimestamp(){
        return userData.mFirstLaunchTimeStamp;
    }

    public int getFailScreenWatchedAdCount(){
        return userData.getFailScreenWatchedAdCount();
    }

    public void increaseFailScreenWatchedAdCount(){

        userData.incrementFailScreenWatchedAdCount();
        saveUser();
    }

    public void setFailScreenWatchedAdCount(int value){

        // No save follows here; the new count reaches storage only with a later saveUser call.
        userData.setFailScreenWatchedAdCount(value);
    }

    public long getLastWatchedFailScreenAdTimeStamp(){
        return userData.getLastWatchedFailScreenAdTimeStamp();
    }

    public void setLastWatchedFailScreenAdTimeStamp(long timeStamp){
        // Like setFailScreenWatchedAdCount, this does not save; the timestamp is stored with the
        // next saveUser call.
        userData.setLastWatchedFailScreenAdTimeStamp(timeStamp);

    }

    public void setHasBoughtIAP(boolean hasBoughtIAP){
        userData.setHasBoughtIAP(hasBoughtIAP);
        saveUser();
    }

    public boolean hasBoughtIAP(){
        return userData.hasBoughtIAP();
    }

    public boolean hasUnlockedSections() {
        return userData.hasUnlockedSections();
    }
    public void setHasUnlockedSections(boolean hasUnlockedSections) {
        userData.setHasUnlockedSections(hasUnlockedSections);
        saveUser();
    }

    public boolean hasCollectedMidReward(int sectionId){
        return userData.isChapterRewardMidCollected(sectionId);
    }
    public boolean hasCollectedFinalReward(int sectionId){
        return userData.isFinalChapterRewardCollected(sectionId);
    }

    public void setHasCollectedMidReward(int sectionId){
        userData.setCollectedChapterRewardMid(sectionId);
        saveUser();
    }
    public void setHasCollectedFinalReward(int sectionId){
        userData.setCollectedChapterRewardFinal(sectionId);
        saveUser();
    }
    public void setHasShownFinalExamPopup(int sectionId){
        userData.setHasShownFinalExamPopup(sectionId);
        saveUser();
    }
    public boolean hasShownFinalExamPackPopup(int sectionId){
       return userData.hasShownFinalExamPopup(sectionId);
    }
    public String getLastVersionCodeRated(){
        return userData.getLastVersionCodeRated();
    }
    public void setLastVersionCodeRated(String versionCode){
        userData.setLastVersionCodeRated(versionCode);
        saveUser();
    }
    public void setHasSeenAnnouncement(String announcement){
        userData.addSeenAnnouncement(announcement);
        saveUser();
    }
    public boolean hasSeenAnnouncement(String announcementId){
        return userData.hasSeenAnnouncement(announcementId);
    }

    public int getWatchRVForImpressionLimit(){
        return userData.mWatchedRVForImpressionLimit;
    }

    /**
     * Overwrites the counter that addWatchedRVForImpressionLimit increments, for example resetting
     * it to 0.
     */
    public void setWatchedRVForImpressionLimit(int count){
        userData.mWatchedRVForImpressionLimit = count;
        saveUser();
    }

    public long getLastImpressionLimitTimestamp(){
        return userData.mLastImpressionLimitTimeStamp;
    }
    public void setLastImpressionLimitTimeStamp(long timestamp){
        userData.mLastImpressionLimitTimeStamp = timestamp;
        saveUser();
    }

    public void setLeaderboardRank(int sectionId, int rank) {
        userData.setLeaderboardRank(sectionId, rank);
        saveUser();
    }

    public void setLeaderboardBestTime(int sectionId, float bestTime) {
        userData.setLeaderboardBestTime(sectionId, bestTime);
        saveUser();
    }

    public float getLeaderboardBestTime(int sectionId) {
        return(userData.getLeaderboardBestTime(sectionId));
    }

    public int getLeaderboardRank(int sectionId) {
        return(userData.getLeaderboardRank(sectionId));
    }

    public void setTimeModeBestTime(int mode, float bestTime) {
        // Goes through the same User.setLeaderboardBestTime call as setLeaderboardBestTime, with
        // mode used as the key.
        userData.setLeaderboardBestTime(mode, bestTime);
        saveUser();
    }


    public void setLastRewardTimeStamp(long lastRewardTimeStamp) {
        userData.setLastRewardTimeStamp(lastRewardTimeStamp);
        saveUser();
    }

    public long getLastRewardTimeStamp() {
        return userData.getLastRewardTimeStamp();
    }

    public void increasePuzzleCompleteCount(){
        // No save follows, unlike most counters here; the increment is stored with the next
        // saveUser call, and the same holds for incrementPackPlayCount.
        userData.incrementPuzzleCompleteCount();
    }

    public void incrementPackPlayCount(int tileSet) {
        userData.incrementPackPlayCount(tileSet);
    }
}
