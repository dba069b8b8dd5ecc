package com.evberio.fitsw.interfaces;

/**
 * A fragment that handles the back key itself before its activity does.
 */
public interface FragmentWithBackPressed {

    /**
     * @return true when the fragment consumed the back press
     */
    boolean onBackPressed();
}
