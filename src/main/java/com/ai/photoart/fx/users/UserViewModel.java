/*
 * ViewModel for a billing screen that loads purchasable products and runs a purchase. purchase
 * creates a server order, launches the store purchase, then polls the server until the payment
 * verifies, fails or 90 seconds pass, and on success refreshes the user into UserInfoHolder.
 * loadingLiveData is set true for the order and verification steps and false when each ends.
 * productsLiveData gets the product list no sooner than 300 ms after the request. Every
 * subscription goes into one CompositeDisposable that onCleared disposes, which also stops pending
 * polls.
 */
package com.ai.photoart.fx.users;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.billing.beans.Purchase2;
import com.ai.photoart.fx.billing.beans.ExtraTagKeys;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.BillingRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

public class UserViewModel extends ViewModel {

    /**
     * Codes sent to OrderCallback; TIMEOUT is produced only by pollOrderStatus once its 90-second
     * window has passed.
     */
    public @interface PayResult{
        int SUCCESS = 0;
        int FAILED = 1;
        int TIMEOUT = 2;
    }

    public interface OrderCallback {
        void onResult(@PayResult int result);
    }

    private final BillingRepository repository = BillingRepository.getInstance();

    private final MutableLiveData<List<ProductDetail>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public void purchase(@NonNull Activity activity, @NonNull FragmentManager fragmentManager, @NonNull ProductDetail productInfo, BillingUtm billingUtm){
        // Loading stays on until the order callback runs.
        loadingLiveData.setValue(true);

        Purchase2 purchase = new Purchase2(productInfo);
        createOrder(purchase, result -> {
            loadingLiveData.setValue(false);
            // Any result other than SUCCESS stops here, so the store purchase starts only once the
            // Purchase2 holds the server's payment and callback ids.
            if (result != 0) {
                CommonDialogFragment.showMessage(fragmentManager, null, activity.getString(R.string.upload_failed_desc));
                return;
            }

            // This callback runs after the store flow ends and reads the outcome from
            // purchase.getResultCode().
            BillingManager.getInstance().startPurchase(activity, billingUtm, purchase, () -> {
                int payResult = purchase.getResultCode();

                // Only -130, 0 and 12 get a reaction; any other code shows nothing, and loading is
                // already off from the order callback.
                switch (payResult){
                    case -130:
                        CommonDialogFragment.showMessage(fragmentManager, null, activity.getString(R.string.upload_failed_desc));
                        break;
                    case 0:
                        // Loading goes on again for server verification and is cleared in each
                        // branch of the poll result.
                        loadingLiveData.setValue(true);
                        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                purchase.getProductId(),
                                StringDecoder.decode("", ""),
                                purchase.getPaymentId(),
                                StringDecoder.decode("", ""),
                                purchase.getProductDetail().getPlanType(),
                                StringDecoder.decode("", ""),
                                purchase.getCallbackId());

                        // The first check waits 1 second; later retries wait 3 seconds.
                        pollOrderStatus(purchase, 1000L, TimeUnit.MILLISECONDS, result1 -> {
                            AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(result1),
                                    StringDecoder.decode("", ""),
                                    purchase.getProductId(),
                                    StringDecoder.decode("", ""),
                                    purchase.getPaymentId(),
                                    StringDecoder.decode("", ""),
                                    purchase.getProductDetail().getPlanType(),
                                    StringDecoder.decode("", ""),
                                    purchase.getCallbackId());
                            switch (result1){
                                case PayResult.SUCCESS:
                                    AnalyticsLogger.logPurchase(purchase, billingUtm);

                                    // Loading is cleared only after the user refresh, and the
                                    // success toast needs a refreshed user with a uid.
                                    fetchUserInfo(result2 -> {
                                        loadingLiveData.setValue(false);
                                        if (result2==0){
                                            Toast.makeText(activity, R.string.purchase_success, Toast.LENGTH_LONG).show();
                                        }else {
                                            CommonDialogFragment.showMessage(fragmentManager, null, activity.getString(R.string.payment_network_error_tips));
                                        }
                                    });
                                    break;
                                case PayResult.TIMEOUT:
                                    loadingLiveData.setValue(false);
                                    CommonDialogFragment.showMessage(fragmentManager, null, activity.getString(R.string.payment_timeout_tips));
                                    break;
                                // Any other result, here FAILED, shows a toast instead of a
                                // dialog.
                                default:
                                    loadingLiveData.setValue(false);
                                    Toast.makeText(activity,R.string.upload_failed_title, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        });
                        break;
                    case 12:
                        CommonDialogFragment.showMessage(fragmentManager, null, activity.getString(R.string.payment_network_error_tips));
                        break;
                }
            });
        });
    }

    /**
     * Gets product bases for extraTag, wraps each in a ProductDetail, asks the store to fill in
     * details and posts only those it filled.
     */
    public void loadProducts(Context context,@ExtraTagKeys String extraTag){
        // Every outcome is posted after Math.max(0, ts + 300 - now) ms, so the list arrives at
        // least 300 ms after the call: a reply after 120 ms waits 180 ms more, one after 500 ms is
        // posted at once.
        long ts = System.currentTimeMillis();

        disposables.add(repository.getProducts(extraTag)
                .compose(RxTransformers.applySchedulers())
                .subscribe(productBases -> {
                    ArrayList<ProductDetail> products = new ArrayList<>();
                    for (ProductBase productBase: productBases) {
                        products.add(new ProductDetail(productBase));
                    }

                    // An empty server list and a failed request both post an empty list the same
                    // way.
                    if (products.isEmpty()){
                        ThreadUtils.runOnMainThreadDelayed(this::postEmptyProducts, Math.max(0, ts+300-System.currentTimeMillis()));
                    }else {
                        BillingManager billingManager = BillingManager.getInstance();
                        // The first argument depends only on whether extraTag equals one decoded
                        // tag.
                        billingManager.queryProducts(context, StringDecoder.decode("", "").equals(extraTag)? StringDecoder.decode("", ""): StringDecoder.decode("", ""), products, ()->{
                            ArrayList<ProductDetail> visibleProducts = new ArrayList<>();
                            for (ProductDetail product: products){
                                // Products the store returned no details for are dropped.
                                if (product.getDetails() != null){
                                    visibleProducts.add(product);
                                }
                            }
                            ThreadUtils.runOnMainThreadDelayed(()-> postProducts(visibleProducts), Math.max(0, ts+300-System.currentTimeMillis()));
                        });
                    }

                },throwable -> ThreadUtils.runOnMainThreadDelayed(this::postEmptyProducts, Math.max(0, ts+300-System.currentTimeMillis())))
        );
    }

    private void postEmptyProducts(){
        productsLiveData.setValue(new ArrayList<>());
    }

    private void postProducts(ArrayList<ProductDetail> productDetails){
        productsLiveData.setValue(productDetails);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels pending order, verification and user requests and poll timers, so the
        // callbacks of those subscriptions no longer set LiveData or show UI.
        if (null!=disposables && !disposables.isDisposed()){
            disposables.dispose();
        }
    }

    public LiveData<List<ProductDetail>> getProducts() {
        return productsLiveData;
    }

    public LiveData<Boolean> getLoading(){
        return loadingLiveData;
    }

    /**
     * 通知创建订单成功
     */
    private static void notifyCreateSuccess(OrderCallback callback){
        callback.onResult(PayResult.SUCCESS);
    }

    /**
     * 通知创建订单失败
     */
    private static void notifyFailed(OrderCallback callback){
        callback.onResult(PayResult.FAILED);
    }

    /**
     * 通知创建订单请求异常
     */
    private static void notifyCancelled(OrderCallback callback){
        // Reports FAILED, the same code as notifyFailed, so callers get one code for both a
        // request error and an incomplete response.
        callback.onResult(PayResult.FAILED);
    }

    /**
     * 通知验证订单成功
     */
    private static void notifyVerifiedSuccess(OrderCallback callback){
        callback.onResult(PayResult.SUCCESS);
    }

    /**
     * 通知验证订单失败
     */
    private static void notifyVerifiedFailed(OrderCallback callback){
        callback.onResult(PayResult.FAILED);
    }

    /**
     * A user without a uid counts as FAILED and is not stored; a user with one is stored in
     * UserInfoHolder before SUCCESS is reported, so the callback already sees the new user.
     */
    private void fetchUserInfo(@NonNull OrderCallback callback){
        disposables.add(repository.fetchUserInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(userInfo -> {
                    if (TextUtils.isEmpty(userInfo.getUid())){
                        callback.onResult(PayResult.FAILED);
                    }else {
                        UserInfoHolder.getInstance().setUserInfo(userInfo);
                        callback.onResult(PayResult.SUCCESS);
                    }
                }, throwable -> callback.onResult(PayResult.FAILED))
        );
    }

    private void createOrder(Purchase2 purchase, @NonNull OrderCallback callback){
        ProductDetail productDetail = purchase.getProductDetail();
        ProductBase productBase = productDetail.getProductBase();
        String purchaseSku = productBase.getSku();
        float price;
        // The intro price is sent only when the product has one and isIntroPriceUsed is false;
        // otherwise the regular price is sent.
        if (productDetail.hasIntroPrice() && !productDetail.isIntroPriceUsed()){
            price = productBase.getIntroPrice();
        }else {
            price = productBase.getPrice();
        }
        disposables.add(repository.buyProduct(purchaseSku,price)
                .compose(RxTransformers.applySchedulers())
                .subscribe(json -> handleBuyResponse(purchase, callback, json), throwable -> handleBuyError(callback, throwable))
        );
    }

    /**
     * 处理购买返回的id等信息
     *
     */
    private static void handleBuyResponse(Purchase2 purchase, OrderCallback callback, BuyResponse response)throws Exception {
        // Both ids must be present; the payment id is later sent by queryOrderStatus, and both are
        // logged with the purchase.
        if (response == null || null == response.getPayment_id() ||null==response.getCallback_id()) {
            ThreadUtils.runOnMainThread(()->notifyFailed(callback));
        }else {
            purchase.setPaymentId(response.getPayment_id());
            purchase.setCallbackId(response.getCallback_id());
            ThreadUtils.runOnMainThread(()->notifyCreateSuccess(callback));
        }
    }

    /**
     * 处理购买失败
     */
    private static void handleBuyError(OrderCallback callback, Throwable throwable) throws Exception {
        ThreadUtils.runOnMainThread(()->notifyCancelled(callback));
    }

    /**
     * Each call makes at most one verify request after the given delay; onVerifyResponse and
     * onVerifyError call it again to retry. createTime is set on the first call when it is zero,
     * so the 90-second limit spans all retries: with 3-second retries, a call made more than 90
     * seconds after the first reports TIMEOUT without sending another request.
     */
    private void pollOrderStatus(Purchase2 purchase, long time, TimeUnit unit, @NonNull OrderCallback callback){
        long now = System.currentTimeMillis();
        if (purchase.getCreateTime() == 0){
            purchase.setCreateTime(now);
        }

        if (now > purchase.getCreateTime() + TimeUnit.SECONDS.toMillis(90)){
            callback.onResult(PayResult.TIMEOUT);
            return;
        }

        // Each retry adds its own subscription to disposables, so onCleared ends whichever wait or
        // request is current.
        disposables.add(Observable.timer(time, unit)
                .flatMap(it-> queryOrderStatus(purchase,it))
                .compose(RxTransformers.applySchedulers())
                .subscribe(verifyResponse -> onVerifyResponse(callback, purchase, verifyResponse), throwable -> onVerifyError(purchase, callback, throwable))
        );
    }

    /**
     * 获取订单当前状态
     *
     */
    private ObservableSource<VerifyResponse> queryOrderStatus(Purchase2 purchase,Long time)throws Exception {
        // The timer value is ignored; the payment id comes from handleBuyResponse.
        return repository.verifyPayment(purchase.getPaymentId(), purchase.getProductDetail().getProductBase().getProductType());
    }

    /**
     * 处理订单当前状态：1 为成功，0 时继续轮询，其余为失败
     */
    private void onVerifyResponse(OrderCallback callback,Purchase2 purchase, VerifyResponse response)throws Exception {
        // A null response counts as failure, not as pending.
        if (response!=null && 1 == response.getPayment_status()){
            ThreadUtils.runOnMainThread(() -> notifyVerifiedSuccess(callback));
        }else if (response!=null && response.getPayment_status()==0){
            pollOrderStatus(purchase,3,TimeUnit.SECONDS,callback);
        }else {
            ThreadUtils.runOnMainThread(() -> notifyVerifiedFailed(callback));
        }
    }

    /**
     * 处理返回失败
     */
    private void onVerifyError(Purchase2 purchase, OrderCallback callback, Throwable throwable) throws Exception {
        // An error is retried like a pending status, so repeated failures end in TIMEOUT rather
        // than FAILED once the 90 seconds pass.
        pollOrderStatus(purchase,3, TimeUnit.SECONDS,callback);
    }
}
