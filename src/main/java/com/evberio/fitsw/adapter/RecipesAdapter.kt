/*
 * Shows recipe cards, each with an image, a name and up to seven macro label and value pairs.
 * Tapping a card hands its recipe to the listener lambda. Item ids come from recipe ids, which
 * lets RecyclerView keep track of rows across the full redraws that updateList triggers.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterRecipeOverviewBinding
import com.evberio.fitsw.model.revamped.recipes.Recipe
import com.evberio.fitsw.utils.GlideApp
import java.text.DecimalFormat

class RecipesAdapter(var recipes: List<Recipe>?, val listener: (Recipe) -> Unit) :
    com.evberio.fitsw.adapter.BaseAdapter() {

    init {
        // Requires getItemId to return a distinct value per row, which getItemId below derives
        // from the recipe id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterRecipeOverviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecipeViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // Recipe ids are numeric; -1 when no id is available
        return recipes?.get(position)?.id?.toLong() ?: -1L
    }

    override fun getItemCount(): Int = recipes?.size ?: 0

    inner class RecipeViewHolder(var binding: AdapterRecipeOverviewBinding) :
        BaseViewHolder(binding.root) {

        private var recipe: Recipe? = null

        override fun bind(position: Int) {
            recipe = recipes?.get(position)


            // Glide loads the image asynchronously and falls back to the placeholder drawable if
            // loading fails.
            GlideApp.with(itemView.context)
                .load(recipe?.image)
                .error(R.drawable.no_image_placeholder)
                .into(binding.ivRecipeImage)

            binding.tvRecipeName.text = recipe?.name

            binding.cardContentCL.setOnClickListener {
                // The listener fires only when a recipe is bound to this holder.
                recipe?.let { listener(it) }
            }

            // List to hold label views
            val labelViews = listOf(
                binding.tvLabel1,
                binding.tvLabel2,
                binding.tvLabel3,
                binding.tvLabel4,
                binding.tvLabel5,
                binding.tvLabel6,
                binding.tvLabel7
            )


            // List to hold value views
            val valueViews = listOf(
                binding.tvValue1,
                binding.tvValue2,
                binding.tvValue3,
                binding.tvValue4,
                binding.tvValue5,
                binding.tvValue6,
                binding.tvValue7
            )


            recipe?.macros?.let { macros ->
                // Create an iterator for macros
                val macroIterator = macros.listIterator()
                // For example, 12.3456 shows as "12.35", 12.5 as "12.5" and 3.0 as "3".
                val decimalFormat = DecimalFormat("0.##")  // This limits to 2 decimal places

                // Dynamically update the visible fields and hide unused fields
                for (i in 0..6) { // Maximum of 7 fields (labels/values)
                    // Slots are filled in macro order. With three macros, slots 0 to 2 are shown
                    // and 3 to 6 are hidden; macros after the seventh are not shown.
                    if (macroIterator.hasNext()) {
                        labelViews[i].visibility = View.VISIBLE
                        valueViews[i].visibility = View.VISIBLE

                        val macro = macroIterator.next()
                        labelViews[i].text = macro.macro

                        try {
                            // DecimalFormat.format throws IllegalArgumentException for a
                            // non-numeric value such as null, and the catch then shows "0" with
                            // the unit.
                            var qty: Any = decimalFormat.format(macro.qty)
                            valueViews[i].text = "$qty ${macro.unit}"
                        } catch (e: Exception) {
                            valueViews[i].text = "0 ${macro.unit}"
                        }

                    } else {
                        labelViews[i].visibility = View.GONE
                        valueViews[i].visibility = View.GONE
                        // Clear the text of hidden fields
                        labelViews[i].text = ""
                        // Clearing the text stops a recycled holder from keeping the previous
                        // recipe's values.
                        valueViews[i].text = ""
                    }
                }
                // Returns early so the no-macros block below runs only when macros is null.
                return
            }

            // No macros: hide and clear all fields
            for (i in 0..6) {
                // With null macros, all seven pairs are hidden and blanked.
                labelViews[i].visibility = View.GONE
                valueViews[i].visibility = View.GONE
                labelViews[i].text = ""
                valueViews[i].text = ""
            }
        }
    }

    fun updateList(list: List<Recipe>?) {
        recipes = list
        // Redraws every row; with stable ids set, RecyclerView can still match existing rows to
        // their recipes by id.
        notifyDataSetChanged()
    }
}
