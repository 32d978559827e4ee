/*
 * Declares the view and presenter roles for ID-card certification: the presenter picks, crops and
 * uploads card photos, then submits an application, reading entered fields back from the view and
 * reporting upload, OCR and application results through it.
 */
package cn.aldevia.mine.identity.contract;

import android.content.Intent;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.mine.identity.model.Identity;

public interface IdentityContract {
    interface IdentityView extends BaseContract.BaseView {
        String getIdentityId();

        String getUserName();

        String getFrontUrl();

        String getBackUrl();

        void showUploadResult(int index, boolean result);

        void showOcrFailed();

        void showIdentifyCardFront(String originalName);

        void showIdentifyCardBack(String originalName);

        void showSelectedPicture(String pickFilePath);

        void showApplyIdentitySuccess(Identity identity);

        void showApplyIdentityFailed(String errorMsg);
    }

    interface IdentityPresenter extends BaseContract.BasePresenter {
        void selectPicture();

        void dealCapture();

        void dealPick(Intent data);

        void dealCrop();

        void submit();

        /**
         * The argument selects the card side: IdentityPresenterImpl uploads the front image for 0
         * and the back image for any other value.
         */
        void uploadFile(int file);
    }
}
