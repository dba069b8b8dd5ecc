// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.app; public class ProgressFragment extends androidx.fragment.app.Fragment { public static ProgressFragment newInstance(com.evberio.fitsw.model.User u) { return new ProgressFragment(); } }
