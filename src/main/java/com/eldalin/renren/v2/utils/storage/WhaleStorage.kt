/*
 * Keeps one shared preference store plus one per-user store, created on demand and dropped on
 * logout.
 */
package com.eldalin.renren.v2.utils.storage

/**
 * 存储工具
 */
object WhaleStorage {
    // 公共sp
    val commonSp: SpStorage = SpStorage("sp_common")
    // 用户sp
    var userSp: SpStorage? = null

    // 创建用户存储
    fun createUserSp(userId: String) {
        // A later call with another id keeps the first user's store until clearUserData runs.
        if (userSp != null) {
            return
        }
        userSp = SpStorage(userId)
    }

    // 清空用户数据
    fun clearUserData() {
        // Only drops the reference; the user's preference file stays on disk.
        userSp = null
    }
}
