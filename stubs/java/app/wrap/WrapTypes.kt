// Stand-ins for androidx.core internals that ObjectWrapper implements or calls: ContentInfoCompat's
// Compat view, OnApplyWindowInsetsListener and the soft-keyboard controller holder.
package app.wrap

import android.content.ClipData
import android.view.ContentInfo
import android.view.View

interface ContentInfoHolder {
    val contentInfo: ContentInfo
    val clip2: ClipData
    val source2: Int
    val flags2: Int
}

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}
