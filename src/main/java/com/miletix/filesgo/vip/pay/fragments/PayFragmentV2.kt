package com.miletix.filesgo.vip.pay.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.sdk.PayBean
import com.ads.sdk.PrivilegeAdapter
import com.ads.sdk.Resource
import com.ads.sdk.ResourceStatus
import com.miletix.filesgo.R
import com.miletix.filesgo.utils.StatusBarUtils
import com.miletix.filesgo.vip.pay.IAPViewModel

class PayFragmentV2 : BasePayFragment(), ValueAnimator.AnimatorUpdateListener,
    View.OnClickListener {

    companion object Factory {
        private val TAG = PayFragmentV2::class.java.simpleName
        private const val DEBUG2 = false

        fun newInstance(): Fragment {
            return PayFragmentV2()
        }
    }

    private var animatorSet: AnimatorSet? = null
    private var pressDownAnimator: ValueAnimator? = null
    private var pressUpAnimator: ValueAnimator? = null
    private var secondPressDownAnimator: ValueAnimator? = null
    private var secondPressUpAnimator: ValueAnimator? = null
    private var holdAnimator: ValueAnimator? = null

    override fun onDataReady() {
        // Skipped while the fragment is not attached to an activity.
        activity?.let {
            StatusBarUtils.setStatusBarColor(it, Color.parseColor("#FDE3B6"), 1f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_pay_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onPayStateChanged(resource: Resource<PayBean>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // DEBUG2 is a compile-time false, so these logs never run.
                if (DEBUG2) Log.d(
                    TAG,
                    "商品信息正常, message=${resource.message}, 价格=${resource.data?.goodsPrice}, id=${resource.data?.goodsId}"
                )

            }
            ResourceStatus.LOADING, ResourceStatus.ERROR -> {
                if (DEBUG2) Log.e(
                    TAG,
                    "商品信息异常, 错误信息=${resource.message}, 价格=${resource.data?.goodsPrice}, id=${resource.data?.goodsId}"
                )
            }
        }
        // When LOADING or ERROR carries no data, the default price is shown, so the label is
        // always filled.
        val price = resource.data?.goodsPrice ?: IAPViewModel.getProductPrice()
        val priceTextView = requireView().findViewById<TextView>(R.id.tv_privilege_price)
        priceTextView.text = getPriceText(price)
    }

    override fun onResume() {
        super.onResume()
        startAnimations()
    }

    override fun onPause() {
        super.onPause()
        animatorSet?.pause()
    }

    /**
     * Teardown runs here rather than in onDestroy because the update callbacks call requireView(),
     * which throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        observePayState()
    }

    private fun observePayState() {
        // Listeners come off before the cancel so no further frame can reach onAnimationUpdate
        // with the view destroyed.
        pressDownAnimator?.removeAllUpdateListeners()
        pressUpAnimator?.removeAllUpdateListeners()
        secondPressDownAnimator?.removeAllUpdateListeners()
        secondPressUpAnimator?.removeAllUpdateListeners()
        holdAnimator?.removeAllUpdateListeners()
        // The cancel reaches RepeatingAnimatorListener.onAnimationCancel, which drops the
        // listeners so the end callback does not restart the set.
        animatorSet?.cancel()
        // Cleared so the next onResume builds a fresh set bound to the new view.
        animatorSet = null
    }

    /**
     * The first resume builds and starts the set. A paused set still reports isStarted, so later
     * resumes skip start() and only resume it.
     */
    private fun startAnimations() {
        if (animatorSet == null) {
            animatorSet = buildAnimatorSet()
        }
        if (animatorSet?.isStarted != true) {
            animatorSet?.start()
        }
        if (animatorSet?.isPaused == true) {
            animatorSet?.resume()
        }
    }

    private fun buildAnimatorSet(): AnimatorSet {
        val animatorSet = AnimatorSet()
        // Two presses, each shrinking the buy background to 92% and back.
        pressDownAnimator = ValueAnimator.ofFloat(1f, 0.92f).apply {
            duration = 200
        }
        pressUpAnimator = ValueAnimator.ofFloat(0.92f, 1f).apply {
            duration = 240
        }
        secondPressDownAnimator = ValueAnimator.ofFloat(1f, 0.92f).apply {
            duration = 220
        }
        secondPressUpAnimator = ValueAnimator.ofFloat(0.92f, 1f).apply {
            duration = 220
        }
        // Has no update listener, so the button stays at scale 1 for 480 ms between pulses. One
        // cycle lasts 200 + 240 + 220 + 220 + 480 = 1360 ms.
        holdAnimator = ValueAnimator.ofFloat(1f, 1f).apply {
            duration = 480
        }

        pressDownAnimator?.addUpdateListener(this)
        pressUpAnimator?.addUpdateListener(this)
        secondPressDownAnimator?.addUpdateListener(this)
        secondPressUpAnimator?.addUpdateListener(this)

        // The steps play in this order, and each starts only when the one before ends.
        animatorSet.playSequentially(
            pressDownAnimator,
            pressUpAnimator,
            secondPressDownAnimator,
            secondPressUpAnimator,
            holdAnimator
        )
        animatorSet.addListener(RepeatingAnimatorListener(animatorSet))
        return animatorSet
    }

    private fun initViews() {
        requireView().findViewById<NestedScrollView>(R.id.nest_scroll_pay_content).run {
            isNestedScrollingEnabled = false
        }
        requireView().findViewById<RecyclerView>(R.id.rv_vip_privilege).run {
            layoutManager = LinearLayoutManager(this@PayFragmentV2.context)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_vip_privilege).run {
            adapter = PrivilegeAdapter()
        }
        requireView().findViewById<TextView>(R.id.tv_pay_protocol).run {
            setOnClickListener(this@PayFragmentV2)
        }
        requireView().findViewById<ImageView>(R.id.iv_pay_close).run {
            setOnClickListener(this@PayFragmentV2)
        }
        requireView().findViewById<TextView>(R.id.btn_pay_buy).run {
            setOnClickListener(this@PayFragmentV2)
        }
        requireView().findViewById<ImageView>(R.id.pay_buy_bg).run {
            setOnClickListener(this@PayFragmentV2)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_pay_protocol -> openPurchaseAgreement()
            // The button text and its background image both start payment.
            R.id.btn_pay_buy, R.id.pay_buy_bg -> onPayClicked()
            R.id.iv_pay_close -> getPayCallback()?.onBackPressed()
        }
    }

    /**
     * The cast holds because every animator here is built with ofFloat. Both axes get the same
     * value, so the image scales without distortion.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        requireView().findViewById<ImageView>(R.id.pay_buy_bg).scaleX =
            animation.animatedValue as Float
        requireView().findViewById<ImageView>(R.id.pay_buy_bg).scaleY =
            animation.animatedValue as Float
    }

    // Restarts the set when it ends so the pulse keeps looping until it is cancelled.
    private class RepeatingAnimatorListener(private val animatorSet: AnimatorSet) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Starting again from the end callback makes the pulse loop with no repeat count.
         */
        override fun onAnimationEnd(animation: Animator) {
            animatorSet.start()
        }

        override fun onAnimationCancel(animation: Animator) {
            animatorSet.removeAllListeners()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

}
