/*
 * Builds the Observable that loads the current user. It starts from the cached UserInfo or a new
 * one and returns a premium user unchanged. Otherwise it restores store purchases and waits for
 * one purchase update, which it acknowledges with the server or else falls back to the login
 * state. A token from that step is saved before the user is fetched again. The whole chain is
 * capped at 120 seconds, any error becomes a new UserInfo, and each result is logged and stored in
 * UserInfoHolder on the main thread.
 */
package com.ai.photoart.fx.users;

import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.BillingRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class UserInfoLoader {

    /**
     * 加载用户信息
     */
    public static Observable<UserInfo> getUserInfo() {
        // Starts from the cached copy in BillingRepository.
        return getUserInfoCached(true);
    }

    /**
     * Passing false starts from a newly built UserInfo instead of the repository copy.
     */
    public static Observable<UserInfo> getUserInfoCached(boolean useCache) {
        // startTime is taken when the chain is built, not when it is subscribed; the logs report
        // whole seconds since then, so 2500 ms becomes 2.
        long startTime = System.currentTimeMillis();
        BillingRepository repository = BillingRepository.getInstance();
        Observable<UserInfo> localSource = useCache ? repository.fetchUserInfo() : Observable.just(new UserInfo());
        // doOnError sits before onErrorReturnItem so the failure is logged, and doOnNext sits
        // after it so the fallback UserInfo is also logged and written to UserInfoHolder; the
        // 120-second timeout covers everything inside the flatMap.
        return localSource
                .flatMap(localUserInfo -> loadUser(repository,localUserInfo))
                .timeout(120L, TimeUnit.SECONDS)
                .doOnError(throwable -> logTimeoutError(startTime,throwable))
                .onErrorReturnItem(new UserInfo())
                .doOnNext(userInfo -> logUserLoaded(startTime,userInfo));
    }

    /**
     * A premium cached user is returned without any request. Otherwise it listens on RxBus for
     * PurchaseUpdateEvent, starts restorePurchases when subscribed, and keeps only the first
     * event; a 30-second timeout or bus error is logged and replaced by an empty event so the
     * chain goes on to login.
     */
    private static ObservableSource<UserInfo> loadUser(BillingRepository repository,UserInfo localUserInfo)throws Exception {
        //本地有用户数据且是会员，则不请求最新用户数据
        if (localUserInfo.isPremium()) {
            return Observable.just(localUserInfo);
        }

        return rxbus.RxBus.getInstance().toObservable(PurchaseUpdateEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .take(1)
                .doOnSubscribe(UserInfoLoader::resetBilling)
                .doOnError(UserInfoLoader::logLoginError)
                .onErrorReturnItem(new PurchaseUpdateEvent())
                .flatMap(purchaseUpdate -> resolveLogin(localUserInfo, repository, purchaseUpdate))
                .flatMap(loginResponse -> fetchUserAfterLogin(repository, localUserInfo, loginResponse));
    }

    /**
     * localSource is an empty BaseResponse when the user already has a uid, or else the server
     * login state, whose errors are logged and replaced by an empty response. An event with
     * productId, purchaseToken and orderId all non-empty is acknowledged with the server first,
     * and if that request fails localSource is used instead.
     */
    private static ObservableSource<BaseResponse<LoginResponse>> resolveLogin(UserInfo localUserInfo, BillingRepository repository, PurchaseUpdateEvent purchaseUpdate)throws Exception {
        Observable<BaseResponse<LoginResponse>> localSource;
        if (!TextUtils.isEmpty(localUserInfo.getUid())){
            localSource = Observable.just(new BaseResponse<>());
        }else {
            localSource = repository.fetchLoginState()
                    .doOnError(UserInfoLoader::loadUser)
                    .onErrorReturnItem(new BaseResponse<>());
        }

        return (!TextUtils.isEmpty(purchaseUpdate.productId) && !TextUtils.isEmpty(purchaseUpdate.purchaseToken))
                && !TextUtils.isEmpty(purchaseUpdate.orderId) ? repository.acknowledgePurchase(
                        purchaseUpdate.productId, purchaseUpdate.purchaseToken, purchaseUpdate.orderId)
                .doOnSubscribe(UserInfoLoader::logLoginStart)
                .doOnError(UserInfoLoader::logRequestError)
                .doOnNext(UserInfoLoader::logResponse)
                .doFinally(UserInfoLoader::logFinally)
                .onErrorResumeNext(throwable -> localSource) : localSource;
    }

    private static ObservableSource<UserInfo> fetchUserAfterLogin(BillingRepository repository, UserInfo localUserInfo, BaseResponse<LoginResponse> loginResponse)throws Exception {
        // A missing response, missing data or empty token keeps the local user as the result.
        if (loginResponse == null || loginResponse.getData() == null || TextUtils.isEmpty(loginResponse.getData().getToken())) {
            return Observable.just(localUserInfo);
        }
        // The token is saved before the returned fetchUserInfo Observable is subscribed, so it is
        // already in AppSettings when that request runs.
        AppSettings.saveToken(App.context(), loginResponse.getData().getToken());
        return repository.fetchUserInfo();
    }

    /**
     * Reached only through the main-thread task in logUserLoaded, as setUserInfo requires the main
     * thread.
     */
    private static void saveUserInfo(UserInfo userInfo){
        UserInfoHolder.getInstance().setUserInfo(userInfo);
    }

    /**
     * The Disposable is ignored; this subscribe hook only starts restorePurchases.
     */
    private static void resetBilling(Disposable disposable)throws Exception {
        BillingManager.getInstance().restorePurchases(App.context());
    }

    /**
     * Logs the elapsed whole seconds, the exception class name and its message.
     */
    private static void logTimeoutError(long startTime,Throwable throwable)throws Exception {
        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                String.valueOf((System.currentTimeMillis() - startTime) / 1000),
                StringDecoder.decode("", ""), throwable.getClass().getSimpleName(),
                StringDecoder.decode("", ""), throwable.getMessage());
    }

    /**
     * A user with a uid is logged with elapsed seconds, uid and status; otherwise only elapsed
     * seconds are logged.
     */
    private static void logUserLoaded(long startTime,UserInfo userInfo)throws Exception {
        if (!TextUtils.isEmpty(userInfo.getUid())) {
            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    String.valueOf((System.currentTimeMillis() - startTime) / 1000),
                    StringDecoder.decode("", ""), userInfo.getUid(),
                    StringDecoder.decode("", ""), userInfo.getUserStatus());
        } else {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        }

        // scheduleDirect moves the save to the main thread, since this runs on whichever thread
        // emitted the user.
        AndroidSchedulers.mainThread().scheduleDirect(()->saveUserInfo(userInfo));
    }

    /**
     * Overload of loadUser used as the error hook of fetchLoginState; it logs the exception class
     * and message.
     */
    private static void loadUser(Throwable throwable)throws Exception {
        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                throwable.getClass().getSimpleName(),
                StringDecoder.decode("", ""), throwable.getMessage());
    }

    /**
     * Error hook for the purchase-update wait, including its 30-second timeout.
     */
    private static void logLoginError(Throwable throwable)throws Exception {
        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                throwable.getClass().getSimpleName(),
                StringDecoder.decode("", ""), throwable.getMessage());
    }

    /**
     * Runs when the acknowledge request is subscribed.
     */
    private static void logLoginStart(Disposable disposable)throws Exception {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
    }

    /**
     * Error hook for the acknowledge request, before it falls back to localSource.
     */
    private static void logRequestError(Throwable throwable)throws Exception {
        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                throwable.getClass().getSimpleName(),
                StringDecoder.decode("", ""), throwable.getMessage());
    }

    /**
     * Runs for each acknowledge response; the response contents are not logged.
     */
    private static void logResponse(BaseResponse<LoginResponse> response)throws Exception {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
    }

    /**
     * Runs once the acknowledge request completes, fails or is disposed.
     */
    private static void logFinally()throws Exception {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
    }
}
