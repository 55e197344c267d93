package app.navigation.global

import androidx.appcompat.app.c_2
import w4.m_2

abstract class BaseActivity : c_2() {
    /**
     * Every concrete activity must supply its navigator here.
     */
    abstract fun getNavigator(): m_2
}
