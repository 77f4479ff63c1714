/*
 * Glide application module, found by Glide's annotation processor, holding one settable path
 * string.
 */
package com.eldalin.renren.v2.utils.storage

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideCache : AppGlideModule() {
    // 设置sd卡根路径
    var sdRootPath: String = ""
}
