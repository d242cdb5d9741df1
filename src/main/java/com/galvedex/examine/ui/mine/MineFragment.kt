/*
 * Shows the signed-in user's name and account on the profile tab and routes its three entries:
 * change password, the privacy policy page, and log out. On first visibility the fragment binds
 * the click listeners and fills two text views from the user record stored through SPUtils.
 * Logging out clears the stored login data, then opens the login screen in a fresh task.
 */
package com.galvedex.examine.ui.mine

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvedex.dispatch.utils.UserUtils
import com.galvedex.examine.R
import com.galvedex.examine.bean.UserBean
import com.galvedex.examine.ui.account.LoginActivity
import com.galvedex.examine.ui.mine.activity.ChangePwdActivity
import com.galvedex.examine.utils.AppActivityUtils
import com.galvedex.examine.utils.SPUtils
import com.galvedex.mylibrary.base.BaseFragment
import com.galvedex.mylibrary.utils.ActivityUtils

class MineFragment : BaseFragment(), View.OnClickListener {
    override fun getContentViewLayoutID(): Int = R.layout.fragment_mine

    override fun onFragmentFirstVisible() {
        requireView().findViewById<RelativeLayout>(R.id.rlPass).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlPhone).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnOut).setOnClickListener(this)

        val userBean: UserBean = SPUtils.getUserInfo(mContext)
        // If the stored record has no userInfo, the early return skips only the text fill, because
        // the listeners are already bound above.
        val userInfoBean: UserBean.UserInfoBean = userBean.userInfo ?: return
        requireView().findViewById<TextView>(R.id.tvName).text = userInfoBean.signName
        requireView().findViewById<TextView>(R.id.tvPhone).text = userInfoBean.userName

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOut -> {
                logOut()
            }
            R.id.rlPass -> {
                ActivityUtils.startActivity(mContext, ChangePwdActivity::class.java)
            }
            // The rlPhone row opens the privacy policy page in the in-app web view; it does not
            // open a phone setting.
            R.id.rlPhone -> {
                //隐私政策
                AppActivityUtils.openWebViewActivity(mContext, "隐私政策", "http://privacy.example/user-privacy.html")
            }
        }
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {

    }

    fun logOut() {
        //清除用户登录信息
        UserUtils.getInstance().loginOut(requireActivity())
        //进入登录界面
        val intent: Intent = Intent(mContext, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards every activity in the current task, so Back
        // from the login screen cannot return to this signed-in screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().startActivity(intent)
    }
}
