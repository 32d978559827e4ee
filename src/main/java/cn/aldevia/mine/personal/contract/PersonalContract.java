/*
 * Declares the pair of interfaces for the personal profile screen. The presenter drives loading,
 * editing, avatar picking and saving, and the view supplies the edited values and shows the
 * results.
 */
package cn.aldevia.mine.personal.contract;

import android.content.Intent;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.user.UserInfo;

public interface PersonalContract {
    interface PersonalPresenter extends BaseContract.BasePresenter {
        void getUserInfo();
        void uploadAvatar();
        void updateUserInfo();
        void selectPicture();
        void dealCapture();
        void dealPick(Intent data);
        void dealCrop();
        void selectDate();
        void selectGender();
    }

    interface PersonalView extends BaseContract.BaseView {
        void  setAvatar(String path);
        String getAvatarUrl();
        String getBirthday();
        int getGender();
        String getNickname();
        void setNickname(String nickname);
        void setGender(String gender);
        /**
         * Takes the formatted date text together with its numeric year, month and day.
         */
        void setBirthday(String birthday, int year, int month, int day);
        void showUserInfo(Result<UserInfo> result);
    }
}
