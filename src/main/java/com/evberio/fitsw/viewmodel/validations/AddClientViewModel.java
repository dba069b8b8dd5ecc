package com.evberio.fitsw.viewmodel.validations;

/**
 * The add/edit-client form's email and password, two-way bound to etEmailUpdate and
 * etPasswordUpdate. The form holds the same two fields as the login form, so it shares its model.
 */
public class AddClientViewModel extends LoginViewModel {
}
