/*
 * Builds a three-tab home screen in which fragments, titles and pressed or normal icons feed both
 * a tab bar and a pager. Each widget's selection callback moves the other, so they stay in step.
 * Setup ends with a version check. A back press must come twice within two seconds to send the
 * task to the background, and that exit path flags one more version check for the next restart.
 */
package com.galvedex.examine.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvedex.examine.R
import com.galvedex.examine.adapter.MyHomePagerAdapter
import com.galvedex.examine.bean.TabBean
import com.galvedex.examine.ui.gone.GoneFragment
import com.galvedex.examine.ui.home.HomeFragment
import com.galvedex.examine.ui.mine.MineFragment
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.utils.VersionUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_home.*
import java.util.Timer
import java.util.TimerTask

class HomeActivity : BaseActivity(), ViewPager.OnPageChangeListener, OnTabSelectListener {
    val home = "待审核"
    val waybill = "已使用"
    val mine = "我的"

    /**
     * Index i here, in mFragments, mNormalRes and mSelectRes, describes the same tab, so adding a
     * tab needs an entry in all four.
     */
    private lateinit var mTitles: Array<String>

    /**
     * Set only by the double-back exit and cleared in onRestart once the check has run.
     */
    var isCheckVer = false

    override fun getLayout(): Int = R.layout.activity_home

    override fun initDate() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        mFragments.add(HomeFragment())
        mFragments.add(GoneFragment())
        mFragments.add(MineFragment())
        mTitles = arrayOf(home, waybill, mine)

        // mSelectRes and mNormalRes are declared further down but are filled during construction,
        // so they are ready here. A missing entry at an index throws IndexOutOfBoundsException.
        for (i in mTitles.indices) {
            mTabEntities.add(
                TabBean(
                    mTitles[i],
                    mSelectRes[i],
                    mNormalRes[i]
                )
            )
        }
        home_tabLayout.setTabData(mTabEntities)
        home_tabLayout.setOnTabSelectListener(this)
        // The adapter gets the same titles and fragment list, so pager position i matches tab i.
        home_NoScrollViewPager.adapter =
            MyHomePagerAdapter(supportFragmentManager, mTitles, mFragments)
        home_NoScrollViewPager.addOnPageChangeListener(this)
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates one.
        home_NoScrollViewPager.offscreenPageLimit = 3
        // Pager and tab bar both start at 0 so they agree before any selection callback fires.
        home_NoScrollViewPager.currentItem = 0
        home_tabLayout.currentTab = 0
        checkVersion()
    }

    private val mNormalRes = mutableListOf(
        R.drawable.tab_home_normal,
        R.drawable.tab_waybill_normal,
        R.drawable.tab_mine_normal,
    )

    private val mSelectRes = mutableListOf(
        R.drawable.tab_home_press,
        R.drawable.tab_waybill_press,
        R.drawable.tab_mine_press,
    )

    private var mTabEntities = ArrayList<CustomTabEntity>()
    private var mFragments = ArrayList<Fragment>()

    override fun onPageSelected(position: Int) {
        home_tabLayout.currentTab = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onTabSelect(position: Int) {
        home_NoScrollViewPager.currentItem = position
    }

    override fun onTabReselect(position: Int) {
    }

    private fun checkVersion() {

        VersionUtils.getInstance()
            .checkVersion(this, "https://pass.test.example:8090/app/version", false)
    }

    private var mBackKeyPressed = false
    /**
     * The first press shows a toast and arms the flag, and a timer disarms it after 2000 ms. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast twice.
     */
    override fun onBackPressed() {
        if (!mBackKeyPressed) {
            showToast("再按一次退出程序")
            mBackKeyPressed = true
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    mBackKeyPressed = false
                    timer.cancel()
                }
            }, 2000)
        } else {
            // Set before leaving so that onRestart repeats the version check when the user comes
            // back.
            isCheckVer = true
            cancelToast()
            // The task moves to the background rather than finishing, so a return goes through
            // onRestart instead of initView.
            moveTaskToBack(true)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only a restart after a double-back exit runs the check, and clearing the flag keeps
        // later restarts from repeating it.
        if (isCheckVer) {
            checkVersion()
            isCheckVer = false
        }
    }


}
