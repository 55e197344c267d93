/*
 * Action carrying the tab to select, as a MainVelnoRoAction.
 */
package app.velnoro

import com.hm.dralavia.menu.velnoRo.TabDestination

class TabSelectedAction(val tab: TabDestination) : MainVelnoRoAction()
