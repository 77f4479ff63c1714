package com.eldalin.renren.v2.utils.storage

/**
 * A named key-value store of the app (SpStorage); WhaleStorage holds the common one and the
 * signed-in user's.
 */
interface IStorage
