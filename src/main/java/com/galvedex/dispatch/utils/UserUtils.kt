/*
 * Provides a single shared helper that logs the user out by removing the push alias tied to the
 * stored user id and then clearing the stored user info. The nested Holder object creates the only
 * instance, which the companion hands out through getInstance().
 */
package com.galvedex.dispatch.utils

import android.content.Context
import com.galvedex.examine.bean.UserBean
import com.galvedex.examine.utils.SPUtils
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushAliasCallback

class UserUtils private constructor() {
    object Holder {
        val holder =
            UserUtils()
    }

    fun loginOut(context: Context) {
        // If no user info is stored there is no alias to remove, so the method returns early.
        if (SPUtils.getUserInfo(context) == null) {
            return
        }
        val mPushAgent = PushAgent.getInstance(context)
        val userBean: UserBean = SPUtils.getUserInfo(context)
        val userInfo: UserBean.UserInfoBean = userBean.userInfo
        mPushAgent.deleteAlias(userInfo.userId, "uid",
            object : UPushAliasCallback {
                override fun onMessage(isSuccess: Boolean, message: String) {

                }

            }
        )
        // This runs right after deleteAlias and not inside its callback, so local user info is
        // cleared whatever the alias removal reports.
        SPUtils.cleanUserInfo(context)
    }

    companion object {
        fun getInstance(): UserUtils = Holder.holder
    }
}
