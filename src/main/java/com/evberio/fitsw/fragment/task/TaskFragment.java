// TEMPORARY PLACEHOLDER (not for main): replace with the real screen.
package com.evberio.fitsw.fragment.task; public class TaskFragment extends androidx.fragment.app.Fragment { public static TaskFragment newInstance(com.evberio.fitsw.model.User u) { return new TaskFragment(); } }
