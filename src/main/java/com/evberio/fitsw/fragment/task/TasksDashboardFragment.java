// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.task; public class TasksDashboardFragment extends androidx.fragment.app.Fragment { public static TasksDashboardFragment newInstance(com.evberio.fitsw.model.User u) { return new TasksDashboardFragment(); } }
