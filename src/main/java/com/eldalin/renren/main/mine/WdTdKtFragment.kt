/*
 * Shows a "我的团队" screen: a horizontal row of tab labels above a vertical, paged list of MyTdEntity
 * rows, plus team counters and a search box. Every load goes through vm.getTeamCon(teamType,
 * limit, page, ids). The vm.teamData observer rebuilds the tab labels, appends rows to myConList
 * and fills in the counters. The tab click listener, the search callback and the scroll listener
 * all share page, canPage, teamType, ids and myConList with that observer. Each of them changes
 * this state before it sends a request, so the observer appends to a list that is already in the
 * right state.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBinding
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityWdTdBinding
import com.eldalin.renren.main.adapter.MbTitleAdapter
import com.eldalin.renren.main.adapter.TdNrAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.MyTextWatcher
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.MyTdEntity
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

class WdTdKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {
    var user: User? = null
    var verticalRvVisibleItemCount = 0
    /**
     * Page size sent with every request, whether it is the first page or a later one.
     */
    var limit = 20
    var teamType = 1
    /**
     * Search text from the last search callback. A tab click does not reset it, so switching tabs
     * keeps the current filter.
     */
    var ids = ""
    var page = 1
    /**
     * Gate for loading more pages. The scroll listener clears it before it requests the next page,
     * and the teamData observer sets it again when data arrives.
     */
    var canPage = true
    /**
     * Holds rows from every page loaded since the last reset. It is cleared only by a tab click, a
     * search or onDestroyView.
     */
    val myConList: MutableList<MyTdEntity> = ArrayList()


    val vb: ActivityWdTdBinding? by viewBinding(ActivityWdTdBinding::bind)

    val typeList: MutableList<String> = ArrayList()


    val conAdapter = TdNrAdapter()

    val titleAdapter = MbTitleAdapter()

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, WdTdKtFragment::class.java)
        }
    }

    init {
        // A tab click marks the tab as selected, empties the list, and reloads from page 1 for the
        // team type derived from the tab position.
        titleAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter as MbTitleAdapter).currentIndex = position
            myConList.clear()
            conAdapter.submitList(myConList)
            page = 1
            canPage = true
            // Maps the tab position to a team type, for example position 1 gives 2. When
            // StringsUtils.get1503MainShow() is true, position 0 still gives 1 but any other
            // position gives 3, so the second tab requests type 3.
            teamType = position + 1
            if(StringsUtils.get1503MainShow()){
                teamType =if(position == 0) 1 else 3
            }
            vm.getTeamCon(teamType, limit, page, ids)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        val binding = vb
        if (binding != null) {
            Func.backIcon(requireActivity())
            binding.baseTitleLayout.titleBar.text = "我的团队"
            binding.myTeamTypeView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.myTeamTypeView.adapter = titleAdapter

            binding.myTeamTypeViewB.layoutManager = LinearLayoutManager(requireContext())

            val marginItemDecoration = MarginItemDecoration(
                16,
                0,
                16,
                10
            )

            binding.myTeamTypeViewB.addItemDecoration(marginItemDecoration)

            binding.myTeamTypeViewB.adapter = conAdapter

            binding.myTeamTypeViewB.addOnScrollListener(verticalRvScrollListener)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // First load uses the default state: teamType 1, page 1, a limit of 20 and an empty search
        // string.
        vm.getTeamCon(teamType, limit, page, ids)

        UserManagerVM.userInfo.observe(viewLifecycleOwner
        ) { user: User? ->
            if (user != null && user.user_id != 0) {
                // A user whose status is "hidden" is logged out. Any other user with a non-zero
                // user_id gets the search watcher attached.
                if ("hidden" == user.status) {
                    Func.setLogout(requireActivity())
                } else {
                    this.user = user

                    vb?.let {
                        val textWatcher = MyTextWatcher(it.searchLayout, context)
                        it.searchLayout.addTextChangedListener(textWatcher)
                        // The watcher reports back through this fragment's onItemClicked, which
                        // runs the search.
                        textWatcher.setCallback(this)
                    }
                }
            }
        }

        vm.teamData.observe(viewLifecycleOwner) {
            vb?.let { binding ->
                if (it == null) {
                    // A null response stops further paging and shows the empty text.
                    canPage = false
                    binding.tvNone.visibility = View.VISIBLE
                } else {
                    canPage = true
                    binding.tvNone.visibility = View.GONE
                    // The first non-null response adds the labels, and later responses overwrite
                    // them by index, so each tab keeps its position when the counts refresh.
                    if (typeList.size == 0) {
                        typeList.add(String.format("直推(%s)", it.puid_num))
                        typeList.add(String.format("间推(%s)", it.two_num))

                        // A third label appears only when myteam_text is not empty. When
                        // get1561UiMainShow() is true, it also requires the current user's
                        // identity to be "1".
                        if(!TextUtils.isEmpty(ConfigManager.getInstance().config.myteam_text)){
                            if(StringsUtils.get1561UiMainShow()){
                                if("1" == UserManager.getInstance().user.identity)
                                    typeList.add(String.format(ConfigManager.getInstance().config.myteam_text+"(%s)", it.three_num))
                            }else{
                                typeList.add(String.format(ConfigManager.getInstance().config.myteam_text+"(%s)", it.three_num))
                            }
                        }

                    } else {
                        typeList[0] = String.format("直推(%s)", it.puid_num)
                        typeList[1] = String.format("间推(%s)", it.two_num)

                        if(!TextUtils.isEmpty(ConfigManager.getInstance().config.myteam_text)){
                            if(StringsUtils.get1561UiMainShow()){
                                if("1" == UserManager.getInstance().user.identity)
                                    typeList[2]= String.format(ConfigManager.getInstance().config.myteam_text+"(%s)", it.three_num)
                            }else{
                                typeList[2]= String.format(ConfigManager.getInstance().config.myteam_text+"(%s)", it.three_num)
                            }
                        }
                    }

                    titleAdapter.submitList(typeList)

                    // Rows are appended, not replaced, so each scrolled page extends the list that
                    // is already shown.
                    it.list?.data?.let { it1 -> myConList.addAll(it1) }

                    // canPage follows the accumulated list, not the page just loaded. A later page
                    // that comes back empty leaves canPage true while earlier rows remain.
                    if (myConList.size == 0) {
                        canPage = false
                        binding.tvNone.visibility = View.VISIBLE
                    } else {
                        canPage = true
                        binding.tvNone.visibility = View.GONE
                        conAdapter.submitList(myConList)
                    }


                    binding.tdzs.text = it.total.toString()
                    binding.jrxz.text = it.today_num.toString()


                    // A non-empty max_huoyuetext enlarges the four numbers to 20sp. The
                    // team-estimate branch below may then shrink tdzs and jrxz to 18sp.
                    if (!TextUtils.isEmpty(it.max_huoyuetext)) {

                        binding.tvMaxHuoyue.textSize = 20f
                        binding.tvMinHuoyue.textSize = 20f

                        binding.tdzs.textSize = 20f
                        binding.jrxz.textSize = 20f
                    }

                    binding.llMinhytext.visibility =
                        if (TextUtils.isEmpty(it.min_huoyuetext)) View.GONE else View.VISIBLE
                    binding.llHuoyuetext.visibility =
                        if (TextUtils.isEmpty(it.max_huoyuetext)) View.GONE else View.VISIBLE

                    binding.tvMaxhytext.text = it.max_huoyuetext
                    binding.tvMinHytext.text = it.min_huoyuetext

                    binding.tvMaxHuoyue.text = it.max_huoyue
                    binding.tvMinHuoyue.text = it.min_huoyue

                    //团队预估
                    if(StringsUtils.get1535MainShow() || StringsUtils.get1536MainShow() || StringsUtils.get1572MainShow()){
                        binding.ll1525.visibility = View.VISIBLE
                        binding.tvZsyHint.text= it.team_text
                        binding.tvZsy.text= it.team_ecpm.toString()

                        binding.tvZsy.textSize = 18f
                        binding.jrxz.textSize = 18f
                        binding.tdzs.textSize = 18f
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the root view from its parent and drops the loaded rows, so a recreated view
        // starts with an empty list.
        if (StringsUtils.isNotNull(view)) UIUtils.removeFromParent(view)
        myConList.clear()
    }


    /**
     * Loads the next page while the user drags or flings downward near the end of the list.
     */
    var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            private var scrollToBottom = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //未赋值则为屏幕显示几个
                    if (verticalRvVisibleItemCount == 0) {
                        //数据项可见的屏幕数量，例如RecyclerView中如果一屏显示3.4个item，verticalRvVisibleItemCount值为3
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    //当前屏幕下滑到底部，如果向下滚动、并存在下一项
                    if (scrollToBottom) {
                        // Checks whether the item one screen before the end is laid out. For
                        // example, with 20 items and a count of 4, that is position 15, so the
                        // next page is requested about a screen before the last row.
                        val view =
                            layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount)
                        if (view != null) {
                            // Clearing canPage first stops repeated scroll events from sending
                            // duplicate requests until the observer sets it again.
                            if (canPage) {
                                canPage = false
                                page++
                                vm.getTeamCon(teamType, limit, page, ids)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //向下滚动时为 true
                scrollToBottom = dy > 0
            }
        }

    /**
     * Runs a search with the box's text: it stores the text as ids, empties the list, and reloads
     * page 1 of the current team type.
     */
    override fun onItemClicked(editText: EditText) {
        ids = editText.text.toString()
        myConList.clear()
        conAdapter.submitList(myConList)
        page = 1
        canPage = true
        vm.getTeamCon(teamType, limit, page, ids)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wd_td
    }

}
