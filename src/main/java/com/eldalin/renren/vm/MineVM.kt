/*
 * Loads account, team, earnings, task, sign-in and ad data for screens and publishes each result
 * into a MutableLiveData or SingleLiveEvent that they observe. Most fetchers first call setPostUrl
 * with an endpoint and error label, then run a YXMineNet suspend call inside BaseViewModel's
 * launch and assign the result only when it is non-null, so a failed or empty response leaves the
 * previous value in place. Uploads, withdrawals, button lists and popups bypass the repository and
 * go through AppClient with callback objects that receive this ViewModel. Drama lists come from
 * the DJX SDK on plain threads and are published with postValue. Several fetchers share one
 * LiveData, so the response that arrives last overwrites the others.
 */
package com.eldalin.renren.vm

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.eldalin.renren.App
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.kt.ad.DJXSdkManager
import com.eldalin.renren.v2.ui.mine.api.YXMineNet
import com.eldalin.renren.vm.vo.AdGroupBean
import com.eldalin.renren.vm.vo.GpmonBean
import com.eldalin.renren.vm.vo.HelpList
import com.eldalin.renren.vm.vo.MyRankedlist
import com.eldalin.renren.vm.vo.MyTdEntity
import com.eldalin.renren.vm.vo.PopupListBean
import com.eldalin.renren.vm.vo.QdBean
import com.eldalin.renren.vm.vo.QuestionsBean
import com.eldalin.renren.vm.vo.RankedlistConBean
import com.eldalin.renren.vm.vo.SigmobBean
import com.eldalin.renren.vm.vo.SystemBaseBean
import com.eldalin.renren.vm.vo.TdBean
import com.eldalin.renren.vm.vo.TdLbAdBean
import com.eldalin.renren.vm.vo.TdNrBean
import com.eldalin.renren.vm.vo.TitleListVo
import com.eldalin.renren.vm.vo.TxBtnVo
import com.eldalin.renren.vm.vo.UseGolBean
import com.eldalin.renren.vm.vo.YeGlMxLog
import com.eldalin.renren.vm.vo.YeLog
import com.eldalin.renren.vm.vo.YqBean
import com.mireria.ln.kilat.pro.mo.base.BaseViewModel
import com.mireria.ln.kilat.pro.mo.base.SingleLiveEvent
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.File
import kotlin.concurrent.thread

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MineVM(app: Application) : BaseViewModel(app) {

    /**
     * Every repository-backed fetch below goes through this single instance; each result is
     * null-checked, and null means observers see no change.
     */
    val mineRepository: YXMineNet = YXMineNet()

    //收益列表
    @JvmField val txListData = MutableLiveData<List<YeLog>>()

    fun getTxListData(): MutableLiveData<List<YeLog>> {
        return txListData
    }

    /**
     * Loads one page of withdrawal records. setPostUrl gets the endpoint and an error label joined
     * by a comma before launch starts. Only bean.data is published, not the wrapper bean.
     */
    fun WithraLstList(limit: Int, page: Int) {
        setPostUrl("api/adsdee/WithraLst,接口请求出错")
        launch {
            val bean = mineRepository.WithraLstList(limit, page)
            if (bean != null) {
                txListData.value = bean.data
            }
        }
    }

    /**
     * Writes the same txListData and passes the same setPostUrl label as WithraLstList, so when
     * both run, whichever response lands last is what observers get.
     */
    fun StWithraLstList(limit: Int, page: Int) {
        setPostUrl("api/adsdee/WithraLst,接口请求出错")
        launch {
            val bean = mineRepository.StWithraLstList(limit, page)
            if (bean != null) {
                txListData.value = bean.data
            }
        }
    }

    @JvmField val helpListData = MutableLiveData<TdNrBean<HelpList>>()

    fun getHelpListData(): MutableLiveData<TdNrBean<HelpList>> {
        return helpListData
    }

    /**
     * Publishes bean.data, the inner TdNrBean, whereas most fetchers below publish the whole bean.
     */
    fun helpList(limit: Int, page: Int) {
        setPostUrl("api/adsdee/Adhlp,接口请求出错")
        launch {
            val bean = mineRepository.helpList(limit, page)
            if (bean != null) {
                helpListData.value = bean.data
            }
        }
    }

    //广告周期
    @JvmField val adPeriodData = MutableLiveData<SigmobBean>()

    /**
     * The getter returns the same adPeriodData object, so observers of the field and of
     * getAdPeriodData see the same update.
     */
    fun adPeriod() {
        setPostUrl("api/adsdee/Ariod,接口请求出错")
        launch {
            val bean = mineRepository.adPeriod()
            if (bean != null) {
                XLogUtils.d("api/adsdee/Ariod,请求成功")
                getAdPeriodData().value = bean
            }
        }
    }

    fun getAdPeriodData(): MutableLiveData<SigmobBean> {
        return adPeriodData
    }


    // 广告ID
    @JvmField val adRegisterData = MutableLiveData<SigmobBean>()

    /**
     * Bound to the main looper, so any runnable posted to it runs on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Used in this class only to turn results into JSON for log lines and toasts.
     */
    var gson = Gson()

    fun adRegister() {
        setPostUrl("api/adsdee/Gegdister,接口请求出错")
        launch {
            val bean = mineRepository.adRegister()
            if (bean != null) {
                XLogUtils.d("Gegdister===>" + gson.toJson(bean))
                getAdRegisterData().value = bean
            }
        }
    }

    fun getAdRegisterData(): MutableLiveData<SigmobBean> {
        return adRegisterData
    }


    //问题列表
    @JvmField val questionListData = MutableLiveData<QuestionsBean>()

    fun questionList() {
        setPostUrl("api/adsdee/QuesLit,接口请求出错")
        launch {
            val bean = mineRepository.questionList()
            if (bean != null) {
                getQuestionListData().value = bean
            }
        }
    }

    fun getQuestionListData(): MutableLiveData<QuestionsBean> {
        return questionListData
    }


    //任务积分日志
    @JvmField val rankJfLogData = MutableLiveData<TdNrBean<YeGlMxLog>>()

    /**
     * type, limit and page go straight to the repository; the whole bean, not its data, is
     * published.
     */
    fun getRankJfLog(type: Int, limit: Int, page: Int) {
        setPostUrl("api/adsdee/Roldlog,接口请求出错")
        launch {
            val bean = mineRepository.getRankJfLog(type, limit, page)
            if (bean != null) {
                getRankJfLogData().value = bean
            }
        }
    }

    fun getRankJfLogData(): MutableLiveData<TdNrBean<YeGlMxLog>> {
        return rankJfLogData
    }


    //团队数据
    @JvmField val teamData = MutableLiveData<TdBean<TdNrBean<MyTdEntity>>>()

    /**
     * ids is forwarded unchanged alongside the paging arguments, and the full response is logged
     * as JSON before it is published.
     */
    fun getTeamCon(type: Int, limit: Int, page: Int, ids: String) {
        setPostUrl("api/Yxtem/teavel,接口请求出错")
        launch {
            val bean = mineRepository.getTeamCon(type, limit, page, ids)
            if (bean != null) {
                XLogUtils.d("团队数据==》" + gson.toJson(bean))
                getTeamData().value = bean
            }
        }
    }

    fun getTeamData(): MutableLiveData<TdBean<TdNrBean<MyTdEntity>>> {
        return teamData
    }


    //团队列表数据
    @JvmField val teamlistData = MutableLiveData<TdBean<TdNrBean<TdLbAdBean>>>()

    /**
     * Unlike getTeamCon, the first argument is a time string rather than an int type, and the
     * result goes to the separate teamlistData.
     */
    fun getTeamListCon(time: String, limit: Int, page: Int, ids: String) {
        setPostUrl("api/Sigmob/teamlist,接口请求出错")
        launch {
            val bean = mineRepository.getTeamListCon(time, limit, page, ids)
            if (bean != null) {
                getTeamlistData().value = bean
            }
        }
    }

    fun getTeamlistData(): MutableLiveData<TdBean<TdNrBean<TdLbAdBean>>> {
        return teamlistData
    }


    //团队文案
    private val teamTextData = MutableLiveData<YqBean>()

    fun getTeamText() {
        setPostUrl("api/YxTeLe/TEtext,接口请求出错")
        launch {
            val bean = mineRepository.getTeamtext()
            if (bean != null) {
                getTeamTextData().value = bean
            }
        }
    }

    fun getTeamTextData(): MutableLiveData<YqBean> {
        return teamTextData
    }

    @JvmField val adTaskData = MutableLiveData<QdBean>()

    /**
     * The value is published before it is logged, so the log line shows a value observers already
     * hold.
     */
    fun adTask() {
        setPostUrl("api/adsdee/Aafdsk,接口请求出错")
        launch {
            val bean = mineRepository.adTask()
            if (bean != null) {
                getAdTaskData().value = bean
                XLogUtils.d("api/adsdee/Aafdsk==》" + gson.toJson(bean))
            }
        }
    }

    fun getAdTaskData(): MutableLiveData<QdBean> {
        return adTaskData
    }


    //等级任务广告
    @JvmField val levelTaskData = MutableLiveData<QdBean>()

    /**
     * The start log is written before launch, so it appears even when the request fails and
     * levelTaskData keeps its old value.
     */
    fun LevelTask() {
        setPostUrl("api/YxTeLe/ATsk,接口请求出错")
        XLogUtils.d("视频签到开始请求")
        launch {
            val bean = mineRepository.LevelTask()
            if (bean != null) {
                getLevelTaskData().value = bean
                XLogUtils.d("视频签到成功返回")
            }
        }
    }

    fun getLevelTaskData(): MutableLiveData<QdBean> {
        return levelTaskData
    }

    //签到
    @JvmField val signLiveData = MutableLiveData<QdBean>()

    /**
     * Returns the same QdBean type as getFinishNumber and the task fetchers, but each publishes to
     * its own LiveData, so observers of signLiveData see only this request.
     */
    fun getNumberDays() {
        setPostUrl("api/YxTeLe/NDays,接口请求出错")
        launch {
            val bean = mineRepository.getNumberDays()
            if (bean != null) {
                getSignLiveData().value = bean
                XLogUtils.d("签到数据==>"+gson.toJson(bean))
            }
        }
    }

    fun getSignLiveData(): MutableLiveData<QdBean> {
        return signLiveData
    }

    //签到任务数据
    @JvmField val finishNumberData = MutableLiveData<QdBean>()

    fun getFinishNumber() {
        setPostUrl("api/adsdee/FinishNumber,接口请求出错")
        launch {
            val bean = mineRepository.getFinishNumber()
            if (bean != null) {
                getFinishNumberData().value = bean
            }
        }
    }

    fun getFinishNumberData(): MutableLiveData<QdBean> {
        return finishNumberData
    }


    @JvmField val levelAdnumData = MutableLiveData<Int>()

    fun getLevelAdnumData(): MutableLiveData<Int> {
        return levelAdnumData
    }


    // 用户 group
    @JvmField val adGroupData = MutableLiveData<List<AdGroupBean>>()

    fun getAdGroupData(): MutableLiveData<List<AdGroupBean>> {
        return adGroupData
    }

    /**
     * The repository returns a list directly rather than a wrapper bean; a null list leaves
     * adGroupData as it was. Logging uses android.util.Log here, not XLogUtils.
     */
    fun getAdGroup() {
        setPostUrl("api/adsdee/Ugrooup,接口请求出错")
        launch {
            val list = mineRepository.getAdGroup()
            if (list != null) {
                getAdGroupData().value = list
                Log.d("消息列表==》", gson.toJson(list))
            }
        }
    }


    //邀请排名
    private val rankedlist = MutableLiveData<RankedlistConBean<MyRankedlist>>()

    /**
     * Returns the private LiveData for observing; getRankedlist_2 performs the fetch that fills
     * it.
     */
    fun getRankedlist() = rankedlist

    fun getRankedlist_2() {
        setPostUrl("api/Ranfdfdadkedlist/llChfdafdfildren,接口请求出错")
        launch {
            val bean = mineRepository.getRankedlist()
            if (bean != null) {
                XLogUtils.d("团队数据：" + gson.toJson(bean))
                rankedlist.value = bean
            }
        }
    }


    //金币任务对账A
    private val rankGoldLogDataA = MutableLiveData<TdNrBean<YeGlMxLog>>()

    fun getRankGoldLogDataA() = rankGoldLogDataA


    //修改头像
    @JvmField val updateAvatar = SingleLiveEvent<String>()

    fun getUpdateAvatar() = updateAvatar

    /**
     * No setPostUrl call here. Inside launch the loading indicator is shown first, then the upload
     * is posted; UpdateAvatarCallback receives this ViewModel and the original local path.
     */
    fun updateAvatar(imagePath: String) {
        Log.d("updateAvatar=", imagePath)
        launch {
            showLoading(true)
            // 构建文件上传的 RequestBody
            val imageFile = File(imagePath)
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", imageFile.name, imageFile.asRequestBody("image/*".toMediaTypeOrNull()))
                .build()
            AppClient.post(Api.AO, requestBody, UpdateAvatarCallback(this@MineVM, imagePath))
        }
    }

    //收益列表
    @JvmField val adTxData = MutableLiveData<SystemBaseBean<String>>()

    fun getAdTxData() = adTxData

    //收益类型按钮
    @JvmField val changeBtnData = MutableLiveData<List<TxBtnVo>>()

    fun getChangeBtnData() = changeBtnData

    /**
     * Sends no parameters. The callback gets the ViewModel, which holds changeBtnData.
     */
    fun getChangeBtnList() {
        launch {
            AppClient.get(Api.AW, ChangeBtnListCallback(this@MineVM))
        }
    }

    /**
     * Same pattern as getChangeBtnList, but with a literal endpoint path and StBtnListCallback.
     */
    fun getStBtnList() {
        launch {
            AppClient.get("api/Adsdee/Setwater", StBtnListCallback(this@MineVM))
        }

    }

    //提现用户
    fun AR(num: String, alipay_weixin: String) {
        // Posts a form with the amount, the payout channel string and the app name from
        // App.getAppName(). The loading indicator is shown before posting, and WithdrawCallback
        // also receives alipay_weixin.
        launch {
            //提现积分
            showLoading(true)
            val requestBody = FormBody.Builder()
                .add("num", num)
                .add("alipay_weixin", alipay_weixin)
                .add("appname", App.getAppName())
                .build()
            AppClient.post(Api.AR, requestBody, WithdrawCallback(alipay_weixin, this@MineVM))
        }
    }

    //修改流水
    fun StAR(id: String) {
        launch {
            showLoading(true)
            // Sends only the record id as a form field to the reduce-water endpoint, with the
            // loading indicator shown first.
            AppClient.post("api/Adsdee/reducewater", FormBody.Builder().add("id", id).build(), ReduceWaterCallback(this@MineVM))
        }
    }

    //-----------------------首页短剧----------------------

    @JvmField val homeDjTitleListData = MutableLiveData<List<TitleListVo>>()

    fun getHomeDjTitleListData() = homeDjTitleListData

    @JvmField val tListVo = ArrayList<TitleListVo>()

    /**
     * Returns the same instance typed as a read-only List, so changes made through tListVo show
     * through it.
     */
    fun getTListVo(): List<TitleListVo> = tListVo

    /**
     * The outer check avoids starting a thread when the SDK has not started; the check is repeated
     * on the worker thread before the service is called. If the SDK is not started, nothing is
     * requested and CategoryListCallback, which receives this ViewModel, is never created.
     */
    fun findRequestDramaCategoryList() {
        if (DJXSdk.isStartSuccess()) {
            thread {
                if (DJXSdk.isStartSuccess()) {
                    DJXSdk.service().requestDramaCategoryList(CategoryListCallback(this@MineVM))
                }
            }

        }
    }

    //短剧接口
    @JvmField val homeDjLSListData = MutableLiveData<List<DJXDrama>>()

    fun getHomeDjLSListData() = homeDjLSListData

    // 异步搜索短剧
    fun searchDrama(videoName: String, pageIndex: Int, pageSize: Int) {
        // Starts a new thread and hands DJXSdkManager an object whose onCall does the blocking
        // search. Results reach homeDjLSListData through postValue, which works from any thread.
        thread {
            val instance = App.getInstance()
            DJXSdkManager.executeWithSdk(instance, object : DJXSdkManager.SdkCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?) {
                    // The JSON toast appears only for the first page; for pageIndex 2 the list is
                    // posted without a toast.
                    if (pageIndex == 1) {
                        ToastUtils.showShort("短剧栏目请求成功：" + gson.toJson(data))
                    }
                    // Each page replaces the previous value instead of appending, and a null data
                    // is posted as null, so observers that page must accumulate results
                    // themselves.
                    homeDjLSListData.postValue(data)
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort("搜索失败：$errorMsg")
                }

                // pageSize is widened to Long for the SDK call; for example, 20 becomes 20L.
                override fun onCall(): List<DJXDrama>? {
                    // 在后台线程执行搜索请求
                    return DJXSdk.service()
                        .requestSearch(
                            videoName, pageIndex, pageSize.toLong()
                        )
                }
            })
        }
    }

    //短剧接口
    fun getFavorList(pageIndex: Int, pageSize: Int) {
        // Shares homeDjLSListData with searchDrama and getDramaHistory; unlike searchDrama, it
        // toasts the JSON on every page.
        thread {
            val instance = App.getInstance()
            DJXSdkManager.executeWithSdk(instance, object : DJXSdkManager.SdkCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?) {
                    ToastUtils.showShort("短剧栏目请求成功：" + gson.toJson(data))
                    homeDjLSListData.postValue(data)
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort("搜索失败：$errorMsg")
                }

                override fun onCall(): List<DJXDrama>? {
                    return DJXSdk.service().requestFavorList(pageIndex, pageSize.toLong())
                }
            })
        }
    }

    //短剧接口
    fun getDramaHistory(pageIndex: Int, pageSize: Int) {
        // Same flow as getFavorList, but onCall requests history. Whichever of the three drama
        // list requests finishes last decides what observers see.
        thread {
            val instance = App.getInstance()
            DJXSdkManager.executeWithSdk(instance, object : DJXSdkManager.SdkCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>?) {
                    ToastUtils.showShort("短剧栏目请求成功：" + gson.toJson(data))
                    homeDjLSListData.postValue(data)
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort("搜索失败：$errorMsg")
                }

                override fun onCall(): List<DJXDrama>? {
                    return DJXSdk.service()
                        .requestHistoryList(pageIndex, pageSize.toLong())
                }
            })
        }
    }

    // 多文件和表单数据上传结果
    @JvmField val updateMultipleFilesBean = SingleLiveEvent<String>()

    fun getUpdateMultipleFilesBean() = updateMultipleFilesBean

    /**
     * 同时上传多个文件（图片和视频）和表单数据
     *
     * @param imagePaths 图片文件路径列表
     * @param videoPaths 视频文件路径列表
     * @param params 表单参数
     */
    fun uploadMultipleFilesWithParams(
        imagePaths: List<String>,
        videoPaths: List<String>,
        params: Map<String, String> = emptyMap()
    ) {
        // Shows the loading indicator before building the body; no setPostUrl is called for this
        // upload.
        launch {
            showLoading(true)
            // 创建 MultipartBody.Builder
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            // 添加表单数据
            for ((key, value) in params) {
                // Text fields are added first, so they come before the file parts in the body.
                builder.addFormDataPart(key, value)
            }
            // 添加图片文件
            imagePaths.forEachIndexed { index, imagePath ->
                val imageFile = File(imagePath)
                // Missing files are skipped silently but the index still advances: for paths [a,
                // missing, c] the parts are named image_0 and image_2.
                if (imageFile.exists()) {

                    getMimeType(imagePath)
                    builder.addFormDataPart(
                        "image_${index}",
                        imageFile.name, // 实际文件名
                        imageFile.asRequestBody("image/*".toMediaTypeOrNull())
                    )
                }
            }
            // 添加视频文件
            videoPaths.forEach { videoPath ->
                val videoFile = File(videoPath)
                // Every existing video is added under the same field name video, so several videos
                // arrive as repeated parts.
                if (videoFile.exists()) {
                    // The type comes from the extension, ignoring case: clip.MOV gives
                    // video/quicktime, and an unknown extension gives application/octet-stream.
                    val mimeType = getMimeType(videoPath)
                    builder.addFormDataPart(
                        "video", // 统一使用 video 作为字段名
                        videoFile.name, // 实际文件名
                        videoFile.asRequestBody(mimeType.toMediaTypeOrNull())
                    )
                }
            }
            // 构建最终的 RequestBody
            val requestBody = builder.build()
            // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part was
            // added, which happens when params is empty and none of the listed files exists; in
            // that case this post is never reached.
            AppClient.post("/api/Task/task", requestBody, UploadCallback(this@MineVM))
        }
    }

    /**
     * 根据文件路径获取 MIME 类型
     */
    private fun getMimeType(filePath: String): String {
        // Tests suffixes in order, ignoring case, and returns the first match. .doc does not
        // capture .docx because endsWith compares the whole suffix, so report.docx fails the .doc
        // test and matches the next one.
        return when {
            // 图片类型
            filePath.endsWith(".jpg", true) || filePath.endsWith(".jpeg", true) -> "image/jpeg"
            filePath.endsWith(".png", true) -> "image/png"
            filePath.endsWith(".gif", true) -> "image/gif"
            filePath.endsWith(".bmp", true) -> "image/bmp"
            filePath.endsWith(".webp", true) -> "image/webp"

            // 视频类型
            filePath.endsWith(".mp4", true) -> "video/mp4"
            filePath.endsWith(".mov", true) -> "video/quicktime"
            filePath.endsWith(".avi", true) -> "video/x-msvideo"
            filePath.endsWith(".mkv", true) -> "video/x-matroska"
            filePath.endsWith(".flv", true) -> "video/x-flv"
            filePath.endsWith(".wmv", true) -> "video/x-ms-wmv"

            // 文档类型
            filePath.endsWith(".pdf", true) -> "application/pdf"
            filePath.endsWith(".doc", true) -> "application/msword"
            filePath.endsWith(".docx", true) -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

            // 默认类型
            else -> "application/octet-stream"
        }
    }

    @JvmField val getUseDayGol = MutableLiveData<GpmonBean<TdNrBean<UseGolBean>>>()

    /**
     * The field is named getUseDayGol and the fetch function below reuses that name, so the
     * accessor carries a doubled get prefix.
     */
    fun getGetUseDayGol(): MutableLiveData<GpmonBean<TdNrBean<UseGolBean>>> {
        return getUseDayGol
    }

    fun getUseDayGol() {
        setPostUrl("api/Gpmon/UseDayGol,接口请求出错")
        launch {
            val bean = mineRepository.getUseDayGol()
            if (bean != null) {
                getGetUseDayGol().value = bean
                XLogUtils.d("api/Gpmon/UseDayGol==>" + gson.toJson(bean))
            }
        }
    }
    /**
     * Writes the same getUseDayGol LiveData and passes the same setPostUrl label as the daily
     * fetch, so the later of the two responses wins.
     */
    fun getTeamMonthGol() {
        setPostUrl("api/Gpmon/UseDayGol,接口请求出错")
        launch {
            val bean = mineRepository.getTeamMonthGol()
            if (bean != null) {
                getGetUseDayGol().value = bean
                XLogUtils.d("api/Gpmon/UseDayGol==>" + gson.toJson(bean))
            }
        }
    }

    @JvmField val getOwnInc = MutableLiveData<GpmonBean<UseGolBean>>()

    fun getGetOwnInc(): MutableLiveData<GpmonBean<UseGolBean>> {
        return getOwnInc
    }

    /**
     * Publishes a GpmonBean of a single UseGolBean rather than a paged TdNrBean like its
     * neighbours.
     */
    fun getOwnInc() {
        setPostUrl("api/Gpmon/OwnInc,接口请求出错")
        launch {
            val bean = mineRepository.getOwnInc()
            if (bean != null) {
                getGetOwnInc().value = bean
                XLogUtils.d("api/Gpmon/OwnInc==>" + gson.toJson(bean))
            }
        }
    }

    /**
     * Receives results from getUseGol, getTeaGol, getPuiGol and getUseWiDr alike; each response
     * replaces the previous one, whichever request sent it.
     */
    @JvmField val getUseGol = MutableLiveData<GpmonBean<TdNrBean<UseGolBean>>>()

    fun getGetUseGol(): MutableLiveData<GpmonBean<TdNrBean<UseGolBean>>> {
        return getUseGol
    }

    //赚取记录
    fun getUseGol(limit: Int, page: Int) {
        setPostUrl("api/Gpmon/UseGol,接口请求出错")
        launch {
            val bean = mineRepository.getUseGol(limit, page)
            if (bean != null) {
                getGetUseGol().value = bean
                XLogUtils.d("api/Gpmon/UseGol==>" + gson.toJson(bean))
            }
        }
    }

    //团队记录
    fun getTeaGol(limit: Int, page: Int) {
        // Pages with limit and page like the other record fetchers, writing into the shared
        // getUseGol LiveData.
        setPostUrl("api/Gpmon/TeaGol,接口请求出错")
        launch {
            val bean = mineRepository.getTeaGol(limit, page)
            if (bean != null) {
                getGetUseGol().value = bean
                XLogUtils.d("api/Gpmon/TeaGol==>" + gson.toJson(bean))
            }
        }
    }

    //排名金币记录
    fun getPuiGol(limit: Int, page: Int) {
        // Calls its own repository method but publishes into the same getUseGol LiveData as the
        // earnings and team records.
        setPostUrl("api/Gpmon/TeaGol,接口请求出错")
        launch {
            val bean = mineRepository.getPuiGol(limit, page)
            if (bean != null) {
                getGetUseGol().value = bean
                XLogUtils.d("api/Gpmon/TeaGol==>" + gson.toJson(bean))
            }
        }
    }

    //提现记录
    fun getUseWiDr(limit: Int, page: Int) {
        // Withdrawal records also land in getUseGol, so a screen observing it sees whichever of
        // the four record types was requested last.
        setPostUrl("api/Gpmon/UseWiDr,接口请求出错")
        launch {
            val bean = mineRepository.getUseWiDr(limit, page)
            if (bean != null) {
                getGetUseGol().value = bean
                XLogUtils.d("api/Gpmon/UseWiDr==>" + gson.toJson(bean))
            }
        }
    }

    @JvmField val popupListData = MutableLiveData<SystemBaseBean<List<PopupListBean>>>()

    fun getPopupListData() = popupListData

    //弹窗信息
    fun popupList() {
        launch {
            // Posts with a null body; PopupListCallback receives this ViewModel, and neither the
            // loading indicator nor setPostUrl is used here.
            AppClient.post("api/Adsdee/popuplist",null,PopupListCallback(this@MineVM))
        }

    }
}
