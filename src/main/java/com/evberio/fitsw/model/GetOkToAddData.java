package com.evberio.fitsw.model;

/**
 * Whether the account may add another event: success "1" = yes, otherwise message says why.
 */
public class GetOkToAddData extends GenericWebResponse {
}
