/*
 * Holds the content of one share, so providers can read the message, image and links from one
 * object. Callers may set values through the setters or by writing the public fields directly,
 * because some fields have only a getter or only a setter.
 */
package com.alvolor.sharedlibs.socialnetwork;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import unnamed.FacebookShareContent;

/**
 * What a share posts: the message, the photo and the links, as the providers read them.
 */
public class ShareParameters {

    public String appName;
    public String appStoreLink;
    /**
     * May be null, as the Nullable getter declares.
     */
    public Bitmap bitmap;
    /**
     * setDownloadMessage writes this field, but no getter in this class reads it, so readers take
     * it from the field directly.
     */
    public String downloadMessage;
    public String facebookAppId;
    public String facebookImageURL;
    public String facebookPostName;
    /**
     * Has only a getter, so it is set by writing the field. The getter is marked Nullable because
     * the field may never be assigned.
     */
    public FacebookShareContent.ShareType facebookShareType;
    public String hashTag;
    public String photoFileLink;
    public String shareMessage;
    /**
     * No accessor reads or writes this field, so it is reached only as a public field.
     */
    public String twitterDownloadMessage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public void setAppStoreLink(String appStoreLink) {
        this.appStoreLink = appStoreLink;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDownloadMessage(String downloadMessage) {
        this.downloadMessage = downloadMessage;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    @Nullable
    public String getFacebookImageURL() {
        return facebookImageURL;
    }

    public String getFacebookPostName() {
        return facebookPostName;
    }

    public void setFacebookPostName(String facebookPostName) {
        this.facebookPostName = facebookPostName;
    }

    @Nullable
    public FacebookShareContent.ShareType getFacebookShareType() {
        return facebookShareType;
    }

    public String getHashTag() {
        return hashTag;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    @Nullable
    public String getPhotoFileLink() {
        return photoFileLink;
    }

    public void setPhotoFileLink(String photoFileLink) {
        this.photoFileLink = photoFileLink;
    }

    /**
     * The text to post, as set with setShareMessage.
     */
    public String getMessage() {
        return shareMessage;
    }

    /**
     * Returns the same field as getMessage, so the two getters give the same value.
     */
    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }
}
