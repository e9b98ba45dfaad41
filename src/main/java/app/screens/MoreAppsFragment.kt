/*
 * Shows six app images, loads each drawable with Glide and gives each image its own click handler
 * built around a package name. It then records a screen view in analytics. The view binding is
 * built by hand in onCreateView, read through binding!! in onViewCreated and cleared in
 * onDestroyView. The fragment lifecycle's order (create view, view created, destroy view) is what
 * keeps those !! reads from failing.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.clicks.ClickDispatcher
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.misc.AnalyticsApplication
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import layouts.MoreAppsBinding
import androidx.viewbinding.ViewBindings

class MoreAppsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every !! read in onViewCreated relies
     * on onCreateView having set it first.
     */
    var binding: MoreAppsBinding? = null
    // The name for analytics purposes
    val screenName: String = "More Apps"

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references when the view is destroyed while the
        // fragment object may live on; the next onCreateView builds a fresh binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Glide.with(this) ties each load to this fragment's lifecycle, and noTransformation stops
        // Glide from applying any transformation, such as one it would derive from the ImageView's
        // scale type.
        Glide.with(this).load(R.drawable.pt_feature).apply(ImageRequestOptions.noTransformation()).into(binding!!.photoTipsIV as ImageView)
        Glide.with(this).load(R.drawable.dof_feature).apply(ImageRequestOptions.noTransformation()).into(binding!!.dofCalculatorIV as ImageView)
        Glide.with(this).load(R.drawable.pt_features).apply(ImageRequestOptions.noTransformation()).into(binding!!.photoToolsIV as ImageView)
        Glide.with(this).load(R.drawable.tc_feature).apply(ImageRequestOptions.noTransformation()).into(binding!!.timelapseCalcIV as ImageView)
        Glide.with(this).load(R.drawable.nd_feature).apply(ImageRequestOptions.noTransformation()).into(binding!!.ndCalculatorIV as ImageView)
        Glide.with(this).load(R.drawable.mt_feature).apply(ImageRequestOptions.noTransformation()).into(binding!!.macroToolsIV as ImageView)

        // Make each app image clickable
        setAppLink(binding!!.photoTipsIV as ImageView, "com.example.phototips")
        setAppLink(binding!!.photoToolsIV as ImageView, "com.example.phototools.free")
        setAppLink(binding!!.ndCalculatorIV as ImageView, "com.example.ndcalculator")
        setAppLink(binding!!.timelapseCalcIV as ImageView, "com.example.timelapsecalculator")
        setAppLink(binding!!.macroToolsIV as ImageView, "com.example.macrocalculator.free")
        setAppLink(binding!!.dofCalculatorIV as ImageView, "com.example.dofcalculator")
        // Log the view
        (activity!!.application as AnalyticsApplication).getFirebaseAnalytics().logScreen(Bundle().apply {
            // The event bundle pairs this screen's name with the fixed content type SCREEN;
            // activity!! just above throws if the fragment is no longer attached.
            putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
        })
    }

    /**
     * Each call sets a new ClickDispatcher that holds this fragment, the constant 1 and the given
     * package name, replacing any click listener the view had before.
     */
    fun setAppLink(textView: ImageView, appPackageName: String) {
        textView.setOnClickListener(ClickDispatcher(this, 1, appPackageName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout and bind its views
        val view = inflater.inflate(R.layout.more_apps, container, false)
        // Typed Nothing so it can sit on the right of ?: and let each lookup below be non-null; a
        // missing ID fails here with the view's resource name rather than later at first use.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val dofCalculatorIV = ViewBindings.findChildViewById<View>(view, R.id.dofCalculatorIV) as ImageView? ?: missingView(R.id.dofCalculatorIV)
        val macroToolsIV = ViewBindings.findChildViewById<View>(view, R.id.macroToolsIV) as ImageView? ?: missingView(R.id.macroToolsIV)
        val ndCalculatorIV = ViewBindings.findChildViewById<View>(view, R.id.ndCalculatorIV) as ImageView? ?: missingView(R.id.ndCalculatorIV)
        val photoTipsIV = ViewBindings.findChildViewById<View>(view, R.id.photoTipsIV) as ImageView? ?: missingView(R.id.photoTipsIV)
        val photoToolsIV = ViewBindings.findChildViewById<View>(view, R.id.photoToolsIV) as ImageView? ?: missingView(R.id.photoToolsIV)
        val timelapseCalcIV = ViewBindings.findChildViewById<View>(view, R.id.timelapseCalcIV) as ImageView? ?: missingView(R.id.timelapseCalcIV)
        // The layout's root must be a ScrollView; any other root type throws ClassCastException at
        // this cast.
        val root = view as ScrollView
        binding = MoreAppsBinding(root, dofCalculatorIV, macroToolsIV, ndCalculatorIV, photoTipsIV, photoToolsIV, timelapseCalcIV)
        return root
    }
}
