/*
 * Pairs a user id with a new password for DataManager.changePwd; both are plain strings set by the
 * caller.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class ChangePwdBean implements Serializable {
    private String userId;
    private String password;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
