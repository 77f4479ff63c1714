/*
 * Loads images into ImageViews with Glide, choosing a decode size from current memory pressure and
 * cache settings from MainAiGouActivity.isLegacyDevice. loadImageWithMemoryCheck asks
 * isMemoryCritical, which combines the system low-memory flag with this process's heap headroom
 * from getAvailableMemoryMB, and routes to the 150 px or 400 px loader. When isLegacyDevice is
 * true, every loader, the icon one included, turns off both disk and memory caching; otherwise it
 * caches on disk fully and keeps the memory cache.
 */
package com.eldalin.renren.utils

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldalin.renren.main.MainAiGouActivity

object OptimizedImageLoader {

    /**
     * 根据内存状态选择加载策略
     */
    fun loadImageWithMemoryCheck(context: Context, url: String, imageView: ImageView) {
        // The memory check runs on every call, so the same URL can be loaded at different sizes
        // depending on memory at that moment.
        when {
            isMemoryCritical(context) -> {
                // 内存紧张时的保守策略
                loadLowMemoryImage(context, url, imageView)
            }
            else -> {
                // 正常内存的优化策略
                loadNormalImage(context, url, imageView)
            }
        }
    }

    fun loadLowMemoryImage(context: Context, url: String, imageView: ImageView) {
        // An empty url returns before Glide is used, so the ImageView keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(url)) return

        // The override fixes the decode size at 150 x 150 whatever the ImageView's size, which
        // keeps the bitmap small under memory pressure.
        Glide.with(context)
            .load(url)
            .override(150, 150) // 更小的尺寸
            .diskCacheStrategy(
                if (MainAiGouActivity.isLegacyDevice)DiskCacheStrategy.NONE
                else DiskCacheStrategy.ALL
            )
            .skipMemoryCache(MainAiGouActivity.isLegacyDevice)
            .into(imageView)
    }

    fun loadNormalImage(context: Context, url: String, imageView: ImageView) {
        if (TextUtils.isEmpty(url)) return

        Glide.with(context)
            .load(url)
            .override(400, 400) // 适中的尺寸
            .diskCacheStrategy(
                if (MainAiGouActivity.isLegacyDevice)  DiskCacheStrategy.NONE
                else DiskCacheStrategy.ALL
            )
            .skipMemoryCache(MainAiGouActivity.isLegacyDevice)
            .into(imageView)
    }

    fun isMemoryCritical(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // 系统处于低内存状态，或可用内存少于100MB，认为是内存紧张
        return memoryInfo.lowMemory || getAvailableMemoryMB() < 100
    }

    fun getAvailableMemoryMB(): Long {
        val runtime = Runtime.getRuntime()
        // Measures headroom in this process's Java heap, not system RAM: maximum heap minus the
        // part in use. For example, with max 256 MB, total 120 MB and free 20 MB, used is 100 MB
        // and 156 MB is reported; integer division drops any partial megabyte.
        val used = runtime.totalMemory() - runtime.freeMemory()
        val available = runtime.maxMemory() - used
        return available / (1024 * 1024)
    }

    /**
     * 加载小图标
     */
    fun loadSmallIcon(context: Context, resId: Int, imageView: ImageView, size: Int) {
        // Only exceptions thrown while the request is built and started reach this catch, where
        // they are logged and dropped.
        try {
            Glide.with(context)
                .load(resId)
                .override(size, size)
                .format(DecodeFormat.PREFER_RGB_565) // 使用RGB_565
                .diskCacheStrategy(
                    if (MainAiGouActivity.isLegacyDevice)  DiskCacheStrategy.NONE
                    else DiskCacheStrategy.ALL)
                .skipMemoryCache(MainAiGouActivity.isLegacyDevice)
                .dontTransform()
                .into(imageView)

        } catch (e: Exception) {
            Log.e("GlideLoader", "加载图标失败: ${e.message}")
        }
    }
}
