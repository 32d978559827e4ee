/*
 * MVP contract for identifying a house as owner, family member or tenant. The presenter handles
 * picture selection, capture or pick results and cropping, uploads each certificate picture by
 * list position, requests a verify code and submits the form. The view shows the picked picture,
 * each upload's result at its position with a pair of values, the verify code and success text.
 */
package cn.aldevia.mine.house.contract;

import android.content.Intent;
import android.util.Pair;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.mine.identity.model.Identity;

import java.util.List;

/**
 * 房屋认证（业主/家属/租客）
 */
public interface HouseIdentifyContract {

    interface HouseIdentifyView extends BaseContract.BaseView {
        BaseActivity getActivity();

        void showIdentity(Identity identity);

        void showSelectedPicture(String path);

        void showVerifyCode(String code);

        void identitySuccess(String desc);

        void showUploadUrl(int position, String path, Pair<String, String> pair);
    }

    interface HouseIdentifyPresenter extends BaseContract.BasePresenter {
        void selectPicture();

        void dealCapture();

        void dealPick(Intent data);

        void dealCrop();

        void uploadFile(int position, String localPath);

        void getIdentityVerify(String houseId, String phoneNum);

        void submitHouseIdentify(boolean isUnitaryCertificate, String houseId, List<String> certificates, List<String> certificateFileIds,
                                 int certificateType, String certificateId, String name, int identityWay, int role, String verifyCode, String phone);
    }
}
