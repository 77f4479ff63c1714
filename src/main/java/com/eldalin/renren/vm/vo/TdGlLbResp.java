package com.eldalin.renren.vm.vo;

import com.belrobex.renren.v2.base.model.BasePagesResp;

/**
 * A page of the team rankings, as TdGlLbVM and TdRyLbVM hand it to the list.
 */
public class TdGlLbResp extends BasePagesResp<TdGlLbBean> {
}
