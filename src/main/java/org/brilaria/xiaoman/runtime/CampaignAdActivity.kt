package org.brilaria.xiaoman.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

class CampaignAdActivity : AppCompatActivity(), TextCallback {

    private lateinit var campaignAdFragment: CampaignAdFragment

    private var titleView: TextView? = null

    /**
     * Lets the anonymous callback in onBackPressed reach the superclass implementation, which it
     * cannot call as super itself.
     */
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_ad)
        // Without an explicit colour, the app bar, status bar and contrast check all use the
        // color_343FE8 resource.
        val appBarBackgroundColor = intent.getIntExtra("appBarBackgroundColor", ContextCompat.getColor(this, R.color.color_343FE8))
        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        val closeImage = findViewById<ImageView>(R.id.closeImage)
        titleView = findViewById<TextView>(R.id.title)
        window.statusBarColor = appBarBackgroundColor
        toolbar.setBackgroundColor(appBarBackgroundColor)

        val red = Color.red(appBarBackgroundColor)
        val green = Color.green(appBarBackgroundColor)
        val blue = Color.blue(appBarBackgroundColor)
        // 使用标准公式计算亮度
        val luminance = 0.299 * red + 0.587 * green + 0.114 * blue
        // Weighted brightness on a 0–255 scale; for example pure blue (0,0,255) gives about 29, so
        // it counts as dark and gets white icons and text.
        val isDark = luminance < 192 // 阈值设置为192

        if (isDark) {
            closeImage.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.outline_close_white_24))
            titleView!!.setTextColor(Color.WHITE)
        } else {
            closeImage.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.outline_close_black_24))
            titleView!!.setTextColor(Color.BLACK)
        }
        // 在API 23及以上设置状态栏和图标颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isDark) {
                // Dark status bar icons are requested only for light backgrounds; on dark
                // backgrounds the flags are left untouched.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 设置状态栏icon为暗色
            }
            window.statusBarColor = appBarBackgroundColor
        }
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            // 不显示程序的标题
            setDisplayShowTitleEnabled(false)
            setDisplayUseLogoEnabled(false)
        }
        val closeView = findViewById<View>(R.id.close)
        closeView.setOnClickListener(object : ClickListener() {
            override fun onThrottledClick(v: View) {
                onBackPressed()
            }
        })
        // A missing user id, place id or entrance stops the activity with an exception, so callers
        // must always pass all three extras.
        val userId = intent.getStringExtra("USER_ID")
                ?: throw IllegalArgumentException("require userId.")
        val placeId = intent.getStringExtra("PLACE_ID")
                ?: throw IllegalArgumentException("require placeId.")
        val entrance = intent.getSerializableExtra("CAMPAIGN_ENTRANCE") as CampaignEntrance
                ?: throw IllegalArgumentException("require campaign entrance.")
        // A recreated activity keeps the restored fragment instead of adding a second one.
        campaignAdFragment = supportFragmentManager.findFragmentById(R.id.campaignAdFragmentContainer) as? CampaignAdFragment
                ?: CampaignAdFragment.create(userId, placeId, entrance).also {
                    supportFragmentManager.beginTransaction()
                            .add(R.id.campaignAdFragmentContainer, it)
                            .commit()
                }
    }

    /**
     * Back presses are not handled here directly: the fragment reports through the callback, and
     * only a false result falls through to the default back behaviour.
     */
    override fun onBackPressed() {
        campaignAdFragment.registerBackInterceptor(object : BooleanCallback {
            override fun onResult(result: Boolean) {
                if (result) return
                callSuperOnBackPressed()
            }
        })
    }


    /**
     * Lets content replace the toolbar title; before onCreate assigns titleView, the text is
     * dropped.
     */
    override fun accept(v: CharSequence?) {
        titleView?.text = v
    }

    companion object Launcher {
        /**
         * The colour is stored as a packed ARGB int, and only its red, green and blue parts affect
         * the contrast choice.
         */
        fun start(context: Context,
                  userId: String?,
                  placeId: String?,
                  entrance: CampaignEntrance,
                  appBarBackgroundColor : Int) {
            val intent = Intent(context, CampaignAdActivity::class.java)
            intent.putExtra("USER_ID", userId)
            intent.putExtra("PLACE_ID", placeId)
            intent.putExtra("CAMPAIGN_ENTRANCE", entrance)
            intent.putExtra("appBarBackgroundColor",appBarBackgroundColor)
            context.startActivity(intent)
        }
    }

}
