/*
 * Shows each food of a Nutrition as a row of icons, one icon per unit of quantity, with each
 * icon's background clipped to show how much of it is completed. Rows follow the order of
 * food_ids, and each id is looked up in foodMap. Tapping an icon opens either a dialog of fixed
 * fractions or, for simplified_food_id 6, an ounce number picker. Every choice and the reset
 * button go through changeComplete to SimplifiedFoodListener. Nothing here changes the completed
 * values itself, so the display changes only after new data is passed to replaceNutrition.
 */
package com.evberio.fitsw.adapter.events

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterSimplifiedFoodBinding
import com.evberio.fitsw.fragment.utility.CustomNumberPickerDialogFragment
import com.evberio.fitsw.model.revamped.Nutrition
import com.evberio.fitsw.model.revamped.events.SimplifiedFood
import com.evberio.fitsw.utils.Utils

import kotlin.math.roundToInt

/**
 * If fragmentManager is null, the ounce picker never opens, so tapping icons for food id 6 does
 * nothing.
 */
class NutritionDetailsSimplifiedFoodAdapter(
    var context: Context,
    var nutrition: Nutrition?,
    var listener: SimplifiedFoodListener,
    var fragmentManager: FragmentManager?
) : RecyclerView.Adapter<BaseViewHolder>() {

    interface SimplifiedFoodListener {
        /**
         * amount is the new completed value: a fraction from the dialog, ounces divided by 8 from
         * the picker, or -1.0 from the reset button.
         */
        fun onSimpleFoodCompleted(food: SimplifiedFood?, amount: Double)
    }

    /**
     * Converts 45 to pixels with Utils.getPixelValue; every icon is a square of this size.
     */
    val height = Utils.getPixelValue(45, context)
    val width = height

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterSimplifiedFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimplifiedFoodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Returns zero when nutrition or its food_ids is null.
        return nutrition?.food_ids?.size ?: 0
    }

    /**
     * A null argument is ignored and the old data stays shown; otherwise every row is rebound.
     */
    fun replaceNutrition(nutrition: Nutrition?) {
        if (nutrition != null) {
            this.nutrition = nutrition
            notifyDataSetChanged()
        }
    }

    inner class SimplifiedFoodViewHolder(var binding: AdapterSimplifiedFoodBinding) : BaseViewHolder(binding.root) {

        /**
         * Stored so the reset button uses the food from the latest bind; the click listeners
         * capture the local food instead.
         */
        var food: SimplifiedFood? = null
        val iconList: MutableList<ClipDrawable> = mutableListOf()

        override fun bind(position: Int) {
            // If the id has no entry in foodMap, food is null, and the row shows no icons and no
            // name.
            val foodId = nutrition?.food_ids?.get(position)
            val food = nutrition?.foodMap?.get(foodId)

            this.food = food

            // Sends the chosen fraction as the food's whole completed value; it doesn't depend on
            // which icon was tapped.
            val listener: View.OnClickListener = object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.WrapContentDialog)
                    val inflater: LayoutInflater = LayoutInflater.from(itemView.context)
                    // Passing itemView as parent with attachToRoot false gives the dialog layout
                    // parameters that fit that parent without adding the view to it.
                    val dialogView: View = inflater.inflate(
                        R.layout.dialog_simplified_food_progress,
                        itemView as ViewGroup,
                        false
                    )

                    builder.setView(dialogView)
                    val dialog = builder.create()

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnNone)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                changeComplete(food, 0.0)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnQuarter)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                changeComplete(food, 0.25)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnThird)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                // 0.333 and 0.666 stand in for one third and two thirds, so these
                                // picks never reach an exact third.
                                changeComplete(food, 0.333)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnHalf)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                changeComplete(food, 0.5)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnTwoThird)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                changeComplete(food, 0.666)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnThreeQuarters)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                changeComplete(food, 0.75)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialogView?.apply {
                        findViewById<Button>(R.id.btnFull)?.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                changeComplete(food, 1.0)
                                dialog.dismiss()
                            }
                        })
                    }

                    dialog.show()
                }

            }

            val listener1: View.OnClickListener = object: View.OnClickListener {
                override fun onClick(view: View?) {
                    fragmentManager?.let {
                        val fragment = CustomNumberPickerDialogFragment()

                        fragment.apply {
                            // Allows 0 to 256 oz, which is 32 units of 8 oz, and starts at 8 oz,
                            // which is one unit.
                            max = 8 * 32
                            min = 0
                            default = 8
                            label = "oz"
                            this.listener = object : CustomNumberPickerDialogFragment.Listener {
                                override fun onFinished(value: Int) {
                                    // picker works in ounces, completion is stored in units of 8 oz
                                    changeComplete(food, value / 8.0)

                                    fragment.dismiss()
                                }
                            }
                        }
                        fragment.show(it, "number_picker")
                    }
                }
            }

            binding.apply {
                tvFoodName.setText(food?.name)

                // Quantity is rounded up, so 2.3 gives 3 icons; a null food or quantity gives
                // none.
                val amount = food?.quantity?.let { Math.ceil(it).toInt() } ?: 0
                val completed = food?.completed ?: 0.0
                val drawable = Utils.getSimplifiedFoodDrawable(itemView.context, food?.simplified_food_id?.toInt() ?: -1)

                // Views are cleared first because recycled holders still hold the icons from their
                // previous food.
                foodFlexBox.removeAllViews()
                iconList.clear()

                // At most 101 icons are drawn, whatever the quantity.
                for (i in 0 until Math.min(amount, 101)) {
                    val imageView = ImageView(itemView.context)
                    imageView.setImageDrawable(drawable)
                    imageView.layoutParams = ViewGroup.LayoutParams(width, height)

                    val layerList = ContextCompat.getDrawable(itemView.context, R.drawable.simplified_food_layer_list) as LayerDrawable
                    val drawable = layerList.findDrawableByLayerId(R.id.clip) as ClipDrawable
                    // The clip level is the part of the completed value that falls on icon i,
                    // times 10000. With completed 1.5, icon 0 gets 15000, icon 1 gets 5000 (half
                    // filled) and icon 2 gets -5000.
                    drawable.setLevel(((completed - i) * 10000).toInt())

                    imageView.setBackground(layerList)

                    // Food id 6 is treated as water, so its icons open the ounce picker instead of
                    // the fraction dialog.
                    if (food?.simplified_food_id?.toInt() == 6) {
                        // water use percentage based on ounces
                        imageView.setOnClickListener(listener1)
                    } else {
                        imageView.setOnClickListener(listener)
                    }

                    foodFlexBox.addView(imageView)
                }

                if (food?.simplified_food_id?.toInt() == 6) {
                    // water
                    tvExtra.visibility = View.VISIBLE
                    // Converts completed units back to ounces: 1.5 shows "12 oz", and a null value
                    // shows "0 oz".
                    tvExtra.setText("${food?.completed?.let { (it * 8).roundToInt() } ?: 0} oz")
                } else {
                    tvExtra.visibility = View.GONE
                }

                btnReset.setOnClickListener (object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Sends -1.0 as the reset value for the food from the latest bind.
                        changeComplete(this@SimplifiedFoodViewHolder.food, -1.0)
                    }
                })
            }
        }

        /**
         * The single path from the fraction dialog, the ounce picker and the reset button to the
         * adapter's listener.
         */
        fun changeComplete(food: SimplifiedFood?, value: Double) {
            listener.onSimpleFoodCompleted(food, value)
        }
    }

    companion object
}
