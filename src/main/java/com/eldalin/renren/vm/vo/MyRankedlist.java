package com.eldalin.renren.vm.vo;

import java.io.Serializable;

/**
 * One entry of RankedlistConBean.list (the ranking); no field of it is read.
 */
public class MyRankedlist implements Serializable {
}
