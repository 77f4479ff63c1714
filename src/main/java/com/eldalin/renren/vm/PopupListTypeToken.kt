/*
 * Captures the generic type SystemBaseBean<List<PopupListBean>> for Gson, for use by
 * PopupListCallback.
 */
package com.eldalin.renren.vm

import com.eldalin.renren.vm.vo.PopupListBean
import com.eldalin.renren.vm.vo.SystemBaseBean
import com.google.gson.reflect.TypeToken

class PopupListTypeToken : TypeToken<SystemBaseBean<List<PopupListBean>>>() {}
