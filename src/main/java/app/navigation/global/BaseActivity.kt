/*
 * Base for activities that must hand out their navigation controller.
 */
package app.navigation.global

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getNavigator(): NavController
}
