/*
 * Shows one recipe passed in through the launching intent: its image, name, up to seven macro
 * rows, and bulleted sections for ingredients, add-ins and directions. onCreate reads the extras,
 * then initViews fills the layout, calling setupVideoOrLink for the name and tap handlers and
 * addBulletToList for each text section. Tapping the image or the link button swaps the image for
 * an embedded YouTube player when the recipe has a youtube_id, and otherwise opens the recipe link
 * in another app. The player and its fullscreen flag are kept in fields so the back button can
 * leave fullscreen before closing the screen.
 */
package com.evberio.fitsw.activity.recipes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import androidx.core.view.isVisible
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivityRecipeDetailBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.recipes.Recipe
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.Utils
import java.text.DecimalFormat

class RecipeDetailActivity : BaseActivity() {
    private var user: User? = null
    var recipe: Recipe? = null
    /**
     * Written only by the player's fullscreen listener; onBackPressed reads it to choose between
     * leaving fullscreen and closing the activity.
     */
    var isVideoFullscreen = false
    /**
     * Stays null until a player finishes initializing, so back presses before that go straight to
     * the default handling.
     */
    var mYoutubePlayer: YouTubePlayer? = null

    lateinit var binding: ActivityRecipeDetailBinding

    val context = this@RecipeDetailActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecipeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.recipe_details), null)
        initBackButton()

        user = intent.getParcelableExtra("user")
        recipe = intent.getParcelableExtra("recipe")

        // finish() does not end this method, so initViews still runs afterwards; its null-checked
        // reads of recipe leave most views as the layout defines them.
        if (recipe == null) {
            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong))
            finish()
        }

        initViews()
    }

    private fun initViews() {
        // Image
        GlideApp.with(this)
            .load(recipe?.image)
            .error(R.drawable.no_image_placeholder)
            .into(binding.ivRecipeImage)

        // Sets the recipe name and wires both click handlers before the content sections are
        // filled.
        setupVideoOrLink()

        // The two lists are paired by index: row i is labelsTextViews[i] with valueTextViews[i].
        val labelsTextViews = listOf(
                binding.tvLabel1, binding.tvLabel2, binding.tvLabel3, binding.tvLabel4, binding.tvLabel5, binding.tvLabel6, binding.tvLabel7
        )
        val valueTextViews = listOf(
                binding.tvValue1, binding.tvValue2, binding.tvValue3, binding.tvValue4, binding.tvValue5, binding.tvValue6, binding.tvValue7
        )

        // List of macros
        val macroValues = recipe?.macros
        if (macroValues != null) {
            val macroIterator = macroValues.listIterator()

            // For example 12.5 shows as "12.5" and 7.0 as "7", with no trailing zeros.
            val formatter = DecimalFormat("0.##") // maximum 2 decimal places
            // Only the first seven macros are shown; rows past the end of the list are hidden.
            // With three macros, rows 0 to 2 are filled and rows 3 to 6 are set to GONE. A null
            // macros list leaves every row as laid out.
            for (i in 0..6) {
                if (macroIterator.hasNext()) {
                    labelsTextViews[i].visibility = View.VISIBLE
                    valueTextViews[i].visibility = View.VISIBLE

                    val macro = macroIterator.next()
                    labelsTextViews[i].text = macro.macro
                    // If formatting throws, the row shows 0 followed by the unit instead of
                    // failing the screen.
                    val value = try {
                        formatter.format(macro.qty)
                    } catch (e: Exception) {
                        0
                    }
                    valueTextViews[i].text = "${value} ${macro.unit}"
                }
                else {
                    labelsTextViews[i].visibility = View.GONE
                    valueTextViews[i].visibility = View.GONE
                }
            }
        }

        // Ingredients
        val ingredients = recipe?.ingredients
        // A null, empty or whitespace-only value hides both the label and the text; in the else
        // branch the value is known to be non-null.
        if (ingredients.isNullOrBlank()) {
            binding.tvIngredientsLabel.visibility = View.GONE
            binding.tvIngredients.visibility = View.GONE
        }
        else {
            binding.tvIngredientsLabel.visibility = View.VISIBLE
            binding.tvIngredients.visibility = View.VISIBLE
            val listIngredients = addBulletToList(ingredients)
            binding.tvIngredients.text = listIngredients
        }

        // Add ins
        val addIns = recipe?.add_ins
        if (addIns.isNullOrBlank()) {
            binding.tvAddInsLabel.visibility = View.GONE
            binding.tvAddIns.visibility = View.GONE
        }
        else {
            binding.tvAddInsLabel.visibility = View.VISIBLE
            binding.tvAddIns.visibility = View.VISIBLE
            val listIns = addBulletToList(addIns)
            binding.tvAddIns.text = listIns
        }

        // Directions
        val directions = recipe?.directions
        if (directions.isNullOrBlank()) {
            binding.tvInstructionsLabel.visibility = View.GONE
            binding.tvInstructions.visibility = View.GONE
        }
        else {
            binding.tvInstructionsLabel.visibility = View.VISIBLE
            binding.tvInstructions.visibility = View.VISIBLE
            val directionsBulleted =  addBulletToList(directions)
            binding.tvInstructions.text = directionsBulleted
        }
    }

    private fun addBulletToList(text: String): SpannableStringBuilder {
        // The gap between bullet and text is 10dp converted to whole pixels.
        val bulletGapWidth = dp(10).toInt()
        val list = text.split("\n")

        val stringBuilder = SpannableStringBuilder()
        for (index in list.indices) {
            val span = list[index]

            val isHeader = span.isNotEmpty() && span[0] == '@'; // indicates header
            val isBullet = span.isNotEmpty() && !isHeader

            if (isBullet) {
                val spannableString = SpannableString(span)
                spannableString.setSpan(BulletSpan(bulletGapWidth), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                stringBuilder.append(spannableString)
            }
            else if (span.isNotEmpty() && span[0] == '@') {
                // header encountered
                stringBuilder.append(span)
            }

            // A break goes after every line but the last, so the output keeps the input's line
            // structure without a trailing newline.
            if (index < list.size - 1) {
                stringBuilder.append("\n")
            }
        }

        return stringBuilder
    }


    /**
     * Converts dp to pixels with the screen density; at density 2.0, 10 becomes 20f.
     */
    private fun dp(value: Int): Float {
        return (value * resources.displayMetrics.density)
    }

    private fun setupVideoOrLink() {
        binding.tvRecipeName.text = recipe?.name
        // Render the recipe Link or Video based on which one is available
        binding.btnLink.setOnClickListener {
            //If youtube
            val youtubeId = recipe?.youtube_id
            // A recipe with a youtube_id plays it in place; one without goes straight to the link.
            if (!youtubeId.isNullOrBlank()) {
                // A visible image means the player is not showing yet; a new player fragment then
                // replaces whatever youtubeStub holds.
                if (binding.ivRecipeImage.isVisible) {
                    val youtubePlayerFragment = YouTubePlayerSupportFragmentX.newInstance()

                    // The commit is not immediate, and initialize is called right away; the image
                    // is only hidden once initialization succeeds.
                    supportFragmentManager.beginTransaction().replace(R.id.youtubeStub, youtubePlayerFragment).commit()

                    // Initializes with the API key string resource; the listener below runs later
                    // with the result.
                    youtubePlayerFragment.initialize(getString(R.string.google_api_key), object : YouTubePlayer.OnInitializedListener {
                        override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
                            binding.youtubeStub.visibility = View.VISIBLE
                            binding.ivRecipeImage.visibility = View.GONE

                            mYoutubePlayer = youTubePlayer
                            youTubePlayer.loadVideo(recipe!!.youtube_id)
                            // Passing 0 clears the player's fullscreen control flags, so the
                            // player does not manage orientation or system UI itself when going
                            // fullscreen.
                            youTubePlayer.setFullscreenControlFlags(0)
                            youTubePlayer.setOnFullscreenListener {
                                isVideoFullscreen = it
                                if (!it) {
                                    // On leaving fullscreen the activity drops any fixed
                                    // orientation and lets the system choose again.
                                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                }
                            }

                        }

                        // On failure the image comes back and the recipe link is opened instead,
                        // if there is one.
                        override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
                            binding.youtubeStub.visibility = View.GONE
                            binding.ivRecipeImage.visibility = View.VISIBLE
                            // tried playing from API key. it didn't work
                            goToLink()
                        }
                    })
                }
                else {
                    // A second tap while the player is showing hides it and shows the image again;
                    // the fragment is not removed.
                    binding.ivRecipeImage.visibility = View.VISIBLE
                    binding.youtubeStub.visibility = View.GONE
                }

            } else {
                goToLink()
            }
        }

        // Hide the Go to Link button if there is no link
        if (recipe?.link.isNullOrBlank())
            // The button is hidden when there is no link even if a video exists, so the video can
            // then be reached only by tapping the image.
            binding.btnLink.visibility = View.GONE

        // Tapping the image plays the video, or opens the link if there is no video
        binding.ivRecipeImage.setOnClickListener {
            //If youtube
            val youtubeId = recipe?.youtube_id
            // Same flow as the link button: play the video in place when there is a youtube_id,
            // otherwise open the link.
            if (!youtubeId.isNullOrBlank()) {
                if (binding.ivRecipeImage.isVisible) {
                    val youtubePlayerFragment = YouTubePlayerSupportFragmentX.newInstance()

                    supportFragmentManager.beginTransaction().replace(R.id.youtubeStub, youtubePlayerFragment).commit()

                    youtubePlayerFragment.initialize(getString(R.string.google_api_key), object : YouTubePlayer.OnInitializedListener {
                        override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
                            binding.youtubeStub.visibility = View.VISIBLE
                            binding.ivRecipeImage.visibility = View.GONE

                            mYoutubePlayer = youTubePlayer
                            youTubePlayer.loadVideo(recipe!!.youtube_id)
                            youTubePlayer.setFullscreenControlFlags(0)
                            youTubePlayer.setOnFullscreenListener {
                                isVideoFullscreen = it
                                if (!it) {
                                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                }
                            }

                        }

                        override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
                            binding.youtubeStub.visibility = View.GONE
                            binding.ivRecipeImage.visibility = View.VISIBLE
                            // tried playing from API key. it didn't work
                            goToLink()
                        }
                    })
                }
                else {
                    binding.ivRecipeImage.visibility = View.VISIBLE
                    binding.youtubeStub.visibility = View.GONE
                }

            } else {
                goToLink()
            }
        }
    }

    internal fun goToLink() {
        val url = recipe?.link
        // Does nothing when the link is null or blank; otherwise asks the system to view the URL.
        if (url != null && url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * While the player is fullscreen, back only exits fullscreen; otherwise it behaves as usual
     * and closes the screen.
     */
    override fun onBackPressed() {
        mYoutubePlayer?.let {
            if (isVideoFullscreen) {
                it.setFullscreen(false)
                return
            }
        }

        super.onBackPressed()
    }
}
