/*
 * Runs the message tab. After startup it posts a loader that requests the tab categories through
 * the presenter. The callbacks then either show a retry view or build a title row and a ViewPager
 * with one web page per category. MsgFragmentNavigatorItem owns the title views. The pager's
 * page-change listener and showTabs both forward the current position to it, so the title
 * highlight follows the visible page. Separately, checkNotificationPermission shows one dialog per
 * process when system notifications are off, and that dialog links to the app's notification
 * settings.
 */
package com.ralsavex.zztong.mvp.msg.fragment

import com.meituan.robust.ChangeQuickRedirect
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.msg.listeners.MsgFragmentClickListener
import app.msg.listeners.MsgFragmentLoadRunnable
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.dialog.ZzBusinessDialog
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.mvp.msg.bean.MsbTab
import com.ralsavex.zztong.mvp.msg.bean.MsgTabBean
import com.ralsavex.zztong.mvp.msg.net.contract.MsgContract
import com.ralsavex.zztong.mvp.msg.net.presenter.MsgPresenterImpl
import view.WebContainerFragment

/**
 * 消息 Tab：服务端下发消息分类，每个分类是一个网页
 */
class MsgFragment : BaseMvpFragment<MsgContract.IMsgPresenter>(), MsgContract.IMsgView {

    /**
     * Created in initData2 and dismissed by every outcome of the load, whether success, failure,
     * error or no network.
     */
    var progressDialog: ProgressBarDialog? = null
    lateinit var viewPager: ViewPager
    private lateinit var tabContainer: LinearLayout
    private lateinit var retryView: TextView
    /**
     * Null until the first successful load. Until then, the page listener's call through it does
     * nothing.
     */
    private var navigatorItem: MsgFragmentNavigatorItem? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_msg

    override fun initView(rootView: View) {
        tabContainer = rootView.requireViewById(R.id.ll_tab_container)
        viewPager = rootView.requireViewById(R.id.vp_msg)
        retryView = rootView.requireViewById(R.id.tv_retry)
    }

    override fun initArgs() {
        // The presenter must be set here, before the loader posted in initData2 can use it.
        presenter = MsgPresenterImpl(requireContext())
    }

    override fun initView() {
        retryView.setOnClickListener(MsgFragmentClickListener(this))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The title highlight follows both user swipes and programmatic page changes,
                // because both of them fire onPageSelected.
                navigatorItem?.onPageSelected(position)
            }
        })
    }

    override fun initData2() {
        progressDialog = ProgressBarDialog(requireContext(), true)
        // The load is posted to the pager's queue, so it starts only after the views are attached
        // and laid out.
        viewPager.post(MsgFragmentLoadRunnable(this))
    }

    private fun showTabs(tabs: List<MsbTab>) {
        // The navigator and the pager adapter are built from the same list. This keeps title index
        // i, pager position i and tabs[i] pointing to the same category.
        val item = MsgFragmentNavigatorItem(this, tabs)
        navigatorItem = item
        item.bindTitles(tabContainer)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the neighbouring pages that are loaded alive
        // but moves only the visible page to resumed.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size

            // A null jumpUrl becomes an empty route. That string has no http or https scheme, so
            // newInstance hands it to the router parser.
            override fun getItem(position: Int): Fragment = WebContainerFragment.newInstance(tabs[position].jumpUrl ?: "")
        }
        // Highlights the title of the page already shown, instead of waiting for the first page
        // change.
        item.onPageSelected(viewPager.currentItem)
    }

    private fun showRetry() {
        progressDialog?.dismiss()
        retryView.visibility = View.VISIBLE
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        progressDialog?.dismiss()
        // A missing body, missing respData or missing list all become null here. Each of these is
        // treated the same as an empty list.
        val tabs = parseData<BaseResponseBean<MsgTabBean>>(info)?.respData?.tabList
        // An empty category list counts as a failed load. The retry view stays visible and the
        // pager gets no adapter.
        if (tabs.isNullOrEmpty()) {
            retryView.visibility = View.VISIBLE
            return
        }
        // The retry view is hidden before the tabs are built, because an earlier failure may have
        // shown it.
        retryView.visibility = View.GONE
        showTabs(tabs)
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        showRetry()
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        showRetry()
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        showRetry()
    }

    override fun onCancel(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onCancel ==> $reqTag")
    }

    override fun onFinish(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onFinish ==> $reqTag")
    }

    /**
     * 系统通知关闭时提示去设置中开启，每次启动只提示一次
     */
    fun checkNotificationPermission() {
        // Returns quietly when the fragment is not attached, because no dialog can be shown
        // without a context.
        val context = context ?: return
        // The flag is checked first, so after one prompt the system notification state is not
        // queried again during this process.
        if (notificationPrompted || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return
        }
        // The flag is set before the dialog opens. Cancelling therefore also counts as having been
        // prompted.
        notificationPrompted = true
        ZzBusinessDialog(context, "通知权限弹窗").apply {
            title = "开启消息通知"
            contentText = "开启通知后，可及时收到订单与消息提醒"
            confirmText = "去开启"
            cancelText = "取消"
            callback = object : ZzBusinessDialog.ICallback {
                override fun onConfirm(type: Int) {
                    // Opens the system notification settings for this app's package. The starting
                    // context is the fragment's context, captured above.
                    context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
                }

                override fun onCancel(type: Int) {}
            }
            show()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The flag lives in the companion object, so it is shared by every MsgFragment instance.
         * It resets only when the process restarts.
         */
        private var notificationPrompted = false
    }
}
