/*
 * Turns a list of clients into list rows, each showing a profile picture, name, birth date,
 * optional trainer, email, tag bubbles and up to four compliance pie charts. clientList holds the
 * full input, and sortedList is the displayed copy. filterByTags builds sortedList by keeping
 * clients that have all the selected tag ids, sortList orders it by the comparator chosen in
 * sortBy, and then the list is redrawn. ClientHolder.bind reads sortedList at a position, fills
 * the row, and forwards button and chart clicks to the Listener. Chart colours are loaded once by
 * createResources and shared by every holder.
 */
package com.evberio.fitsw.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterClientListRowBinding
import com.evberio.fitsw.model.revamped.Compliance
import com.evberio.fitsw.model.revamped.user.ExternalUser
import com.evberio.fitsw.model.revamped.user.TrainerFirstNameComparator
import com.evberio.fitsw.model.revamped.user.TrainerLastNameComparator
import com.evberio.fitsw.model.revamped.user.UserFirstNameComparator
import com.evberio.fitsw.model.revamped.user.UserLastNameComparator
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.zeroOrNull
import java.text.ParseException
import java.util.Collections

/**
 * Data changes should go through updateList or filterByTags, because assigning clientList directly
 * does not rebuild sortedList and so does not change what is displayed.
 */
class ClientListAdapter(
    var clientList: List<ExternalUser>?,
    var listener: Listener?
) : BaseAdapter() {

    /**
     * Row events reported to the host; eventType is "workout", "task" or "nutrition", and the
     * simplified nutrition chart and its add button also report "nutrition".
     */
    interface Listener {
        fun onNotesClicked(client: ExternalUser?)
        fun onClientClicked(client: ExternalUser?)
        fun onChartsClicked(eventType: String, client: ExternalUser?)
        fun onChartsLongClicked(client: ExternalUser)
        fun onAddEventClicked(client: ExternalUser?, eventType: String)
    }

    /**
     * Slice colours stay null until createResources runs, and createPieChart dereferences them
     * with !!, so createResources must run before any chart is built.
     */
    private var colorRed: Int? = null
    private var colorGreen: Int? = null
    private var colorBlue: Int? = null
    private var tf: Typeface? = null
    /**
     * Selects the comparator used by sortList: 0 user first name, 1 user last name, 2 trainer
     * first name, 3 trainer last name; any other value leaves the order unchanged.
     */
    var sortBy: Int = 0
    /**
     * An empty list means no tag filter; it is kept so updateList can reapply the last filter to
     * new data.
     */
    var selectedTagIds: List<Int> = ArrayList()
    /**
     * Starts as an unfiltered, unsorted copy of clientList until filterByTags or sortList runs.
     */
    var sortedList: List<ExternalUser>? = clientList?.let { ArrayList(it) }

    /**
     * If any one of the four values is null, all four are reloaded, so one call leaves them all
     * set and later calls do nothing.
     */
    private fun createResources(context: Context) {
        if (tf == null || colorBlue == null || colorRed == null || colorGreen == null) {
            tf = Typeface.createFromAsset(context.assets, "fonts/Poppins-Regular.ttf")
            colorBlue = ResourcesCompat.getColor(context.resources, R.color.compliance_open, null)
            colorRed = ResourcesCompat.getColor(context.resources, R.color.compliance_notmet, null)
            colorGreen =
                ResourcesCompat.getColor(context.resources, R.color.compliance_complete, null)
        }
    }

    override fun getItemCount(): Int {
        return sortedList?.size ?: 0
    }

    /**
     * The row is inflated with attachToParent false, leaving attachment to the list; every view
     * type gets the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: AdapterClientListRowBinding =
            AdapterClientListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClientHolder(binding)
    }

    inner class ClientHolder(var binding: AdapterClientListRowBinding) :
        BaseViewHolder(binding.root) {

        var client: ExternalUser? = null

        /**
         * Loads the shared colours before the first bind can build a chart.
         */
        init {
            createResources(itemView.context)
        }

        /**
         * The client field is assigned first because every helper reads it, and chart failures are
         * only logged so the rest of the row stays filled.
         */
        override fun bind(position: Int) {
            // A null sortedList leaves client null and the row shows empty or placeholder values;
            // the position must be below the list size.
            client = sortedList?.get(position)
            GlideApp.with(itemView.context)
                .load(client?.profile_pic)
                .placeholder(R.drawable.ic_pic)
                .circleCrop()
                .into(binding.ivProfilePic)
            setInfo()
            // The extra info group is hidden again on every bind, because holders are reused
            // between rows.
            binding.groupExtraInfo.visibility = View.GONE
            setTags()
            setListeners()
            try {
                setCharts()
            } catch (e: Exception) {
                Log.e(TAG, "bind: failed to generate charts", e)
            }
        }

        private fun setInfo() {
            binding.tvName.text = client?.user_name
            // A null or empty birthdate shows "N/A"; a value that prettifyDate cannot parse is
            // shown as the raw string.
            binding.tvDob.text = when {
                client?.birthdate == null -> "N/A"
                client?.birthdate == "" -> "N/A"
                else -> {
                    try {
                        DateHelper.prettifyDate(client?.birthdate)
                    } catch (e: ParseException) {
                        client?.birthdate
                    }
                }
            }

            // The trainer is shown only when the stored user's gym flag is "1" and a trainer name
            // or email exists. The name wins when it is non-null, so a blank name hides the
            // trainer even if an email is present; with a null name and an email, the email is
            // shown.
            val gym = PrefManager.getInstance(itemView.context).user?.dataNoArray?.gym
            if(gym == "1" && !(client?.trainer_user_name ?: client?.trainer_user_email).isNullOrBlank()){
                binding.tvTrainerLabel.visibility = View.VISIBLE
                binding.tvTrainer.visibility = View.VISIBLE
                binding.tvTrainer.text = client?.trainer_user_name ?: client?.trainer_user_email
            }else{
                binding.tvTrainerLabel.visibility = View.GONE
                binding.tvTrainer.visibility = View.GONE
            }

            binding.tvEmail.text = client?.user_email
        }

        private fun setTags() {
            // Clears bubbles left from the previous client in this reused row, so tags do not pile
            // up.
            binding.flexTagBubbles.removeAllViews()
            // Tags with a null colour get no bubble; a colour is expected without a leading '#',
            // so "FF8800" becomes "#FF8800".
            client?.tags?.forEach { tag ->
                if(tag.color != null){
                    // binding.root is passed only to supply layout params, and the bubble is added
                    // to the flex container below.
                    val tagBubble = LayoutInflater.from(itemView.context).inflate(
                        R.layout.view_user_tag_bubble,
                        binding.root,
                        false
                    )
                    val colorStr = "#${tag.color}"
                    try {
                        val color = Color.parseColor(colorStr)
                        tagBubble.backgroundTintList = ColorStateList.valueOf(color)
                    } catch(e: Exception) {
                        // invalid color strings leave the default bubble tint
                    }
                    binding.flexTagBubbles.addView(tagBubble)
                }
            }
        }

        /**
         * Each lambda reads the client field when clicked, so after rebinding it reports the row's
         * current client.
         */
        private fun setListeners() {
            binding.btnClientNotes.setOnClickListener {
                listener?.onNotesClicked(client)
            }
            binding.contentCL.setOnClickListener {
                listener?.onClientClicked(client)
            }
            binding.workoutAddCL.setOnClickListener {
                listener?.onAddEventClicked(client, "workout")
            }
            binding.taskAddCL.setOnClickListener {
                listener?.onAddEventClicked(client, "task")
            }
            binding.nutritionAddCL.setOnClickListener {
                listener?.onAddEventClicked(client, "nutrition")
            }
            binding.simplifiedNutritionAddCL.setOnClickListener {
                listener?.onAddEventClicked(client, "nutrition")
            }
        }

        /**
         * The four categories are handled alike. A category with all three counts empty shows its
         * add button and makes its chart unclickable. Otherwise the chart opens the charts screen
         * and the add button is hidden. A missing category clears the chart and shows the add
         * button.
         */
        private fun setCharts() {
            // Called again because createPieChart uses the colours with !!.
            createResources(itemView.context)
            client?.compliance?.workout?.let {
                createPieChart(itemView.context, it, binding.pcWorkouts, client)
                if (zeroOrNull(it.open) && zeroOrNull(it.genericComplete) && zeroOrNull(it.genericNotMet)) {
                    binding.workoutAddCL.visibility = View.VISIBLE
                    binding.pcWorkouts.isClickable = false
                } else {
                    binding.pcWorkouts.setOnClickListener { listener?.onChartsClicked("workout", client) }
                    binding.workoutAddCL.visibility = View.GONE
                }
            } ?: run {
                // Clearing data and the long-click listener removes what a previous client left on
                // this reused chart.
                binding.pcWorkouts.data = null
                binding.pcWorkouts.setOnLongClickListener(null)
                binding.pcWorkouts.isClickable = false
                binding.workoutAddCL.visibility = View.VISIBLE
            }

            client?.compliance?.nutrition?.let {
                createPieChart(itemView.context, it, binding.pcNutrition, client)
                if (zeroOrNull(it.open) && zeroOrNull(it.genericComplete) && zeroOrNull(it.genericNotMet)) {
                    binding.nutritionAddCL.visibility = View.VISIBLE
                    binding.pcNutrition.isClickable = false
                } else {
                    binding.pcNutrition.setOnClickListener {
                        listener?.onChartsClicked(
                            "nutrition",
                            client
                        )
                    }
                    binding.nutritionAddCL.visibility = View.GONE
                }
            } ?: run {
                binding.pcNutrition.data = null
                binding.pcNutrition.setOnLongClickListener(null)
                binding.pcNutrition.isClickable = false
                binding.nutritionAddCL.visibility = View.VISIBLE
            }

            client?.compliance?.task?.let {
                createPieChart(itemView.context, it, binding.pcTasks, client)
                if (zeroOrNull(it.open) && zeroOrNull(it.genericComplete) && zeroOrNull(it.genericNotMet)) {
                    binding.taskAddCL.visibility = View.VISIBLE
                    binding.pcTasks.isClickable = false
                } else {
                    binding.pcTasks.setOnClickListener { listener?.onChartsClicked("task", client) }
                    binding.taskAddCL.visibility = View.GONE
                }
            } ?: run {
                binding.pcTasks.data = null
                binding.pcTasks.setOnLongClickListener(null)
                binding.pcTasks.isClickable = false
                binding.taskAddCL.visibility = View.VISIBLE
            }

            client?.compliance?.simplified_nutrition?.let {
                createPieChart(itemView.context, it, binding.pcSimplifiedNutrition, client)
                if (zeroOrNull(it.open) && zeroOrNull(it.genericComplete) && zeroOrNull(it.genericNotMet)) {
                    binding.simplifiedNutritionAddCL.visibility = View.VISIBLE
                    binding.pcSimplifiedNutrition.isClickable = false
                } else {
                    binding.pcSimplifiedNutrition.setOnClickListener {
                        listener?.onChartsClicked(
                            "nutrition",
                            client
                        )
                    }
                    binding.simplifiedNutritionAddCL.visibility = View.GONE
                }
            } ?: run {
                binding.pcSimplifiedNutrition.data = null
                binding.pcSimplifiedNutrition.setOnLongClickListener(null)
                binding.pcSimplifiedNutrition.isClickable = false
                binding.simplifiedNutritionAddCL.visibility = View.VISIBLE
            }

            // Simplified nutrition replaces the regular nutrition chart only in the max challenge build
            if ("mypersonaltrainer" == "themaxchallenge") {
                binding.simplifiedNutritionCL.visibility = View.VISIBLE
                binding.nutritionCL.visibility = View.GONE
            } else {
                binding.simplifiedNutritionCL.visibility = View.GONE
                binding.nutritionCL.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both fields take the new list, then filterByTags swaps sortedList for a filtered copy and
     * reapplies the current tags and sort.
     */
    fun updateList(list: List<ExternalUser>?) {
        clientList = list
        sortedList = list
        filterByTags(selectedTagIds)
    }

    /**
     * Filtering runs before sorting because filtering builds a new list, which would discard any
     * earlier ordering.
     */
    fun filterByTags(tagIds: List<Int>) {
        Log.d(TAG, "filterByTags: $tagIds")
        selectedTagIds = tagIds
        sortedList = filterByTags(clientList, tagIds)
        sortList(sortBy)
        notifyDataSetChanged()
    }

    /**
     * Returns a list of clients that have all the tags that are passed in as options.
     *
     * @param users The list of clients to filter.
     * @param optionIds The list of tag ids that the clients must have.
     *
     * @return {ArrayList<ExternalUser>} A list of clients that have all the tags that are passed in as options.
     */
    private fun filterByTags(users: List<ExternalUser>?, optionIds: List<Int>): ArrayList<ExternalUser> {
        // With no tag ids, every user is returned; a null list gives an empty list. The result is
        // always a new ArrayList, so sorting it never reorders clientList.
        if(optionIds.isEmpty()) {
            return ArrayList(users ?: emptyList())
        }
        val listFiltered = ArrayList<ExternalUser>()
        users?.forEach { user ->
            if(user.tags?.map { it.id }?.containsAll(optionIds) == true) {
                listFiltered.add(user)
            }
        }
        return listFiltered
    }

    /**
     * sortBy is stored even when sortedList is null, so it applies after the next filter; the list
     * is sorted in place and the method does not notify the list by itself.
     */
    fun sortList(sortId: Int) {
        Log.d(TAG, "sortList: $sortId")
        this.sortBy = sortId
        val list = sortedList ?: return
        when (sortId) {
            0 -> Collections.sort(list, UserFirstNameComparator())
            1 -> Collections.sort(list, UserLastNameComparator())
            2 -> Collections.sort(list, TrainerFirstNameComparator())
            3 -> Collections.sort(list, TrainerLastNameComparator())
        }
    }

    /**
     * A slice is added only for counts that zeroOrNull rejects. Its colour is appended in the same
     * step, so colours line up with entries. The x index ties each slice to a fixed label: 0 open,
     * 1 complete, 2 not met. For open=2, complete=0, notMet=1, the entries are (2,x0) and (1,x2)
     * with colours blue and red.
     */
    private fun createPieChart(
        mContext: Context,
        compliance: Compliance,
        pieChart: PieChart,
        externalUser: ExternalUser?
    ) {
        val entries = ArrayList<Entry>()
        val colors = ArrayList<Int>()
        if (!zeroOrNull(compliance.open)) {
            compliance.open?.toFloat()?.let { Entry(it, 0) }?.let { entries.add(it) }
            colors.add(colorBlue!!)
        }
        if (!zeroOrNull(compliance.genericComplete)) {
            compliance.genericComplete?.toFloat()?.let { Entry(it, 1) }?.let { entries.add(it) }
            colors.add(colorGreen!!)
        }
        if (!zeroOrNull(compliance.genericNotMet)) {
            compliance.genericNotMet?.toFloat()?.let { Entry(it, 2) }?.let { entries.add(it) }
            colors.add(colorRed!!)
        }
        pieChart.setCenterText("")
        pieChart.setDescription("")
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.TRANSPARENT)
        pieChart.setTransparentCircleColor(ResourcesCompat.getColor(mContext.resources, R.color.secondary_dark_greyish_blue, null))
        pieChart.setTransparentCircleAlpha(110)
        pieChart.holeRadius = 50f
        pieChart.transparentCircleRadius = 55f
        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = false
        pieChart.setDrawSliceText(false)
        // Clickable is set true here, and setCharts later turns it off for categories with no
        // counts.
        pieChart.setOnTouchListener(null)
        pieChart.isClickable = true
        // The long click is consumed only when there is a user to report; otherwise it returns
        // false and the view handles it normally.
        pieChart.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                if (externalUser != null) {
                    listener?.onChartsLongClicked(externalUser)
                    return true
                }
                return false
            }
        })
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 5f
        dataSet.colors = colors
        // The labels match the x indexes 0 to 2 used by the entries above.
        val xVals = listOf(
            mContext.getString(R.string.open),
            mContext.getString(R.string.complete),
            mContext.getString(R.string.notmet)
        )
        val data = PieData(xVals, dataSet)
        // Values and the legend are hidden, so the chart shows only the coloured ring.
        data.setDrawValues(false)
        pieChart.data = data
        val leg = pieChart.legend
        leg.isEnabled = false
    }

    companion object {
        private const val TAG = "ClientListAdapter"
    }
}
