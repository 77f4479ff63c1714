/*
 * Singleton holding the current user id and User, saved in WhaleStorage.commonSp under "userId"
 * and "userInfo_<id>". init reads the stored id and, when isLogin passes, restores the User from
 * its Gson JSON into userInfo and calls createUserSp. loginSuccess saves both values and then
 * reruns init, and logout clears them through a main-looper handler.
 */
package com.eldalin.renren.vm

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eldalin.renren.v2.utils.storage.WhaleStorage
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.Gson

object UserManagerVM {
    private var userId: String = ""
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    val userInfo: MutableLiveData<User> = MutableLiveData<User>()

    //默认无用户
    fun getUserId(): String? {
        // Returns an empty string rather than null when no user is logged in.
        return if (isLogin()) userId else ""
    }

    /**
     * 初始化用户信息
     */
    fun init() {
        // userInfo is reset first, so observers see no user until the stored JSON is posted again
        // below.
        userInfo.postValue(null)
        // A failed read is printed and leaves userId unchanged.
        try {
            if (WhaleStorage.commonSp != null) {
                userId = WhaleStorage.commonSp.getString("userId","")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isLogin()) {
            initUserInfo(userId)
            WhaleStorage.createUserSp(userId)
        }
        XLogUtils.d("UserManager init userId:$userId")
    }

    fun isLogin(): Boolean {
        if (userInfo == null) return false
        if (TextUtils.isEmpty(userId)) return false
        // Both an empty id and "0" count as logged out: "0" gives false and "42" gives true.
        return !userId.equals("0")
    }

    fun loginSuccess(resp: User) {
        userId = resp?.user_id.toString()
        userInfo .postValue(resp)
        saveUserId(userId)
        saveUserInfo(resp)
        // init posts null and then the stored User again; postValue keeps only the latest pending
        // value, so observers may see just the final one.
        init()
    }

    private fun initUserInfo(userId: String) {
        val userinfoStr = WhaleStorage.commonSp.getString("userInfo_$userId","")
        // An empty string means no User was saved for this id, so userInfo stays null.
        if (userinfoStr.length > 0) {
            val resp: User = gson.fromJson(userinfoStr, User::class.java)
            userInfo.postValue(resp)
        }
    }

    private fun saveUserId(userid: String) {
        WhaleStorage.commonSp.putString("userId", userid)
    }


    private fun saveUserInfo(resp: User) {
        WhaleStorage.commonSp
            .putString("userInfo_" + resp.user_id, gson.toJson(resp))
    }

    private fun saveConfigInfo(resp: User) {
        WhaleStorage.commonSp
            .putString("configInfo_" + resp.user_id, gson.toJson(resp))
    }

    @SuppressLint("IntentWithNullActionLaunch")
    fun logout() {
        // The clearing is posted to the main looper, so it runs after logout returns rather than
        // inside the call.
        handler.post {
            userId = ""
            userInfo.postValue(null)
            WhaleStorage.clearUserData()
            WhaleStorage.commonSp.putString("userId", "")
        }
    }
}
