package com.eldalin.renren.main.fragment.drama

import com.belrobex.renren.v2.base.model.BasePagesResp
import com.bytedance.sdk.djx.model.DJXDrama

/**
 * A page of dramas from the DJX SDK, as DramaListVM hands it to the list.
 */
class DramaListResp : BasePagesResp<DJXDrama>()
