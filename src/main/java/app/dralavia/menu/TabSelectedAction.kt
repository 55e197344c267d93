/*
 * Main-screen navigation action that carries a target tab destination.
 */
package app.dralavia.menu

import com.hm.dralavia.menu.TabDestination

class TabSelectedAction(val tab: TabDestination) : MainAction()
