/*
 * Wraps a single UserBean.UserInfoBean under the user field, as returned by DataManager.getInfo.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class UserBean2 implements Serializable {
    private UserBean.UserInfoBean user;

    public UserBean.UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserBean.UserInfoBean user) {
        this.user = user;
    }
}
