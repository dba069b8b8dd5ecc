package com.evberio.fitsw.model;

/**
 * Whether the account may add another progress picture ("1" = yes).
 */
public class GetOkToAddPicData extends GenericWebResponse {
}
