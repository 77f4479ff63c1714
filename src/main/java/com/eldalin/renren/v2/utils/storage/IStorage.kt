package com.eldalin.renren.v2.utils.storage

/**
 * 存储接口
 */
interface IStorage
