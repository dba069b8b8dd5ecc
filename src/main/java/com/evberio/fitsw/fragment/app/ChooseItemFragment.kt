/*
 * Shows a list of ChooseItemWrapper entries passed in through the fragment arguments and reports
 * the user's choice to a registered listener. newInstance packs the items and the single-select
 * flag into a Bundle, onCreate unpacks them, and onViewCreated builds the list through
 * setupAdapter. The adapter calls back itemSelected and itemDeselected. In single-select mode each
 * selection goes straight to the listener. In multi-select mode selections build up in
 * selectedItems until the host activity's top-right Done text is tapped. setListener must be
 * called for any result to arrive, because the listener is not stored in the arguments.
 */
package com.evberio.fitsw.fragment.app

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.ChooseItemAdapter
import com.evberio.fitsw.databinding.FragmentBasicListBinding

class ChooseItemFragment: Fragment(), ChooseItemAdapter.Listener {

    private lateinit var binding: FragmentBasicListBinding
    private var adapter: ChooseItemAdapter? = null
    /**
     * Starts empty, but onCreate replaces it with whatever the arguments hold, which is null when
     * the items key is absent.
     */
    private var itemsList: ArrayList<ChooseItemWrapper>? = arrayListOf()
    private var singleSelect = true
    /**
     * Kept in selection order; only used in multi-select mode.
     */
    private var selectedItems : MutableList<ChooseItemWrapper> = mutableListOf()
    private var listener: ChooseItemListener? = null

    companion object {
        private val TAG = "ChooseItemDialogFragmen"
        private const val ITEMS_LIST = "items_list"

        @JvmStatic
        fun newInstance(items: ArrayList<ChooseItemWrapper>?, singleSelect: Boolean) =
            ChooseItemFragment().apply {
                arguments = Bundle().apply {
                    // This literal key must match the one read in onCreate.
                    putBoolean("single_select", singleSelect)
                    putParcelableArrayList(ITEMS_LIST, items)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            itemsList = it.getParcelableArrayList(ITEMS_LIST)
            singleSelect = it.getBoolean("single_select")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter(itemsList)

        // The Done button is set up only in multi-select mode and only when the host is a
        // BaseActivity.
        if(!singleSelect && activity is BaseActivity) {
            // Setup top right button
            Log.d(TAG, "onViewCreated: setting up done button")
            (activity as BaseActivity).setTopRight(BaseActivity.TopRightType.TEXT)
            (activity as BaseActivity).tvTopRightMessage.text = getString(R.string.done)
            (activity as BaseActivity).tvTopRightMessage.setOnClickListener {
                Log.d(TAG, "donePressed: ${selectedItems.toString()}")
                // Passes selectedItems itself rather than a copy, then hides the top-right control
                // so Done cannot be pressed again.
                listener?.onItemsChosen(selectedItems)
                (activity as BaseActivity).setTopRight(BaseActivity.TopRightType.NONE)
            }
        }
    }

    fun setupAdapter(itemsList: ArrayList<ChooseItemWrapper>?) {
        // A null list and an empty list both show the no-options message instead of the recycler.
        if(itemsList.isNullOrEmpty()) {
            // No options were available
            binding.tvAlternateMessage.text = getString(R.string.no_options_were_found)

            // Update visibility
            binding.tvAlternateMessage.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        } else {
            // At least one item exists
            // Update visibility
            binding.recycler.visibility = View.VISIBLE
            binding.tvAlternateMessage.visibility = View.GONE

            adapter = ChooseItemAdapter(itemsList, false, singleSelect, this)
            binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recycler.adapter = adapter
        }
    }

    fun setListener(listener: ChooseItemListener?) {
        this.listener = listener
    }

    override fun itemSelected(item: ChooseItemWrapper?) {
        if(singleSelect) {
            listener?.onSingleItemChosen(item)
        } else {
            // A null item is ignored; selecting the same item twice adds it twice.
            item?.let { selectedItems.add(it) }
        }
    }

    override fun itemDeselected(item: ChooseItemWrapper?) {
        // Removes only the first equal entry, using data-class equality, so distinct wrappers with
        // the same id, label and payload count as one.
        selectedItems.remove(item)
    }

    data class ChooseItemWrapper(
        var id: Int?,
        var label: String?,
        var payload: Parcelable?
    ): Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them: a presence flag, the id only if the
         * flag is nonzero, then label and payload. For id 5 the parcel holds 1, 5; for a null id
         * it holds just 0.
         */
        constructor(parcel: Parcel) : this(
            if(parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readParcelable(ChooseItemWrapper::class.java.classLoader))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(id != null) {
                parcel.writeInt(1)
                parcel.writeInt(id!!)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(label)
            parcel.writeParcelable(payload, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable needs a static CREATOR; in Kotlin, naming the companion object CREATOR
         * provides it.
         */
        companion object CREATOR : Parcelable.Creator<ChooseItemWrapper> {
            override fun createFromParcel(parcel: Parcel): ChooseItemWrapper {
                return ChooseItemWrapper(parcel)
            }

            override fun newArray(size: Int): Array<ChooseItemWrapper?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Both callbacks default to doing nothing, so a subclass overrides only the one its mode uses.
     */
    abstract class ChooseItemListener {
        open fun onItemsChosen(items: List<ChooseItemWrapper>) {

        }

        open fun onSingleItemChosen(item: ChooseItemWrapper?) {

        }
    }
}
