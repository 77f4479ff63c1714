/*
 * Gathers the network calls behind the "mine" screens into one class. Each suspend method gets the
 * MineApiService from netService, calls the endpoint of the same name with its own arguments in
 * the same order, and wraps that call in the request block inherited from MineNet. The class keeps
 * no state of its own, so calls need no set order. The paged methods pass limit and page straight
 * through and do no checks of their own, so range rules on those values belong to the endpoint.
 */
package com.eldalin.renren.v2.ui.mine.api

import com.eldalin.renren.vm.api.MineNet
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

/**
 * Adds no fields to MineNet. Each method returns the value of its request block as the method's
 * declared type, so a maintainer who changes a declared type must also change the matching service
 * method.
 */
class YXMineNet : MineNet() {

    //余额提现记录
    suspend fun WithraLstList(limit: Int,page : Int): SystemBaseBean<List<YeLog>> = request {
        // The answer is wrapped twice in SystemBaseBean: request takes off the outer one and
        // callers read the YeLog list from the inner one's data. StWithraLstList has the same shape.
        netService(MineApiService::class.java).WithraLstList(limit,page)
    }

    //获取后台积分提现记录
    suspend fun StWithraLstList(limit: Int,page : Int):  SystemBaseBean<List<YeLog>> = request {
        netService(MineApiService::class.java).StWithraLstList(limit,page)
    }

    //获取帮帮记录
    suspend fun helpList(limit: Int, page: Int): SystemBaseBean<TdNrBean<HelpList>> = request {
        netService(MineApiService::class.java).helpList(limit, page)
    }

    //获取广告内容
    suspend fun adPeriod(): SigmobBean = request {
        netService(MineApiService::class.java).adPeriod()
    }

    /**
     * Shares its SigmobBean result type and its empty parameter list with adPeriod. The two differ
     * only in the endpoint they call.
     */
    suspend fun adRegister(): SigmobBean = request {
        netService(MineApiService::class.java).adRegister()
    }

    //获取问卷调查
    suspend fun questionList(): QuestionsBean = request {
        netService(MineApiService::class.java).questionList()
    }

    //榜单排行
    suspend fun getRankJfLog(type : Int , limit: Int, page: Int):TdNrBean<YeGlMxLog> = request {
        netService(MineApiService::class.java).getRankJfLog(type, limit, page)
    }

    //粉丝日榜，周榜
    suspend fun getTeamCon(type: Int, limit: Int, page: Int, ids: String ) : TdBean<TdNrBean<MyTdEntity>> = request {
        netService(MineApiService::class.java).getTeamCon(type, limit, page, ids)
    }

    //获取fans
    suspend fun getTeamListCon(time: String, limit: Int, page: Int, ids: String): TdBean<TdNrBean<TdLbAdBean>> = request {
        netService(MineApiService::class.java).getTeamListCon(time, limit, page, ids)
    }

    //获取邀请好友相关
    suspend fun getTeamtext(): YqBean = request {
        netService(MineApiService::class.java).getTeamtext()
    }

    //获取广告任务
    suspend fun adTask(): QdBean = request {
        netService(MineApiService::class.java).adTask()
    }


    // 获取等级任务
    suspend fun LevelTask(): QdBean = request {
        netService(MineApiService::class.java).LevelTask()
    }

    //获取粉丝收益描述
    suspend fun getNumberDays(): QdBean = request {
        netService(MineApiService::class.java).getNumberDays()
    }

    //获取每日做任务提现
    suspend fun getFinishNumber(): QdBean = request {
        netService(MineApiService::class.java).getFinishNumber()
    }

    //获取转盘任务
    suspend fun getAdGroup(): List<AdGroupBean> = request {
        netService(MineApiService::class.java).getAdGroup()
    }

    //获取好友收益
    suspend fun getTeamTxList(type: Int, limit: Int, page: Int): TdNrBean<TdGlLbBean> = request {
        netService(MineApiService::class.java).getTeamTxList(type, limit, page)
    }

    //获取好友列表
    suspend fun getTeamPeopleList(type: Int, limit: Int, page: Int): TdNrBean<TdGlLbBean> = request {
        netService(MineApiService::class.java).getTeamPeopleList(type, limit, page)
    }

    //获取最新一周的收益
    suspend fun getNewTx(type: Int, limit: Int, page: Int): TdNrBean<YeGlItem> = request {
        netService(MineApiService::class.java).getNewTx(type, limit, page)
    }

    //获取排名部分
    suspend fun getRankedlist(): RankedlistConBean<MyRankedlist> = request {
        netService(MineApiService::class.java).getRankedlist()
    }

    //获取今日日收益，总时长
    suspend fun getUseDayGol(): GpmonBean<TdNrBean<UseGolBean>> = request {
        netService(MineApiService::class.java).getUseDayGol()
    }

    //今日好友新增，好友周日日收益
    suspend fun getTeamMonthGol(): GpmonBean<TdNrBean<UseGolBean>> = request {
        netService(MineApiService::class.java).getTeamMonthGol()
    }

    //获取个人周日总收益
    suspend fun getOwnInc(): GpmonBean<UseGolBean> = request {
        netService(MineApiService::class.java).getOwnInc()
    }

    //个人月季年三榜
    suspend fun getUseGol(limit: Int, page: Int): GpmonBean<TdNrBean<UseGolBean>> = request {
        netService(MineApiService::class.java).getUseGol(limit, page)
    }

    //好友月季年三榜
    suspend fun getTeaGol(limit: Int, page: Int): GpmonBean<TdNrBean<UseGolBean>> = request {
        netService(MineApiService::class.java).getTeaGol(limit, page)
    }

    //公会月季年三榜
    suspend fun getPuiGol(limit: Int, page: Int): GpmonBean<TdNrBean<UseGolBean>> = request {
        netService(MineApiService::class.java).getPuiGol(limit, page)
    }

    //提示周月的收入和提现总收入榜
    suspend fun getUseWiDr(limit: Int, page: Int): GpmonBean<TdNrBean<UseGolBean>> = request {
        netService(MineApiService::class.java).getUseWiDr(limit, page)
    }
}
