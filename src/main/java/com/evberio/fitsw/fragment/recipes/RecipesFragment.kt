/*
 * Shows a user's recipes as a vertical list and opens a detail screen when a recipe is tapped. The
 * user comes from the arguments bundle that newInstance builds and onCreate reads, but a user
 * stored in PrefManager replaces it once the view is created. Each new view gets the
 * fragment-scoped RecipesViewModel. It sends the recipe LiveData into updateRecycler and the
 * loadingData flag into the progress dialog. Both observers use viewLifecycleOwner, so they stop
 * when the view is destroyed.
 */
package com.evberio.fitsw.fragment.recipes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.recipes.RecipeDetailActivity
import com.evberio.fitsw.adapter.RecipesAdapter
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.recipes.Recipe
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.app.RecipesViewModel

class RecipesFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(user: User?): RecipesFragment {
            val fragment = RecipesFragment()
            val args = Bundle()
            args.putParcelable("user", user)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentBasicListBinding
    private var viewModel: RecipesViewModel? = null
    private var adapter: RecipesAdapter? = null
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            user = getParcelable("user")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is cleared because a recreated view has a new binding and a new
        // RecyclerView. Without this reset, updateRecycler would only call updateList on the old
        // adapter, and the new RecyclerView would never get an adapter.
        adapter = null
        // The dialog stays up until loadingData emits a value other than 1, and a null value also
        // hides it.
        showProgress()
        viewModel = ViewModelProvider(this)[RecipesViewModel::class.java]
        // A stored user takes precedence over the argument. When PrefManager has none, the
        // argument user is kept, and it is the one passed to getRecipes and to the detail screen.
        PrefManager.getInstance(context).user?.let { user = it }
        viewModel?.getRecipes(user, null, null)?.observe(viewLifecycleOwner) {
            updateRecycler(it)
        }
        viewModel?.loadingData?.observe(viewLifecycleOwner) {
            // 1 means loading is in progress
            if (it != null && it == 1) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    private fun updateRecycler(list: List<Recipe>?) {
        // The adapter and layout manager are set up only on the first emission for each view; later
        // emissions reuse the adapter through updateList.
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Taps that deliver a null recipe are ignored. Otherwise the detail screen gets both
            // the user held at click time and the tapped recipe.
            adapter = RecipesAdapter(list) { recipe ->
                recipe?.also {
                    Intent(activity, RecipeDetailActivity::class.java).also {
                        it.putExtra("user", user)
                        it.putExtra("recipe", recipe)
                        startActivity(it)
                    }
                }
            }
            binding.recycler.adapter = adapter
        } else {
            adapter?.updateList(list)
        }
        // A null list counts as empty and shows the nothing-to-show message instead of the list.
        if (list.isNullOrEmpty()) {
            binding.run {
                tvAlternateMessage.text = getString(R.string.nothing_to_show)
                recycler.visibility = View.GONE
                tvAlternateMessage.visibility = View.VISIBLE
            }
        } else {
            binding.run {
                recycler.visibility = View.VISIBLE
                tvAlternateMessage.visibility = View.GONE
            }
        }
    }

    private fun showProgress() {
        showProgressDialog()
    }

    private fun hideProgress() {
        hideProgressDialog()
    }
}
