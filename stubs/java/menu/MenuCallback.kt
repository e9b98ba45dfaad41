// Stand-in for appcompat's MenuBuilder.Callback as ObjectWrapper names it.
package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun onMenuOpened(menu: MenuBuilder)
    fun onNavigationItemSelected(menu: MenuBuilder, item: MenuItem): Boolean
}
