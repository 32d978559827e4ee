/*
 * Login result envelope: data bundles the credential, the user and the project history returned by
 * a single login call, on top of BaseResp's shared fields.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.dto.UserBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:登录请求返回结果
 *
 */
public class LoginResp extends BaseResp implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * Typed as TokenBean, the same type that ConfigStore keeps for the token head, access
         * token and refresh token that TokenInterceptor reads and renews.
         */
        private TokenBean authUserDTO;
        private UserBean userDTO;
        /**
         * The project history as a list of ProjectBean entries; null if the reply omits it.
         */
        private ArrayList<ProjectBean> userProjectHistoryDTOS;

        public TokenBean getAuthUserDTO() {
            return authUserDTO;
        }

        public void setAuthUserDTO(TokenBean authUserDTO) {
            this.authUserDTO = authUserDTO;
        }

        public UserBean getUserDTO() {
            return userDTO;
        }

        public void setUserDTO(UserBean userDTO) {
            this.userDTO = userDTO;
        }

        public ArrayList<ProjectBean> getUserProjectHistoryDTOS() {
            return userProjectHistoryDTOS;
        }

        public void setUserProjectHistoryDTOS(ArrayList<ProjectBean> userProjectHistoryDTOS) {
            this.userProjectHistoryDTOS = userProjectHistoryDTOS;
        }
    }
}
