/*
 * Maps Android layout resource ids and view tags to generated data-binding classes, and maps
 * binding-variable ids to their names. A caller first resolves a root view's tag to a layout id
 * with getLayoutId, then passes that id and the inflated view to getDataBinder, which rechecks the
 * tag to choose the variant class. Two static tables share the layout set:
 * INTERNAL_LAYOUT_ID_LOOKUP turns resource ids into local case numbers, and InnerLayoutIdLookup
 * turns tag strings back into resource ids. Layouts not found here resolve to null or 0, and
 * collectDependencies names one further mapper to consult.
 */
package com.evberio.fitsw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.databinding.ActivityLoginBindingHdpiImpl;
import com.evberio.fitsw.databinding.ActivityLoginBindingImpl;
import com.evberio.fitsw.databinding.ActivityLoginBindingLandImpl;
import com.evberio.fitsw.databinding.ActivityLoginBindingXhdpiImpl;
import com.evberio.fitsw.databinding.ActivityLoginBindingXxhdpiImpl;
import com.evberio.fitsw.databinding.ActivityLoginBindingXxxhdpiImpl;
import com.evberio.fitsw.databinding.ActivityUpdateGoalBindingImpl;
import com.evberio.fitsw.databinding.CreateProgramEventDialogLayoutBindingImpl;
import com.evberio.fitsw.databinding.EditProgramEventDialogBindingImpl;
import com.evberio.fitsw.databinding.ProgramDetailFragmentBindingImpl;
import com.evberio.fitsw.databinding.ProgramEventItemLayoutBindingImpl;
import com.evberio.fitsw.databinding.ProgramListRowBindingImpl;
import com.evberio.fitsw.databinding.ViewholderActiveProgramRowBindingImpl;
import com.evberio.fitsw.databinding.ViewholderProgramListRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
	 * can mean "not one of these layouts".
	 */
	private static final int LAYOUT_ACTIVITYLOGIN = 0x1;
	private static final int LAYOUT_ACTIVITYUPDATEGOAL = 0x2;
	private static final int LAYOUT_CREATEPROGRAMEVENTDIALOGLAYOUT = 0x3;
	private static final int LAYOUT_EDITPROGRAMEVENTDIALOG = 0x4;
	private static final int LAYOUT_PROGRAMDETAILFRAGMENT = 0x5;
	private static final int LAYOUT_PROGRAMEVENTITEMLAYOUT = 0x6;
	private static final int LAYOUT_PROGRAMLISTROW = 0x7;
	private static final int LAYOUT_VIEWHOLDERACTIVEPROGRAMROW = 0x8;
	private static final int LAYOUT_VIEWHOLDERPROGRAMLISTROW = 0x9;

	/**
	 * Capacity 9 matches the nine LAYOUT_ constants; each resource id appears once, so no put
	 * overwrites another.
	 */
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

	static {
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.activity_update_goal, LAYOUT_ACTIVITYUPDATEGOAL);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.create_program_event_dialog_layout, LAYOUT_CREATEPROGRAMEVENTDIALOGLAYOUT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.edit_program_event_dialog, LAYOUT_EDITPROGRAMEVENTDIALOG);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.program_detail_fragment, LAYOUT_PROGRAMDETAILFRAGMENT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.program_event_item_layout, LAYOUT_PROGRAMEVENTITEMLAYOUT);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.program_list_row, LAYOUT_PROGRAMLISTROW);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.viewholder_active_program_row, LAYOUT_VIEWHOLDERACTIVEPROGRAMROW);
		INTERNAL_LAYOUT_ID_LOOKUP.put(com.evberio.fitsw.R.layout.viewholder_program_list_row, LAYOUT_VIEWHOLDERPROGRAMLISTROW);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Unknown resource ids yield 0 here and fall through to the null return at the end.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag written into the root view at inflation identifies which resource-qualifier
			// folder the layout came from, and the branch below depends on it.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				// activity_login has six variants (hdpi, xhdpi, xxhdpi, xxxhdpi, land and the
				// default folder), each with its own binding class; the tags are distinct strings,
				// so the order of these checks does not change the result. Example: tag
				// "layout-land/activity_login_0" passes the first two checks and returns
				// ActivityLoginBindingLandImpl at the third.
				case  LAYOUT_ACTIVITYLOGIN: {
					if ("layout-xhdpi/activity_login_0".equals(tag)) {
						return new ActivityLoginBindingXhdpiImpl(component, view);
					}
					if ("layout-xxxhdpi/activity_login_0".equals(tag)) {
						return new ActivityLoginBindingXxxhdpiImpl(component, view);
					}
					if ("layout-land/activity_login_0".equals(tag)) {
						return new ActivityLoginBindingLandImpl(component, view);
					}
					if ("layout-hdpi/activity_login_0".equals(tag)) {
						return new ActivityLoginBindingHdpiImpl(component, view);
					}
					if ("layout-xxhdpi/activity_login_0".equals(tag)) {
						return new ActivityLoginBindingXxhdpiImpl(component, view);
					}
					if ("layout/activity_login_0".equals(tag)) {
						return new ActivityLoginBindingImpl(component, view);
					}
					// A known layout with an unexpected tag is an error rather than a null result,
					// so a mismatched view is reported instead of being skipped.
					throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
				}
				// Each remaining layout has one tag from the default layout folder and one binding
				// class.
				case  LAYOUT_ACTIVITYUPDATEGOAL: {
					if ("layout/activity_update_goal_0".equals(tag)) {
						return new ActivityUpdateGoalBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_update_goal is invalid. Received: " + tag);
				}
				case  LAYOUT_CREATEPROGRAMEVENTDIALOGLAYOUT: {
					if ("layout/create_program_event_dialog_layout_0".equals(tag)) {
						return new CreateProgramEventDialogLayoutBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for create_program_event_dialog_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_EDITPROGRAMEVENTDIALOG: {
					if ("layout/edit_program_event_dialog_0".equals(tag)) {
						return new EditProgramEventDialogBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for edit_program_event_dialog is invalid. Received: " + tag);
				}
				case  LAYOUT_PROGRAMDETAILFRAGMENT: {
					if ("layout/program_detail_fragment_0".equals(tag)) {
						return new ProgramDetailFragmentBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for program_detail_fragment is invalid. Received: " + tag);
				}
				case  LAYOUT_PROGRAMEVENTITEMLAYOUT: {
					if ("layout/program_event_item_layout_0".equals(tag)) {
						return new ProgramEventItemLayoutBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for program_event_item_layout is invalid. Received: " + tag);
				}
				case  LAYOUT_PROGRAMLISTROW: {
					if ("layout/program_list_row_0".equals(tag)) {
						return new ProgramListRowBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for program_list_row is invalid. Received: " + tag);
				}
				case  LAYOUT_VIEWHOLDERACTIVEPROGRAMROW: {
					if ("layout/viewholder_active_program_row_0".equals(tag)) {
						return new ViewholderActiveProgramRowBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for viewholder_active_program_row is invalid. Received: " + tag);
				}
				case  LAYOUT_VIEWHOLDERPROGRAMLISTROW: {
					if ("layout/viewholder_program_list_row_0".equals(tag)) {
						return new ViewholderProgramListRowBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for viewholder_program_list_row is invalid. Received: " + tag);
				}
			}
		}
		// Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every known layout
		// either returns a binding or throws above.
		return null;
	}

	/**
	 * Multi-root variant: only the first view's tag is inspected.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup, so views[0] below is always
		// present.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if(localizedLayoutId > 0) {
			// For a known layout an untagged first view still throws, as in the single-view
			// overload.
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		// No layout is listed for this overload, so every call that does not throw returns null.
		return null;
	}

	/**
	 * Reverse of the tag checks in getDataBinder: getLayoutId("layout-hdpi/activity_login_0")
	 * returns R.layout.activity_login, and all six activity_login tags give that same id.
	 */
	@Override
	public int getLayoutId(String tag) {
		// Null or unknown tags both give 0, which getDataBinder's lookup then treats as not
		// handled.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Turns a binding-variable id into its name; ids outside 0..5 give null from SparseArray.get.
	 */
	@Override
	public String convertBrIdToString(int localId) {
		String tmpVal = InnerBrLookup.sKeys.get(localId);
		return tmpVal;
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		// One entry, a new instance of the library's base-adapters mapper on each call, is
		// returned alongside this mapper.
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	/**
	 * Holder class: its table is filled when the class is first used, on the first
	 * convertBrIdToString call.
	 */
	private static class InnerBrLookup {
		static final SparseArray<String> sKeys = new SparseArray<String>(6);
		static {
			// Id 0, "_all", sits beside the five named variables event, handler, model, presenter
			// and program.
			sKeys.put(0, "_all");
			sKeys.put(1, "event");
			sKeys.put(2, "handler");
			sKeys.put(3, "model");
			sKeys.put(4, "presenter");
			sKeys.put(5, "program");
		}
	}

	/**
	 * Holder class built on the first getLayoutId call; its 14 keys are exactly the tag strings
	 * that getDataBinder accepts.
	 */
	private static class InnerLayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);
		static {
			// Several keys may share one value: the six activity_login tags all map to the same
			// resource id, which is why 14 tags cover only nine layouts.
			sKeys.put("layout-xhdpi/activity_login_0", com.evberio.fitsw.R.layout.activity_login);
			sKeys.put("layout-xxxhdpi/activity_login_0", com.evberio.fitsw.R.layout.activity_login);
			sKeys.put("layout-land/activity_login_0", com.evberio.fitsw.R.layout.activity_login);
			sKeys.put("layout-hdpi/activity_login_0", com.evberio.fitsw.R.layout.activity_login);
			sKeys.put("layout-xxhdpi/activity_login_0", com.evberio.fitsw.R.layout.activity_login);
			sKeys.put("layout/activity_login_0", com.evberio.fitsw.R.layout.activity_login);
			sKeys.put("layout/activity_update_goal_0", com.evberio.fitsw.R.layout.activity_update_goal);
			sKeys.put("layout/create_program_event_dialog_layout_0", com.evberio.fitsw.R.layout.create_program_event_dialog_layout);
			sKeys.put("layout/edit_program_event_dialog_0", com.evberio.fitsw.R.layout.edit_program_event_dialog);
			sKeys.put("layout/program_detail_fragment_0", com.evberio.fitsw.R.layout.program_detail_fragment);
			sKeys.put("layout/program_event_item_layout_0", com.evberio.fitsw.R.layout.program_event_item_layout);
			sKeys.put("layout/program_list_row_0", com.evberio.fitsw.R.layout.program_list_row);
			sKeys.put("layout/viewholder_active_program_row_0", com.evberio.fitsw.R.layout.viewholder_active_program_row);
			sKeys.put("layout/viewholder_program_list_row_0", com.evberio.fitsw.R.layout.viewholder_program_list_row);
		}
	}
}
