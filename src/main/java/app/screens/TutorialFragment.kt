/*
 * Picks the tutorial layout from the string stored under EXTRAS_TUTORIAL in the fragment
 * arguments, compares it with two string resources, and logs a screen view named after that
 * string. The default TutorialBinding is inflated before anything else, so every early return and
 * the catch-all handler have a root to fall back on. The other tutorial layout is kept in
 * altBinding, and onDestroyView clears both bindings.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import bindings.TutorialBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.misc.AnalyticsApplication

class TutorialFragment : Fragment() {
    /**
     * Reassigned in the nd_tutorial and fallback branches, so after onCreateView it may hold a
     * second inflation rather than the first.
     */
    var binding: TutorialBinding? = null

    // Used to inflate an alternative layout
    var altBinding: TutorialBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        altBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Default layout, also shown when the arguments can't be read
        binding = TutorialBinding.inflate(inflater, container)
        // Read the tutorial type from the fragment arguments
        return try {
            // requireArguments throws IllegalStateException when no arguments were set, which the
            // catch turns into the default layout; a missing key instead returns the default root
            // at once and logs nothing.
            val tutorialType = requireArguments().getString("EXTRAS_TUTORIAL") ?: return binding!!.root
            // Inflate the layout that matches the tutorial type
            val root = when {
                // Compared with the resource text in the current configuration, so the argument
                // must carry exactly that text to match; any other value falls through to the
                // default layout.
                tutorialType == getString(R.string.nd_tutorial) -> {
                    binding = TutorialBinding.inflate(inflater, container)
                    binding!!.root
                }
                tutorialType == getString(R.string.lee_tutorial) -> {
                    val rootView = inflater.inflate(R.layout.lee_tutorial, container, false)
                        ?: throw NullPointerException("rootView")
                    // The lee_tutorial root must be a ScrollView; on this path binding still holds
                    // the first default inflation, which is not returned.
                    altBinding = TutorialBinding(rootView as ScrollView)
                    altBinding!!.root
                }
                else -> {
                    binding = TutorialBinding.inflate(inflater, container)
                    binding!!.root
                }
            }
            // Log the view
            (requireActivity().application as AnalyticsApplication).getFirebaseAnalytics().logScreen(
                Bundle().apply {
                    // The raw argument string, not a fixed screen name, becomes the logged
                    // ITEM_ID.
                    putString(FirebaseAnalytics.Param.ITEM_ID, tutorialType)
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
                }
            )
            root
        } catch (e: Exception) {
            // Any exception, including one thrown while logging, returns whichever default root
            // binding holds at that moment; on the lee_tutorial path that is the first inflation.
            binding!!.root
        }
    }
}
