// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.parq; public class PARQ_Fragment extends androidx.fragment.app.Fragment { public static PARQ_Fragment newInstance(com.evberio.fitsw.model.User u) { return new PARQ_Fragment(); } }
