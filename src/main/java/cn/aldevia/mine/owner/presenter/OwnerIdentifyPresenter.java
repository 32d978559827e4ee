/*
 * Drives the owner-identification screen: it requests an SMS code, switches to an image captcha
 * when the server asks for one, and submits the identification, reporting each outcome to the view
 * as a Result. getVerifyCode can hand off to getImageVerifyCode, which loads the captcha picture
 * with Glide for the view to show. submitOwnerIdentify chains the join request, an
 * associated-house lookup and a house-list refresh into one RxJava stream that ends in a list of
 * addresses. Each callback checks isViewValid before touching the view, and the fallback bitmap in
 * imageFailBmp is shared across failures until onDestroy recycles it.
 */
package cn.aldevia.mine.owner.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.HouseAssociate;
import cn.aldevia.estate.api.models.houseapi.HouseResident;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserAssociatedHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseSendOwnerCertificateSmsVerifyCode;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetOwnerCertificateSmsCaptcha;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserAssociatedHouses;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.house.HouseBean;
import cn.aldevia.house.HouseModel;
import cn.aldevia.mine.R;
import cn.aldevia.mine.owner.contract.OwnerIdentifyContact;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OwnerIdentifyPresenter extends BasePresenter<OwnerIdentifyContact.View> implements OwnerIdentifyContact.Presenter {
    /**
     * Placeholder delivered when the captcha image fails to load; it is decoded on the first
     * failure, reused after that, and recycled in onDestroy.
     */
    private Bitmap imageFailBmp = null;

    public OwnerIdentifyPresenter(OwnerIdentifyContact.View view) {
        super(view);
    }

    /**
     * Requests the SMS code. On success the view starts its countdown; on failure either the
     * image-captcha flow starts or the error code and text go to the view.
     */
    @Override
    public void getVerifyCode(String account, String imageCode) {
        getView().showLoading();

        RequestHouseSendOwnerCertificateSmsVerifyCode param = new RequestHouseSendOwnerCertificateSmsVerifyCode(account);
        // The phone zone is always this fixed value, whatever the account.
        param.phoneZone = "+86";
        // An empty or null imageCode is sent as null, so a request made before any captcha is
        // shown carries no captcha.
        param.captcha = TextUtils.isEmpty(imageCode) ? null : imageCode;
        EstateApiRepository.getInstance().postHouseSendOwnerCertificateSmsVerifyCode(param)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().getVerifyCodeResult(new Result<>(true));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            // These two error codes make the presenter fetch an image captcha
                            // instead of reporting the failure, so the view gets
                            // getImageVerifyCodeResult rather than getVerifyCodeResult.
                            // hideLoading has already run, and getImageVerifyCode shows loading
                            // again.
                            if (error.getErrorCode() == 4001154 || error.getErrorCode() == 4001155) {// 需要图像验证码
                                getImageVerifyCode(account);
                            } else {
                                getView().getVerifyCodeResult(new Result<>(error.getErrorCode(), error.getErrorDescStr()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches a captcha descriptor for the account, then downloads its image as a Bitmap. Loading
     * is shown here and hidden by the view when it receives the image result.
     */
    @Override
    public void getImageVerifyCode(String account) {
        getView().showLoading();
        EstateApiRepository.getInstance().postHouseGetOwnerCertificateSmsCaptcha(account)
                .subscribe(new DefaultApiObserver<ResponseHouseGetOwnerCertificateSmsCaptcha>() {
                    @Override
                    public void onSuccess(ResponseHouseGetOwnerCertificateSmsCaptcha result) {
                        if (isViewValid()) {
                            // The captcha input and image become visible as soon as the descriptor
                            // arrives, before the picture itself has loaded.
                            getView().setVerifyImageCodeVisible(true);
                        }
                        // 验证码图片加载
                        Glide.with((Context) getContext())
                                .asBitmap()
                                .load(result.data.downloadUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (isViewValid()) {
                                            getView().getImageVerifyCodeResult(new Result<>(resource));
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable placeholder) {
                                        if (isViewValid()) {
                                            // 验证码加载失败
                                            if (imageFailBmp == null) {
                                                imageFailBmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getApplication().getResources(), R.drawable.img_verify_code_load_failure);
                                            }
                                            getView().getImageVerifyCodeResult(new Result<>(imageFailBmp));
                                        }
                                    }
                                });
                    }

                    // A failed descriptor request passes on its error code and text; the view then
                    // shows its own failure drawable and the message.
                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().hideLoading();
                            getView().getImageVerifyCodeResult(new Result<>(error.getErrorCode(), error.getErrorDescStr()));
                        }
                    }
                });
    }

    /**
     * Runs the identification as one chain. Any failure along it reaches onFail below, and success
     * yields the addresses of newly associated houses, which may be an empty list.
     */
    @Override
    public void submitOwnerIdentify(String phoneNumber, String numberVerifyCode) {
        // 流程：1.先调业主加入空间 2.再调拉取关联房屋 3.再刷新房屋列表数据 4.返回新关联房屋的地址
        HomeApiRepository.getInstance()
                .postSpaceOwnerJoinHome(phoneNumber, numberVerifyCode)
                .flatMap(new Function<String, ObservableSource<ResponseHouseGetUserAssociatedHouses>>() {
                    @Override
                    public ObservableSource<ResponseHouseGetUserAssociatedHouses> apply(String result) throws Exception {
                        RequestHouseGetUserAssociatedHouses param = new RequestHouseGetUserAssociatedHouses();
                        param.withLimit(100); // 最多取100条
                        return EstateApiRepository.getInstance().postHouseGetUserAssociatedHouses(param);
                    }
                })
                .flatMap(new Function<ResponseHouseGetUserAssociatedHouses, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(final ResponseHouseGetUserAssociatedHouses estateAssociatedHouseRsp) throws Exception {
                        final List<String> newHouseIds = new ArrayList<>();
                        // A house counts as new unless pushAck is exactly true, so null and false
                        // both qualify. Example: houses A(true), B(null) and C(false) give
                        // newHouseIds [B, C].
                        for (HouseResident resident : estateAssociatedHouseRsp.data.list) {
                            if (resident.houses != null) {
                                for (HouseAssociate house : resident.houses) {
                                    if (house.pushAck != null && house.pushAck) {
                                        continue;
                                    }
                                    newHouseIds.add(house.id);
                                }
                            }
                        }
                        // With no new houses the refresh is skipped and an empty list is emitted,
                        // which the match page shows as its none-found text.
                        if (newHouseIds.size() > 0) {
                            // 有新关联房屋，刷新一次房屋列表
                            return Observable.create(new ObservableOnSubscribe<List<String>>() {
                                @Override
                                public void subscribe(final ObservableEmitter<List<String>> emitter) throws Exception {
                                    HouseModel.getInstance().getHouseList(1, new OnResponseCallback<List<HouseBean>>() {
                                        @Override
                                        public void onSuccess(List<HouseBean> data) {
                                            // 返回新关联房屋的地址
                                            final List<String> houseAddrs = new ArrayList<>();
                                            // The refreshed list is saved only when it is
                                            // non-empty. Addresses are kept for entries with role
                                            // 1 whose id is in newHouseIds. Example: refreshed
                                            // B(role 1) and C(role 2) with newHouseIds [B, C]
                                            // yield only B's address.
                                            if (!data.isEmpty()) {
                                                HouseBean.saveCurrentHouseList(data);
                                                for (HouseBean houseBean : data) {
                                                    if (houseBean.getRole() == 1 && newHouseIds.contains(houseBean.getId())) {
                                                        houseAddrs.add(houseBean.generateHouseAddress());
                                                    }
                                                }
                                            }
                                            emitter.onNext(houseAddrs);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String errorDesc) {
                                            // The callback's code and text are wrapped in the API
                                            // Error type, so they reach the observer's failure
                                            // path like any request error.
                                            emitter.onError(new Error(errorDesc, errorCode));
                                        }
                                    });
                                }
                            });
                        } else {
                            // Emits an empty list and completes, so the chain still finishes
                            // through onSuccess.
                            return Observable.create(new ObservableOnSubscribe<List<String>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                                    emitter.onNext(Collections.<String>emptyList());
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                })
                .subscribe(new DefaultApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                        if (isViewValid()) {
                            getView().submitOwnerIdentifyResult(new Result<>(result));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if (isViewValid()) {
                            // For this error code a fixed Chinese-only description is attached as
                            // the decorated message before the error goes to the view.
                            if (error.getErrorCode() == 40311031) {
                                error.setDecorateMsg(ApiErrorDesc.createOnlyChineseErrorDesc("业主信息不存在，请到物业处登记后再尝试认证"));
                            }
                            getView().submitOwnerIdentifyResult(new Result<List<String>>(error));
                        }
                    }
                });
    }

    /**
     * Recycles the shared placeholder bitmap once the presenter's lifecycle ends. The field is not
     * set to null here.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        if (imageFailBmp != null) {
            imageFailBmp.recycle();
        }
    }
}
