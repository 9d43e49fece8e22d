/*
 * Keeps the single process-wide current UserInfo, created lazily under a class lock, and exposes
 * it directly and as LiveData. setUserInfo is the only writer; it ignores a value equal to the
 * current one and otherwise updates the field, notifies observers, and passes the premium state on
 * to AppSettings and AdManager.
 */
package com.ai.photoart.fx.users;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.manager.AdManager;

import java.util.Objects;

public class UserInfoHolder {

    private static final String cacheKey = StringDecoder.decode("", "");

    private static UserInfoHolder instance;

    public static synchronized UserInfoHolder getInstance(){
        if (instance==null){
            instance = new UserInfoHolder();
        }

        return instance;
    }

    private UserInfo userInfo;

    private final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>(null );

    public int getCreditNum(){
        // No held user counts as zero credits.
        return null!=userInfo ? userInfo.getCreditNum(): 0;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public boolean isLoggedIn() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUid());
    }

    @MainThread
    public void setUserInfo(UserInfo userInfo) {
        // Objects.equals treats two nulls as equal, so clearing an already empty holder fires no
        // LiveData update.
        if (!Objects.equals(this.userInfo, userInfo)) {
            this.userInfo = userInfo;
            userInfoLiveData.setValue(userInfo);
            boolean premium = this.userInfo != null && this.userInfo.isPremium();
            // The VIP type becomes 2 for a premium user and 0 for no user or a non-premium one.
            AppSettings.getInstance().updateVipType(premium? 2:0);
            AdManager.setDebugEnabled(premium);
        }
    }

}
