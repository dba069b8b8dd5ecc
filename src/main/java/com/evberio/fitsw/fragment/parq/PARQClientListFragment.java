// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.parq; public class PARQClientListFragment extends androidx.fragment.app.Fragment { public static PARQClientListFragment newInstance(com.evberio.fitsw.model.User u) { return new PARQClientListFragment(); } }
