// Stand-in for the Bazooka network library's com.bazooka.networklibs.core.model.Advertisement (outside
// code, served by no registry): the ad set-up the app reads from remote config and caches as JSON
// (Gson, field names as below). Members are those its callers use.
package com.bazooka.networklibs.core.model;

public class Advertisement {

    private boolean adMob;
    private boolean facebook;
    private boolean typeAdFirst;
    private String fbAdsBanner;
    private String fbAdsNative;
    private String fbAdsFull;
    private String fbAdsRewarded;
    private String fbAdsNativeBanner;
    private String listCountryFacebookTarget;
    private String listCountryFbFullLimit;
    private String local;

    public Advertisement() {
    }

    public boolean isAdMob() {
        return adMob;
    }

    public void setAdMob(boolean adMob) {
        this.adMob = adMob;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean isTypeAdFirst() {
        return typeAdFirst;
    }

    public void setTypeAdFirst(boolean typeAdFirst) {
        this.typeAdFirst = typeAdFirst;
    }

    public String getFbAdsBanner() {
        return fbAdsBanner;
    }

    public void setFbAdsBanner(String fbAdsBanner) {
        this.fbAdsBanner = fbAdsBanner;
    }

    public String getFbAdsNative() {
        return fbAdsNative;
    }

    public void setFbAdsNative(String fbAdsNative) {
        this.fbAdsNative = fbAdsNative;
    }

    public String getFbAdsFull() {
        return fbAdsFull;
    }

    public void setFbAdsFull(String fbAdsFull) {
        this.fbAdsFull = fbAdsFull;
    }

    public String getFbAdsRewarded() {
        return fbAdsRewarded;
    }

    public void setFbAdsRewarded(String fbAdsRewarded) {
        this.fbAdsRewarded = fbAdsRewarded;
    }

    public String getFbAdsNativeBanner() {
        return fbAdsNativeBanner;
    }

    public void setFbAdsNativeBanner(String fbAdsNativeBanner) {
        this.fbAdsNativeBanner = fbAdsNativeBanner;
    }

    public String getListCountryFacebookTarget() {
        return listCountryFacebookTarget;
    }

    public void setListCountryFacebookTarget(String listCountryFacebookTarget) {
        this.listCountryFacebookTarget = listCountryFacebookTarget;
    }

    public void setListCountryFbFullLimit(String listCountryFbFullLimit) {
        this.listCountryFbFullLimit = listCountryFbFullLimit;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}
