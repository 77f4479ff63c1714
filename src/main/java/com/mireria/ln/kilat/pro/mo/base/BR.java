package com.mireria.ln.kilat.pro.mo.base;

/**
 * Ids of the data-binding variables that this module's layouts declare, as handed to
 * ViewDataBinding.setVariable.
 */
public class BR {
    public static final int vm = 1;
}
