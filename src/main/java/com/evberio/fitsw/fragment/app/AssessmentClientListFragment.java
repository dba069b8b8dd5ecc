// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.app; public class AssessmentClientListFragment extends androidx.fragment.app.Fragment { public static AssessmentClientListFragment newInstance(com.evberio.fitsw.model.User u) { return new AssessmentClientListFragment(); } }
