package com.eldalin.renren.vm.vo;

import com.belrobex.renren.v2.base.model.BasePagesResp;

/**
 * A page of team withdrawals, as TdTxVM hands it to the list.
 */
public class TdGlResp extends BasePagesResp<YeGlItem> {
}
