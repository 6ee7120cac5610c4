package com.miletix.filesgo.vip.pay

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ads.sdk.AppContext
import com.ads.sdk.PayBean
import com.ads.sdk.GoodsListParser
import com.ads.sdk.GoodsListRequest
import com.ads.sdk.GoodsRepository
import com.ads.sdk.GoodsRepository.GoodsListCallback
import com.ads.sdk.GoodsRepository.PrePayCallback
import com.ads.sdk.PayConfig
import com.ads.sdk.PropertyUtils
import com.ads.sdk.PrePayRequest
import com.ads.sdk.PrePayResponseParser
import com.ads.sdk.Resource
import com.ads.sdk.ResourceStatus
import com.ads.sdk.StatsReporter
import com.fennevel.master.pay.bean.AdGoodsDataBean
import com.fennevel.master.pay.bean.PrePayResponseBean
import com.fennevel.master.wxapi.VipChecker
import com.fennevel.master.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.galsatia.HttpCall
import java.util.TreeMap

class IAPViewModel(context: Application) : AndroidViewModel(context) {

    companion object {

        /**
         * 商品价格
         */
        private var productPrice: String = PropertyUtils.getStringOrDefault("i_e_n.prop","pris","39")


        /**
         * 商品 id
         */
        private var goodsId: String = PropertyUtils.getStringOrDefault("i_e_n.prop", "", "2081")
        fun getProductPrice() = productPrice
        private var payModeId = "1009"
        fun getGoodsId() = goodsId

        private val DEBUG = false

        private var fallbackGoodsId = "2080"
    }


    /**
     * 服务器返回的商品数据
     */
    val payBeanState = MediatorLiveData<Resource<PayBean>>()

    /**
     * 支付数据
     */
    val payLiveData = MutableLiveData<Resource<PayReq>>()

    private val goodsListLiveData = MutableLiveData<Resource<List<AdGoodsDataBean>>>()

    private val defaultGoods = PayBean(goodsId, productPrice)
    private var currentGoods: PayBean? = null

    private var equityId = "1008"   //权益ID

    init {
        payBeanState.addSource(goodsListLiveData, object : Observer<Resource<List<AdGoodsDataBean>>> {
            override fun onChanged(o: Resource<List<AdGoodsDataBean>>) {
                handleResult(o)
            }

            private fun handleResult(resource: Resource<List<AdGoodsDataBean>>) {
                when (resource.status) {
                    ResourceStatus.ERROR -> {
                        payBeanState.postValue(Resource.factory.success(defaultGoods))
                        if (DEBUG) {
                            Log.e("IAPViewModel",( resource.message ?: "商品列表为空. ") + "" + getGoodsId() + "" + getProductPrice())
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        currentGoods = findGoods(resource.data!!, equityId)
                        payBeanState.postValue(Resource.factory.success(currentGoods))

                        if (DEBUG) {
                            Log.d("IAPViewModel", "")
                        }
                    }
                    else -> {
                        if (DEBUG) {
                            Log.e("IAPViewModel", "unexpected loading state")
                        }
                    }
                }
            }
        })

    }


    private fun findGoods(goodsList:List<AdGoodsDataBean>, equityId:String): PayBean{
        var bean: AdGoodsDataBean? = null
        for (aBean in goodsList) {
            if (equityId == aBean.equityId) {
                bean = aBean
                break
            }
        }
        if (bean != null && !bean.goods.isEmpty()) {
            for (goods in bean.goods) {
                if (goods.goodsId == goodsId) {
                    productPrice = goods.price
                    if (DEBUG) {
                        Log.e("IAPViewModel", "找到目标商品, 价格为"+productPrice+""+ goodsId)
                    }
                    break
                }
            }
        }

        //返回当前的商品 id 与价格
        return PayBean(goodsId, productPrice)
    }



    fun requestGoods() {
        payBeanState.postValue(Resource.factory.loading(currentGoods ?: defaultGoods))

        viewModelScope.launch(Dispatchers.IO) {
            GoodsRepository.get().apply {

                val response = suspendCancellableCoroutine<Resource<List<AdGoodsDataBean>>> {
                    val call = HttpCall(AppContext.getApplication(), GoodsListRequest(), GoodsListParser())
                    call.enqueue2(GoodsListCallback(it))
                }

                goodsListLiveData.postValue(response)
            }
        }
    }

    fun goodsPay(goodsId: String) {
        if (TextUtils.isEmpty( VipChecker.getInstance().cachedValue )) {
            payLiveData.postValue(Resource.factory.error( "",null))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                GoodsRepository.get().apply {

                    val prePayRequest = PrePayRequest(VipChecker.getInstance().cachedValue, goodsId)
                    val call = HttpCall(AppContext.getApplication(), prePayRequest, PrePayResponseParser())
                    val response = suspendCancellableCoroutine<Resource<PrePayResponseBean.DataBean>> {
                        call.enqueue2(PrePayCallback(it, call, goodsId))
                    }

                    when (response.status) {
                        ResourceStatus.ERROR, ResourceStatus.LOADING -> {
                            payLiveData.postValue(Resource.factory.error(response.message.toString(),null))
                        }
                        ResourceStatus.SUCCESS -> {
                            payLiveData.postValue(Resource.factory.success(buildPayReq(response.data!!)))
                        }

                    }
                }

            }

        }
    }


    private fun buildPayReq(prePayBean: PrePayResponseBean.DataBean): PayReq {
        val req = PayReq()

        val timeStamp = PayConfig.getTimestamp()
        val nonceStr = PayConfig.generateNonce()
        val prepayId = prePayBean.prepayid

        val signParams = TreeMap<String, String>()
        signParams["appid"] = ""
        signParams["prepayid"] = prepayId
        signParams["partnerid"] = ""
        signParams["package"] = "Sign=WXPay"
        signParams["timestamp"] = timeStamp
        signParams["noncestr"] = nonceStr

        req.sign = PayConfig.signParams(signParams)
        req.appId = ""
        req.prepayId = prepayId
        req.partnerId = ""
        req.packageValue = "Sign=WXPay"
        req.timeStamp = timeStamp
        req.nonceStr = nonceStr

        StatsReporter.reportNameContainerFromSource("", "", "")
        WXPayEntryActivity.orderId = prepayId
        return req
    }

}
