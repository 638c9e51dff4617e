/*
 * Hosts an article detail screen: the static intentArticle helpers pack an InfoBean and an
 * optional video type, URL and cover image into intent extras. initData unpacks these extras,
 * using empty defaults when they are missing, and hands them to an ArticleFragment placed in
 * wrap_fl. The from value travels the same way and is kept in a field, so that onBackPressed can
 * open the home screen before closing an article launched from a push.
 */
package com.eldero.android.product.component.article

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import cn.jzvd.JZVideoPlayer
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.config.BaseConfig
import com.eldero.android.product.databinding.WrapActivityBinding
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 资讯详情activity
 */
class ArticleActivity : BaseActivity<BasePresenter<IView, ActivityEvent>, WrapActivityBinding>() {

    /**
     * Launch source read from the FROM extra; only the value "push" changes launch flags and back
     * behaviour.
     */
    private var from = ""

    override fun getBinding(inflater: LayoutInflater): WrapActivityBinding {
        return WrapActivityBinding.inflate(inflater)
    }

    override fun setPresenter() {

    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true)
        binding.topToolbar.visibility = View.GONE
    }

    override fun initData() {

        from = intent.getStringExtra("FROM") ?: ""
        // Missing extras fall back to an empty InfoBean or empty strings, so the single-entity
        // intentArticle overload gives the fragment blank video fields rather than nulls.
        val bean = intent.getParcelableExtra<InfoBean>("INFO_ENTITY") ?: InfoBean()
        val videotype = intent.getStringExtra("INFO_TYPE") ?: ""
        val videourl = intent.getStringExtra("VIDEO_URL") ?: ""
        val videoimg = intent.getStringExtra("VIDEO_IMG") ?: ""

        val fragment = ArticleFragment.newInstance(bean, videotype, videourl, videoimg, from)
        supportFragmentManager.beginTransaction().replace(R.id.wrap_fl, fragment).commit()

    }


    override fun showEmptyView() {

    }

    override fun toastMessage(message: String) {

    }


    /**
     * 返回键
     */
    override fun onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return
        }
        if ("push" == from) {    //push点击返回键到首页
            val intent = Intent()
            // Home is started by component name, built from this package and
            // BaseConfig.HOME_PACKAGE_URL, before super closes this screen.
            intent.component = ComponentName(packageName, BaseConfig.HOME_PACKAGE_URL)
            startActivity(intent)
        }

        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun intentArticle(context: Context, infoEntity: InfoBean?, from: String) {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra("INFO_ENTITY", infoEntity)
            intent.putExtra("FROM", from)
            if ("push" == from) {
                // NEW_TASK lets the intent start from a non-Activity context, and CLEAR_TOP
                // removes activities above an existing instance in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }


        @JvmStatic
        fun intentArticle(context: Context, infoEntity: InfoBean?, infotype: String?, videourl: String?, videoimg: String?, from: String) {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra("INFO_ENTITY", infoEntity)
            intent.putExtra("INFO_TYPE", infotype)
            intent.putExtra("VIDEO_URL", videourl)
            intent.putExtra("VIDEO_IMG", videoimg)
            intent.putExtra("FROM", from)
            if ("push" == from) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

}
