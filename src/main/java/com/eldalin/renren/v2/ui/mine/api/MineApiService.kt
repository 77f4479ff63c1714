/*
 * Declares a Retrofit service whose suspend functions each send a POST to a relative path,
 * resolved against the owning Retrofit instance's base URL. Arguments marked @Query go into the
 * URL's query string, not a request body. Each reply is converted into SystemBaseBean around a
 * payload type. Methods without parameters send an empty POST, and paged lists take limit and
 * page. Several endpoints share identical signatures and response shapes and differ only in path.
 */
package com.eldalin.renren.v2.ui.mine.api

import com.eldalin.renren.vm.vo.AdGroupBean
import com.eldalin.renren.vm.vo.GpmonBean
import com.eldalin.renren.vm.vo.HelpList
import com.eldalin.renren.vm.vo.MyRankedlist
import com.eldalin.renren.vm.vo.MyTdEntity
import com.eldalin.renren.vm.vo.QdBean
import com.eldalin.renren.vm.vo.QuestionsBean
import com.eldalin.renren.vm.vo.RankedlistConBean
import com.eldalin.renren.vm.vo.SigmobBean
import com.eldalin.renren.vm.vo.SystemBaseBean
import com.eldalin.renren.vm.vo.TdBean
import com.eldalin.renren.vm.vo.TdGlLbBean
import com.eldalin.renren.vm.vo.TdLbAdBean
import com.eldalin.renren.vm.vo.TdNrBean
import com.eldalin.renren.vm.vo.UseGolBean
import com.eldalin.renren.vm.vo.YeGlItem
import com.eldalin.renren.vm.vo.YeGlMxLog
import com.eldalin.renren.vm.vo.YeLog
import com.eldalin.renren.vm.vo.YqBean
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. Because each method is suspend and returns a body
 * type, a non-2xx response throws HttpException in the calling coroutine instead of returning.
 */
interface MineApiService {
    @POST("api/adsdee/Ugrooup")
    suspend fun getAdGroup(): SystemBaseBean<List<AdGroupBean>>

    /**
     * Shares SigmobBean as its payload with adRegister below.
     */
    @POST("api/adsdee/Ariod")
    suspend fun adPeriod(): SystemBaseBean<SigmobBean>


    // 注册广告
    @POST("api/adsdee/Gegdister")
    suspend fun adRegister(): SystemBaseBean<SigmobBean>


    /**
     * This endpoint and the next two take no arguments and all parse into QdBean, so one model
     * serves three paths.
     */
    @POST("api/adsdee/Aafdsk")
    suspend fun adTask(): SystemBaseBean<QdBean>

    @POST("api/adsdee/FinishNumber")
    suspend fun getFinishNumber(): SystemBaseBean<QdBean>

    @POST("api/YxTeLe/NDays")
    suspend fun getNumberDays(): SystemBaseBean<QdBean>

    @POST("api/YxTeLe/TEtext")
    suspend fun getTeamtext(): SystemBaseBean<YqBean>


    // 团队列表
    @POST("api/Yxtem/teavel")
    suspend fun getTeamCon(
        @Query("type") type: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("ids") ids: String
    ): SystemBaseBean<TdBean<TdNrBean<MyTdEntity>>>


    //排位
    @POST("api/Ranfdfdadkedlist/llChfdafdfildren")
    suspend fun getRankedlist(): SystemBaseBean<RankedlistConBean<MyRankedlist>>

    //提现明细 YeGlItem
    @POST("api/Team/NewWithdr")
    suspend fun getNewTx(
        @Query("source") source: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<TdNrBean<YeGlItem>>

    /**
     * Doubly wrapped, like WithraLstList below: the caller unwraps two SystemBaseBean levels to
     * reach the YeLog list.
     */
    @POST("api/Adsdee/rewater_log")
    suspend fun StWithraLstList(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<SystemBaseBean<List<YeLog>>>

    //余额日志
    @POST("api/adsdee/WithraLst")
    suspend fun WithraLstList(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<SystemBaseBean<List<YeLog>>>


    /**
     * The argument named ids is sent under the query key userid, and time goes out as a raw
     * string.
     */
    @POST("api/Sigbom/teamlist")
    suspend fun getTeamListCon(
        @Query("time") time: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("userid") ids: String

    ): SystemBaseBean<TdBean<TdNrBean<TdLbAdBean>>>

    /**
     * Shares parameters and response type with getTeamTxList below; only the path differs.
     */
    @POST("api/Team/PeopleList")
    suspend fun getTeamPeopleList(
        @Query("source") source: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<TdNrBean<TdGlLbBean>>

    @POST("api/Team/WithdrList")
    suspend fun getTeamTxList(
        @Query("source") source: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<TdNrBean<TdGlLbBean>>


    //团队本月预估
    @POST("api/Gpmon/team_monthday")
    suspend fun getTeamMonthGol(
    ): SystemBaseBean<GpmonBean<TdNrBean<UseGolBean>>>

    //自己今日预估
    @POST("api/Gpmon/UseDayGol")
    suspend fun getUseDayGol(
    ): SystemBaseBean<GpmonBean<TdNrBean<UseGolBean>>>



    /**
     * This method shares one paged signature and the GpmonBean<TdNrBean<UseGolBean>> shape with
     * getUseWiDr, getPuiGol and getTeaGol.
     */
    @POST("api/Gpmon/UseGol")
    suspend fun getUseGol(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<GpmonBean<TdNrBean<UseGolBean>>>



    @POST("api/Gpmon/UseWiDr")
    suspend fun getUseWiDr(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<GpmonBean<TdNrBean<UseGolBean>>>







    @POST("api/Gpmon/PuiGol")
    suspend fun getPuiGol(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<GpmonBean<TdNrBean<UseGolBean>>>


    /**
     * Unlike its neighbours, the GpmonBean here wraps a single UseGolBean rather than a paged
     * TdNrBean list.
     */
    @POST("api/Gpmon/OwnInc")
    suspend fun getOwnInc(
    ): SystemBaseBean<GpmonBean<UseGolBean>>


    @POST("api/Gpmon/TeaGol")
    suspend fun getTeaGol(
        @Query("limit") limit: Int,
        @Query("page") page: Int
 ): SystemBaseBean<GpmonBean<TdNrBean<UseGolBean>>>


    //等级排位积分记录
    @POST("api/adsdee/Roldlog")
    suspend fun getRankJfLog(
        @Query("source") source: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
        ): SystemBaseBean<TdNrBean<YeGlMxLog>>

    /**
     * Parses into QdBean, the same model used by adTask, getFinishNumber and getNumberDays.
     */
    @POST("api/YxTeLe/ATsk")
    suspend fun LevelTask(
    ): SystemBaseBean<QdBean>

    //列表
    @POST("api/adsdee/Adhlp")
    suspend fun helpList(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): SystemBaseBean<SystemBaseBean<TdNrBean<HelpList>>>

    //问题
    @POST("api/adsdee/QuesLit")
    suspend fun questionList(
    ): SystemBaseBean<QuestionsBean>








}
