/*
 * Holds a login result: a token and the user's details. SPUtils stores it as JSON and reads it
 * back, and UserBean2 wraps the same nested details type.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * The token is held as received; no format or expiry check happens here.
     */
    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static and Serializable, so UserBean2 can reuse it and it does not break serialization of
     * the outer bean.
     */
    public static class UserInfoBean implements Serializable {
        private String userId;
        private String userName;
        private String signName;
        private String phone;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
