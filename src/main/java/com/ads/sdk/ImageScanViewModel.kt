package com.ads.sdk

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.utils.StorageUtils
import com.miletix.filesgo.R
import com.miletix.filesgo.ui.cleaner.image.RecycleManager
import com.cynorix.clean.files.ui.listitem.JunkItem
import com.ralrobex.similarpic.SimilarPicManager
import com.zenlenix.utils.CleanStatsUtils
import com.ads.sdk.CacheCleaner.ScanCallback
import com.ads.sdk.CacheCleaner.ScanCategory
import com.ads.view.AdOverlayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import java.util.ArrayList

class ImageScanViewModel (context: Application) : AndroidViewModel(context) {
    private val imgItems: MutableList<ScanItem?> = mutableListOf()
    private var scanResults: Array<CacheCleaner.ScanCategory?> = arrayOfNulls(3)
    @Volatile
    private var isRunning = true

    private val scanLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val resultLiveData: MutableLiveData<Resource<AdScanItem>> = MutableLiveData()
    private val categoryLiveData: MutableLiveData<ScanCategory?> = MutableLiveData()
    private val finishLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val scanTipsLiveData = MutableLiveData<String>()
    val resultMediator: MediatorLiveData<Resource<List<ScanItem?>>> = MediatorLiveData()
    val itemsLiveData: MutableLiveData<List<ScanItem?>> = MutableLiveData()
    private val summaryLiveData = MutableLiveData<DeleteInfoBean>()

    init {
        imgItems.add(ImgScanBean(R.drawable.icon_img_rubbish, "垃圾图片", 1))
        imgItems.add(ImgScanBean(R.drawable.icon_img_screen_shot, "截图图片", 1))
        imgItems.add(ImgScanBean(R.drawable.icon_img_dup, "相似图片", 1))
        imgItems.add(ImgScanBean(R.drawable.icon_img_more, "其他图片", 1))

        // The deadline posts true, so the list is built from whatever slots are filled; any slot
        // still null is passed to ItemFactory as it is.
        resultMediator.addSource(finishLiveData) { aBoolean: Boolean? ->
            if (aBoolean!!) {
                onScanFinish()
            }
            scanning = false
            if (DEBUG)
                Log.e("ImageCleanViewModel", "some thing wrong here! dead line arrived")
        }
        // This fires on each category post, and builds the list only if all three slots are set
        // and the loading animation has ended.
        resultMediator.addSource(
            categoryLiveData
        ) { result: ScanCategory? ->
            if (!isAllCategoriesReady()) return@addSource
            if (scanning) return@addSource
            onScanFinish()
        }
        // Scan results can arrive before the item animation ends, so the list is built only once
        // loading is false and all three result slots are filled.
        resultMediator.addSource(scanLoadingLiveData) { loading: Boolean? ->
            scanning = loading == true
            if (scanning) return@addSource
            if (!isAllCategoriesReady()) return@addSource
            onScanFinish()
        }
        resultMediator.addSource(resultLiveData) { resource ->
            when(resource.status) {
                ResourceStatus.SUCCESS -> {
                    pendingItem = resource.data!!
                    itemList?.let {
                        if (it.isEmpty()) return@let
                        replaceCategoryItems(it)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The callbacks are removed here as well, because onAllScanFinish and onComplete remove
        // them only when the scan actually ends.
        CacheCleaner.getInstance().removeCallback(scanProgressListener)
        similarPicManager.removeListener(similarPicListener)
        adLoader?.destroy()
    }
    fun startScan() {
        resetState()
        resultMediator.postValue(Resource.factory.loading(null))
        registerListeners()
        startLoadingItems()
        startDeadLine()
    }
    fun deleteCategory(category: ScanCategory) {
        // A second call that arrives while a clean is running is dropped, not queued.
        if(isCategoryProcessing) return
        isCategoryProcessing = true
        var deleteSize = 0L
        var count = 0
        var cleanList = ArrayList<JunkItem>()
        if(!category.rubbishItems.isNullOrEmpty()) {
            // Every item is selected and flagged before cleaning, so the whole category is
            // removed, and count and deleteSize cover every item.
            category.rubbishItems.forEach { item ->
                deleteSize += item.size
                item.selectState = 102 ///< 自选
                item.isInherited = true ///< 继承自选状态
                item.rootPath = "com.tencent.mm" ///< 设定根目录
                cleanList.add(item)
                count++
            }
        }
        CleanHelper.addPendingItems(getApplication<Application>(), cleanList)
        CleanHelper.processPending(getApplication<Application>())
        TaskManager.getInstance().reportCleanedRubbish(deleteSize)
        CacheCleaner.getInstance().removeItems(cleanList)
        CleanStatsUtils.addCleanSize(getApplication<Application>(), deleteSize)
        isCategoryProcessing = false

        val s = StorageUtils.formatBytes(deleteSize)
        val title = CacheCardViewHolder.getCategoryTitleRes(category.categoryId)
        val bean = DeleteInfoBean(s, title, deleteSize, count)
        summaryLiveData.postValue(bean)
        updateResultList()
    }
    private var isCategoryProcessing = false
    /**
     * Keeps the ad item at index 2 when the list has 3 or more rows: it replaces an ad already
     * there, or else inserts the pending one. A two-row list gets the ad appended only if it has
     * none yet.
     */
    private fun replaceCategoryItems(it: MutableList<ScanItem?>) {
        if(pendingItem == null) return
        // Lists that are empty or hold a single row never receive the ad item.
        if(it.isNotEmpty().not() ||  it.size == 1) return

        if(it.size == 2) {
            if(it[1] is AdScanItem) {

            } else {
                it.add(pendingItem!!)
            }
            return
        }

        if(it[2] is AdScanItem) {
            it[2] = pendingItem!!
            return
        } else {
            it.add(2, pendingItem!!)
        }
    }
    private fun updateResultList() {
        itemList?.let {
            // 如果存在，移除
            if(it.size > 1 && it[1] is FileGroupItem && (it[1] as FileGroupItem).name == "垃圾图片") {
                it.removeAt(1)
            }
            if(it.size >= 2 && it[1] is AdScanItem) {
                it.removeAt(1)
            }
            replaceCategoryItems(it)
            itemList = it
            resultMediator.postValue(Resource.factory.success(itemList))
        }
    }
    private var itemList: MutableList<ScanItem?>? = null
    private fun onScanFinish() {
        viewModelScope.launch(Dispatchers.Default) {
            isRunning = false
            itemList = ItemFactory.INSTANCE.buildCategories(scanResults).toMutableList()
            replaceCategoryItems(itemList!!)
            resultMediator.postValue(Resource.factory.success(itemList))
        }
    }
    private fun startDeadLine() {
        viewModelScope.launch(Dispatchers.Default) {
            (0..9).asFlow().collect {
                if (it >= 9) {
                    finishLiveData.postValue(true)
                } else {
                    try {
                        // Cancelling the scope throws a CancellationException, which is caught
                        // here; the delay that follows then throws again and ends the collection.
                        if (!isRunning) cancel()
                    } catch (e: Exception) {
                        if (DEBUG) Log.d("ImageCleanViewModel", "deadline removed")
                    }
                    delay(1000)
                }
            }
        }
    }
    private var scanning: Boolean = false
    private fun resetState() {
        scanning = false
        isRunning = true
        scanResults = arrayOfNulls(3)
        // The old list is cleared in place, so any holder of that same list object also sees it
        // empty until the new scan posts again.
        itemList?.clear()
    }
    private var pendingItem: ScanItem? = null

    /// 加载扫描条目
    private fun startLoadingItems() {
        scanLoadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            createCountDownFlow().collect {
                updateItem(it)
                // The flow emits 0 through imgItems.size, so the final emit is one past the last
                // row; updateItem ignores it, and it is the signal that loading has finished.
                if(it == imgItems.size) {
                    scanLoadingLiveData.postValue(false) ///< 条目加载完成
                }
            }
        }
    }
    private fun updateItem(it: Int) {
        val s = imgItems.size
        if (it < 0 || s <= it) return
        val item = imgItems[it] as? ImgScanBean ?: return
        imgItems[it] = item.copy(item.icon, item.name, 2)
        if(it > 0) {
            // Marking the previous row as state 3 when the next row turns to state 2 keeps exactly
            // one row in state 2 at a time.
            val previous = imgItems[it - 1] as ImgScanBean
            imgItems[it - 1] = previous.copy(previous.icon, previous.name, 3)
        }
        itemsLiveData.postValue(imgItems)
    }

    private val scanProgressListener = object : ScanCallback() {
        override fun onProgress(scanTips: String, category: Int, size: Long) {
            scanTipsLiveData.postValue("正在努力为您扫描：$scanTips")
        }
        override fun onCategory(result: ScanCategory) {
            if (DEBUG) Log.i("ImageCleanViewModel", "onCategory: " + result.categoryId + ", " + StorageUtils.formatBytes(result.totalSize))
            if(result.categoryId == 1016) {
                var r = ScanCategory()
                // Only the last sub group whose groupId is 146 is kept; if none matches, r stays
                // empty with null results, and the slot is still filled so the list can be built.
                result.rubbishItems.forEach {
                    if(it.groupId == 146) {
                        r = ScanCategory()
                        r.rubbishItems = it.children
                    }
                }
                r.categoryId = 146
                r.rubbishItems?.forEach {
                    it.sourcePath = "垃圾图片"
                    it.selectState = 102
                }
                scanResults[0] = r
            } else if(result.categoryId == 1014) {
                scanResults[1] = result
                ScanResultCache.getInstance().saveResult(result)
            }
        }

        override fun onFinished() {
            if (DEBUG) Log.i("ImageCleanViewModel", "onFinished")
            categoryLiveData.postValue(null)
            CacheCleaner.getInstance().removeCallback(this)
        }

        override fun onRequestDone(requestId: Int) {}
    }

    fun removeSummaryItem() {
        itemList?.let {
            if(it.size > 0) {
                // All ad items are removed, and the list is rebuilt as a new object.
                itemList = it.filter { it !is AdScanItem }.toMutableList()
                resultMediator.postValue(Resource.factory.success(itemList))
            }
        }
    }
    private val similarPicListener: SimilarPicManager.ScanListener = object : SimilarPicManager.ScanListener {
        override fun onScanCompleted(list: MutableList<SimilarImageList>?) {
            val category = ScanCategory()
            RecycleManager.getInstance().setRecycledItems(list)
            category.rubbishItems = ArrayList()
            list?.forEach {
                // A group with no items is skipped, and the groups after it are still read.
                if(it.items.isNullOrEmpty()) return@forEach
                it.items.forEach {
                    val item = JunkItem()
                    // The scanner keeps a grouped photo's size in lastModified (its date in fileSize).
                    item.size = it.lastModified
                    item.filePath = it.filePath
                    item.sourcePath = "similar_photo"
                    category.rubbishItems.add(item)
                }
            }
            scanResults[2] = category
            // After skipScan the list already exists, so only the similar picture group is
            // refreshed in place; otherwise a category post wakes the mediator so it can check
            // whether all slots are ready.
            if(isFinished) {
                refreshList(category)
                isFinished = false
            } else {
                categoryLiveData.postValue(null)
            }
            // The listener is removed after its first completion, so skipScan and
            // registerListeners add it again each time.
            similarPicManager.removeListener(this)
        }
        override fun onGroupsUpdated(list: MutableList<SimilarImageList>?) {
        }
        override fun onImageFound(s: SimilarImageList?, item: SimilarImageItem?, equalItem: Int) {}
    }
    private val similarPicManager = SimilarPicManager.getInstance()
    fun refreshList(category: ScanCategory?) {
        viewModelScope.launch(Dispatchers.Default) {
            if(category == null) return@launch
            itemList?.let {
                if(category.rubbishItems.isEmpty()) {
                    removeCategoryItemsFrom(it, category)
                    return@launch
                }
                replaceCategoryItemsIn(it, category)
            }
        }
    }
    private fun removeCategoryItemsFrom(
        items: MutableList<ScanItem?>, category: ScanCategory
    ) {
        var changed = false
        val iterator: MutableIterator<ScanItem?> = items.iterator()
        val type = category.categoryId
        while (iterator.hasNext()) {
            val it: ScanItem? = iterator.next()
            if (it is FileGroupItem) {
                val data = it.extraItem
                if (data != null && data.groupId == type) {
                    iterator.remove()
                    changed = true
                }
            }
        }
        // When nothing matched, the list is left as it is and nothing is posted.
        if (!changed) return
        // clean rest empty FileGroupItem
        val result = items.filter {
            if(it is FileGroupItem) {
                // Any group whose origin data has no sub items is dropped along with the removed
                // category.
                return@filter it.extraItem?.children != null && it.extraItem!!.children.isNotEmpty()
            }
            true
        }
        itemList = result.toMutableList()
        resultMediator.postValue(Resource.factory.success(itemList))
    }
    private fun replaceCategoryItemsIn(
        items: MutableList<ScanItem?>,
        category: ScanCategory
    ) {
        var changed = false
        // Reads the first result's sourcePath; refreshList only calls this when results is not
        // empty.
        val firstPath = category.rubbishItems[0].sourcePath
        var index = 0
        for (it in items) {
            val i = index++
            if (it is FileGroupItem) {
                if (it.name == firstPath) {
                    val groupItem = ItemFactory.INSTANCE.buildCategory(firstPath, category)
                    if (groupItem != null) {
                        // Writing by index during the for loop does not change the list's size, so
                        // the iteration goes on normally.
                        items[i] = groupItem
                        changed = true
                    }
                }
            }
        }

        if (!changed) return
        // clean rest empty FileGroupItem
        val result = items.filter {
            if(it is FileGroupItem && it.size == 0L) return@filter false
            true
        }
        itemList = result.toMutableList()
        resultMediator.postValue(Resource.factory.success(itemList))
    }
    fun loadAds(screenPos: Int) {
        // Any earlier loader is torn down before a new request is made.
        adLoader?.destroy()
        val adOrder = ConfigProxy.getString(
            "juhe_result_ads_config.prop",
            AdOverlayManager.getInstance().getStrategyKey(screenPos),
            AdOverlayManager.getInstance().getDisabledPrefix(screenPos),
        )
        val adPosId = ConfigProxy.getString(
            "juhe_result_ads_config.prop",
            AdOverlayManager.getInstance().getPositionIdKey(screenPos),
            AdOverlayManager.getInstance().getDisabledSuffix(screenPos),
        )
        // With no configured order or position id, no request is made.
        if(TextUtils.isEmpty(adOrder)||TextUtils.isEmpty(adPosId)) return
        val adRequestConfig = org.lorvaria.mediation.openapi.AdRequestConfig.AdRequestConfigBuilder(
            MediationAdSize.NATIVE_TYPE_156_100
        ).setAdCount(1).setMarginDp(16).build()
        val loader = org.lorvaria.mediation.openapi.NativeAdLoader(getApplication<Application>(), adPosId, adOrder, adRequestConfig)
        adLoader = loader
        loader.setAdListener(adLoadListener)
        loader.load()
    }
    private val adLoadListener: NativeAdListener = object : NativeAdListener {
        override fun notifyState(
            ad: org.lorvaria.mediation.openapi.MediationNativeAd,
            emptyAd: Boolean
        ) {
            // Before the new ad is held, the previous native ad is released, so at most one is
            // held at a time.
            if (currentAd != null && currentAd?.adData != null) {
                currentAd?.adData?.destroy()
                currentAd?.adData = null
            }
            currentAd = AdHolder().also {
                it.groupId = 160
                it.cachedCategory = 20
                it.adData = ad
            }
            val actionItem = AdScanItem()
            actionItem.setAction(currentAd)
            resultLiveData.postValue(Resource.factory.success(actionItem))
        }


        override fun fail(errorCode: MediationAdError?, adSource: AdSource?) {
            if (ImageScanViewModel.DEBUG) Log.e(
                "ImageCleanViewModel",
                "图片列表广告加载失败, errorCode=$errorCode, adOrder=$adSource"
            )
        }
        override fun succeed(s: AdSource?) {

        }
    }
    private var currentAd: AdHolder? = null
    private var adLoader: org.lorvaria.mediation.openapi.NativeAdLoader? = null
    fun getSummaryLiveData(): MutableLiveData<DeleteInfoBean> {
        return summaryLiveData
    }
    private fun isAllCategoriesReady(): Boolean {
        // Slot 0 is filled from type 1016, slot 1 from type 1014, and slot 2 from the similar
        // picture listener; all three are needed before the list is built.
        return scanResults[0] != null && scanResults[1] != null && scanResults[2] != null
    }
    private var isFinished = false
    fun skipScan() {
        isFinished = true
        similarPicManager.scan(getApplication<Application>())
        similarPicManager.addListener(similarPicListener)
    }
    private fun createCountDownFlow() = flow {
        val len = imgItems.size
        // imgItems.size is never negative, so this check never returns.
        if (len < 0) return@flow
        var i = 0
        emit(i)
        while(true) {
            delay(750)
            // With four rows this emits 0, 1, 2, 3, 4, one every 750 ms, so the loading rows
            // finish about 3 seconds after the scan starts.
            if(i == len) return@flow
            i += 1
            emit(i)
        }
    }
    fun releaseAds() {
        adLoader?.let {
            it.destroy()
            adLoader = null
        }
        currentAd?.let {
            if(it.adData != null) {
                it.adData?.destroy()
                it.adData = null
            }
        }
    }
    private fun registerListeners() {
        CacheCleaner.getInstance().addCallback(scanProgressListener)
        CacheCleaner.getInstance().startScan()
        similarPicManager.scan(getApplication<Application>())
        similarPicManager.addListener(similarPicListener)
    }
    companion object {
        private val DEBUG = false
    }
}
