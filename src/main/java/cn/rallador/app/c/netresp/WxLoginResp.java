/*
 * Serializable login answer on top of BaseResp whose payload sits in a nested DataBean holding a
 * TokenBean, a UserBean and the WeChat profile in WxUserInfoDtoBean. Each field is a plain
 * reference set only by its setter, so data and any of its three parts can be null. Callers check
 * them to tell which case they got.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * WeChat login answer: a session, or the WeChat profile to register with.
 */
public class WxLoginResp extends BaseResp implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested static class, so it can be created and deserialized without an outer WxLoginResp
     * instance.
     */
    public static class DataBean implements Serializable {
        private cn.rallador.app.c.dto.TokenBean authUserDTO;
        private cn.rallador.app.c.dto.UserBean userDTO;
        private WxUserInfoDtoBean wxUserInfoDto;

        public cn.rallador.app.c.dto.TokenBean getAuthUserDTO() {
            return authUserDTO;
        }

        public void setAuthUserDTO(cn.rallador.app.c.dto.TokenBean authUserDTO) {
            this.authUserDTO = authUserDTO;
        }

        public cn.rallador.app.c.dto.UserBean getUserDTO() {
            return userDTO;
        }

        public void setUserDTO(cn.rallador.app.c.dto.UserBean userDTO) {
            this.userDTO = userDTO;
        }

        public WxUserInfoDtoBean getWxUserInfoDto() {
            return wxUserInfoDto;
        }

        public void setWxUserInfoDto(WxUserInfoDtoBean wxUserInfoDto) {
            this.wxUserInfoDto = wxUserInfoDto;
        }
            /**
             * Profile fields of the WeChat account; this class is Serializable too, which DataBean
             * needs for its own serialization to succeed.
             */
            public static class WxUserInfoDtoBean implements Serializable {
            private String openid;
            private String unionid;
            private String nickname;
            /**
             * A primitive int, so it reads 0 when never set rather than null.
             */
            private int sex;
            private String headimgurl;

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }
    }
}
